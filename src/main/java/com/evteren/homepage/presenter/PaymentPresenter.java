/*
 * Presenter for a payment screen: each method sends one request through HomeApiService and hands
 * the result to the view. Three methods register a BaseObserver through addSubscribe.
 * investMoneyOrTx builds its own scheduler chain and subscribes a DefaultObserver directly; it
 * shows the loading state when the subscription starts and hides it on success or error. Every
 * success callback here forwards data only while isViewAttached() is true.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.contract.PaymentContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderPayRequest;
import com.evteren.library_base.bean.request.PayRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.bean.response.PayResponse;
import com.evteren.library_base.http.ApiException;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PaymentPresenter extends BasePresenter<PaymentContract.View> implements PaymentContract.Presenter {

    @Override
    public void createOrderPay(OrderPayRequest request) {
        // The observer is given the view. On failure, the extra handling below runs in addition to
        // whatever BaseObserver does.
        addSubscribe(create(HomeApiService.class).createOrderPay(request), new BaseObserver<OrderPayResponse>(getView()) {
            @Override
            protected void onSuccess(OrderPayResponse response) {
                if (isViewAttached()) {
                    getView().createOrderPay(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base handling runs first. After that, an ApiException adds a toast and a
                // failure callback that carries the server's error code.
                super.onError(e);
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    String errmsg = apiException.getErrmsg();
                    int errcode = apiException.getErrcode();
                    // Errors that are not an ApiException get no toast and no getMoneyFailed call
                    // here. An ApiException reaches the view only if it is still attached.
                    if (isViewAttached()) {
                        ToastUitl.showShort(errmsg);
                        getView().getMoneyFailed(errcode);
                    }
                }
            }
        });
    }

    @Override
    public void investMoneyOrTx(PayRequest request) {
        // The request runs on an io thread and results arrive on the main thread. The order of
        // observeOn and subscribeOn in the chain does not change this. This chain is subscribed
        // directly rather than through addSubscribe.
        create(HomeApiService.class).investOrTx(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // This sits downstream of subscribeOn, so it runs on the thread that calls
                    // investMoneyOrTx, at subscription time.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<PayResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<PayResponse> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // DefaultObserver delivers the whole BaseResponse envelope, so
                            // getData() unwraps the payload before it reaches the view.
                            getView().investMoneyOrTx(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // Only hideLoading is guarded by the attachment check; the toast is shown
                        // even after the view has detached.
                        ToastUitl.showShort(message);
                    }
                });
    }

    @Override
    public void getWalletInfo(CommonEmptyRequest request) {
        // This observer is built without the view, unlike the other BaseObserver calls in this
        // class.
        addSubscribe(create(HomeApiService.class).getMyWalletInfo(request), new BaseObserver<MyWalletInfoResponse>() {
            @Override
            protected void onSuccess(MyWalletInfoResponse response) {
                if (isViewAttached()) {
                    getView().getWalletInfo(response);
                }
            }
        });
    }

    @Override
    public void getAccountState() {
        // The server's account state arrives as a Boolean and is passed through unchanged.
        addSubscribe(create(HomeApiService.class).getAccountState(), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean response) {
                if (isViewAttached()) {
                    getView().getAccountState(response);
                }
            }
        });
    }
}
