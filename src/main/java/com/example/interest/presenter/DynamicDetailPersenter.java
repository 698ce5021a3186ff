/*
 * Backs the dynamic-detail screen: fetching the post and its comments, posting and deleting
 * comments, liking, deleting, adding a friend and loading group info. Each method sends one
 * request and forwards its result to the matching view method. Most of them check first that a
 * view is still attached. The first three requests, plus delComment, build their observer with the
 * view. The rest, from saveLike on, use the observer's no-argument form.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.CommentListBean;
import com.example.interest.bean.DynamicDetailBean;
import com.example.interest.bean.GroupDetailBean;
import com.example.interest.bean.request.GroupDetailsListLikeOrCancelRequest;
import com.example.interest.contract.DynamicDetailContract;
import com.example.interest.requestbody.AddFriendBody;
import com.example.interest.requestbody.CommitCommentBody;
import com.example.interest.requestbody.DelCommentBody;
import com.example.interest.requestbody.DelGroupBody;
import com.example.interest.requestbody.DynamicDetailBody;
import com.example.interest.requestbody.GetCommentListBody;
import com.example.interest.requestbody.GroupDetailBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;

public class DynamicDetailPersenter extends BasePresenter<DynamicDetailContract.View> implements DynamicDetailContract.Presenter {
    @Override
    public void getData(DynamicDetailBody dynamicDetailBody) {
        // The detail bean is passed on whole; the comment list comes from a separate request.
        addSubscribe(create(InterestApiService.class).getDynamicDetail(dynamicDetailBody), new BaseObserver<DynamicDetailBean>(getView()) {
            @Override
            protected void onSuccess(DynamicDetailBean data) {
                if (isViewAttached()) {
                    getView().getData(data);
                }
            }
        });
    }

    @Override
    public void getCommentList(GetCommentListBody getCommentListBody) {
        addSubscribe(create(InterestApiService.class).getCommentList(getCommentListBody), new BaseObserver<CommentListBean>(getView()) {
            @Override
            protected void onSuccess(CommentListBean data) {
                if (isViewAttached()) {
                    getView().getCommentList(data);
                }
            }
        });
    }

    @Override
    public void comment(CommitCommentBody commitCommentBody) {
        addSubscribe(create(InterestApiService.class).commentCommit(commitCommentBody), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean data) {
                // The Boolean result goes straight to the view.
                getView().comment(data);
            }
        });
    }

    @Override
    public void delComment(DelCommentBody delCommentBody) {
        addSubscribe(create(InterestApiService.class).delComment(delCommentBody), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean data) {
                if (isViewAttached()) {
                    getView().delComment(data);
                }
            }
        });
    }

    @Override
    public void saveLike(GroupDetailsListLikeOrCancelRequest like) {
        // The observer is created without the view here, unlike the requests above.
        addSubscribe(create(InterestApiService.class).saveLike(like), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                if (isViewAttached()) {
                    getView().saveLike(data);
                }
            }
        });
    }

    @Override
    public void cancelLike(GroupDetailsListLikeOrCancelRequest like) {
        addSubscribe(create(InterestApiService.class).cancelLike(like), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                if (isViewAttached()) {
                    getView().cancelLike(data);
                }
            }
        });
    }

    @Override
    public void delGroup(DelGroupBody delGroupBody) {
        addSubscribe(create(InterestApiService.class).delGroup(delGroupBody), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                if (isViewAttached()) {
                    getView().delGroup(data);
                }
            }
        });

    }

    //添加好友
    @Override
    public void addFriend(AddFriendBody addFriendBody) {
        // The view gets the raw BaseResponse, so it can read the server's status and message
        // itself.
        addSubscribe(create(InterestApiService.class).addFriend(addFriendBody), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                if (isViewAttached()) {
                    getView().addFriend(data);
                }
            }
        });
    }

    //获取圈子信息
    @Override
    public void getGroupDetail(GroupDetailBody groupDetailBody) {
        // Group info uses the getGroupMessage endpoint.
        addSubscribe(create(InterestApiService.class).getGroupMessage(groupDetailBody), new BaseObserver<GroupDetailBean>() {
            @Override
            protected void onSuccess(GroupDetailBean data) {
                if (isViewAttached()) {
                    getView().getGroupDetail(data);
                }
            }

            // After BaseObserver's own error handling, the view is told through isMove, giving the
            // screen a separate path when the group lookup fails.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().isMove();
            }
        });
    }
}
