/*
 * Backs the service list screen: it loads a list page, loads service types, adds and removes
 * collections, and makes the sendToService, getPhone and getPhoneStatus calls. The list load
 * subscribes directly with a DefaultObserver and drives the loading indicator itself, while the
 * other calls go through addSubscribe with a BaseObserver. The class keeps no fields, so its calls
 * do not depend on one another, and overlapping list loads can each deliver a result.
 */
package com.evteren.sever.present;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.sever.apiservice.ServeApiService;
import com.evteren.sever.bean.SerivceTypeBean;
import com.evteren.sever.bean.ServeListBean;
import com.evteren.sever.constract.ServeListContract;
import com.evteren.sever.requestbody.CollectBody;
import com.evteren.sever.requestbody.DelCollectBody;
import com.evteren.sever.requestbody.ServeListBody;
import com.evteren.sever.requestbody.ServiceTypeRequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ServeListPresent extends BasePresenter<ServeListContract.View> implements ServeListContract.Presenter {

    @Override
    public void getList(ServeListBody body) {
        // The request runs on the io scheduler and results come back on the main thread.
        // doOnSubscribe follows subscribeOn, so showLoading runs on the caller's thread as soon as
        // subscribe is called, before the request is sent.
        create(ServeApiService.class).serveList(body).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<ServeListBean>() {
                    @Override
                    public void onSuccess(BaseResponse<ServeListBean> response) {
                        getView().hideLoading();
                        // The DefaultObserver hands over the whole BaseResponse, so the data is
                        // unwrapped here with getData before it reaches the view. A null data
                        // field is passed through as null.
                        getView().getList( response.getData());
                    }

                    @Override
                    public void onErrors(String e) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The error text goes to ToastUitl whether or not a view is attached; only
                        // hideLoading depends on the attachment check.
                        ToastUitl.showShort(e);
                    }
                });
    }

    @Override
    public void getType(ServiceTypeRequestBody body) {
        // This is the same service type request that MyShopPersenter.getType makes, and the
        // resulting list goes to the view unchanged.
        addSubscribe(create(ServeApiService.class).serveType(body), new BaseObserver<List<SerivceTypeBean>>(getView()) {
            @Override
            protected void onSuccess(List<SerivceTypeBean> response) {
                if (isViewAttached()) {
                    getView().getType(response);
                }
            }
        });
    }

    @Override
    public void collect(CollectBody body) {
        addSubscribe(create(ServeApiService.class).collect(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    getView().collect(response);
                }
            }
        });
    }

    @Override
    public void delCollect(DelCollectBody body) {
        addSubscribe(create(ServeApiService.class).delCollect(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse response) {
                if (isViewAttached()) {
                    getView().delCollect(response);
                }
            }
        });
    }

    @Override
    public void callDelJifen(SendToServiceBean body) {
        // sendToService is subscribed with an observer built without the view argument, and its
        // IntegralUpdateResponse is passed straight to callDelJifen.
        addSubscribe(create(ServeApiService.class).sendToService(body), new BaseObserver<IntegralUpdateResponse>() {
            @Override
            protected void onSuccess(IntegralUpdateResponse response) {
                getView().callDelJifen(response);
            }
        });
    }

    @Override
    public void getPhone(PrivacyPhoneRequest body) {
        addSubscribe(create(ServeApiService.class).getPhone(body), new BaseObserver<String>(getView()) {
            @Override
            protected void onSuccess(String response) {
                getView().getPhone(response);
            }
        });
    }

    @Override
    public void getPhoneStatus(PrivacyPhoneRequest body) {
        addSubscribe(create(ServeApiService.class).getPhoneStatus(body), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean response) {
                getView().getPhoneStatus(response);
            }
        });
    }

}
