/*
 * Sends a join-group request and hands the Boolean result to the view's applyJoinSuccess. The
 * callback only runs while a view is still attached.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.contract.ApplyResultContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.BasePresenter;

public class ApplyResultPersenter extends BasePresenter<ApplyResultContract.View> implements ApplyResultContract.Presenter {
    @Override
    public void applyJoin(ApplyJoinGroupRequest applyJoinGroupRequest) {
        // The observer is built with the current view, which BaseObserver receives alongside the
        // request.
        addSubscribe(create(InterestApiService.class).applyJoin(applyJoinGroupRequest), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean data) {
                if (isViewAttached()) {
                    getView().applyJoinSuccess(data);
                }
            }
        });
    }
}
