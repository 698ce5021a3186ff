/*
 * Handles leaving a group. outGroup sends the request and hands the server's whole BaseResponse to
 * the view, only while a view is still attached.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.contract.GroupDetailContract;
import com.example.interest.requestbody.GroupBody;
import com.example.interest.requestbody.OutGroupBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;

public class GroupDetailPresent extends BasePresenter<GroupDetailContract.View> implements GroupDetailContract.Presenter {
    @Override
    public void getData(GroupBody groupBody) {

    }

    @Override
    public void outGroup(OutGroupBody outGroupBody) {
        // The observer is typed to BaseResponse, so the view can read both the status and the
        // message from the full server reply.
        addSubscribe(create(InterestApiService.class).outGroup(outGroupBody), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse data) {
                if (isViewAttached()) {
                    getView().outGroup(data);
                }
            }
        });
    }
}
