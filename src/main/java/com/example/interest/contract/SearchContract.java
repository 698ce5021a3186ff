/*
 * Declares the group search contract. getData(GroupSearchRequest) pairs with a View getData taking
 * GroupSearchListResponse. applyJoin(ApplyJoinGroupRequest) pairs with a differently named
 * callback, applyJoinSuccess, taking a Boolean.
 */
package com.example.interest.contract;

import com.example.interest.bean.request.GroupSearchRequest;
import com.example.interest.bean.response.GroupSearchListResponse;
import com.evteren.library_base.bean.request.ApplyJoinGroupRequest;
import com.evteren.library_base.mvp.IView;

public interface SearchContract {


    interface View extends IView{


        void getData(GroupSearchListResponse body);



        void applyJoinSuccess(Boolean body);


    }


    interface Presenter {

        void getData(GroupSearchRequest groupSearchRequest);




        void applyJoin(ApplyJoinGroupRequest applyJoinGroupRequest);
    }


}
