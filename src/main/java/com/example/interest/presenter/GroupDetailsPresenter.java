/*
 * Backs the group details screen: each method sends one request through the InterestApiService
 * instance from create, runs the network work on the io scheduler and delivers the result on the
 * Android main thread to the matching callback of the attached view. getData loads the header, red
 * packets and post list in one chained stream. The other methods refresh one part or perform one
 * action, such as grabbing a red packet, marking the notice read, liking, deleting or adding a
 * friend. Every success callback checks isViewAttached before touching the view, so a result that
 * arrives after the view has detached is dropped.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.request.GroupDetailsListDataRequest;
import com.example.interest.bean.request.GroupDetailsListLikeOrCancelRequest;
import com.example.interest.bean.request.GroupDetailsNoticeIsReadRequest;
import com.example.interest.bean.request.GroupDetailsTopDataRequest;
import com.example.interest.bean.request.GroupDetailsTopRedPackageDataRequest;
import com.example.interest.bean.request.RobRedpackageRequest;
import com.example.interest.bean.response.GroupDetailsListDataResponse;
import com.example.interest.bean.response.GroupDetailsTopDataResponse;
import com.example.interest.bean.response.GroupDetailsTopRedPackageDataResponse;
import com.example.interest.contract.GroupDetailsContract;
import com.example.interest.requestbody.AddFriendBody;
import com.example.interest.requestbody.DelGroupBody;
import com.evteren.library_base.base.BaseMuiltObserver;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GroupDetailsPresenter extends BasePresenter<GroupDetailsContract.View> implements GroupDetailsContract.Presenter {

    /**
     * 依次请求顶部数据、红包数据和帖子列表，按返回数据类型分发给视图
     */
    @Override
    public void getData(GroupDetailsTopDataRequest groupDetailsTopDataRequest, GroupDetailsTopRedPackageDataRequest groupDetailsTopRedPackageDataRequest, GroupDetailsListDataRequest groupDetailsListDataRequest) {
        // concat subscribes to the three requests one after another and starts the next only when
        // the previous one completes, so the view receives the header first, then the red packets,
        // then the list. Under standard RxJava rules an error in one source ends the stream, and
        // the remaining requests are never sent.
        Observable.concat(create(InterestApiService.class).getGroupDetailsTopData(groupDetailsTopDataRequest),
                create(InterestApiService.class).getGroupDetailsTopRedPackageData(groupDetailsTopRedPackageDataRequest),
                create(InterestApiService.class).getGroupList(groupDetailsListDataRequest))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseMuiltObserver(getView(), true) {
                    @Override
                    protected void onSuccess(BaseResponse<?> response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        Object data = response.getData();
                        // A payload that is null or of any other type matches none of the branches
                        // and is dropped without notice.
                        if (data instanceof GroupDetailsTopDataResponse) {
                            getView().getTopData((GroupDetailsTopDataResponse) data);
                        } else if (data instanceof GroupDetailsTopRedPackageDataResponse) {
                            getView().getRedPackageList((GroupDetailsTopRedPackageDataResponse) data);
                        } else if (data instanceof GroupDetailsListDataResponse) {
                            getView().getList((GroupDetailsListDataResponse) data);
                        }
                    }

                    @Override
                    protected void onErrors(String msg) {
                        // This toast is shown whether or not the view is still attached.
                        ToastUitl.showShort(msg);
                    }

                });
    }


    /**
     * 获取更多帖子
     *
     * @param groupDetailsListDataRequest
     */
    @Override
    public void getListMore(GroupDetailsListDataRequest groupDetailsListDataRequest) {

        // Requests a further page with the request the caller supplies; the results reach the same
        // getList callback that getData uses for the first load.
        create(InterestApiService.class).getGroupList(groupDetailsListDataRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Because doOnSubscribe sits below subscribeOn, it runs on the thread that
                    // calls subscribe, so the loading indicator appears before the request moves
                    // to the io scheduler. The indicator is hidden again in both onSuccess and
                    // onErrors.
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<GroupDetailsListDataResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<GroupDetailsListDataResponse> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().getList(response.getData());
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
     * 获取新红包数据
     *
     * @param groupDetailsTopRedPackageDataRequest
     */
    @Override
    public void getNewRedPackData(GroupDetailsTopRedPackageDataRequest groupDetailsTopRedPackageDataRequest) {
        // Reloads only the red packet list, without a loading indicator, and delivers it to the
        // same getRedPackageList callback that getData uses.
        create(InterestApiService.class).getGroupDetailsTopRedPackageData(groupDetailsTopRedPackageDataRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<GroupDetailsTopRedPackageDataResponse>() {
                    @Override
                    public void onSuccess(BaseResponse<GroupDetailsTopRedPackageDataResponse> response) {
                        if (isViewAttached()) {
                            getView().getRedPackageList(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            ToastUitl.showShort(msg);
                        }
                    }
                });
    }

    /**
     * 抢红包
     *
     * @param robRedpackageRequest
     */
    @Override
    public void robRedPackage(RobRedpackageRequest robRedpackageRequest) {


        // Grabs a red packet; the loading indicator is shown at subscription and cleared on either
        // outcome.
        create(InterestApiService.class).robRedPackage(robRedpackageRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    getView().showLoading();
                })
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // Unlike the other callbacks, this passes the whole BaseResponse
                            // instead of getData(), so the view receives the wrapper around the
                            // Boolean result.
                            getView().robRedPackage(response);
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
     * 是否已读通知
     *
     * @param groupDetailsNoticeIsReadRequest
     */
    @Override
    public void getNoticeIsRead(GroupDetailsNoticeIsReadRequest groupDetailsNoticeIsReadRequest) {
        // Asks whether the notice has been read, without showing a loading indicator.
        create(InterestApiService.class).getGroupDetailsNoticeIsRead(groupDetailsNoticeIsReadRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (isViewAttached()) {
                            getView().getNoticeIsRead(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            ToastUitl.showShort(msg);
                        }
                    }
                });
    }

    /**
     * 已读通知
     *
     * @param groupDetailsNoticeIsReadRequest
     */
    @Override
    public void getNoticeRead(GroupDetailsNoticeIsReadRequest groupDetailsNoticeIsReadRequest) {
        // Marks the notice as read through a different endpoint from the one getNoticeIsRead
        // calls.
        create(InterestApiService.class).getGroupDetailsNoticeRead(groupDetailsNoticeIsReadRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DefaultObserver<Boolean>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (isViewAttached()) {
                            // The result goes to the same getNoticeIsRead view callback as the
                            // query above, so the view gets one Boolean from either call and
                            // cannot tell which request produced it.
                            getView().getNoticeIsRead(response.getData());
                        }
                    }

                    @Override
                    public void onErrors(String msg) {
                        if (isViewAttached()) {
                            ToastUitl.showShort(msg);
                        }
                    }
                });
    }

    @Override
    public void delGroup(DelGroupBody delGroupBody) {
        // The delete, like, unlike and add-friend actions below hand the request and a
        // BaseObserver to addSubscribe. Each overrides only onSuccess, so any failure is left to
        // BaseObserver's own handlers.
        addSubscribe(create(InterestApiService.class).delGroup(delGroupBody), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean s) {
                if (isViewAttached()) {
                    getView().delGroup(s);
                }
            }
        });
    }

    @Override
    public void saveLike(GroupDetailsListLikeOrCancelRequest request) {
        // Sends a like for the list item in the request and passes the Boolean result to saveLike
        // on the view.
        addSubscribe(create(InterestApiService.class).saveLike(request), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean s) {
                if (isViewAttached()) {
                    getView().saveLike(s);
                }
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param request
     */
    @Override
    public void cancelLike(GroupDetailsListLikeOrCancelRequest request) {
        // Takes the same request type as saveLike; only the endpoint and the view callback differ.
        addSubscribe(create(InterestApiService.class).cancelLike(request), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean s) {
                if (isViewAttached()) {
                    getView().cancelLike(s);
                }
            }
        });
    }

    @Override
    public void addFriend(AddFriendBody addFriendBody) {
        // The observer is typed with the raw BaseResponse, so the view's addFriend receives that
        // whole object as the payload.
        addSubscribe(create(InterestApiService.class).addFriend(addFriendBody), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                if (isViewAttached()) {
                    getView().addFriend(baseResponse);
                }
            }
        });
    }
}
