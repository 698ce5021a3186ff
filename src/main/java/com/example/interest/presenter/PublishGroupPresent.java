/*
 * Drives the publish screen: it submits a publish request, loads the groups the user has joined,
 * and uploads picked media files. All three methods build the call from InterestApiService, run it
 * on io, observe on the main thread and show loading on subscribe. On success they hide loading
 * and pass the result on while the view is attached. Errors hide loading when the view is still
 * there and always toast the message.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.request.GroupPublishCommitRequest;
import com.example.interest.bean.response.GroupPublishAlreadyJoinResponse;
import com.example.interest.contract.PulishGroupContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class PublishGroupPresent extends BasePresenter<PulishGroupContract.View> implements PulishGroupContract.Presenter {
    @Override
    public void publishGroup(GroupPublishCommitRequest request) {
        create(InterestApiService.class)
                .publish(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable ->
                        getView().showLoading()
                ).subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> baseResponse) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // Only baseResponse.getData() reaches the view, not the whole response.
                    getView().publishGroup(baseResponse.getData());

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
    public void getAlreadyJoinListData(CommonEmptyRequest request) {
        // This calls getGroupAlreadyJoinListData with a CommonEmptyRequest and gets a list type
        // back. It is a different overload from the one taking GroupAlreadyJoinListRequest
        // elsewhere in this package.
        create(InterestApiService.class)
                .getGroupAlreadyJoinListData(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable ->
                        getView().showLoading()
                ).subscribe(new DefaultObserver<List<GroupPublishAlreadyJoinResponse>>() {
            @Override
            public void onSuccess(BaseResponse<List<GroupPublishAlreadyJoinResponse>> baseResponse) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().getAlreadyJoinListData(baseResponse.getData());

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
    public void uploadFileAndImage(List<LocalMedia> files) {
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
                    // Unlike the other callbacks here, the whole BaseResponse is handed over, and
                    // the view reads the uploaded file list from it.
                    getView().uploadFileAndImage(baseResponse);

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
