/*
 * Presenter for publishing a team or machinery entry. getData posts a PublicTeammachineryBody and
 * forwards the raw response. getCountData calls the same getProjectRequest endpoint that
 * ProjectRequestPresenter uses and reports through getCountDataSuccess. uploadFileAndImage
 * converts the picked media to multipart parts and uploads them on an io thread. It shows loading
 * at subscription, hides it on either outcome and hands the whole envelope to the view.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.PublicTeammachineryBody;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.homepage.contract.PublicTeammachineryContract;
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

public class PublicTeammachineryPresenter extends BasePresenter<PublicTeammachineryContract.View> implements PublicTeammachineryContract.Presenter {

    @Override
    public void getData(PublicTeammachineryBody body) {
        // The publicChedui response is forwarded as an envelope, and the view is called without an
        // attachment check.
        addSubscribe(create(HomeApiService.class).publicChedui(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().getDataSuccess(data);
            }
        });
    }

    @Override
    public void getCountData() {
        // The observer is given the view, and the list is delivered only while the view is
        // attached.
        addSubscribe(create(HomeApiService.class).getProjectRequest(), new BaseObserver<List<ProjectRequestBean>>(getView()) {
            @Override
            protected void onSuccess(List<ProjectRequestBean> data) {
                if (isViewAttached()) {
                    getView().getCountDataSuccess(data);
                }
            }
        });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> selectList) {
        // The media list is converted when this line runs, on the caller's thread; the network
        // call itself runs on the io scheduler.
        create(HomeApiService.class).uploadFileAndImage(filesToMultipartBodyParts(selectList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // This runs once per call when the subscription starts, before the upload
                    // begins.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The whole BaseResponse goes to the view, which must read the
                            // uploaded-file list from it.
                            getView().uploadFileAndImage(response);
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // Only hideLoading waits on attachment; the error message is toasted
                        // regardless.
                        ToastUitl.showShort(message);
                    }
                });
    }
}
