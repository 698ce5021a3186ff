/*
 * Loads the car team list for one view. getData sends the given body to
 * HomeApiService.getCarTeamList, runs the request on the IO scheduler and delivers the result on
 * the Android main thread. The loading indicator is shown when the request is subscribed and
 * hidden on both success and error. Only a successful response passes its data to the view.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.CarTeamBody;
import com.evteren.homepage.bean.response.CarTeanBean;
import com.evteren.homepage.contract.CarTeamContarct;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//车队
public class CarTeamPersenter extends BasePresenter<CarTeamContarct.View> implements CarTeamContarct.Presenter {
    /**
     * The doOnSubscribe step sits below subscribeOn, so showLoading runs on the thread that called
     * getData, before the request moves to the IO scheduler.
     */
    @Override
    public void getData(CarTeamBody carTeamBody) {
        ((HomeApiService)(create(HomeApiService.class))).getCarTeamList(carTeamBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<CarTeanBean>() {
                    @Override
                    public void onSuccess(BaseResponse<CarTeanBean> homePageBeanBaseResponse) {
                        // Loading is hidden before the data is handed over. This success path uses
                        // the view without checking isViewAttached.
                        getView().hideLoading();
                        getView().getDataSuccess(homePageBeanBaseResponse.getData());
                    }

                    @Override
                    public void onErrors(String s) {
                        // The toast appears even if the view has detached; only the hideLoading
                        // call is guarded.
                        ToastUitl.showShort(s);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
