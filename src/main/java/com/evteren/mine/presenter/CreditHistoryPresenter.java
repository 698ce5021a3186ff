/*
 * Loads the user's credit history list and hands it to the view, with a loading indicator shown
 * for the duration. The request runs on an io thread and reports on the main thread. It is
 * subscribed with a DefaultObserver, which sees the whole BaseResponse, so the presenter can check
 * the server code itself.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.CreditHistoryListRequest;
import com.evteren.mine.bean.response.CreditHistoryListResponse;
import com.evteren.mine.contract.CreditHistoryContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CreditHistoryPresenter extends BasePresenter<CreditHistoryContract.View> implements CreditHistoryContract.Presenter{
    @Override
    public void getCreditHistoryListData(CreditHistoryListRequest request) {
        create(MineApiService.class)
                .getCreditHistoryData(request)
                .observeOn(AndroidSchedulers.mainThread()) //在主线程回调
                .subscribeOn(Schedulers.io())       //在子线程执行
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<CreditHistoryListResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<CreditHistoryListResponse> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // A response that arrives with a nonzero code is treated as a failure:
                            // its msg is toasted and the view gets null, the same value it gets on
                            // a transport error, so the view needs only one empty-state path.
                            // Example: code 0 passes response.getData(), while code 1 toasts and
                            // passes null.
                            if (response.getCode() != 0) {
                                ToastUitl.showShort(response.getMsg());
                                getView().getCreditHistoryListData(null);
                            } else
                                getView().getCreditHistoryListData(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().getCreditHistoryListData(null);
                        }
                        // This toast sits outside the attach check, so the error message is shown
                        // even after the view has gone; only hideLoading and the null result
                        // depend on it.
                        ToastUitl.showShort(msg);
                    }
                });

    }
}
