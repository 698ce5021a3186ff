/*
 * Submits a BussinessComBody through commiInfo; the view learns only whether it succeeded, and
 * does so through commitSuccess rather than a callback named after the presenter method.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.BussinessComBody;

public interface BussinessComContract {
    interface Presenter {
        void commiInfo(BussinessComBody body);
    }

    interface View extends IView {
        void commitSuccess(Boolean isSuccess);
    }
}
