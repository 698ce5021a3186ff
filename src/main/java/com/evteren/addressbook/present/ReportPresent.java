/*
 * Submits a report through IMService and uploads the picked media files for it, sending each
 * result to a view callback. report uses the usual addSubscribe pattern and gets back a Boolean.
 * uploadFileAndImage builds its own RxJava chain with explicit threads and a loading indicator,
 * which is shown on subscribe and hidden on success or error.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.ReportBody;
import com.evteren.addressbook.contract.ReportContract;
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

public class ReportPresent extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {
    @Override
    public void report(ReportBody body) {
        IMService imService = create(IMService.class);
        addSubscribe(imService.reportCompany(body), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean baseResponse) {
                if (isViewAttached())
                    getView().report(baseResponse);
            }
        });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> files) {
        IMService imService = create(IMService.class);
        // subscribeOn puts the upload on the io scheduler and observeOn delivers the callbacks on
        // the Android main thread, where the view can be touched. The order of these two calls
        // does not change that. The LocalMedia list is converted by filesToMultipartBodyParts
        // before the chain is built, so that step runs on the calling thread.
        imService.uploadFileAndImage(filesToMultipartBodyParts(files))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs on the subscribing thread when subscribe is called, before the upload
                    // starts.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> baseResponse) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().uploadFileAndImage(baseResponse);
                        }
                    }

                    @Override
                    public void onErrors(String des) {
                        if (isViewAttached())
                            getView().hideLoading();
                        // The toast is shown whether or not the view is attached, because only
                        // hideLoading sits under the check.
                        ToastUitl.showShort(des);
                    }

                });
    }

}
