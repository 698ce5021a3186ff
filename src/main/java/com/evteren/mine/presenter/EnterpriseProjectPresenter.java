/*
 * Backs the enterprise project list screen. It loads the company's published items, takes an item
 * off display, deletes a published item, and fetches detail through getHomeProjectDetail or
 * getConpanyJieHuoDetail. getData subscribes directly on an io thread with main-thread delivery
 * and manages the loading indicator itself. The other four methods use addSubscribe with a
 * BaseObserver and forward the unwrapped result to the same-named view method.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.response.ConpanyJieHuoDetailBean;
import com.evteren.mine.bean.response.EnterpriseProjectBean;
import com.evteren.mine.bean.response.HomeProjectDetailBean;
import com.evteren.mine.contract.EnterpriseProjectContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EnterpriseProjectPresenter extends BasePresenter<EnterpriseProjectContract.View> implements EnterpriseProjectContract.Presenter {

    @Override
    public void getData(MyPublishBody body) {
        // DefaultObserver receives the BaseResponse wrapper, so this path unwraps
        // response.getData() itself before handing it to getSuccess.
        create(MineApiService.class).getEnterpriseProject(body) .observeOn(AndroidSchedulers.mainThread()) //在主线程回调
                .subscribeOn(Schedulers.io())       //在子线程执行
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<EnterpriseProjectBean>() {
                    @Override
                    public void onSuccess(BaseResponse<EnterpriseProjectBean> response) {

                        // The qualified EnterpriseProjectPresenter.this makes explicit that
                        // getView() is the presenter's, not a member of the anonymous observer.
                        EnterpriseProjectPresenter.this.getView().hideLoading();
                        EnterpriseProjectPresenter.this.getView().getSuccess(response.getData());
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            EnterpriseProjectPresenter.this.getView().hideLoading();
                        }
                        // The toast is shown whether or not the view is still attached; only
                        // hideLoading depends on the attach check.
                        ToastUitl.showShort(msg);
                    }
                });
    }

    @Override
    public void setLower(UpdateShowStateBody body) {
        // setLower sends an UpdateShowStateBody to updateShowState and reports the raw
        // BaseResponse, so the view reads from its code whether the state change took effect.
        addSubscribe(create(MineApiService.class).updateShowState(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().setLower(baseResponse);
            }
        });
    }

    @Override
    public void deleatePublish(UpdateShowStateBody body) {
        // This takes the same UpdateShowStateBody type as setLower, but it calls the deleatePush
        // endpoint and reports to deleatePublish.
        addSubscribe(create(MineApiService.class).deleatePush(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().deleatePublish(baseResponse);
            }
        });
    }

    @Override
    public void getProjectDetail(AllDetailBody body) {
        // getProjectDetail and getJieHuoDetail both take an AllDetailBody; the endpoint called
        // decides whether a HomeProjectDetailBean or a ConpanyJieHuoDetailBean comes back.
        addSubscribe(create(MineApiService.class).getHomeProjectDetail(body), new BaseObserver<HomeProjectDetailBean>() {
            @Override
            protected void onSuccess(HomeProjectDetailBean homeProjectDetailBean) {
                getView().getProjectDetail(homeProjectDetailBean);
            }
        });
    }

    @Override
    public void getJieHuoDetail(AllDetailBody body) {
        addSubscribe(create(MineApiService.class).getConpanyJieHuoDetail(body), new BaseObserver<ConpanyJieHuoDetailBean>() {
            @Override
            protected void onSuccess(ConpanyJieHuoDetailBean conpanyJieHuoDetailBean) {
                getView().getJieHuoDetail(conpanyJieHuoDetailBean);
            }
        });
    }
}
