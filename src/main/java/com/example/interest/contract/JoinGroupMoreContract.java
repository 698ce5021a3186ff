/*
 * Loads more joined groups: the presenter takes a GroupAlreadyJoinListRequest, and the view
 * receives the same response type the interest page uses for its joined list.
 */
package com.example.interest.contract;

import com.example.interest.bean.request.GroupAlreadyJoinListRequest;
import com.example.interest.bean.response.GroupAlreadyJoinListDataResponse;
import com.evteren.library_base.mvp.IView;

/**
 * @相关说明:加入群更多数据
 */
public interface JoinGroupMoreContract {

    interface View extends IView {

        //已经加入列表数据
        void getAlreadyJoinListData(GroupAlreadyJoinListDataResponse data);

    }

    interface Presenter {

        //已经加入列表数据
        void getAlreadyJoinListData(GroupAlreadyJoinListRequest groupAlreadyJoinListRequest);

    }
}
