/*
 * Drives the group transfer screen: it loads a group's members and submits a transfer. Each method
 * creates its API call and registers it with addSubscribe, alongside an observer tied to the
 * current view. The success result is forwarded only while the view is attached. The two calls are
 * independent, and the presenter keeps no state between them.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.contract.TransferContract;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.TransferBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

import java.util.List;

public class TransferPersenter extends BasePresenter<TransferContract.View>
        implements TransferContract.Presenter {

    @Override
    public void getGroupUser(GroupUserBody body) {
        addSubscribe(create(InterestApiService.class).getGroupUser(body),
                new BaseObserver<List<GroupUserBean>>(getView()) {
                    @Override
                    protected void onSuccess(List<GroupUserBean> datas) {
                        if (isViewAttached()) {
                            getView().getGroupUser(datas);
                        }
                    }
                });
    }

    @Override
    public void transfer(TransferBody body) {
        addSubscribe(create(InterestApiService.class).transfer(body),
                new BaseObserver<Boolean>(getView()) {
                    @Override
                    protected void onSuccess(Boolean datas) {
                        if (isViewAttached()) {
                            // The Boolean result is forwarded unchanged to the view's transfer
                            // callback.
                            getView().transfer(datas);
                        }
                    }
                });
    }
}
