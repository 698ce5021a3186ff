/*
 * Requests the list of group types for the given body and forwards the returned list to the view's
 * getType. Delivery is skipped when no view is attached.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.GroupTypeBean;
import com.example.interest.contract.ChooseTypeContract;
import com.example.interest.requestbody.GroupTypeBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

import java.util.List;

public class ChooseTypePresennter extends BasePresenter<ChooseTypeContract.View> implements ChooseTypeContract.Presenter {
    @Override
    public void getType(GroupTypeBody groupTypeBody) {
        // The result arrives as a List of GroupTypeBean and is passed through unchanged, with no
        // filtering or empty-list handling here.
        addSubscribe(create(InterestApiService.class).getType(groupTypeBody), new BaseObserver<List<GroupTypeBean>>(getView()) {
            @Override
            protected void onSuccess(List<GroupTypeBean> data) {
                if (isViewAttached()) {
                    getView().getType(data);
                }
            }
        });

    }
}
