/*
 * Fetches a user's published items for PersonalReleaseContract.View with one request. The request
 * runs on the IO scheduler and completes on the main thread. A loading indicator is shown on
 * subscription and hidden on success or error, and an error message is shown as a toast.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.PersonalReleaseBody;
import com.evteren.mine.bean.response.PersonalReleaseBean;
import com.evteren.mine.contract.PersonalReleaseContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PersonalReleasePresenter extends BasePresenter<PersonalReleaseContract.View> implements PersonalReleaseContract.Presenter {


    @Override
    public void getPersonalRelease(PersonalReleaseBody body) {
        // showLoading runs on the caller's thread when subscription starts, and both callbacks run
        // on the main thread because of observeOn.
        create(MineApiService.class).getPersonalRelease(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<PersonalReleaseBean>() {
                    @Override
                    public void onSuccess(BaseResponse<PersonalReleaseBean> personalReleaseBeanBaseResponse) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // Only the payload from getData() is handed on, so the view never sees
                            // the response code or msg.
                            getView().getPersonalRelease(personalReleaseBeanBaseResponse.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The error toast is shown regardless of whether the view is attached.
                        ToastUitl.showShort(msg);
                    }
                });
    }
}
