/*
 * Submits the business information body to the server and passes the Boolean outcome to the view's
 * commitSuccess.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.BussinessComBody;
import com.evteren.mine.contract.BussinessComContract;

public class BussinessComPresenter extends BasePresenter<BussinessComContract.View> implements BussinessComContract.Presenter {
    @Override
    public void commiInfo(BussinessComBody body) {
        // The observer is created without the view, and the subscription is handed to
        // addSubscribe.
        addSubscribe(create(MineApiService.class).getBussinessCom(body), new BaseObserver<Boolean>() {


            @Override
            protected void onSuccess(Boolean aBoolean) {
                getView().commitSuccess(aBoolean);

            }
        });
    }
}
