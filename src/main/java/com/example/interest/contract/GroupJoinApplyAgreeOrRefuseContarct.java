/*
 * Covers reviewing join applications: the presenter loads the pending list and agrees to or
 * refuses an application, and the view gets the list response or a success flag.
 */
package com.example.interest.contract;

import com.example.interest.bean.request.GroupJoinApplyAgreeOrRefuseRequest;
import com.example.interest.bean.response.GroupJoinApplyAgreeOrRefuseResponse;
import com.evteren.library_base.mvp.IView;

/**
 * @相关说明:群加圈审核接口
 */
public interface GroupJoinApplyAgreeOrRefuseContarct {

    interface View extends IView {

        //列表数据
        void getData(GroupJoinApplyAgreeOrRefuseResponse data);

        //同意
        void applyAgree(Boolean isSuccess);

        //拒绝
        void applyRefuse(Boolean isSuccess);

    }

    /**
     * All three calls share one request type, so the method called alone decides the action.
     */
    interface Presenter {

        //列表数据
        void getData(GroupJoinApplyAgreeOrRefuseRequest request);

        //同意
        void applyAgree(GroupJoinApplyAgreeOrRefuseRequest request);

        //拒绝
        void applyRefuse(GroupJoinApplyAgreeOrRefuseRequest request);
    }
}
