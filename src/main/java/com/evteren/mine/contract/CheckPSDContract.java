/*
 * The presenter checks an old password and queries the account state, and the view gets a flag for
 * each. resultForError takes a message string and has no paired presenter call.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CheckOldPSDRequest;

public interface CheckPSDContract {
    interface Presenter {
        void checkPSD(CheckOldPSDRequest request);
        void getAccountState();
    }
    interface View extends IView {
        void checkPSD(Boolean isSuccess);
        void resultForError(String message);
        void getAccountState(boolean isSuccess);
    }
}
