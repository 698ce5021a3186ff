/*
 * Fetches the integral data for this screen. The request runs on the io scheduler and its results
 * are delivered on the Android main thread. A loading indicator is shown when the chain is
 * subscribed and hidden on either outcome.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.CommonEmptyPageRequest;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.response.MyintegralBean;
import com.evteren.mine.contract.MyintegralContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyintegralPresenter extends BasePresenter<MyintegralContract.View> implements MyintegralContract.Presenter {
    @Override
    public void getSuccess(CommonEmptyPageRequest s) {
        // doOnSubscribe sits below subscribeOn, so showLoading runs on the thread that calls
        // subscribe, before the request moves to the io thread.
        create(MineApiService.class).getMyintegral(s).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<MyintegralBean>() {
                    @Override
                    public void onSuccess(BaseResponse<MyintegralBean> response) {
                        // Only the data payload is forwarded, so the view never sees the response
                        // code or message.
                        getView().getSuccess(response.getData());
                        getView().hideLoading();
                    }

                    @Override
                    public void onErrors(String t) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The toast does not depend on the view, so it is shown whether or not a
                        // view is still attached.
                        ToastUitl.showShort(t);
                    }
                });
    }
}
