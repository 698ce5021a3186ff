/*
 * The presenter loads a group from a GroupBody and leaves it through an OutGroupBody; the view
 * receives the GroupBean and, for leaving, the raw BaseResponse.
 */
package com.example.interest.contract;

import com.example.interest.bean.GroupBean;
import com.example.interest.requestbody.GroupBody;
import com.example.interest.requestbody.OutGroupBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;

public interface GroupDetailContract {

    interface View extends IView {
        void getData(GroupBean bean);

        void outGroup(BaseResponse baseResponse);
    }

    interface Presenter {

        void getData(GroupBody body);

        void outGroup(OutGroupBody body);

    }
}
