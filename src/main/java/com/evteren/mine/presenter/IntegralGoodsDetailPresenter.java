/*
 * Loads what a goods detail screen needs: the goods detail, exchange records and an order result,
 * each from its own MineApiService endpoint. All three calls take the same form: addSubscribe with
 * a BaseObserver given the view, and a success handler that passes the result to the view method
 * of the same name. The three requests are independent, so they can be issued in any order, and
 * their results can arrive in any order.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.IntegralExchangeRecordRequest;
import com.evteren.mine.bean.request.IntegralGoodsDetailRequest;
import com.evteren.mine.bean.request.IntegralOrderRequest;
import com.evteren.mine.bean.response.IntegralExchangeRecordBean;
import com.evteren.mine.bean.response.IntegralGoodsDetailBean;
import com.evteren.mine.bean.response.IntegralOrderBean;
import com.evteren.mine.contract.IntegralGoodsDetailContract;

public class IntegralGoodsDetailPresenter extends BasePresenter<IntegralGoodsDetailContract.View> implements IntegralGoodsDetailContract.Presenter {
    @Override
    public void getData(IntegralGoodsDetailRequest request) {
        addSubscribe(create(MineApiService.class).getGoodsDetail(request), new BaseObserver<IntegralGoodsDetailBean>(getView()) {
            @Override
            protected void onSuccess(IntegralGoodsDetailBean s) {
                getView().getData(s);
            }
        });
    }

    @Override
    public void getRecord(IntegralExchangeRecordRequest request) {
        // This is the same endpoint and types used by IntegralExchangePresenter.getData, reported
        // here through the view's getRecord instead.
        addSubscribe(create(MineApiService.class).getRecord(request), new BaseObserver<IntegralExchangeRecordBean>(getView()) {
            @Override
            protected void onSuccess(IntegralExchangeRecordBean integralExchangeRecordBean) {
                getView().getRecord(integralExchangeRecordBean);
            }
        });
    }

    @Override
    public void getOrder(IntegralOrderRequest request) {
        // getOrder sends an IntegralOrderRequest and gets an IntegralOrderBean; submitting an
        // order is done separately by IntegralOrderPresenter.commit with a different request type.
        addSubscribe(create(MineApiService.class).getOrder(request), new BaseObserver<IntegralOrderBean>(getView()) {
            @Override
            protected void onSuccess(IntegralOrderBean integralOrderBean) {
                getView().getOrder(integralOrderBean);
            }
        });
    }
}
