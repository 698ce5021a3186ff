/*
 * Manages group members: the presenter loads them, makes one an admin or removes one, and the view
 * receives the member list or a success flag for each action.
 */
package com.example.interest.contract;

import com.example.interest.bean.GroupUserBean;
import com.example.interest.requestbody.GroupUserBody;
import com.example.interest.requestbody.RemoveUserBody;
import com.example.interest.requestbody.SetAdminBody;
import com.evteren.library_base.mvp.IView;

import java.util.List;

public interface ManageUserContract {
    interface View extends IView {
        void setAdmin(Boolean isSuccess);

        void remove(Boolean isSuccess);

        void getGroupUser(List<GroupUserBean> data);
    }

    interface Presenter {
        void setAdmin(SetAdminBody body);

        void remove(RemoveUserBody body);

        void getGroupUser(GroupUserBody body);


    }
}
