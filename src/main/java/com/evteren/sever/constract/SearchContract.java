/*
 * MVP contract for the search screen. The presenter runs the search, adds or cancels a favorite,
 * calls callDelJifen with a SendToServiceBean, and requests a phone number or its status. Each
 * result reaches the View callback of the same name.
 */
package com.evteren.sever.constract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.sever.bean.ServeListBean;
import com.evteren.sever.requestbody.CollectBody;
import com.evteren.sever.requestbody.DelCollectBody;
import com.evteren.sever.requestbody.SearchBody;

public interface SearchContract {
    interface View extends IView {
        void getSearch(ServeListBean searchBean);

        void collect(BaseResponse baseResponse);

        void delCollect(BaseResponse deleteResponse);

        /**
         * Receives the IntegralUpdateResponse returned for the SendToServiceBean that
         * Presenter.callDelJifen sent.
         */
        void callDelJifen(IntegralUpdateResponse integralUpdateResponse);

        /**
         * 获取电话号码结果
         */
        void getPhone(String data);

        /**
         * Takes a primitive boolean while the service returns BaseResponse<Boolean>. The presenter
         * unboxes the value, and a null would throw NullPointerException.
         */
        void getPhoneStatus(boolean data);

    }

    interface Presenter {
        void getSearch(SearchBody body);

        void collect(CollectBody body);

        void delCollect(DelCollectBody body);

        void callDelJifen(SendToServiceBean sendToServiceBean);

        void getPhone(PrivacyPhoneRequest privacyPhoneRequest);

        void getPhoneStatus(PrivacyPhoneRequest privacyPhoneRequest);

    }
}
