/*
 * Handles phone binding: binding the number, requesting a verification code and sending a JPush
 * request to the server. bindPhone and sendJpushToService build their own Rx chains, running the
 * call on an io thread and delivering on the main thread with the view's loading state around it.
 * getCode goes through addSubscribe instead. Each result is handed to the view method of the same
 * name.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.BindPhoneBody;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.JPushSendServiceRequest;
import com.evteren.mine.bean.response.BindPhoneBean;
import com.evteren.mine.bean.response.JPushSendServiceResponse;
import com.evteren.mine.contract.BindPhoneContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {
  @Override
  public void bindPhone(BindPhoneBody body) {
        create(MineApiService.class)
                .bindPhone(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())//生产事件让子线程处理，我们观察事件变化还是得在主线程
                .doOnSubscribe((Disposable disposable) -> {
                    (getView()).showLoading();
                })
                .subscribe(new DefaultObserver<BindPhoneBean>() {
                    @Override
                    public void onSuccess(BaseResponse<BindPhoneBean> response) {
                        // Both hiding the loader and delivering the bound-phone data are skipped
                        // if the view has gone.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().bindPhone(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The message is toasted even when no view is attached.
                        ToastUitl.showShort(errorMsg);
                    }
                });

    }

    @Override
    public void getCode(CodeRequestBody body) {
        // The whole BaseResponse, not an unwrapped data field, reaches the view.
        addSubscribe(create(MineApiService.class).getCode(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                if (isViewAttached()) {
                    getView().getCode(baseResponse);
                }
            }
        });
    }

  @Override
  public void sendJpushToService(JPushSendServiceRequest request) {
    // Same thread and loading pattern as bindPhone; on success the response data goes to the
    // view's sendJpushToService.
    create(MineApiService.class)
            .sendJpushToService(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())//生产事件让子线程处理，我们观察事件变化还是得在主线程
            .doOnSubscribe((Disposable disposable) -> {
              (getView()).showLoading();
            })
            .subscribe(new DefaultObserver<JPushSendServiceResponse>() {
              @Override
              public void onSuccess(BaseResponse<JPushSendServiceResponse> response) {
                getView().hideLoading();
                getView().sendJpushToService(response.getData());
              }

              @Override
              public void onErrors(String errorMsg) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
                // As in bindPhone, the error text is toasted whether or not a view is attached.
                ToastUitl.showShort(errorMsg);
              }
            });
  }
}
