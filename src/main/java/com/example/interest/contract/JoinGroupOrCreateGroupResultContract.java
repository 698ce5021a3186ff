/*
 * Lists groups not yet joined and lets the user apply to one. The list arrives as
 * GroupAlreadyJoinListDataResponse, the joined-list type, and the join answer comes through a view
 * method named applyJoin, not applyJoinSuccess.
 */
package com.example.interest.contract;

import com.example.interest.bean.request.GroupNoJoinListDataRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.IView;

/**
 * @相关说明:加入或者创建群结果
 */
public interface JoinGroupOrCreateGroupResultContract {

    interface View extends IView {

        // 没有加入的圈子列表
        void getNoJoinGroupListData(GroupAlreadyJoinListDataResponse data);

        //申请加圈
        void applyJoin(Boolean isOuccess);

    }

    interface Presenter {

        //没有加入列表数据
        void getNoJoinGroupListData(GroupNoJoinListDataRequest request);

        //申请加圈
        void applyJoin(ApplyJoinGroupRequest applyJoinGroupRequest);


    }
}
