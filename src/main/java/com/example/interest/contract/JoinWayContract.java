/*
 * Updates a group through an UpdateGroupBody and reports success to the view as a Boolean.
 */
package com.example.interest.contract;

import com.example.interest.requestbody.UpdateGroupBody;
import com.evteren.library_base.mvp.IView;

public interface JoinWayContract {

    interface View extends IView {

        void updateGroup(Boolean isSuccess);
    }

    interface Presenter {

        void updateGroup(UpdateGroupBody body);
    }


}
