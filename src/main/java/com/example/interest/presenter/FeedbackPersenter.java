/*
 * Sends a join-group request and passes the Boolean result to the view's applyJoinSuccess, only
 * while a view is attached. It uses the same endpoint and flow as ApplyResultPersenter, bound to
 * FeedbackContract's view.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.contract.FeedbackContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.BasePresenter;

public class FeedbackPersenter extends BasePresenter<FeedbackContract.View> implements FeedbackContract.Presenter {
    @Override
    public void applyJoin(ApplyJoinGroupRequest applyJoinGroupRequest) {
        // The observer is built with the current view, and the response's Boolean payload is what
        // reaches onSuccess.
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
