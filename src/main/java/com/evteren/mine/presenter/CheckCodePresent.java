/*
 * Requests a verification code and checks a submitted one, reporting each Boolean result to the
 * view while it is attached.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.CheckCodeRequest;
import com.evteren.mine.bean.request.GetCodeRequest;
import com.evteren.mine.contract.CheckCodeContract;

public class CheckCodePresent extends BasePresenter<CheckCodeContract.View> implements CheckCodeContract.Presenter {
    @Override
    public void getCode(GetCodeRequest request) {
        addSubscribe(create(MineApiService.class).getCode(request), new BaseObserver<Boolean>(getView()) {

            @Override
            protected void onSuccess(Boolean getCode) {
                if (isViewAttached()) {
                    getView().getCode(getCode);
                }

            }

            @Override
            public void onError(Throwable e) {
                // After the base handling runs, a failed request reaches the view as
                // getCode(false), so it takes the same path as a refused code request.
                super.onError(e);
                if (isViewAttached()) {
                    getView().getCode(false);
                }
            }
        });

    }

    @Override
    public void checkCode(CheckCodeRequest request) {
        // There is no onError override here, so a failed check is left to BaseObserver and the
        // view gets no checkCode call.
        addSubscribe(create(MineApiService.class).checkCode(request), new BaseObserver<Boolean>(getView()) {

            @Override
            protected void onSuccess(Boolean getCode) {
                if (isViewAttached()) {
                    getView().checkCode(getCode);
                }
            }
        });
    }
}
