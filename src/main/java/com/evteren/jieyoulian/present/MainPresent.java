package com.evteren.jieyoulian.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.VersionBody;
import com.evteren.addressbook.bean.response.MainNoticeResponse;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.addressbook.bean.response.VersionBean;
import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.SignIntegralBody;
import com.evteren.jieyoulian.contract.MainContract;
import com.evteren.library_base.base.BaseMuiltObserver;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.MessageUnReadRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.RefreshTokenResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainPresent extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    @Override
    public void refreshToken(CommonEmptyRequest commonEmptyRequest) {
        addSubscribe(create(IMService.class).refreshToken(commonEmptyRequest)
                , new BaseObserver<RefreshTokenResponse>() {
                    @Override
                    protected void onSuccess(RefreshTokenResponse refreshTokenResponse) {
                        getView().refreshToken(refreshTokenResponse);
                    }
                });
    }

    @Override
    public void getData(MessageUnReadRequest messageSystemUnReadRequest, MessageUnReadRequest messageGroupUnReadRequest, FriendStateAllBody friendStateAllBody) {
        Observable.concat(create(IMService.class).getUnReadMessageNum(messageSystemUnReadRequest)
                , create(IMService.class).getUnReadMessageNum(messageGroupUnReadRequest)
                , create(IMService.class).friendStateAll(friendStateAllBody))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        new BaseMuiltObserver(null, false) {
                            int count = 0;

                            @Override
                            protected void onSuccess(BaseResponse response) {
                                Object data = response.getData();
                                if (data instanceof Integer) {
                                    count++;
                                    if (count == 1) {
                                        // 系统消息未读人数
                                        getView().getSystemUnReadMessageNum((int) data);
                                    } else if (count == 2) {
                                        // 群聊消息未读人数
                                        getView().getGroupUnReadMessageNum((int) data);
                                    }
                                } else if (data instanceof VersionBean) {
                                    // 更新版本信息
                                    getView().versionUpdate((VersionBean) data);
                                } else if (data instanceof NewFriendListBean) {
                                    getView().getFriendUnReadMessageNum((NewFriendListBean) data);
                                }
                            }

                            @Override
                            protected void onErrors(String message) {
                                ToastUitl.showShort(message);

                            }
                        });
    }

    @Override
    public void getVersionData(VersionBody versionBody) {
        addSubscribe(create(IMService.class).versionUpdate(versionBody)
                , new BaseObserver<VersionBean>() {
                    @Override
                    protected void onSuccess(VersionBean versionBean) {
                        getView().versionUpdate(versionBean);
                    }
                });
    }

    @Override
    public void getFriendUnReadMessageNum(FriendStateAllBody friendStateAllBody) {
        create(IMService.class).friendStateAll(friendStateAllBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<NewFriendListBean>() {
                    @Override
                    public void onSuccess(BaseResponse<NewFriendListBean> newFriendListBeanBaseResponse) {
                        getView().getFriendUnReadMessageNum(newFriendListBeanBaseResponse.getData());
                    }

                    @Override
                    public void onErrors(String message) {

                    }
                });
    }

    @Override
    public void sendToService(SendToServiceBean sendToServiceBean) {
        addSubscribe(create(HomeApiService.class).sendToService(sendToServiceBean)
                , new BaseObserver<IntegralUpdateResponse>() {
                    @Override
                    protected void onSuccess(IntegralUpdateResponse integralUpdateResponse) {
                        getView().sendToService(integralUpdateResponse);
                    }
                });
    }

    @Override
    public void getSignIntegral(SignIntegralBody signIntegralBody) {
        addSubscribe(create(HomeApiService.class).getSignIntegral(signIntegralBody)
                , new BaseObserver<SignState>() {
                    @Override
                    protected void onSuccess(SignState signState) {
                        getView().getSignIntegral(signState);
                    }
                });
    }
    @Override
    public void getMainNoticeData(CommonEmptyRequest commonEmptyRequest) {
        create(IMService.class).getMainNoticeData(commonEmptyRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<MainNoticeResponse>() {

                    @Override
                    public void onSuccess(BaseResponse<MainNoticeResponse> baseResponse) {
                        getView().getMainNoticeData(baseResponse.getData());
                    }

                    @Override
                    public void onErrors(String message) {
                       if (isViewAttached()) {
                           getView().hideLoading();
                       }
                    }
                });
    }
}
