/*
 * Presenter for the message center. Unlike the other presenters, it subscribes to IMService
 * directly instead of through addSubscribe. It uses DefaultObserver, whose onSuccess receives the
 * whole BaseResponse and unwraps getData itself, and whose onErrors gets a message string. Every
 * request except submitRead shows loading on subscribe, and each hides loading on success or
 * error. Error messages are shown as a short toast. The two existence checks are served by
 * getDynamicDetail and getGroupDetailsTopData.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.DynamicDetailRequest;
import com.evteren.addressbook.bean.request.GroupDetailsTopDataRequest;
import com.evteren.addressbook.bean.request.MessageListRequest;
import com.evteren.addressbook.bean.request.MessageReadRequest;
import com.evteren.addressbook.bean.response.DynamicDetailResponse;
import com.evteren.addressbook.bean.response.GroupDetailsTopDataResponse;
import com.evteren.addressbook.bean.response.MessageListResponse;
import com.evteren.addressbook.contract.MessageCenterContract;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe 消息中心presenter
 */
public class MessageCenterPresenter extends BasePresenter<MessageCenterContract.View>
        implements MessageCenterContract.Presenter {

    @Override
    public void getMessageCenter(MessageListRequest request) {
        // The subscription is made here instead of via addSubscribe, so the returned Disposable is
        // not handed to the base presenter.
        create(IMService.class)
                .getMessageCenter(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<MessageListResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<MessageListResponse> response) {
                        // hideLoading comes first, so the view has already left the loading state
                        // when getMessageCenter receives the MessageListResponse.
                        getView().hideLoading();
                        getView().getMessageCenter(response.getData());
                    }

                    @Override
                    public void onErrors(String errorMsg) {
                        // The toast is shown whether or not the view is still attached; only
                        // hideLoading is guarded.
                        ToastUitl.showShort(errorMsg);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void submitRead(MessageReadRequest request) {
        // No loading is shown for this call, yet both callbacks still call hideLoading.
        create(IMService.class)
                .submitRead(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().hideLoading();
                        // The Boolean payload of the read submission is forwarded as is.
                        getView().submitRead(response.getData());
                    }

                    @Override
                    public void onErrors(String errorMsg) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                        ToastUitl.showShort(errorMsg);
                    }
                });
    }

    @Override
    public void clearAllGroupList(CommonEmptyRequest request) {
        // This follows the getMessageCenter flow: show loading, call clearAllGroupList, then
        // forward its Boolean.
        create(IMService.class)
                .clearAllGroupList(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        getView().hideLoading();
                        getView().clearAllGroupList(response.getData());
                    }

                    @Override
                    public void onErrors(String errorMsg) {
                        ToastUitl.showShort(errorMsg);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void getGroupDynamicIsExist(DynamicDetailRequest request) {
        // The existence check is answered by fetching the dynamic detail, and the
        // DynamicDetailResponse itself is what the view receives.
        create(IMService.class)
                .getDynamicDetail(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<DynamicDetailResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<DynamicDetailResponse> response) {
                        getView().hideLoading();
                        getView().getGroupDynamicIsExist(response.getData());
                    }

                    @Override
                    public void onErrors(String errorMsg) {
                        ToastUitl.showShort(errorMsg);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void getGroupIsExist(GroupDetailsTopDataRequest request) {
        // Likewise, the group check fetches the group's top data with getGroupDetailsTopData.
        create(IMService.class)
                .getGroupDetailsTopData(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> getView().showLoading())
                .subscribe(new DefaultObserver<GroupDetailsTopDataResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<GroupDetailsTopDataResponse> response) {
                        // Both success calls are guarded here, so a detached view gets neither
                        // hideLoading nor the data.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().getGroupIsExist(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String errorMsg) {
                        // The toast is also skipped once the view is detached, unlike in the other
                        // onErrors handlers in this class.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            ToastUitl.showShort(errorMsg);
                        }
                    }
                });
    }


}
