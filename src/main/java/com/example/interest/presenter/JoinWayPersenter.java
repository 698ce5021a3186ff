/*
 * Sends a group update and reports the server's Boolean result to the view. addSubscribe pairs the
 * request with a BaseObserver built from the view. onSuccess forwards the unwrapped flag only
 * while the view is still attached.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.contract.JoinWayContract;
import com.example.interest.requestbody.UpdateGroupBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class JoinWayPersenter  extends BasePresenter<JoinWayContract.View> implements JoinWayContract.Presenter{


    @Override
    public void updateGroup(UpdateGroupBody body) {
        addSubscribe(create(InterestApiService.class).updateGroup(body), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean bean) {
                if (isViewAttached()) {
                    getView().updateGroup(bean);
                }
            }
        });
    }
}
