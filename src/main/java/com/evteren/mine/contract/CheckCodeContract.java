/*
 * A verification code flow in two steps: the presenter requests a code and then checks the entered
 * one. The view receives a separate success flag for each step.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CheckCodeRequest;
import com.evteren.mine.bean.request.GetCodeRequest;

public interface CheckCodeContract {
    interface Presenter {
        void getCode(GetCodeRequest request);
        void checkCode(CheckCodeRequest request);
    }
    interface View extends IView {
        void getCode(Boolean isSuccess);
        void checkCode(Boolean isSuccess);
    }
}
