/*
 * Declares a personal authentication submit flow: the Presenter sends an info body or a DirBody,
 * and the View gets a BaseResponse for each. commiInfo pairs with commitSuccess rather than with a
 * same-named method.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.DirBody;
import com.evteren.mine.bean.request.PersinAuthentcationBody;

/**
 * 个人认证contract
 */
public interface PersinAuthentcationContract {
    interface View extends IView {
        void commitSuccess(BaseResponse baseResponse);
        void commitDir(BaseResponse baseResponse);
    }

    interface Presenter {
        void commiInfo(PersinAuthentcationBody bodyRequest);
        void commitDir(DirBody body);
    }
}
