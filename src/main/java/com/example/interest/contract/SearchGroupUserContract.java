/*
 * Declares the group member search contract: the Presenter takes a GroupUserBody and the View
 * callback takes a list of GroupUserBean.
 */
package com.example.interest.contract;

import com.example.interest.bean.GroupUserBean;
import com.example.interest.requestbody.GroupUserBody;
import com.evteren.library_base.mvp.IView;

import java.util.List;

public interface SearchGroupUserContract {


    interface View extends IView{


        void getGroupUser(List<GroupUserBean> body);

    }


    interface Presenter {

        void getGroupUser(GroupUserBody body);

    }


}
