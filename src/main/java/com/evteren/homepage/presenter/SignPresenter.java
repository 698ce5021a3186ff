/*
 * Presenter for the sign-in screen. getData joins two requests, user authentication info and then
 * sign-in data, into one stream. A single BaseMuiltObserver tells the two responses apart by the
 * runtime type of each response's data. Because concat subscribes to the second request only after
 * the first completes, the user info reaches the view before the list. If the first request fails,
 * the stream ends with an error and the second is never requested. getSignIntegral separately
 * fetches a SignState.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.SignBody;
import com.evteren.homepage.bean.request.SignIntegralBody;
import com.evteren.homepage.contract.SignContract;
import com.evteren.library_base.base.BaseMuiltObserver;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SignPresenter extends BasePresenter<SignContract.View> implements SignContract.Presenter {

    @Override
    public void getData(SignBody body) {
        // The order of these two sources matters. Swapping them would deliver the list first, and
        // a failure in the first would block the other.
        Observable.concat(create(HomeApiService.class).getUserAuthenticationInfo(),
                create(HomeApiService.class).getSignInData(body))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseMuiltObserver(getView(), true) {
                    @Override
                    protected void onSuccess(BaseResponse<?> response) {
                        // Each emitted envelope is routed by its data's type: a
                        // UserAuthenticationResponseBean goes to getUserInfoData and any List goes
                        // to getDataSuccess. Null data or any other type fails both instanceof
                        // tests and is dropped.
                        Object data = response.getData();
                        if (data instanceof UserAuthenticationResponseBean) {
                            UserAuthenticationResponseBean userbean = (UserAuthenticationResponseBean) data;
                            if (isViewAttached()) {
                                getView().getUserInfoData(userbean);
                            }
                        } else if (data instanceof List) {
                            if (isViewAttached()) {
                                // The cast is to a raw List, so the element type is not checked
                                // here.
                                getView().getDataSuccess((List) data);
                            }
                        }
                    }

                    @Override
                    protected void onErrors(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }


    @Override
    public void getSignIntegral(SignIntegralBody body) {
        // This observer is built without the view, and getSignIntegral is called without an
        // attachment check.
        addSubscribe(create(HomeApiService.class).getSignIntegral(body), new BaseObserver<SignState>() {
            @Override
            protected void onSuccess(SignState response) {
                getView().getSignIntegral(response);
            }
        });
    }
}
