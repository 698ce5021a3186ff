/*
 * Loads the integral shop goods list from getShopList and passes the IntegralShopListBean
 * unchanged to the view's getShopList. The call is registered through addSubscribe, with a
 * BaseObserver given the view.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.IntegralShopListRequest;
import com.evteren.mine.bean.response.IntegralShopListBean;
import com.evteren.mine.contract.IntegralShopContract;

public class IntegralShopPresenter extends BasePresenter<IntegralShopContract.View> implements IntegralShopContract.Presenter {
    @Override
    public void getShopList(IntegralShopListRequest request) {
        addSubscribe(create(MineApiService.class).getShopList(request), new BaseObserver<IntegralShopListBean>(getView()) {
            @Override
            protected void onSuccess(IntegralShopListBean integralShopListBean) {
                getView().getShopList(integralShopListBean);
            }
        });

    }
}
