/*
 * Pairs one already-joined group record with one hot group record, so that a single object can
 * stand for a row of the interest page. The constructor stores both references as passed, and the
 * setters can replace either one later.
 */
package com.example.interest.bean;

import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.example.interest.bean.response.GroupHotTenListDataResponse;

/**
 * @相关说明: 兴趣页面
 */
public class InterestObject {

    // 构造方法
    public InterestObject(GroupAlreadyJoinListDataResponse.RecordsBean bean, GroupHotTenListDataResponse.Records bean2) {
        // Neither argument is checked for null, so a row may hold only one of the two records.
        this.joinCircleGroupListBean = bean;
        this.hotCircleGroupListBean = bean2;
    }

    // 已加入的圈子

    private GroupAlreadyJoinListDataResponse.RecordsBean joinCircleGroupListBean;

    // 热门圈子

    private GroupHotTenListDataResponse.Records hotCircleGroupListBean;

    public GroupAlreadyJoinListDataResponse.RecordsBean getJoinCircleGroupListBean() {
        return joinCircleGroupListBean;
    }

    public void setJoinCircleGroupListBean(GroupAlreadyJoinListDataResponse.RecordsBean joinCircleGroupListBean) {
        this.joinCircleGroupListBean = joinCircleGroupListBean;
    }

    public GroupHotTenListDataResponse.Records getHotCircleGroupListBean() {
        return hotCircleGroupListBean;
    }

    public void setHotCircleGroupListBean(GroupHotTenListDataResponse.Records hotCircleGroupListBean) {
        this.hotCircleGroupListBean = hotCircleGroupListBean;
    }

}
