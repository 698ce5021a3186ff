/*
 * Loads a RentSeekingBean for a CheLiangJiXieBody in a single request. The request runs on an io
 * thread and the result is delivered on the main thread. The chain shows the view's loading state
 * when the subscription starts and hides it on success or error. It is subscribed directly with a
 * DefaultObserver rather than registered through addSubscribe.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.CheLiangJiXieBody;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.homepage.contract.RentAndLeaseContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RentAndLeasePersenter extends BasePresenter<RentAndLeaseContract.View> implements RentAndLeaseContract.Presenter {

    @Override
    public void getData(CheLiangJiXieBody body) {
        create(HomeApiService.class).getCheLiiangJiXie(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // This runs on the thread that calls getData, because it sits downstream of
                    // subscribeOn.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<RentSeekingBean>() {
                    @Override
                    public void onSuccess(BaseResponse<RentSeekingBean> response) {
                        // Success unwraps the envelope with getData() and calls the view directly.
                        // Unlike the error path, it makes no isViewAttached check.
                        getView().hideLoading();
                        getView().getDataSuccess(response.getData());
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The server or network message is toasted whether or not the view is
                        // still attached.
                        ToastUitl.showShort(message);
                    }
                });
    }

}
