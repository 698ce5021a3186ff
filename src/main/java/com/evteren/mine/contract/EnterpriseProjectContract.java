/*
 * Manages the user's published enterprise projects: listing them, setLower, deleting one, and
 * loading project or getJieHuoDetail details. setLower and deleatePublish both take an
 * UpdateShowStateBody and hand the view a raw BaseResponse.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.response.ConpanyJieHuoDetailBean;
import com.evteren.mine.bean.response.EnterpriseProjectBean;
import com.evteren.mine.bean.response.HomeProjectDetailBean;

public interface EnterpriseProjectContract {
    interface Presenter {
        /**
         * The result of getData arrives at the view's getSuccess, since the view has no method
         * named getData.
         */
        void getData(MyPublishBody myPublishBody);

        void setLower(UpdateShowStateBody updateShowStateBody);

        void deleatePublish(UpdateShowStateBody updateShowStateBody);

        /**
         * Both detail calls share AllDetailBody but reply to different view callbacks with
         * different beans: HomeProjectDetailBean here and ConpanyJieHuoDetailBean for
         * getJieHuoDetail.
         */
        void getProjectDetail(AllDetailBody body);

        void getJieHuoDetail(AllDetailBody body);

    }

    interface View extends IView {
        void getSuccess(EnterpriseProjectBean enterpriseProjectBean);

        void setLower(BaseResponse baseResponse);

        void deleatePublish(BaseResponse baseResponse);

        void getProjectDetail(HomeProjectDetailBean bean);

        void getJieHuoDetail(ConpanyJieHuoDetailBean bean);

    }
}
