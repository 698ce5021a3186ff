/*
 * Requests the details of one invitation record for an InvitationRecordDetailsRequest through
 * MineApiService and passes the resulting InvitationRecordDetailsResponse to the view's getData.
 * The call and its BaseObserver are handed together to the base presenter's addSubscribe.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.InvitationRecordDetailsRequest;
import com.evteren.mine.bean.response.InvitationRecordDetailsResponse;
import com.evteren.mine.contract.InvitationRecordDetailsContract;

public class InvitationRecordDetailsPresenter extends BasePresenter<InvitationRecordDetailsContract.View> implements InvitationRecordDetailsContract.Presenter {

    @Override
    public void getData(InvitationRecordDetailsRequest request) {
        addSubscribe(create(MineApiService.class).getInvitationRecordDetailsData(request), new BaseObserver<InvitationRecordDetailsResponse>() {
            @Override
            protected void onSuccess(InvitationRecordDetailsResponse data) {
                // Only onSuccess is overridden, so failures take BaseObserver's default path and
                // this presenter tells the view nothing about them.
                getView().getData(data);
            }
        });
    }
}
