/*
 * Backs the group search screen with two requests: a group search listing and an application to
 * join a group. Both methods follow the same steps: create the API service, run the call on the io
 * scheduler, observe on the Android main thread and show loading on subscribe. On completion they
 * hide loading and forward the payload to the view. Error text is toasted even after the view has
 * detached.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.request.GroupSearchRequest;
import com.example.interest.bean.response.GroupSearchListResponse;
import com.example.interest.contract.SearchContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchPresent extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    @Override
    public void getData(GroupSearchRequest data) {
        InterestApiService interestApiService = create(InterestApiService.class);
        Observable<BaseResponse<GroupSearchListResponse>> groupSearchList = interestApiService.getGroupSearchList(data);
        groupSearchList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(__ -> getView().showLoading())
                .subscribe(new DefaultObserver<GroupSearchListResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<GroupSearchListResponse> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().getData(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String e) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The toast sits outside the attachment check, so the message appears
                        // whether or not the view is still attached. hideLoading is skipped for a
                        // detached view.
                        ToastUitl.showShort(e);
                    }
                });
    }

    @Override
    public void applyJoin(ApplyJoinGroupRequest circleGroupId) {
        InterestApiService interestApiService = create(InterestApiService.class);
        Observable<BaseResponse<Boolean>> observable = interestApiService.applyJoin(circleGroupId);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(__ -> getView().showLoading())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The Boolean payload goes to applyJoinSuccess unchanged, including a
                            // false value.
                            getView().applyJoinSuccess(response.getData());

                        }
                    }

                    @Override
                    public void onErrors(String e) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // As in getData, the toast does not depend on the view being attached.
                        ToastUitl.showShort(e);
                    }
                });
    }


}
