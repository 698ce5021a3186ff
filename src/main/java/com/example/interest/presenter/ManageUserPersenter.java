/*
 * Runs the member-management calls for a group: making a user admin, removing a user and loading
 * the member list. Each method passes its body to InterestApiService and registers the call
 * through addSubscribe with a BaseObserver that holds the view. The payload goes to the view
 * method of the same name only while the view is attached. The three calls share no state, so they
 * can be made in any order.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.contract.ManageUserContract;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.RemoveUserBody;
import com.example.interest.requestbody.SetAdminBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

import java.util.List;

public class ManageUserPersenter extends BasePresenter<ManageUserContract.View> implements ManageUserContract.Presenter{


    @Override
    public void setAdmin(SetAdminBody body) {
        addSubscribe(create(InterestApiService.class).setAdmin(body), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean bean) {
                if (isViewAttached()) {
                    getView().setAdmin(bean);
                }
            }
        });
    }

    @Override
    public void remove(RemoveUserBody body) {
        addSubscribe(create(InterestApiService.class).removeUser(body), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean bean) {
                if (isViewAttached()) {
                    getView().remove(bean);
                }
            }
        });
    }

    @Override
    public void getGroupUser(GroupUserBody body) {
        // The member list arrives already unwrapped as List<GroupUserBean> and is handed over
        // without filtering.
        addSubscribe(create(InterestApiService.class).getGroupUser(body), new BaseObserver<List<GroupUserBean>>(getView()) {
            @Override
            protected void onSuccess(List<GroupUserBean> bean) {
                if (isViewAttached()) {
                    getView().getGroupUser(bean);
                }
            }
        });
    }


}
