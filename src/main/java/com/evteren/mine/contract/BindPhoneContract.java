/*
 * Three void presenter calls report back through view callbacks of the same name: requesting a
 * code, sending a JPush registration to the server, and binding the phone. The bind result arrives
 * as a BindPhoneBean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.BindPhoneBody;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.JPushSendServiceRequest;
import com.evteren.mine.bean.response.BindPhoneBean;
import com.evteren.mine.bean.response.JPushSendServiceResponse;

public interface BindPhoneContract {
    interface Presenter {
        void getCode(CodeRequestBody body);

        void sendJpushToService(JPushSendServiceRequest jPushSendServiceRequest);

        void bindPhone(BindPhoneBody body);
    }

    interface View extends IView {

        /**
         * Unlike the other two callbacks, getCode hands the view an untyped BaseResponse rather
         * than a parsed bean.
         */
        void getCode(BaseResponse baseResponse);

        void sendJpushToService(JPushSendServiceResponse jPushSendServiceResponse);

        void bindPhone(BindPhoneBean bean);
    }
}
