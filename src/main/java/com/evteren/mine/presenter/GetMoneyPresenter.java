/*
 * Serves the withdrawal screen: submitting a withdrawal, loading bound accounts, loading wallet
 * info and checking account state. Every call is registered with addSubscribe through a
 * BaseObserver constructed with the view. getMoney is the only method that overrides onError, so
 * it can report the server error code back to the view. getZFB and getWX call the same myAccount
 * endpoint and differ only in which view callback receives the list, so any difference between the
 * two lists comes from the request passed in.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.http.ApiException;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.GetMoneyRequest;
import com.evteren.mine.bean.request.MyAccountListRequest;
import com.evteren.mine.bean.response.GetMoneyBean;
import com.evteren.mine.bean.response.MyAccountListBean;
import com.evteren.mine.contract.GetMoneyConstract;

import java.util.List;

public class GetMoneyPresenter extends BasePresenter<GetMoneyConstract.View> implements GetMoneyConstract.Presenter {
    @Override
    public void getMoney(GetMoneyRequest request) {
        addSubscribe(create(MineApiService.class).getMoney(request), new BaseObserver<GetMoneyBean>(getView()) {
            @Override
            protected void onSuccess(GetMoneyBean getMoneyBean) {
                getView().getMoney(getMoneyBean);
            }

            @Override
            public void onError(Throwable throwable) {
                // super.onError runs first, so the base observer's own error handling still
                // happens; the steps below only add to it.
                super.onError(throwable);
                // Only an ApiException carries a server code and message; for any other throwable
                // the method ends after the super call and getMoneyFailed is not called.
                if (throwable instanceof ApiException) {
                    ApiException exception = (ApiException) throwable;
                    String errorMsg = exception.getErrmsg();
                    int errcode = exception.getErrcode();
                    if (isViewAttached()) {
                        ToastUitl.showShort(errorMsg);
                        // The view receives the numeric errcode, so it can branch on a specific
                        // failure code while the message has already been toasted.
                        getView().getMoneyFailed(errcode);
                    }
                }
            }
        });
    }

    @Override
    public void getZFB(MyAccountListRequest request) {
        addSubscribe(create(MineApiService.class).myAccount(request), new BaseObserver<List<MyAccountListBean>>(getView()) {
            @Override
            protected void onSuccess(List<MyAccountListBean> list) {
                if (isViewAttached())
                    getView().getZFB(list);
            }
        });
    }

    @Override
    public void getWX(MyAccountListRequest request) {
        // This uses the same endpoint and request type as getZFB; only the view callback that
        // receives the list differs.
        addSubscribe(create(MineApiService.class).myAccount(request), new BaseObserver<List<MyAccountListBean>>(getView()) {
            @Override
            protected void onSuccess(List<MyAccountListBean> list) {
                if (isViewAttached())
                    getView().getWX(list);
            }
        });
    }

    @Override
    public void getWalletInfo(CommonEmptyRequest request) {
        addSubscribe(create(MineApiService.class).getMyWalletInfo(request), new BaseObserver<MyWalletInfoResponse>(getView()) {
            @Override
            protected void onSuccess(MyWalletInfoResponse response) {
                if (isViewAttached())
                    getView().getWalletInfo(response);
            }
        });
    }

    @Override
    public void getAccountState() {
        // getAccountState sends no request body and hands the Boolean result straight to the view.
        addSubscribe(create(MineApiService.class).getAccountState(), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean response) {
                if (isViewAttached())
                    getView().getAccountState(response);
            }
        });
    }
}
