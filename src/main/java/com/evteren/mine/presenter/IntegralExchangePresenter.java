/*
 * Fetches integral exchange records through getRecord and passes the result to the view's getData.
 * The call is registered with addSubscribe, and its BaseObserver is given the view when it is
 * constructed.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.IntegralExchangeRecordRequest;
import com.evteren.mine.bean.response.IntegralExchangeRecordBean;
import com.evteren.mine.contract.IntegralExchangeContract;

public class IntegralExchangePresenter extends BasePresenter<IntegralExchangeContract.View> implements IntegralExchangeContract.Presenter {
    @Override
    public void getData(IntegralExchangeRecordRequest request) {
        // IntegralGoodsDetailPresenter.getRecord calls this same getRecord endpoint with the same
        // request and response types.
        addSubscribe(create(MineApiService.class).getRecord(request),new BaseObserver<IntegralExchangeRecordBean>(getView()) {
            @Override
            protected void onSuccess(IntegralExchangeRecordBean integralExchangeRecordBean) {
                getView().getData(integralExchangeRecordBean);
            }
        });
    }
}
