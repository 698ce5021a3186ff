package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.JPushSendServiceRequest;
import com.evteren.mine.bean.request.LoginRequestBody;
import com.evteren.mine.bean.request.ThridLoginBody;
import com.evteren.mine.bean.response.BindPhoneBean;
import com.evteren.mine.bean.response.JPushSendServiceResponse;

public interface LoginContract {
    interface Presenter {
        void getCode(CodeRequestBody body);

        void login(LoginRequestBody body);

        void thrid_login(ThridLoginBody requestBody);

        void sendJpushToService(JPushSendServiceRequest jPushSendServiceRequest);
    }

    interface View extends IView {

        /**
         * No response payload reaches the view, unlike BindPhoneContract's getCode: bol is true
         * once the code is sent and false when the request fails.
         */
        void getCode(boolean bol);

        void loginSuccess(BindPhoneBean bean);

        /**
         * loginSuccess and thrid_login both deliver BindPhoneBean, the same type
         * BindPhoneContract.bindPhone receives.
         */
        void thrid_login(BindPhoneBean data);

        void sendJpushToService(JPushSendServiceResponse jPushSendServiceResponse);
    }
}
