/*
 * Pairs a presenter request to add an account with a view callback that receives only a success
 * flag.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.AddAccountRequest;

public interface AddAccountContract {
    interface Presenter {
        void addAccount(AddAccountRequest request);

    }
    interface View extends IView {
        void addAccount(Boolean isSuccess);

    }
}
