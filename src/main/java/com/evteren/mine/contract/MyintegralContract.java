/*
 * Pairs a View and Presenter around one call, getSuccess, which the Presenter takes with a paged
 * request and the View with a MyintegralBean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.bean.request.CommonEmptyPageRequest;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.response.MyintegralBean;

/**
 * 我的积分contract
 */
public interface MyintegralContract {
    interface View extends IView {
        void getSuccess(MyintegralBean response);
    }

    interface Presenter {
        void getSuccess(CommonEmptyPageRequest body);
    }
}
