/*
 * MVP contract for the service list screen. It matches SearchContract's favorite, callDelJifen and
 * phone calls, but listing uses a ServeListBody, and it adds getType to load SerivceTypeBean
 * entries. Each result reaches the View callback of the same name.
 */
package com.evteren.sever.constract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.sever.bean.SerivceTypeBean;
import com.evteren.sever.bean.ServeListBean;
import com.evteren.sever.requestbody.CollectBody;
import com.evteren.sever.requestbody.DelCollectBody;
import com.evteren.sever.requestbody.ServeListBody;
import com.evteren.sever.requestbody.ServiceTypeRequestBody;

import java.util.List;

public interface ServeListContract {
    interface View extends IView {
        void getType(List<SerivceTypeBean> list);

        /**
         * Receives the same ServeListBean type that SearchContract's getSearch does.
         */
        void getList(ServeListBean serveListBean);

        void collect(BaseResponse baseResponse);

        void delCollect(BaseResponse deleteResponse);

        void callDelJifen(IntegralUpdateResponse integralUpdateResponse);

        /**
         * 获取电话号码结果
         */
        void getPhone(String data);

        /**
         * Takes a primitive boolean while the service returns BaseResponse<Boolean>. A null value
         * would throw NullPointerException when the presenter unboxes it.
         */
        void getPhoneStatus(boolean data);

    }

    interface Presenter {
        //业务类型
        void getType(ServiceTypeRequestBody body);

        void getList(ServeListBody body);

        void collect(CollectBody body);

        void delCollect(DelCollectBody body);

        void callDelJifen(SendToServiceBean sendToServiceBean);

        void getPhone(PrivacyPhoneRequest privacyPhoneRequest);

        void getPhoneStatus(PrivacyPhoneRequest privacyPhoneRequest);

    }
}
