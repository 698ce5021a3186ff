/*
 * Fills the home page from three HomeApiService requests, and can also refresh the user
 * authentication info on its own. getData concatenates the banner, home page info and user
 * authentication observables. They are subscribed one after another in that order on the IO
 * scheduler. Each response reaches one BaseMuiltObserver callback on the main thread, and that
 * callback routes it to the matching view method. The isRefresh flag is only forwarded to that
 * observer. getUserInfoData repeats the third request alone, through a DefaultObserver.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.HomePageBody;
import com.evteren.homepage.bean.response.HomePageBean;
import com.evteren.homepage.contract.HomePageContract;
import com.evteren.library_base.base.BaseMuiltObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.BannerRequest;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HomePagePresenter extends BasePresenter<HomePageContract.View> implements HomePageContract.Presenter {
    @Override
    public void getData(BannerRequest bannerRequest, HomePageBody page,boolean isRefresh) {

        // concat subscribes to each source only after the previous one completes. The page info
        // request therefore starts after the banner response, and the user request starts after
        // the page info response. Because concat is used without delayed errors, an error from any
        // source ends the sequence, and later requests are not made.
        Observable.concat(((HomeApiService) (create(HomeApiService.class))).getBanner(bannerRequest),
                ((HomeApiService) (create(HomeApiService.class))).getHomePageInfo(page),
                ((HomeApiService) (create(HomeApiService.class))).getUserAuthenticationInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseMuiltObserver(getView(),isRefresh) {

                    @Override
                    protected void onSuccess(BaseResponse<?> response) {
                        // All three responses share this callback, so the payload's runtime type
                        // picks the view method. Any List is taken as the banner list.
                        // A null payload matches no branch and is ignored.
                        Object o = response.getData();
                        if (o instanceof List){
                            //获取banner
                            getView().getBanner((List<com.evteren.library_base.bean.response.BannerResponse>) o);
                        }else if (o instanceof HomePageBean){
                            //获取首页主界面的 信息
                            getView().getDataSuccess((HomePageBean) o);
                        }else if (o instanceof UserAuthenticationResponseBean){
                            //获取用户的信息
                            getView().getUserInfoData((UserAuthenticationResponseBean) o);
                        }
                    }

                    @Override
                    protected void onErrors(String errorMsg) {
                        // An error only produces a toast. The view gets no callback, and no
                        // loading state is changed here.
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    /**
     * Any failure is dropped, because onErrors has an empty body. The view receives neither data
     * nor a message.
     */
    @Override
    public void getUserInfoData() {
        ((HomeApiService) (create(HomeApiService.class))).getUserAuthenticationInfo().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<UserAuthenticationResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponse<UserAuthenticationResponseBean> userAuthenticationResponseBeanBaseResponse) {
                        // The data is handed over without an isViewAttached check and without any
                        // loading calls.
                        getView().getUserInfoData(userAuthenticationResponseBeanBaseResponse.getData());
                    }

                    @Override
                    public void onErrors(String s) {

                    }
                });
    }
}
