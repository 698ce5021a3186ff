/*
 * Runs three kinds of search that all take the same HomeSearchBody. Machinery and vehicle listings
 * come from getcheliang, companies from getCompany, and car teams from getCarTeam. Each method
 * shows loading when its request is subscribed, runs it on the IO scheduler, and delivers on the
 * main thread. The unwrapped data goes to that method's own success callback on the view. The
 * three methods share no fields, so they can be called independently or in any order.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.HomeSearchBody;
import com.evteren.homepage.bean.response.CarTeanBean;
import com.evteren.homepage.bean.response.FaHuoBean;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.homepage.contract.HomeSearchListContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeSearchListPresenter extends BasePresenter<HomeSearchListContract.View> implements HomeSearchListContract.Presenter {
    //机械  车辆
    @Override
    public void getDataJiXie(HomeSearchBody homeSearchBody) {
        ((HomeApiService)(create(HomeApiService.class))).getcheliang(homeSearchBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<RentSeekingBean>() {
                    // On success the data is delivered first and loading is hidden afterwards,
                    // without checking whether the view is attached.
                    @Override
                    public void onSuccess(BaseResponse<RentSeekingBean> homePageBeanBaseResponse) {
                        getView().getDataJiXieSuccess(homePageBeanBaseResponse.getData());
                        getView().hideLoading();
                    }

                    @Override
                    public void onErrors(String s) {
                        // Only hideLoading is guarded by isViewAttached. The toast is shown even
                        // if the view has gone.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(s);
                    }
                });
    }
    //公司
    @Override
    public void getCompany(HomeSearchBody homeSearchBody) {
        ((HomeApiService)(create(HomeApiService.class))).getCompany(homeSearchBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<FaHuoBean>() {
                    // The order is the same as in the other two methods: data first, then
                    // hideLoading, both without an attachment check.
                    @Override
                    public void onSuccess(BaseResponse<FaHuoBean> homePageBeanBaseResponse) {
                        getView().getDataCompanySuccess(homePageBeanBaseResponse.getData());
                        getView().hideLoading();
                    }

                    @Override
                    public void onErrors(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(s);
                    }
                });
    }
    //车队
    @Override
    public void getDataCarTeam(HomeSearchBody homeSearchBody) {
        ((HomeApiService)(create(HomeApiService.class))).getCarTeam(homeSearchBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<CarTeanBean>() {
                    @Override
                    public void onSuccess(BaseResponse<CarTeanBean> homePageBeanBaseResponse) {
                        getView().getCarTeamSuccess(homePageBeanBaseResponse.getData());
                        getView().hideLoading();
                    }

                    // Each method's error path is identical: hideLoading is guarded, and the toast
                    // is always shown.
                    @Override
                    public void onErrors(String s) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(s);
                    }
                });
    }
}
