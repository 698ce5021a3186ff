/*
 * Submits a case through IMService and uploads its picked media files, following the same flow as
 * the report presenter. upload gets a Boolean through the usual addSubscribe pattern.
 * uploadFileAndImage runs its own RxJava chain on the io scheduler, delivers results on the
 * Android main thread and wraps the request in a loading indicator.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.UploadCaseBody;
import com.evteren.addressbook.contract.UploadCaseContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class UploadCasePresent extends BasePresenter<UploadCaseContract.View> implements UploadCaseContract.Presenter {
    @Override
    public void upload(UploadCaseBody body) {
        IMService imService = create(IMService.class);
        // This BaseObserver gets no view argument, unlike the one in ReportPresent.report.
        addSubscribe(imService.uploadCase(body), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean baseResponse) {
                if (isViewAttached())
                    getView().upload(baseResponse);
            }
        });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> files) {
        IMService imService = create(IMService.class);
        // filesToMultipartBodyParts converts the picked LocalMedia list before the request is
        // built, so that conversion runs on the calling thread, not on io.
        imService.uploadFileAndImage(filesToMultipartBodyParts(files))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> baseResponse) {
                        if (isViewAttached()) {
                            // Loading is hidden before the view sees the response, the reverse of
                            // SplashPresenter's order.
                            getView().hideLoading();
                            getView().uploadFileAndImage(baseResponse);
                        }
                    }

                    @Override
                    public void onErrors(String des) {
                        if (isViewAttached())
                            getView().hideLoading();
                        // The error text is shown as a toast even if the view has detached.
                        ToastUitl.showShort(des);
                    }

                });
    }
}
