/*
 * Loads the home page shipping list for one view. getData sends the body to
 * HomeApiService.getData, runs the request on the IO scheduler and delivers the result on the main
 * thread. Loading is shown when the request is subscribed. Loading is hidden on both success and
 * error, and the unwrapped response data reaches the view only on success.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.FaHuoBody;
import com.evteren.homepage.bean.response.FaHuoBean;
import com.evteren.homepage.contract.FaHuoContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//首页发货
public class FaHuoPersenter extends BasePresenter<FaHuoContract.View> implements FaHuoContract.Presenter {
    /**
     * showLoading is in doOnSubscribe below subscribeOn, so it runs on the thread that calls
     * getData.
     */
    @Override
    public void getData(FaHuoBody faHuoBody) {
        ((HomeApiService)(create(HomeApiService.class))).getData(faHuoBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<FaHuoBean>() {
                    @Override
                    public void onSuccess(BaseResponse<FaHuoBean> homePageBeanBaseResponse) {
                        // Loading is cleared first and then the data is delivered. Neither call
                        // checks whether the view is still attached.
                        getView().hideLoading();
                        getView().getDataSuccess(homePageBeanBaseResponse.getData());
                    }

                    @Override
                    public void onErrors(String s) {
                        // On failure, hideLoading is guarded because the view may have detached
                        // while the request was in flight. The toast that follows is not guarded.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                       ToastUitl.showShort(s);
                    }
                });
    }
}
