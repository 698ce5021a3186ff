/*
 * Handles wallet operations for RechargeAndGetCashConstract.View, and both requests take a
 * PayRequest. investMoneyOrTx subscribes a DefaultObserver directly on the IO scheduler with
 * main-thread callbacks, and it shows and hides a loading indicator. getMoney goes through
 * addSubscribe with a BaseObserver built with the view.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.PayRequest;
import com.evteren.library_base.bean.response.PayResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.response.GetMoneyBean;
import com.evteren.mine.contract.RechargeAndGetCashConstract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RechargeAndGetCashPresenter extends BasePresenter<RechargeAndGetCashConstract.View>
        implements RechargeAndGetCashConstract.Presenter {
    @Override
    public void investMoneyOrTx(PayRequest request) {
        // One PayRequest type serves this endpoint and getMoney. Which operation runs depends on
        // the method called, not on the request object.
        create(MineApiService.class).investOrTx(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<PayResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<PayResponse> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Only the PayResponse payload reaches the view, with no check of the
                            // response code here.
                            getView().investMoneyOrTx(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // Shown whether or not the view is still attached.
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @Override
    public void getMoney(PayRequest request) {
        // The view is handed to BaseObserver's constructor, and no showLoading is triggered in
        // this method.
        addSubscribe(create(MineApiService.class).getMoney(request), new BaseObserver<GetMoneyBean>(getView()) {
            @Override
            protected void onSuccess(GetMoneyBean data) {
                // This onSuccess has no isViewAttached check and forwards the GetMoneyBean
                // unchanged.
                getView().getMoney(data);
            }
        });
    }
}
