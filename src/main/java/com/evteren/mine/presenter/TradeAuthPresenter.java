/*
 * Handles a trade-authentication form through MineApiService: submitting or resubmitting it,
 * loading saved trade-auth data, uploading picked media files and loading the user's
 * authentication info. Submit, resubmit and upload subscribe directly with a DefaultObserver. They
 * show a loading view when subscribed and hide it on success or error, while the two read calls
 * show none. Results reach the view through callbacks named after each method. Every view call
 * inside the result callbacks is guarded by isViewAttached, because replies arrive asynchronously.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.TradeAuthRequest;
import com.evteren.mine.bean.response.TradeAuthResponse;
import com.evteren.mine.contract.TradeAuthContract;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TradeAuthPresenter extends BasePresenter<TradeAuthContract.View> implements TradeAuthContract.Presenter {

    @Override
    public void commitTradeAuthData(TradeAuthRequest tradeAuthRequest) {
        // Network work runs on the io scheduler and callbacks on the main thread, while
        // showLoading fires on the caller's thread as soon as subscribe runs.
        create(MineApiService.class).commitTradeAuthData(tradeAuthRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<String>() {

                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // A successful transport can still carry a failure code. Any code
                            // other than 0 only shows the server's msg, so the view's callback is
                            // reached only for code 0. For example, code 1 toasts and stops, while
                            // code 0 forwards the whole response.
                            if (baseResponse.getCode()!=0){
                                ToastUitl.showShort(baseResponse.getMsg());
                            }else {
                                getView().commitTradeAuthData(baseResponse);
                            }
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The toast needs no view reference, so it is shown even after the view
                        // has detached.
                        ToastUitl.showShort(message);
                    }
                });
    }
    @Override
    public void reCommitTradeAuthData(TradeAuthRequest tradeAuthRequest) {
        // Uses the same threading and loading-view steps as commitTradeAuthData, but against the
        // resubmission endpoint.
        create(MineApiService.class).reCommitTradeAuthData(tradeAuthRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<String>() {

                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Same rule as commitTradeAuthData: a non-zero code only shows the server
                            // message, and code 0 is forwarded.
                            if (baseResponse.getCode()!=0){
                                ToastUitl.showShort(baseResponse.getMsg());
                            }else {
                                getView().reCommitTradeAuthData(baseResponse);
                            }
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
    public void getTradeAuthData() {
        // Goes through addSubscribe with a BaseObserver and shows no loading view.
        addSubscribe(create(MineApiService.class).getTradeAuthData(), new BaseObserver<TradeAuthResponse>() {


            @Override
            protected void onSuccess(TradeAuthResponse tradeAuthResponse) {
                if (isViewAttached()) {
                    // Both branches forward the same value, so a null payload reaches the view as
                    // null and the view's getTradeAuthData must accept it.
                    if (tradeAuthResponse == null) {
                        getView().getTradeAuthData(null);
                    } else {
                        getView().getTradeAuthData(tradeAuthResponse);
                    }
                }
            }


        });
    }

    @Override
    public void uploadFileAndImage(ArrayList<LocalMedia> compressList) {
        // filesToMultipartBodyParts is evaluated as an argument on the calling thread when this
        // method is invoked, before subscribeOn moves the request itself to io.
        create(MineApiService.class).uploadFileAndImage(filesToMultipartBodyParts(compressList))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<List<UploadImageOrFileResponse>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<UploadImageOrFileResponse>> baseResponse) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The full response, code included, goes to the view, which must check
                            // the code and read the upload result list itself.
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
    public void getAuthData() {
        // No loading view is shown for this read, so errors only toast because there is no loading
        // state to clear.
        create(MineApiService.class).getUserAuthenticationInfo().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<UserAuthenticationResponseBean>() {

                    @Override
                    public void onSuccess(BaseResponse<UserAuthenticationResponseBean> baseResponse) {
                        if (isViewAttached()) {
                            // Only the payload is forwarded, and the response code is not checked
                            // here.
                            getView().getAuthData(baseResponse.getData());
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        ToastUitl.showShort(message);
                    }
                });
    }
}
