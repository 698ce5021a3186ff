/*
 * Gathers order calls: submitting an OrderFormBody, checking and fetching a phone via
 * PrivacyPhoneRequest, reading user state, and callDelJifen with a SendToServiceBean, each paired
 * with a view callback.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.OrderFormBody;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;

/**
 *创建订单
 */
public interface OrderFormContract {
    public interface Presenter{
        void getData(OrderFormBody orderFormBody);
        void getPhoneStatus(PrivacyPhoneRequest request);
        void getPhone(PrivacyPhoneRequest request);
        void getState();
        void callDelJifen(SendToServiceBean request);

    }
    public interface View extends IView{
        /**
         * getDataSuccess takes a boxed Boolean, so null is possible, while getPhoneStatus takes a
         * primitive boolean.
         */
        void getDataSuccess(Boolean bean);
        void getPhoneStatus(boolean bean);
        void getPhone(String bean);

        void getState(UserAuthenticationResponseBean bean);


        void callDelJifen(IntegralUpdateResponse response);
    }
}
