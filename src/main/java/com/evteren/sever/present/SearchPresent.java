/*
 * Serves the search screen: it runs searches, adds and removes collections, and makes the
 * sendToService, getPhone and getPhoneStatus calls. Only searches share state, through the pending
 * field. Every other call is independent, registered with addSubscribe, and forwards its result to
 * the view method of the same name.
 */
package com.evteren.sever.present;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.sever.apiservice.ServeApiService;
import com.evteren.sever.bean.ServeListBean;
import com.evteren.sever.constract.SearchContract;
import com.evteren.sever.requestbody.CollectBody;
import com.evteren.sever.requestbody.DelCollectBody;
import com.evteren.sever.requestbody.SearchBody;

public class SearchPresent extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    /**
     * Holds the observer of the most recent search. It stays set after that search finishes, so
     * the next getSearch may dispose an observer that has already completed.
     */
    private BaseObserver<ServeListBean> pending;

    @Override
    public void getSearch(SearchBody body) {
        // Only the newest search answers: a new one drops the pending one.
        if (pending != null) {
            pending.dispose();
        }
        // The assignment inside the argument stores the new observer before addSubscribe receives
        // it, so the following getSearch can reach it for disposal.
        addSubscribe(create(ServeApiService.class).serveSearch(body), pending = new BaseObserver<ServeListBean>(getView()) {
            @Override
            protected void onSuccess(ServeListBean response) {
                if (isViewAttached()) {
                    getView().getSearch(response);
                }
            }
        });
    }

    @Override
    public void collect(CollectBody body) {
        // collect and delCollect each forward the raw BaseResponse, so the view tells the two
        // outcomes apart only by which method it receives.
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
        addSubscribe(create(ServeApiService.class).sendToService(body), new BaseObserver<IntegralUpdateResponse>() {
            @Override
            protected void onSuccess(IntegralUpdateResponse response) {
                getView().callDelJifen(response);
            }
        });
    }

    @Override
    public void getPhone(PrivacyPhoneRequest body) {
        // The phone value comes back as a plain String and is handed to the view unchanged.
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
