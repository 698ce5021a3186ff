/*
 * Loads the home page receiving list for one view. getData sends the body to
 * HomeApiService.getDataJ, runs the request on the IO scheduler and delivers the result on the
 * main thread. Loading is shown when the request is subscribed. It is hidden on both success and
 * error, and the unwrapped JieHuoBean reaches the view only on success.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.JirHuoBody;
import com.evteren.homepage.bean.response.JieHuoBean;
import com.evteren.homepage.contract.JieHuoContarct;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//首页接货
public class JieHuoPersenter extends BasePresenter<JieHuoContarct.View> implements JieHuoContarct.Presenter {
    /**
     * showLoading is in doOnSubscribe below subscribeOn, so it runs on the thread that calls
     * getData.
     */
    @Override
    public void getData(JirHuoBody jirHuoBody) {
        ((HomeApiService)(create(HomeApiService.class))).getDataJ(jirHuoBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<JieHuoBean>() {
                    @Override
                    public void onSuccess(BaseResponse<JieHuoBean> homePageBeanBaseResponse) {
                        // Loading is cleared before the data is delivered. Neither call checks
                        // whether the view is still attached.
                        getView().hideLoading();
                        getView().getDataSuccess(homePageBeanBaseResponse.getData());
                    }

                    @Override
                    public void onErrors(String s) {
                       // hideLoading is guarded on failure because the view may have detached
                       // during the request. The toast after it is not guarded.
                       if (isViewAttached()) {
                           getView().hideLoading();
                       }
                       ToastUitl.showShort(s);
                    }
                });
    }
}
