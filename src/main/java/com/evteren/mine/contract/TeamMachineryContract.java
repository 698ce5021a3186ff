/*
 * Declares team machinery calls: loading a published list, loading one item's detail, changing its
 * shown state and deleting it. Methods pair by name except getData, whose result arrives in
 * getSuccess as a TeamMachineryBean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.response.CarTeamDetailBean;
import com.evteren.mine.bean.response.TeamMachineryBean;

/**
 * 团队机械contract
 */
public interface TeamMachineryContract {
    interface View extends IView {
        void getSuccess(TeamMachineryBean response);
        void getDataDetail(CarTeamDetailBean response);
        void setLower(BaseResponse response);
        void deleatePublish(BaseResponse response);
    }

    interface Presenter {
        void getData(MyPublishBody body);
        void getDataDetail(AllDetailBody body);
        /**
         * setLower and deleatePublish take the same UpdateShowStateBody type, and both report back
         * a raw BaseResponse.
         */
        void setLower(UpdateShowStateBody body);
        void deleatePublish(UpdateShowStateBody body);
    }
}
