/*
 * Runs the login screen's network calls: account login, requesting a verification code,
 * third-party login, and sending a JPush-related request to the server. Login, third-party login
 * and the JPush call subscribe a DefaultObserver directly to an Rx chain. That chain runs the
 * request on the IO scheduler, delivers callbacks on the Android main thread and toasts any error
 * message. getCode instead goes through addSubscribe with a BaseObserver and reports only a true
 * or false outcome.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.JPushSendServiceRequest;
import com.evteren.mine.bean.request.LoginRequestBody;
import com.evteren.mine.bean.request.ThridLoginBody;
import com.evteren.mine.bean.response.BindPhoneBean;
import com.evteren.mine.bean.response.JPushSendServiceResponse;
import com.evteren.mine.contract.LoginContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void login(LoginRequestBody body) {

        // Subscribed directly rather than through addSubscribe. subscribeOn puts the request on
        // the IO scheduler and observeOn moves the DefaultObserver callbacks to the main thread,
        // whatever their order in the chain.
        create(MineApiService.class)
                .login(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that
                    // calls login, before the request starts.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<BindPhoneBean>() {

                    @Override
                    public void onSuccess(BaseResponse<BindPhoneBean> data) {
                        // Clearing the loading indicator and delivering the unwrapped
                        // BindPhoneBean both happen only while a view is attached; otherwise the
                        // result is dropped.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().loginSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The toast is outside the attachment check, so the message still shows
                        // after the view has detached.
                        ToastUitl.showShort(message);
                    }
                });
    }

    /**
     * 获取验证码
     */
    @Override
    public void getCode(CodeRequestBody request) {
        // The response body is not forwarded. The view's getCode is told only whether the code was
        // sent, and only while it is attached.
        addSubscribe(create(MineApiService.class).getCode(request), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse data) {
                if (isViewAttached()) {
                    getView().getCode(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so BaseObserver's own error handling takes place
                // before the view is told false.
                super.onError(e);
                if (isViewAttached()) {
                    getView().getCode(false);
                }
            }
        });
    }

    @Override
    public void thrid_login(ThridLoginBody loginBody) {
        // Uses the same threading as login but has no doOnSubscribe, so this call never shows the
        // loading indicator itself, though both callbacks still call hideLoading.
        create(MineApiService.class).getThridLoginData(loginBody).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new DefaultObserver<BindPhoneBean>() {
            @Override
            public void onSuccess(BaseResponse<BindPhoneBean> data) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // The result has the same BindPhoneBean type that login returns, but it goes
                    // to the view's thrid_login.
                    getView().thrid_login(data.getData());
                }
            }

            @Override
            public void onErrors(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void sendJpushToService(JPushSendServiceRequest request) {
        // Follows the login pattern: showLoading runs on the caller's thread at subscription, and
        // the result arrives on the main thread.
        create(MineApiService.class).sendJpushToService(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<JPushSendServiceResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<JPushSendServiceResponse> data) {
                        // Unlike onErrors, this path has no isViewAttached check before it calls
                        // getView().
                        getView().hideLoading();
                        getView().sendJpushToService(data.getData());
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(message);
                    }
                });
    }
}
