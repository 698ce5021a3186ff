/*
 * Serves the collection screen: it loads collected items, cancels a collection, adds a friend,
 * sends a SendToServiceBean, and fetches a phone number and a phone status for a
 * PrivacyPhoneRequest. Cancelling uses a direct Rx chain with a loading indicator and a check of
 * the response code. Every other call goes through addSubscribe with a BaseObserver, and some of
 * those observers are given the view. Results go to the MyCollectContract view callbacks of the
 * same names.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.AddFriendBody;
import com.evteren.mine.bean.request.MyCollectBody;
import com.evteren.mine.bean.request.MyCollectDeleteRequest;
import com.evteren.mine.bean.response.MyCollectBean;
import com.evteren.mine.contract.MyCollectContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyCollectPresenter extends BasePresenter<MyCollectContract.View> implements MyCollectContract.Presenter {

    @Override
    public void getData(MyCollectBody request) {
        // BaseObserver receives the view here, and the MyCollectBean is forwarded only while the
        // view is attached.
        addSubscribe(create(MineApiService.class).getCollectList(request), new BaseObserver<MyCollectBean>(getView()) {
            @Override
            protected void onSuccess(MyCollectBean data) {
                if (isViewAttached()) {
                    getView().getData(data);
                }

            }
        });
    }

    @Override
    public void cancleCollect(MyCollectDeleteRequest request) {
        // The request runs on IO and the callbacks on the main thread. showLoading runs on the
        // caller's thread at subscription.
        create(MineApiService.class).getCollectListCancle(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<String>() {

                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // A non-zero code means the server refused the cancel: its msg is
                            // toasted and cancleCollect is not called. With code 0, the whole
                            // BaseResponse<String> is forwarded, not just its data.
                            if (0 != data.getCode()) {
                                ToastUitl.showShort(data.getMsg());
                            } else {
                                getView().cancleCollect(data);
                            }
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // Toasted even when the view has detached.
                        ToastUitl.showShort(message);
                    }
                });
    }

    @Override
    public void addFriend(AddFriendBody body) {
        // The BaseResponse for adding a friend goes to the view as is. BaseObserver is not given
        // the view for this call.
        addSubscribe(create(MineApiService.class).addFriend(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                if (isViewAttached()) {
                    getView().addFriend(data);
                }

            }
        });
    }

    @Override
    public void callDelJifen(SendToServiceBean request) {
        addSubscribe(create(MineApiService.class).sendToService(request), new BaseObserver<IntegralUpdateResponse>() {
            @Override
            protected void onSuccess(IntegralUpdateResponse data) {
                // The IntegralUpdateResponse is forwarded without an attachment check.
                getView().callDelJifen(data);
            }
        });
    }

    @Override
    public void getPhone(PrivacyPhoneRequest request) {
        // getPhone and getPhoneStatus take the same PrivacyPhoneRequest. Each forwards its String
        // or Boolean result directly, with no isViewAttached guard.
        addSubscribe(create(MineApiService.class).getPhone(request), new BaseObserver<String>(getView()) {
            @Override
            protected void onSuccess(String data) {
                getView().getPhone(data);
            }
        });
    }

    @Override
    public void getPhoneStatus(PrivacyPhoneRequest request) {
        addSubscribe(create(MineApiService.class).getPhoneStatus(request), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean data) {
                getView().getPhoneStatus(data);
            }
        });
    }
}
