/*
 * Creates a group and uploads picked media, driving a loading indicator on the view around each
 * request. Both methods build their own RxJava chain instead of using addSubscribe. Each shows
 * loading when subscribed, then hides it on success or error. Errors are also shown as a short
 * toast.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.contract.CreatGroupContract;
import com.example.interest.requestbody.CreateGroupBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CreateGroupPersenter extends BasePresenter<CreatGroupContract.View> implements CreatGroupContract.Presenter {
    @Override
    public void createGroup(CreateGroupBody createGroupBody) {
        // The network call runs on the io scheduler, and results are delivered on the Android main
        // thread so the view can be touched directly.
        create(InterestApiService.class).createGroup(createGroupBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((v) -> getView().showLoading())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> data) {
                        getView().hideLoading();
                        getView().createGroup(data.getData());
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> files) {
        // The picked LocalMedia list is converted into multipart parts before the upload call.
        create(InterestApiService.class).uploadFileAndImage(filesToMultipartBodyParts(files))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((v) -> getView().showLoading())
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> data) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().uploadFileAndImage(data);
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(msg);
                    }
                });
    }

}
