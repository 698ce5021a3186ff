/*
 * Loads the splash screen's advert list with a hand-built RxJava chain. The request runs on the io
 * scheduler, results arrive on the Android main thread, and a loading indicator is shown on
 * subscribe. On success, the unwrapped list from getData goes to the view before loading is
 * hidden. On error, loading is only hidden and no message is shown.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.AdvertRequest;
import com.evteren.addressbook.bean.response.AdvertResponse;
import com.evteren.addressbook.contract.SplashContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter{
    @Override
    public void getAdvertData(AdvertRequest request) {
        IMService service = create(IMService.class);
        service.getAdvertData(request).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<ArrayList<AdvertResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<ArrayList<AdvertResponse>> arrayListBaseResponse) {
                        if (isViewAttached()) {
                            // Unlike the upload presenters, the view receives getData(), not the
                            // whole BaseResponse.
                            getView().getAdvertData(arrayListBaseResponse.getData());
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onErrors(String des) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
