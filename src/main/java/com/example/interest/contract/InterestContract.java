/*
 * Serves the interest page. One getData call carries the banner, category, joined-list and
 * hot-list requests, and the view gets each result through its own callback. Records from the
 * joined and hot responses are what InterestObject pairs into rows.
 */
package com.example.interest.contract;

import com.example.interest.bean.request.GroupAlreadyJoinListRequest;
import com.example.interest.bean.request.GroupCategoryRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.bean.response.GroupCategoryListDataResponse;
import com.example.interest.bean.response.GroupHotTenListDataResponse;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.bean.request.BannerRequest;
import com.evteren.library_base.bean.response.BannerResponse;
import com.evteren.library_base.mvp.IView;

import java.util.List;

/**
 * @相关说明:兴趣页面
 */
public interface InterestContract {

    interface View extends IView {

        //banner数据
        void getBanner(List<BannerResponse> data);

        //分类列表数据
        void getCategoryData(List<GroupCategoryListDataResponse> data);

        //已经加入列表数据
        void getAlreadyJoinListData(GroupAlreadyJoinListDataResponse data);

        //热门列表数据
        void getHotGroupListData(GroupHotTenListDataResponse data);

        //申请加圈
        void applyJoinSuccess(Boolean isOuccess);

    }

    /**
     * The hot list request uses the same GroupAlreadyJoinListRequest type as the joined list,
     * although its answer comes back as GroupHotTenListDataResponse.
     */
    interface Presenter {

        //banner、分类及列表数据
        void getData(BannerRequest bannerRequest,
                     GroupCategoryRequest groupCategoryRequest,
                     GroupAlreadyJoinListRequest groupAlreadyJoinListRequest,
                     GroupAlreadyJoinListRequest groupAlreadyHotJoinListRequest,
                     boolean isRereshing);

        //申请加圈
        void applyJoin(ApplyJoinGroupRequest applyJoinGroupRequest);


    }
}
