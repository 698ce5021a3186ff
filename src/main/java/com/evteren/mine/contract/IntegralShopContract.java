/*
 * Fetches the integral shop list from an IntegralShopListRequest and hands the resulting
 * IntegralShopListBean to the view's getShopList.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.IntegralShopListRequest;
import com.evteren.mine.bean.response.IntegralShopListBean;

public interface IntegralShopContract {
    interface Presenter {
        void getShopList(IntegralShopListRequest body);
    }
    interface View extends IView {
        void getShopList(IntegralShopListBean bean);
    }
}
