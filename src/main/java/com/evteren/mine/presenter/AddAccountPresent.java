/*
 * Sends an add-account request through MineApiService's addAccount via addSubscribe, with an
 * observer built from the current view, and passes the Boolean result to the view only while one
 * is still attached.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.AddAccountRequest;
import com.evteren.mine.contract.AddAccountContract;

public class AddAccountPresent extends BasePresenter<AddAccountContract.View> implements AddAccountContract.Presenter {
    @Override
    public void addAccount(AddAccountRequest body) {
        addSubscribe(create(MineApiService.class).addAccount(body), new BaseObserver<Boolean>(getView()) {

            @Override
            protected void onSuccess(Boolean addAccount) {
                if (isViewAttached())
                    getView().addAccount(addAccount);

            }
        });
    }
}
