/*
 * Loads invitation records through MineApiService.getRecord, sending a MyFollowBody as the
 * request, and forwards the InvitationRecordBean to the view's getData when the call succeeds.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.MyFollowBody;
import com.evteren.mine.bean.response.InvitationRecordBean;
import com.evteren.mine.contract.InvitationRecordContract;

public class InvitationRecordPresenter extends BasePresenter<InvitationRecordContract.View> implements InvitationRecordContract.Presenter {

    @Override
    public void getData(MyFollowBody request) {
        addSubscribe(create(MineApiService.class).getRecord(request), new BaseObserver<InvitationRecordBean>() {
            @Override
            protected void onSuccess(InvitationRecordBean data) {
                // No isViewAttached guard here, and the view is not passed to BaseObserver. Errors
                // fall to BaseObserver's default handling.
                getView().getData(data);
            }
        });
    }
}
