/*
 * Presenter for the wallet screen. Each method builds a MineApiService call through create and
 * hands it, with a BaseObserver given the current view, to the inherited addSubscribe. The
 * unwrapped result is forwarded to the view method of the same name, but only while a view is
 * attached. The two requests share no state and can be issued in any order.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.AddAccountRequest;
import com.evteren.mine.contract.MyWalletContract;

public class MyWalletPresenter extends BasePresenter<MyWalletContract.View> implements MyWalletContract.Presenter {
    @Override
    public void getWalletInfo(CommonEmptyRequest emptyRequest) {
        addSubscribe(create(MineApiService.class).getMyWalletInfo(emptyRequest), new BaseObserver<MyWalletInfoResponse>(getView()) {
            @Override
            protected void onSuccess(MyWalletInfoResponse response) {
                if (isViewAttached()) {
                    getView().getWalletInfo(response);
                }
            }
        });
    }

    @Override
    public void addAccount(AddAccountRequest accountRequest) {
        // The server's Boolean is passed through unchanged, so deciding what true or false means
        // is left to the view.
        addSubscribe(create(MineApiService.class).addAccount(accountRequest), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean response) {
                if (isViewAttached()) {
                    getView().addAccount(response);
                }
            }
        });
    }
}
