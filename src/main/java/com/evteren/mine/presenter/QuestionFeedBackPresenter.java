/*
 * Backs the feedback form: it uploads attached media and submits the feedback body through
 * MineApiService. commiInfo goes through addSubscribe with a BaseObserver. uploadFileAndImage
 * subscribes a DefaultObserver directly on the IO scheduler with main-thread callbacks and a
 * loading indicator. The two calls are separate here, and nothing in this class passes the upload
 * result into the feedback body.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.QuestionFeedBackBody;
import com.evteren.mine.contract.QuestionFeedBackContract;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class QuestionFeedBackPresenter extends BasePresenter<QuestionFeedBackContract.View>
        implements QuestionFeedBackContract.Presenter {

    @Override
    public void commiInfo(QuestionFeedBackBody body) {
        // Uses the no-argument BaseObserver, and no loading indicator is shown for this
        // submission.
        addSubscribe(create(MineApiService.class).QuestionFeedBack(body), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                // This onSuccess calls the view without an isViewAttached check and forwards the
                // Boolean result as is.
                getView().commitSuccess(data);
            }
        });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> list) {
        // The List is turned into multipart parts on the calling thread before the request starts.
        // Unlike PersonAuthPresenter, this method accepts any List, not only an ArrayList.
        create(MineApiService.class).uploadFileAndImage(filesToMultipartBodyParts(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The whole response is forwarded without checking its code, so the
                            // view reads the uploaded items and any status itself.
                            getView().uploadFileAndImage(response);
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
