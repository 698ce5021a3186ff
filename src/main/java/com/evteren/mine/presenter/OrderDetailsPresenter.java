/*
 * Backs the order details screen: fetching one order, changing its state, deleting it, creating a
 * payment, paying without a guarantee, and reading the wallet and account state. Two request
 * styles are mixed. Some methods build an RxJava chain with a DefaultObserver that switches to the
 * io scheduler, shows and hides a loading indicator and toasts error strings. Others pass the call
 * and a BaseObserver to the inherited addSubscribe and override only onSuccess, leaving other
 * handling to BaseObserver. Every success path checks isViewAttached before touching the view, and
 * the calls share no state.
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
import com.evteren.mine.bean.request.OrderDetailsRequest;
import com.evteren.mine.bean.request.UpdateOrderStateBody;
import com.evteren.mine.bean.response.OrderListBean;
import com.evteren.mine.contract.OrderDetailsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailsPresenter extends BasePresenter<OrderDetailsContract.View> implements OrderDetailsContract.Presenter {
    @Override
    public void getOrderDetailsData(OrderDetailsRequest request) {
        create(MineApiService.class).getOrderDetails(request).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<OrderListBean.DataBean>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderListBean.DataBean> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Unlike the review screen's detail call, the full BaseResponse rather
                            // than its data reaches the view.
                            getView().getOrderDetailsData(response);
                        }
                    }

                    @Override
                    public void onErrors(String t) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            ToastUitl.showShort(t);
                        }
                    }
                });
    }

    @Override
    public void updateOrderState(UpdateOrderStateBody updateOrderStateBody) {
        // The observer is typed with the raw BaseResponse, so the view receives a BaseResponse
        // object rather than a specific payload type.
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
    public void delOrder(DelOrderBody  delOrderBody) {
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

                    // super.onError runs first, so BaseObserver's default handling still happens.
                    // After that, for an ApiException only, the server's message is toasted and
                    // its numeric code is passed to getMoneyFailed so the view can react to that
                    // specific failure. Any other Throwable gets only the default handling.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        if (t instanceof ApiException) {
                            ApiException e = (ApiException) t;
                            final String errorMsg = e.getErrmsg();
                            final int errorCode= e.getErrcode();
                            // The toast and the view callback are both skipped when no view is
                            // attached, so a late failure after leaving the screen adds nothing
                            // visible.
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
                            // The indicator is hidden before the code check, so it goes away on
                            // both branches.
                            getView().hideLoading();
                            // A reply can reach onSuccess with a nonzero code, in which case only
                            // its message is toasted and the view is not told. For example, code 0
                            // with data true calls createNoGuaranteeOrderPay(true), while any
                            // other code, such as 1, only shows getMsg().
                            if (response.getCode() != 0) {
                                ToastUitl.showShort(response.getMsg());
                            } else {
                                getView().createNoGuaranteeOrderPay(response.getData());
                            }
                        }
                    }

                    @Override
                    public void onErrors(String t) {
                        if (isViewAttached()) {
                            // Only hiding the indicator needs the view; the toast follows
                            // regardless of attachment.
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(t);
                    }
                });
    }

    @Override
    public void getWalletInfo(CommonEmptyRequest emptyRequest) {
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
        // This call takes no request body, and the Boolean result is forwarded as is.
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
