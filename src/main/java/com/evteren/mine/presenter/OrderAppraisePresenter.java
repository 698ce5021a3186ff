/*
 * Drives the order review screen through three server calls: loading the existing comment details,
 * uploading picked images and committing the review. Each call runs on the io scheduler and
 * reports back on the Android main thread. Each one shows a loading indicator on subscription and
 * hides it before a success result reaches the view. The presenter keeps no state between the
 * calls, and each result goes straight to the view, which decides what to request next.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.OrderCommentDetailsCommitRequest;
import com.evteren.mine.bean.request.OrderCommentDetailsRequest;
import com.evteren.mine.bean.response.OrderCommentDetailsResponse;
import com.evteren.mine.contract.OrderAppraiseContract;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class OrderAppraisePresenter extends BasePresenter<OrderAppraiseContract.View> implements OrderAppraiseContract.Presenter {
    @Override
    public void getOrderCommentDetailsData(OrderCommentDetailsRequest request) {
        // Subscribing fires doOnSubscribe on the caller's thread because it sits below
        // subscribeOn, so showLoading runs before the request starts on the io thread.
        create(MineApiService.class).getOrderCommentDetail(request).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<OrderCommentDetailsResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<OrderCommentDetailsResponse> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().getOrderCommentDetailsData(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String t) {
                        // On error, the indicator is hidden and the message is toasted only while
                        // the view is attached; once the view is detached, the failure is dropped
                        // silently.
                        if (isViewAttached()){
                            getView().hideLoading();
                            ToastUitl.showShort(t);
                        }
                    }
                });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> images) {
        // The LocalMedia list is turned into multipart parts by the inherited
        // filesToMultipartBodyParts as this argument is evaluated, on the calling thread, before
        // the io scheduler is involved.
        create(MineApiService.class).uploadFileAndImage(filesToMultipartBodyParts(images))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {getView().showLoading();})
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> t) {
                        if (isViewAttached()){
                            getView().hideLoading();
                            // The whole BaseResponse is handed over, not just its list, so the
                            // view can read each UploadImageOrFileResponse along with the
                            // response's own fields.
                            getView().uploadFileAndImage(t);
                        }
                    }

                    @Override
                    public void onErrors(String t) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(t);
                    }
                });
    }

    @Override
    public void orderCommit(OrderCommentDetailsCommitRequest request) {
        create(MineApiService.class).orderCommit(request).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Only the Boolean data is forwarded; the response's code and message
                            // are not checked here.
                            getView().orderCommit(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String t) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(t);
                    }
                });
    }
}
