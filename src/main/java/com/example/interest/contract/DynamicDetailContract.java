/*
 * Links the dynamic detail view and presenter. Each presenter method sends one request body, and
 * the view method of the same name receives the answer. Most answers arrive as a Boolean success
 * flag; getData, getCommentList and getGroupDetail deliver beans, and addFriend delivers the raw
 * response.
 */
package com.example.interest.contract;

import com.example.interest.bean.CommentListBean;
import com.example.interest.bean.DynamicDetailBean;
import com.example.interest.bean.GroupDetailBean;
import com.example.interest.bean.request.GroupDetailsListLikeOrCancelRequest;
import com.example.interest.requestbody.AddFriendBody;
import com.example.interest.requestbody.CommitCommentBody;
import com.example.interest.requestbody.DelCommentBody;
import com.example.interest.requestbody.DelGroupBody;
import com.example.interest.requestbody.DynamicDetailBody;
import com.example.interest.requestbody.GetCommentListBody;
import com.example.interest.requestbody.GroupDetailBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;

public interface DynamicDetailContract {

    interface View extends IView {
        void getData(DynamicDetailBean bean);

        void getCommentList(CommentListBean bean);

        /**
         * Gets the untyped BaseResponse, so any status or message is read from it directly.
         */
        void addFriend(BaseResponse baseResponse);

        void delGroup(Boolean isSuccess);

        void getGroupDetail(GroupDetailBean bean);

        void comment(Boolean isSuccess);

        void cancelLike(Boolean isSuccess);

        void saveLike(Boolean isSuccess);

        /**
         * Has no presenter counterpart and takes no arguments.
         */
        void isMove();

        void delComment(Boolean isSuccess);
    }

    interface Presenter {

        void getData(DynamicDetailBody body);

        void getCommentList(GetCommentListBody body);

        void addFriend(AddFriendBody body);

        void delGroup(DelGroupBody body);

        void getGroupDetail(GroupDetailBody body);

        void comment(CommitCommentBody body);

        /**
         * cancelLike and saveLike take the same request type, so only the method called decides
         * the action.
         */
        void cancelLike(GroupDetailsListLikeOrCancelRequest body);

        void saveLike(GroupDetailsListLikeOrCancelRequest body);

        void delComment(DelCommentBody body);
    }
}
