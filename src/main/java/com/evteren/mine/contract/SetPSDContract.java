/*
 * Pairs one setPSD call: the Presenter takes a SetPSDRequest and the View a Boolean result.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.SetPSDRequest;

/**
 * 设置密码contract
 */
public interface SetPSDContract {
    interface View extends IView {
        void setPSD(Boolean baseResponse);
    }

    interface Presenter {
        void setPSD(SetPSDRequest request);
    }
}
