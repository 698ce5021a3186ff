/*
 * Fetches the current user's authentication info, which needs no request body, and hands the
 * response bean to the view when one is still attached.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.contract.AuthenticationContract;

public class AuthenticationPresenter extends BasePresenter<AuthenticationContract.View> implements AuthenticationContract.Presenter {
    @Override
    public void getAuthenticationInfo() {
        // Unlike most presenters here, the BaseObserver is built without passing the view.
        addSubscribe(create(MineApiService.class).getUserAuthenticationInfo(), new BaseObserver<UserAuthenticationResponseBean>() {


            @Override
            protected void onSuccess(UserAuthenticationResponseBean userAuthenticationResponseBean) {
                if (isViewAttached()) {
                    getView().getAuthenticationInfo(userAuthenticationResponseBean);
                }

            }
        });
    }
}
