/*
 * Submits a group report and uploads picked images. report goes through addSubscribe with a
 * BaseObserver tied to the view and passes the Boolean result back while the view is attached.
 * uploadImage builds its own chain: the media list becomes multipart parts on the caller's thread,
 * and the request runs on io. Loading shows on subscribe, and success hides it and passes the
 * whole response to the view.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.contract.ReportGroupContract;
import com.example.interest.requestbody.RepotGroupBody;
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

public class RepotGroupPersenter extends BasePresenter<ReportGroupContract.View> implements ReportGroupContract.Presenter{

    @Override
    public void report(RepotGroupBody body) {
        addSubscribe(create(InterestApiService.class).reportGroup(body), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean bean) {
                if (isViewAttached()) {
                    getView().report(bean);
                }
            }
        });
    }

    @Override
    public void uploadImage(List<LocalMedia> files) {
        create(InterestApiService.class)
                .uploadFileAndImage(filesToMultipartBodyParts(files))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable ->
                        getView().showLoading()
                ).subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
            @Override
            public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> baseResponse) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // The whole BaseResponse goes to the view, not just its data list.
                    getView().uploadImage(baseResponse);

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
}
