/*
 * Manages published mechanical equipment entries: listing them, setLower and deleatePublish on an
 * UpdateShowStateBody, and loading detail through an AllDetailBody. It follows the shape of
 * EnterpriseProjectContract but has a single detail call.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.AllDetailBody;
import com.evteren.mine.bean.request.MyPublishBody;
import com.evteren.mine.bean.request.UpdateShowStateBody;
import com.evteren.mine.bean.response.JiXieDetailBean;
import com.evteren.mine.bean.response.MechanicalEquipmentBean;

public interface MechanicalEquipmentContarct {
    interface Presenter {
        /**
         * The result of getData goes to getSuccess, while setLower and deleatePublish reply with a
         * raw BaseResponse.
         */
        void getData(MyPublishBody myPublishBody);

        void setLower(UpdateShowStateBody body);

        void deleatePublish(UpdateShowStateBody body);

        void getDatadetail(AllDetailBody body);

    }

    interface View extends IView {
        void getSuccess(MechanicalEquipmentBean equipmentBean);

        void setLower(BaseResponse baseResponse);

        void deleatePublish(BaseResponse baseResponse);

        void getDatadetail(JiXieDetailBean bean);

    }
}
