/*
 * Backs the red-packet creation screen: it creates a red packet, uploads images, and loads the
 * red-packet config, the wallet info and the account state. Most calls go through addSubscribe
 * with a BaseObserver tied to the view, while the upload uses its own io/main-thread chain with
 * explicit loading. Each result reaches the view only while it is still attached. Creation adds
 * its own error path so the view learns the server error code as well as the message.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.RedPacketBean;
import com.example.interest.bean.RedPacketConfigBean;
import com.example.interest.contract.RedpacketContract;
import com.example.interest.requestbody.RedPacketBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.MyWalletInfoResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.http.ApiException;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RedPacketPersenter extends BasePresenter<RedpacketContract.View> implements RedpacketContract.Presenter {

    /**
     * This create(RedPacketBody) overloads the inherited create. The inner call passes
     * InterestApiService.class, so Java resolves it to the inherited method, not to this one.
     */
    @Override
    public void create(RedPacketBody body) {
        addSubscribe(create(InterestApiService.class).createRedpacket(body), new BaseObserver<RedPacketBean>(getView()) {
            @Override
            protected void onSuccess(RedPacketBean bean) {
                if (isViewAttached()) {
                    getView().create(bean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // super.onError runs first, so whatever handling BaseObserver already does still
                // happens; the branch below only adds to it.
                super.onError(e);
                // Only an ApiException carries an error code, and other throwables get no extra
                // handling here. For example, an ApiException with errcode X shows its errmsg and
                // calls getMoneyFailed(X).
                if (e instanceof ApiException) {
                    ApiException exception = (ApiException) e;
                    String errmsg = exception.getErrmsg();
                    int errcode = exception.getErrcode();
                    // Here the toast is inside the attached check, so nothing is shown once the
                    // view is gone, unlike the upload's onErrors below.
                    if (isViewAttached()) {
                        ToastUitl.showShort(errmsg);
                        getView().getMoneyFailed(errcode);
                    }

                }
            }
        });
    }

    @Override
    public void uploadFileAndImage(List<LocalMedia> files) {
        // The file list becomes multipart parts when this line runs, on the caller's thread; only
        // the request itself runs on io.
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

    @Override
    public void getConfig() {
        addSubscribe(create(InterestApiService.class).redpacketConfig(), new BaseObserver<RedPacketConfigBean>(getView()) {
            @Override
            protected void onSuccess(RedPacketConfigBean bean) {
                if (isViewAttached()) {
                    getView().getConfig(bean);
                }
            }
        });
    }

    @Override
    public void getWalletInfo(CommonEmptyRequest body) {
        // The wallet info is requested with a CommonEmptyRequest body, while getConfig and
        // getAccountState take no argument.
        addSubscribe(create(InterestApiService.class).getMyWalletInfo(body), new BaseObserver<MyWalletInfoResponse>(getView()) {
            @Override
            protected void onSuccess(MyWalletInfoResponse bean) {
                if (isViewAttached()) {
                    getView().getWalletInfo(bean);
                }
            }
        });
    }

    @Override
    public void getAccountState() {
        addSubscribe(create(InterestApiService.class).getAccountState(), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean bean) {
                if (isViewAttached()) {
                    getView().getAccountState(bean);
                }
            }
        });
    }
}
