/*
 * Fetches red packet grab details for a request and hands them to the attached view, with a
 * loading indicator shown while the request runs. getData creates the API service and subscribes
 * so that the network call runs on the io scheduler and results arrive on the Android main thread.
 * It then either forwards the response payload to the view or shows the error text as a short
 * toast.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.request.RobRedPackageDetailsRequest;
import com.example.interest.bean.response.RobRedPackageDetailsResponse;
import com.example.interest.contract.RobRedPackageDetailsContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RobRedPackageDetailsPresenter extends BasePresenter<RobRedPackageDetailsContract.View> implements RobRedPackageDetailsContract.Presenter {

    @Override
    public void getData(RobRedPackageDetailsRequest data) {
        InterestApiService interestApiService = create(InterestApiService.class);
        Observable<BaseResponse<RobRedPackageDetailsResponse>> observable = interestApiService.robRedPackageNextDetails(data);
        // showLoading runs when the subscription starts, on the thread that calls getData, because
        // doOnSubscribe sits after subscribeOn in the chain.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(__ -> getView().showLoading())
                .subscribe(new DefaultObserver<RobRedPackageDetailsResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<RobRedPackageDetailsResponse> rbc) {
                        // If the view detached while the request was in flight, the result is
                        // dropped and hideLoading is not called.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().getData(rbc.getData());
                        }
                    }

                    @Override
                    public void onErrors(String e) {
                        // Unlike SearchPresent, the error toast here is shown only while the view
                        // is still attached.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            ToastUitl.showShort(e);
                        }
                    }
                });
    }

}
