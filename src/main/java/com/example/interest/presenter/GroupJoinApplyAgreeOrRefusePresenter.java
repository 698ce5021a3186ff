/*
 * Backs a screen for one group join application: getData loads it, and applyAgree and applyRefuse
 * send the decision, all with the same request type. Each call shows the view's loading indicator
 * at subscription, runs the request on the io scheduler and returns on the main thread. It then
 * hides the indicator and hands the payload from response.getData() to the view callback of the
 * same name. A failure hides the indicator only if the view is still attached, and it shows the
 * message as a toast.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.request.GroupJoinApplyAgreeOrRefuseRequest;
import com.example.interest.bean.response.GroupJoinApplyAgreeOrRefuseResponse;
import com.example.interest.contract.GroupJoinApplyAgreeOrRefuseContarct;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupJoinApplyAgreeOrRefusePresenter extends BasePresenter<GroupJoinApplyAgreeOrRefuseContarct.View> implements GroupJoinApplyAgreeOrRefuseContarct.Presenter{

    /**
     * 获取数据
     *
     * @param groupJoinApplyAgreeOrRefuseRequest
     */
    @Override
    public void getData(GroupJoinApplyAgreeOrRefuseRequest groupJoinApplyAgreeOrRefuseRequest) {
        // showLoading in doOnSubscribe runs on the thread that calls subscribe, because it sits
        // below subscribeOn.
        create(InterestApiService.class).getData(groupJoinApplyAgreeOrRefuseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The indicator stays visible until onSuccess or onErrors hides it.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<GroupJoinApplyAgreeOrRefuseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<GroupJoinApplyAgreeOrRefuseResponse> response) {
                        getView().hideLoading();
                        getView().getData(response.getData());
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        // The toast sits outside the attachment check, so the error message
                        // appears even after the view has gone.
                        ToastUitl.showShort(msg);
                    }
                });


    }

    /**
     * 同意
     *
     * @param groupJoinApplyAgreeOrRefuseRequest
     */
    @Override
    public void applyAgree(GroupJoinApplyAgreeOrRefuseRequest groupJoinApplyAgreeOrRefuseRequest) {
        // Agrees to the application and gives the view's applyAgree the Boolean from the response.
        create(InterestApiService.class).applyJoinGroupAgree(groupJoinApplyAgreeOrRefuseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().hideLoading();
                        // The Boolean is forwarded as returned, so a false result still goes
                        // through applyAgree and not through onErrors.
                        getView().applyAgree(response.getData());
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(msg);
                    }
                });
    }

    /**
     * 拒绝
     *
     * @param groupJoinApplyAgreeOrRefuseRequest
     */
    @Override
    public void applyRefuse(GroupJoinApplyAgreeOrRefuseRequest groupJoinApplyAgreeOrRefuseRequest) {
        // Refuses the application with the same request type as applyAgree; only the endpoint and
        // the view callback differ.
        create(InterestApiService.class).applyJoinGroupRefuse(groupJoinApplyAgreeOrRefuseRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().hideLoading();
                        getView().applyRefuse(response.getData());

                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(msg);
                    }
                });
    }
}
