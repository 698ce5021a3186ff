/*
 * Handles a user's activity list and group join requests, sending both through MineApiService.
 * Each method subscribes a DefaultObserver that runs the request on the IO scheduler and calls
 * back on the main thread. Loading is shown on subscription and hidden in both callbacks, and
 * errors become a toast.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.PersonalActionBody;
import com.evteren.mine.bean.response.PersonalActionBean;
import com.evteren.mine.contract.PersonalActionContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonalActionPresenter extends BasePresenter<PersonalActionContract.View> implements PersonalActionContract.Presenter {
    @Override
    public void applyJoin(ApplyJoinGroupRequest request) {
        // The request is subscribed immediately, and showLoading runs on the calling thread
        // through doOnSubscribe below subscribeOn.
        create(MineApiService.class).applyJoin(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // Only the Boolean payload from getData() reaches the view, so the
                            // response code and msg are not forwarded.
                            getView().applyJoin(booleanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // Shown whether or not the view is still attached.
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @Override
    public void getPersonalAction(PersonalActionBody body) {
        // Same threading and loading pattern as applyJoin, but for fetching the activity list
        // described by body.
        create(MineApiService.class).getPersonalAction(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<PersonalActionBean>() {
                    @Override
                    public void onSuccess(BaseResponse<PersonalActionBean> personalActionBeanBaseResponse) {
                        // This onSuccess has no isViewAttached check. It delivers the data first
                        // and hides the loading indicator afterwards.
                        getView().getPersonalAction(personalActionBeanBaseResponse.getData());
                        getView().hideLoading();
                    }

                    @Override
                    public void onErrors(String msg) {
                        // The error path checks attachment before hiding the loading indicator,
                        // but the toast below runs either way.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(msg);
                    }
                });
    }
}
