/*
 * Loads invitation records using a MyFollowBody as the request and returns an InvitationRecordBean
 * to the view's getData.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.MyFollowBody;
import com.evteren.mine.bean.response.InvitationRecordBean;

public interface InvitationRecordContract {
    interface Presenter {
        void getData(MyFollowBody body);
    }

    interface View extends IView {
        void getData(InvitationRecordBean successBean);
    }
}
