/*
 * Checks the old password and reads the account state, sending each Boolean result to the view; a
 * failed password check instead passes the server's error message to resultForError.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.http.ApiException;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.CheckOldPSDRequest;
import com.evteren.mine.contract.CheckPSDContract;

public class CheckPSDPresent extends BasePresenter<CheckPSDContract.View> implements CheckPSDContract.Presenter {
    @Override
    public void checkPSD(CheckOldPSDRequest request) {
        addSubscribe(create(MineApiService.class).checkPSD(request), new BaseObserver<Boolean>(getView()) {


            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    getView().checkPSD(aBoolean);
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The failure is read as an ApiException so its errmsg can be shown; the base
                // onError runs first.
                ApiException apiException=(ApiException)e;
                String msg = apiException.getErrmsg();
                if (isViewAttached()) {
                    getView().resultForError(msg);
                }
            }
        });
    }

    @Override
    public void getAccountState() {
        // Takes no request body; unlike checkPSD, failures get no extra handling beyond
        // BaseObserver.
        addSubscribe(create(MineApiService.class).getAccountState(), new BaseObserver<Boolean>(getView()) {


            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    getView().getAccountState(aBoolean);
                }

            }
        });
    }
}
