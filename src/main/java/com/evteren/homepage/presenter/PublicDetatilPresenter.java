/*
 * Presenter that submits a detail form and uploads picked media. getPublicSuccess posts a
 * PublicDetatilBody and passes the raw BaseResponse to getSuccess. uploadFileAndImage turns the
 * LocalMedia selections into multipart parts and sends them on an io thread. It shows loading at
 * subscription and hides it on success or error. Both paths hand the view the whole response
 * envelope rather than unwrapped data.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.PublicDetatilBody;
import com.evteren.homepage.contract.PublicDetatilContract;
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

public class PublicDetatilPresenter extends BasePresenter<PublicDetatilContract.View> implements PublicDetatilContract.Presenter {

    @Override
    public void getPublicSuccess(PublicDetatilBody body) {
        // No view is passed to this observer and no attachment check is made before getSuccess.
        addSubscribe(create(HomeApiService.class).PublicDetail(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                getView().getSuccess(data);
            }
        });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> selectList) {
        // filesToMultipartBodyParts is inherited from BasePresenter. It is evaluated as an
        // argument, so the conversion runs on the calling thread before subscribeOn has any
        // effect.
        create(HomeApiService.class).uploadFileAndImage(filesToMultipartBodyParts(selectList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The full BaseResponse is passed, so the view unwraps the list of
                            // upload results itself.
                            getView().uploadFileAndImage(response);
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The toast appears even when the view has detached; only hideLoading
                        // depends on attachment.
                        ToastUitl.showShort(message);
                    }
                });
    }
}
