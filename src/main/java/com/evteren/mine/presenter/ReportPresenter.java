/*
 * Backs the report screen: it uploads attached media and submits a report through MineApiService.
 * Both methods subscribe a DefaultObserver directly, run the request on the IO scheduler and
 * handle results on the Android main thread. Both show a loading indicator on subscription and
 * hide it in either callback. The two calls are independent in this class, and the upload result
 * only reaches the view, never submitReport itself.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.ReportRequest;
import com.evteren.mine.contract.ReportContract;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportPresenter extends BasePresenter<ReportContract.View> implements ReportContract.Presenter {
    @Override
    public void uploadFileAndImage(ArrayList<LocalMedia> list) {
        // filesToMultipartBodyParts builds the multipart parts on the caller's thread before the
        // upload observable is subscribed.
        create(MineApiService.class).uploadFileAndImage(filesToMultipartBodyParts(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The full response, including its code and msg, is forwarded so the
                            // view can read the uploaded items.
                            getView().uploadFileAndImage(response);
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The error message is toasted even if the view has been detached.
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @Override
    public void submitReport(ReportRequest request) {
        // Follows the same pattern as the upload, with its own loading cycle. If both calls run at
        // once, each one hides the indicator when it finishes.
        create(MineApiService.class).submitReport(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> booleanBaseResponse) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Only the Boolean payload reaches the view, and a null payload
                            // arrives as null.
                            getView().submitReport(booleanBaseResponse.getData());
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
}
