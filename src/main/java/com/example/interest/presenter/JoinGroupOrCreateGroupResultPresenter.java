/*
 * Submits a join-group application and fetches the groups the user has not joined, each with its
 * own loading indicator. Both methods build the call from InterestApiService, run it on io,
 * observe on the main thread and show loading when the subscription starts. On success they hide
 * loading and hand the unwrapped payload to the view, guarded by isViewAttached. On error they
 * hide loading when the view is attached and toast the message.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.request.GroupNoJoinListDataRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.contract.JoinGroupOrCreateGroupResultContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JoinGroupOrCreateGroupResultPresenter extends BasePresenter<JoinGroupOrCreateGroupResultContract.View> implements JoinGroupOrCreateGroupResultContract.Presenter {
    @Override
    public void applyJoin(ApplyJoinGroupRequest request) {
        create(InterestApiService.class)
                .applyJoin(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable ->
                        getView().showLoading()
                ).subscribe(new DefaultObserver<Boolean>() {
            @Override
            public void onSuccess(BaseResponse<Boolean> baseResponse) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().applyJoin(baseResponse.getData());

                }
            }

            @Override
            public void onErrors(String message) {
                // hideLoading is skipped once the view has detached, but the toast after it still
                // runs, so the error is reported either way.
                if (isViewAttached()) {
                    getView().hideLoading();
                }
                ToastUitl.showShort(message);
            }
        });
    }

    @Override
    public void getNoJoinGroupListData(GroupNoJoinListDataRequest request) {
        create(InterestApiService.class)
                .getNoJoinGroupListData(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable ->
                        getView().showLoading()
                ).subscribe(new DefaultObserver<GroupAlreadyJoinListDataResponse>() {
            @Override
            public void onSuccess(BaseResponse<GroupAlreadyJoinListDataResponse> baseResponse) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // The not-joined list reuses the joined-list response type,
                    // GroupAlreadyJoinListDataResponse.
                    getView().getNoJoinGroupListData(baseResponse.getData());

                }
            }

            @Override
            public void onErrors(String message) {
                if (isViewAttached()) {
                    getView().hideLoading();
                }
                ToastUitl.showShort(message);
            }
        });
    }

}
