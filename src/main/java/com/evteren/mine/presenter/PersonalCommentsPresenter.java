/*
 * Fetches a user's comments for PersonalCommentsContract.View through a single request. The
 * request runs on the IO scheduler and its result is handled on the main thread. Loading is shown
 * on subscription and hidden in either callback, and failures surface as a toast.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.PersonalCommentsBody;
import com.evteren.mine.bean.response.PersonalCommentsBean;
import com.evteren.mine.contract.PersonalCommentsContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonalCommentsPresenter extends BasePresenter<PersonalCommentsContract.View> implements PersonalCommentsContract.Presenter {


    @Override
    public void getPersonalComments(PersonalCommentsBody body) {
        // Each call starts a new request straight away. Nothing here stops several requests from
        // running at once if the view calls repeatedly.
        create(MineApiService.class).getPersonalComments(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<PersonalCommentsBean>() {
                    @Override
                    public void onSuccess(BaseResponse<PersonalCommentsBean> personalCommentsBeanBaseResponse) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // The view receives only getData(), so a null payload passes through
                            // as null.
                            getView().getPersonalComments(personalCommentsBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The toast runs outside the attach check, so it still shows after the
                        // screen has closed.
                        ToastUitl.showShort(msg);
                    }
                });
    }
}
