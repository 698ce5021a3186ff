/*
 * Presenter that sends a SelGroupAllBody to selGroupAll and hands the GroupListBean to the view's
 * getGroupAll.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.SelGroupAllBody;
import com.evteren.addressbook.bean.response.GroupListBean;
import com.evteren.addressbook.contract.GroupListContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class GroupListPresent extends BasePresenter<GroupListContract.View> implements GroupListContract.Presenter {


    @Override
    public void getGroupAll(SelGroupAllBody body) {
        addSubscribe(create(IMService.class).selGroupAll(body), new BaseObserver<GroupListBean>(getView()) {
            @Override
            protected void onSuccess(GroupListBean t) {
                // The result is delivered only if the view is still attached when the reply
                // arrives; otherwise it is dropped.
                if (isViewAttached()) {
                    getView().getGroupAll(t);
                }
            }

        });
    }
}
