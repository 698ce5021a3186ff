/*
 * Loads a MyWalletListInfoResponse for a CommonEmptyPageRequest and hands the unwrapped data to
 * the view. The call runs on the IO scheduler with callbacks on the main thread. A loading
 * indicator is shown at subscription and hidden on success or error, and errors are toasted.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.CommonEmptyPageRequest;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.response.MyWalletListInfoResponse;
import com.evteren.mine.contract.MyWalletListContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyWalletListPresenter extends BasePresenter<MyWalletListContract.View> implements MyWalletListContract.Presenter {

    @Override
    public void getWalletListInfo(CommonEmptyPageRequest request) {

        // Not routed through addSubscribe; the DefaultObserver is subscribed directly.
        create(MineApiService.class).getMyWalletListInfo(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs on the thread that calls getWalletListInfo, because doOnSubscribe sits
                    // below subscribeOn.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<MyWalletListInfoResponse>() {

                    @Override
                    public void onSuccess(BaseResponse<MyWalletListInfoResponse> data) {
                        // Both hideLoading and the data delivery depend on the view still being
                        // attached; otherwise the response is dropped.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().getWalletListInfo(data.getData());
                        }
                    }

                    @Override
                    public void onErrors(String message) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // Unlike the success path, the toast does not depend on the view being
                        // attached.
                        ToastUitl.showShort(message);
                    }
                });
    }
}
