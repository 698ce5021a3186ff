/*
 * Backs the group category screen: it loads the category list, runs searches and sends join
 * requests. getCategoryData subscribes directly with a DefaultObserver so that it can show and
 * hide a loading indicator around the request. getSearch and applyJoin pass their call and a
 * BaseObserver built with the view to addSubscribe. Every success result reaches the view only
 * while isViewAttached is true.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.request.GroupCategoryRequest;
import com.example.interest.bean.request.GroupCategorySearchRequest;
import com.example.interest.bean.response.GroupCategoryListDataResponse;
import com.example.interest.bean.response.GroupSearchListResponse;
import com.example.interest.contract.GroupTypeContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupTypePresent extends BasePresenter<GroupTypeContract.View> implements GroupTypeContract.Presenter {


    /**
     * 获取群聊类型数据
     *
     * @param groupCategoryRequest
     */
    @Override
    public void getCategoryData(GroupCategoryRequest groupCategoryRequest) {
        create(InterestApiService.class).getGroupCategoryData(groupCategoryRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs on the subscribing thread because doOnSubscribe sits below subscribeOn;
                    // both onSuccess and onErrors hide it again, but only while the view is
                    // attached.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<List<GroupCategoryListDataResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GroupCategoryListDataResponse>> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The category list from getData() is handed over unchanged.
                            getView().getCategoryData(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            ToastUitl.showShort(msg);
                        }
                    }
                });
    }

    /**
     * 搜索数据
     *
     * @param request
     */
    @Override
    public void getSearch(GroupCategorySearchRequest request) {
        // Search results come back as one GroupSearchListResponse, not as a list.
        addSubscribe(create(InterestApiService.class).getGroupCategorySearchList(request), new BaseObserver<GroupSearchListResponse>(getView()) {
            @Override
            protected void onSuccess(GroupSearchListResponse groupSearchListResponse) {
                if (isViewAttached()) {
                    getView().getSearch(groupSearchListResponse);
                }
            }
        });
    }

    /**
     * 申请加入群聊
     *
     * @param request
     */
    @Override
    public void applyJoin(ApplyJoinGroupRequest request) {
        // ApplyJoinGroupRequest comes from the shared base library, not from this module's request
        // beans.
        addSubscribe(create(InterestApiService.class).applyJoin(request), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()) {
                    // applyJoinSuccess receives the Boolean as returned, so it is also called when
                    // the server answers false.
                    getView().applyJoinSuccess(aBoolean);
                }
            }
        });
    }
}
