/*
 * Loads the list of followed-company dynamics and removes a follow, passing each server result to
 * the view. The list request runs on an io thread and delivers on the main thread, with
 * showLoading before it starts and hideLoading on either outcome.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.AttentionCompanyBody;
import com.evteren.mine.bean.request.AttentionDynamicBody;
import com.evteren.mine.bean.response.AttentionDynamicBean;
import com.evteren.mine.contract.AttentionDynamicContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AttentionDynamicPresenter extends BasePresenter<AttentionDynamicContract.View> implements AttentionDynamicContract.Presenter {
    @Override
    public void getDynamicList(AttentionDynamicBody body) {
        create(MineApiService.class)
                .getAttentionDynamic(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())//生产事件让子线程处理，我们观察事件变化还是得在主线程
                .doOnSubscribe((Disposable disposable) -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<AttentionDynamicBean>() {
                    @Override
                    public void onSuccess(BaseResponse<AttentionDynamicBean> response) {
                        getView().hideLoading();
                        getView().getDynamicList(response.getData());
                    }

                    @Override
                    public void onErrors(String errorMsg) {
                        // The loading state is cleared only for an attached view, but the error
                        // text is toasted in every case.
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    @Override
    public void delAttention(AttentionCompanyBody body) {
        // Uses the shared addSubscribe path instead of a hand-built chain, and forwards the
        // Boolean result only while a view is attached.
        addSubscribe(create(MineApiService.class).delAttentionCompany(body), new BaseObserver<Boolean>(getView()) {


            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    getView().delAttention(aBoolean);
                }

            }
        });
    }

}
