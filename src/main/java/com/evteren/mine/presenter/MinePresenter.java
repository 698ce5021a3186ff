/*
 * Fetches the current user's authentication info, with no request body, and reports it to the
 * MineContract view. The request runs on the IO scheduler with callbacks on the main thread; a
 * loading indicator is shown on subscribe and hidden on either outcome. Success is further checked
 * by the response code, so a refusal from the server arrives as a toast, not as data.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.contract.MineContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {

    @Override
    public void commiInfo() {

        create(MineApiService.class)
                .getUserAuthenticationInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<UserAuthenticationResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponse<UserAuthenticationResponseBean> data) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // A response can reach onSuccess yet carry a failure. Code 0 sends the
                            // UserAuthenticationResponseBean to commitSuccess. Any other code, for
                            // example 1, toasts the response's msg and sends nothing to the view.
                            if (0 != data.getCode()) {
                                ToastUitl.showShort(data.getMsg());
                            } else {
                                getView().commitSuccess(data.getData());
                            }
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // Shown whether or not a view is attached.
                        ToastUitl.showShort(message);
                    }
                });
    }
}
