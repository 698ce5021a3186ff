/*
 * Handles the receiving-side publish screen with three requests to HomeApiService that do not
 * depend on each other: posting the body through publishSuccessJie, fetching the
 * ProjectRequestBean list, and uploading picked media. The publish and upload requests run on the
 * IO scheduler and report on the main thread through DefaultObserver. getCountData goes through
 * the inherited addSubscribe, using a BaseObserver that is given the view. The methods share no
 * state, so they can be called in any order.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.JieHuoPublishBody;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.homepage.contract.JieHuoPublishContract;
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

public class JieHuoPublishPresenter extends BasePresenter<JieHuoPublishContract.View> implements JieHuoPublishContract.Presenter {


    /**
     * This chain has no doOnSubscribe, so it never shows loading itself. Both of its callbacks
     * still call hideLoading.
     */
    @Override
    public void publishSuccess(JieHuoPublishBody jieHuoPublishBody) {
        ((HomeApiService) (create(HomeApiService.class))).publishSuccessJie(jieHuoPublishBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> stringBaseResponse) {
                        // The view receives the full BaseResponse rather than only its data.
                        // Loading is hidden after the view has handled it.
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
        // BaseObserver is built with the view. Its onSuccess receives the unwrapped list rather
        // than a BaseResponse.
        addSubscribe(((HomeApiService) (create(HomeApiService.class))).getProjectRequest(),new BaseObserver<List<ProjectRequestBean>>(getView()){
            @Override
            protected void onSuccess(List<ProjectRequestBean> projectRequestResponse) {
                // A list that arrives after the view has detached is dropped.
                if (isViewAttached()){
                    getView().getCountDataSuccess(projectRequestResponse);
                }
            }
        });
    }

    /**
     * The inherited filesToMultipartBodyParts turns the LocalMedia list into multipart parts
     * before the request is built. Loading is shown when the request is subscribed.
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
                        // One attachment check covers both hiding loading and delivery, so a late
                        // response is discarded entirely.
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
