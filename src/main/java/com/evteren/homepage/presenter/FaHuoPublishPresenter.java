/*
 * Handles a publish screen with three requests to HomeApiService that do not depend on each other:
 * posting the publish body, fetching the ProjectRequestBean list, and uploading picked media. The
 * publish and upload requests run on the IO scheduler and report on the main thread through
 * DefaultObserver. getCountData instead goes through the inherited addSubscribe, using a
 * BaseObserver that is given the view. The methods share no state, so they can be called in any
 * order.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.FaHuoPublishBody;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.homepage.contract.FaHuoPublishContract;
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

public class FaHuoPublishPresenter extends BasePresenter<FaHuoPublishContract.View> implements FaHuoPublishContract.Presenter {


    /**
     * This chain has no doOnSubscribe, so it never shows loading itself. Both of its callbacks
     * still call hideLoading.
     */
    @Override
    public void publishSuccess(FaHuoPublishBody faHuoPublishBody) {
        ((HomeApiService) (create(HomeApiService.class))).publishSuccess(faHuoPublishBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // The view receives the whole BaseResponse, not only its data, and loading
                        // is hidden after the view has handled it.
                        getView().publishSuccess(stringBaseResponse);
                        getView().hideLoading();
                    }

                    @Override
                    public void onErrors(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(s);
                    }
                });
    }

    @Override
    public void getCountData() {
        // BaseObserver is built with the view here. Its onSuccess receives the unwrapped list
        // rather than a BaseResponse.
        addSubscribe(((HomeApiService) (create(HomeApiService.class))).getProjectRequest(),new BaseObserver<List<ProjectRequestBean>>(getView()){
            @Override
            protected void onSuccess(List<ProjectRequestBean> projectRequestResponse) {
                // If the view detached while the request was running, the list is dropped.
                if (isViewAttached()){
                    getView().getCountDataSuccess(projectRequestResponse);
                }
            }
        });
    }

    /**
     * Before the request is built, the inherited filesToMultipartBodyParts converts the picked
     * LocalMedia list into multipart parts. Loading is shown when the request is subscribed.
     */
    @Override
    public void uploadFileAndImage(List<LocalMedia> localMedias) {
        ((HomeApiService) (create(HomeApiService.class))).uploadFileAndImage(filesToMultipartBodyParts(localMedias))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> listBaseResponse) {
                        // Hiding loading and delivery share one attachment check, so a response
                        // that arrives after the view has gone is discarded entirely.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().uploadFileAndImage(listBaseResponse);
                        }
                    }

                    @Override
                    public void onErrors(String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }
}
