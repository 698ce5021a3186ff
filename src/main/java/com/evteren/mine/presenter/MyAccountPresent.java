/*
 * Lists the user's accounts and deletes one. Each call passes the view into its BaseObserver, and
 * results are forwarded only while the view is still attached.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.DeleteAccountRequest;
import com.evteren.mine.bean.request.MyAccountListRequest;
import com.evteren.mine.bean.response.MyAccountListBean;
import com.evteren.mine.contract.MyAccountContract;

import java.util.List;

public class MyAccountPresent extends BasePresenter<MyAccountContract.View> implements MyAccountContract.Presenter {

    @Override
    public void getData(MyAccountListRequest body) {
        // The list arrives typed as List<MyAccountListBean> and is forwarded as is, including when
        // it is empty.
        addSubscribe(create(MineApiService.class).myAccount(body), new BaseObserver<List<MyAccountListBean>>(getView()) {
            @Override
            protected void onSuccess(List<MyAccountListBean> data) {
                if (isViewAttached()) {
                    getView().getData(data);
                }
            }
        });
    }

    @Override
    public void delAccount(DeleteAccountRequest body) {
        addSubscribe(create(MineApiService.class).delAccount(body), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean data) {
                if (isViewAttached()) {
                    // The Boolean outcome is passed through. The list is not reloaded here, so
                    // refreshing after a delete is up to the view.
                    getView().delAccount(data);
                }
            }
        });
    }
}
