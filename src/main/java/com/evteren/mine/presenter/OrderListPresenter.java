/*
 * Backs the order list screen with the same operations as OrderDetailsPresenter, except that the
 * first call loads a whole list from an OrderListBody instead of one order. Some requests use a
 * DefaultObserver chain that moves the work to the io scheduler, delivers on the Android main
 * thread and manages the loading indicator itself. The others go through the inherited
 * addSubscribe with a BaseObserver that overrides only onSuccess. Results go to the view method of
 * the same name, and no state is held between calls.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.OrderListPayRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.OrderPayResponse;
import com.evteren.library_base.http.ApiException;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.DelOrderBody;
import com.evteren.mine.bean.request.OrderListBody;
import com.evteren.mine.bean.request.UpdateOrderStateBody;
import com.evteren.mine.bean.response.OrderListBean;
import com.evteren.mine.contract.OrderListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderListPresenter extends BasePresenter<OrderListContract.View> implements OrderListContract.Presenter {
    @Override
    public void getList(OrderListBody orderListBody) {
        // showLoading fires in doOnSubscribe on the subscribing thread, before the io work begins;
        // hideLoading is then called on both outcomes while a view is attached.
        create(MineApiService.class).getOrderList(orderListBody).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<OrderListBean>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderListBean> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The full BaseResponse wrapping the OrderListBean is handed on,
                            // leaving the view to read its code, message and data.
                            getView().getList(response);
                        }
                    }

                    @Override
                    public void onErrors(String t) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // When the view is gone the error is dropped, with no toast either.
                            ToastUitl.showShort(t);
                        }
                    }
                });
    }

    @Override
    public void updateOrderState(UpdateOrderStateBody updateOrderStateBody) {
        // The raw BaseResponse is the result type, so the state change result reaches the view as
        // a whole response object.
        addSubscribe(create(MineApiService.class).updateOrder(updateOrderStateBody),
                new BaseObserver<BaseResponse>(getView()) {
                    @Override
                    protected void onSuccess(BaseResponse response) {
                        if (isViewAttached()) {
                            getView().updateOrderState(response);
                        }
                    }
                });
    }

    @Override
    public void delOrder(DelOrderBody delOrderBody) {
        // Deletion reports a Boolean straight from the server to the view.
        addSubscribe(create(MineApiService.class).delOrder(delOrderBody),
                new BaseObserver<Boolean>(getView()) {
                    @Override
                    protected void onSuccess(Boolean response) {
                        if (isViewAttached()) {
                            getView().delOrder(response);
                        }
                    }
                });
    }

    @Override
    public void createOrderPay(OrderListPayRequest request) {
        addSubscribe(create(MineApiService.class).createOrderPay(request),
                new BaseObserver<OrderPayResponse>(getView()) {
                    @Override
                    protected void onSuccess(OrderPayResponse response) {
                        if (isViewAttached()) {
                            getView().createOrderPay(response);
                        }
                    }

                    // This extends rather than replaces BaseObserver's error handling:
                    // super.onError is called first, and an ApiException then also yields a toast
                    // of getErrmsg and a getMoneyFailed call carrying getErrcode. For instance, an
                    // ApiException with code 2 leads to getMoneyFailed(2), while a plain
                    // IOException stops after the super call.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        if (t instanceof ApiException) {
                            ApiException e = (ApiException) t;
                            final String errorMsg = e.getErrmsg();
                            final int errorCode = e.getErrcode();
                            if (isViewAttached()) {
                                ToastUitl.showShort(errorMsg);
                                getView().getMoneyFailed(errorCode);
                            }
                        }
                    }
                });
    }

    @Override
    public void createNoGuaranteeOrderPay(OrderListPayRequest orderListPayRequest) {
        create(MineApiService.class).createNoGuaranteeOrderPay(orderListPayRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // A successful transport can still carry a failing code. Any code but
                            // 0 toasts getMsg and skips the view, while 0 passes getData (for
                            // example true) to createNoGuaranteeOrderPay.
                            if (response.getCode() != 0) {
                                ToastUitl.showShort(response.getMsg());
                            } else {
                                getView().createNoGuaranteeOrderPay(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onErrors(String t) {
                        // The indicator is hidden only when a view is present, but the toast is
                        // shown in every case.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(t);
                    }
                });
    }

    @Override
    public void getWalletInfo(CommonEmptyRequest emptyRequest) {
        // Wallet data is forwarded unwrapped as a MyWalletInfoResponse.
        addSubscribe(create(MineApiService.class).getMyWalletInfo(emptyRequest), new BaseObserver<MyWalletInfoResponse>() {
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
        // Account state needs no request body, and the Boolean reply goes to the view unchanged.
        addSubscribe(create(MineApiService.class).getAccountState(), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean response) {
                if (isViewAttached()) {
                    getView().getAccountState(response);
                }
            }
        });
    }
}
