/*
 * Backs the category screen with three presenter calls: load the category list, search, and apply
 * to join a group. Each answers through a matching view method, and join results arrive only as a
 * success flag.
 */
package com.example.interest.contract;

import com.example.interest.bean.request.GroupCategoryRequest;
import com.example.interest.bean.request.GroupCategorySearchRequest;
import com.example.interest.bean.response.GroupCategoryListDataResponse;
import com.example.interest.bean.response.GroupSearchListResponse;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.IView;

import java.util.List;

public interface GroupTypeContract {


    interface View extends IView {

        //主页面列表
        void getCategoryData(List<GroupCategoryListDataResponse> data);

        //搜索
        void getSearch(GroupSearchListResponse groupSearchListResponse);

        //申请加圈
        void applyJoinSuccess(Boolean isOuccess);
    }

    /**
     * getCategoryData takes the same request type as in InterestContract, and its view method
     * receives the same list type.
     */
    interface Presenter {

        //主页面列表数据
        void getCategoryData(GroupCategoryRequest groupCategoryRequest);

        //搜索
        void getSearch(GroupCategorySearchRequest groupCategorySearchRequest);

        //申请加圈
        void applyJoin(ApplyJoinGroupRequest applyJoinGroupRequest);




    }


}
