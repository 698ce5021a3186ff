/*
 * Loads machinery and vehicle rental listings for one view. getDataJiXie sends the body to
 * HomeApiService.getRentSeekingData, runs the request on the IO scheduler and delivers the result
 * on the main thread. Loading is shown when the request is subscribed and hidden on both success
 * and error. Only a successful response passes its RentSeekingBean data to the view.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.JixieCheLiangSearchListBody;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.homepage.contract.JixieCheLiangSearchListContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JixieCheLiangSearchListPresenter extends BasePresenter<JixieCheLiangSearchListContract.View> implements JixieCheLiangSearchListContract.Presenter {
    /**
     * showLoading is in doOnSubscribe below subscribeOn, so it runs on the thread that calls
     * getDataJiXie, before the request leaves for the IO scheduler.
     */
    @Override
    public void getDataJiXie(JixieCheLiangSearchListBody jixieCheLiangSearchListBody) {
        ((HomeApiService)(create(HomeApiService.class))).getRentSeekingData(jixieCheLiangSearchListBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<RentSeekingBean>() {
                    @Override
                    public void onSuccess(BaseResponse<RentSeekingBean> rentSeekingBeanBaseResponse) {
                        // Loading is hidden before the data is delivered, and neither call checks
                        // isViewAttached. This order is the reverse of
                        // HomeSearchListPresenter.getDataJiXie, which delivers first.
                        getView().hideLoading();
                        getView().getDataJiXieSuccess(rentSeekingBeanBaseResponse.getData());
                    }

                    @Override
                    public void onErrors(String s) {
                       // On failure, hideLoading is guarded by the attachment check. The toast is
                       // not guarded.
                       if (isViewAttached()) {
                           getView().hideLoading();
                       }
                       ToastUitl.showShort(s);
                    }
                });
    }
}
