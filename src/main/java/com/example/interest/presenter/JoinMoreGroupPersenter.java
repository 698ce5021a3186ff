/*
 * Fetches the list of groups the user has already joined. The request runs on io, is observed on
 * the main thread, and shows loading as soon as it is subscribed. Success hides loading and passes
 * the unwrapped data to the view, but only while the view is attached. An error hides loading when
 * possible and always toasts the message.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.request.GroupAlreadyJoinListRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.contract.JoinGroupMoreContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class JoinMoreGroupPersenter extends BasePresenter<JoinGroupMoreContract.View> implements JoinGroupMoreContract.Presenter {


    @Override
    public void getAlreadyJoinListData(GroupAlreadyJoinListRequest request) {
        create(InterestApiService.class)
                .getGroupAlreadyJoinListData(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable ->
                        getView().showLoading()
                ).subscribe(new DefaultObserver<GroupAlreadyJoinListDataResponse>() {
            @Override
            public void onSuccess(BaseResponse<GroupAlreadyJoinListDataResponse> baseResponse) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    // baseResponse.getData() is passed on as it is, so a null payload reaches the
                    // view unchanged.
                    getView().getAlreadyJoinListData(baseResponse.getData());

                }
            }

            @Override
            public void onErrors(String message) {
                // The attached check covers only hideLoading; the toast below runs even after the
                // view has gone.
                if (isViewAttached()) {
                    getView().hideLoading();
                }
                ToastUitl.showShort(message);
            }
        });
    }
}
