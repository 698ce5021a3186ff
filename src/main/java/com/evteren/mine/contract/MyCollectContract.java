/*
 * Covers a list of collections with actions on its entries: loading, cancelling a collection,
 * adding a friend, getting a privacy phone number, calling callDelJifen and checking phone status.
 * Each void presenter call is answered by the view method of the same name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.PrivacyPhoneRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.AddFriendBody;
import com.evteren.mine.bean.request.MyCollectBody;
import com.evteren.mine.bean.request.MyCollectDeleteRequest;
import com.evteren.mine.bean.response.MyCollectBean;

public interface MyCollectContract {
    interface Presenter {
        void getData(MyCollectBody body);

        void cancleCollect(MyCollectDeleteRequest request);

        void addFriend(AddFriendBody body);
        /**
         * getPhone and getPhoneStatus share PrivacyPhoneRequest; the view gets back either the
         * number as a String or a boolean isCall.
         */
        void getPhone(PrivacyPhoneRequest mRequest);
        /**
         * Sends a SendToServiceBean, and the view receives an IntegralUpdateResponse rather than a
         * BaseResponse.
         */
        void callDelJifen(SendToServiceBean body);
        void getPhoneStatus(PrivacyPhoneRequest mRequest);
    }

    interface View extends IView {
        void getData(MyCollectBean bean);

        void cancleCollect(BaseResponse baseResonse);

        void addFriend(BaseResponse successBean);
        void getPhone(String phone);
        void callDelJifen(IntegralUpdateResponse successBean);
        void getPhoneStatus(boolean isCall);
    }
}
