/*
 * Describes the group detail page. One getData call bundles three requests, for pinned data,
 * pinned red packets and the list, and the view gets each result through its own callback. Further
 * list pages and fresh red packet data use separate presenter calls. Red packet grabbing, friend
 * adding, entry deletion, likes and red dot notices follow, and most of their answers are reduced
 * to a Boolean.
 */
package com.example.interest.contract;

import com.example.interest.bean.request.GroupDetailsListDataRequest;
import com.example.interest.bean.request.GroupDetailsListLikeOrCancelRequest;
import com.example.interest.bean.request.GroupDetailsNoticeIsReadRequest;
import com.example.interest.bean.request.GroupDetailsTopDataRequest;
import com.example.interest.bean.request.GroupDetailsTopRedPackageDataRequest;
import com.example.interest.bean.request.RobRedpackageRequest;
import com.example.interest.bean.response.GroupDetailsListDataResponse;
import com.example.interest.bean.response.GroupDetailsTopDataResponse;
import com.example.interest.bean.response.GroupDetailsTopRedPackageDataResponse;
import com.example.interest.requestbody.AddFriendBody;
import com.example.interest.requestbody.DelGroupBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;

/**
 * @相关说明:圈子详情页面
 */
public interface GroupDetailsContract {

    /**
     * robRedPackage gets the full BaseResponse wrapping a Boolean and addFriend gets the raw
     * BaseResponse. Every other callback except the three data loaders gets a bare Boolean.
     */
    interface View extends IView {

        //置顶
        void getTopData(GroupDetailsTopDataResponse topDataResponse);

        //置顶红包条目
        void getRedPackageList(GroupDetailsTopRedPackageDataResponse topRedPackageDataResponse);

        //列表数据
        void getList(GroupDetailsListDataResponse listDataResponse);

        //抢红包条件判断	布尔
        void robRedPackage(BaseResponse<Boolean> baseResponse);

        //添加好友
        void addFriend(BaseResponse baseResponse);

        //删除圈子
        void delGroup(Boolean isSuccess);

        //取消点赞
        void cancelLike(Boolean isSuccess);

        //保存点赞
        void saveLike(Boolean isSuccess);

        //红包信息提示(是否已点击小红点)
        void getNoticeIsRead(Boolean isSuccess);

        //小红点信息已读
        void getNoticeRead(Boolean isSuccess);
    }

    /**
     * getListMore and getNewRedPackData have no view methods of their own; the only view methods
     * taking list and red packet responses are getList and getRedPackageList. getNoticeIsRead and
     * getNoticeRead share one request type.
     */
    interface Presenter {

        //置顶
        void getData(GroupDetailsTopDataRequest topDataRequest,GroupDetailsTopRedPackageDataRequest topRedPackageDataRequest,GroupDetailsListDataRequest listDataRequest);

        //获取最新的下条记录(独立接口)
        void getListMore(GroupDetailsListDataRequest listDataRequest);

        //获取最新的置顶红包
        void getNewRedPackData(GroupDetailsTopRedPackageDataRequest topRedPackageDataRequest);

        //抢红包
        void robRedPackage(RobRedpackageRequest robRedpackageRequest);

        //添加好友
        void addFriend(AddFriendBody body);

        //删除圈子条目
        void delGroup(DelGroupBody body);

        //取消点赞
        void cancelLike(GroupDetailsListLikeOrCancelRequest request);

        //保存点赞
        void saveLike(GroupDetailsListLikeOrCancelRequest request);

        //红包信息提示(是否已点击小红点)
        void getNoticeIsRead(GroupDetailsNoticeIsReadRequest isReadRequest);

        //小红点信息已读
        void getNoticeRead(GroupDetailsNoticeIsReadRequest isReadRequest);




    }

}
