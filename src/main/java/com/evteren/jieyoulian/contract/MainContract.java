/*
 * Pairs the main screen's presenter requests with the view callbacks that receive their results:
 * version check, friend and message unread counts, a send-to-service call, sign-in integral, token
 * refresh and notice data. Each Presenter method takes a request body, and the matching View
 * method receives the parsed response.
 */
package com.evteren.jieyoulian.contract;

import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.VersionBody;
import com.evteren.addressbook.bean.response.MainNoticeResponse;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.addressbook.bean.response.VersionBean;
import com.evteren.homepage.bean.request.SignIntegralBody;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.request.MessageUnReadRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.RefreshTokenResponse;
import com.evteren.library_base.mvp.IView;

public interface MainContract {

    /**
     * Result callbacks the presenter invokes on the main screen.
     */
    interface View extends IView {
        void versionUpdate(VersionBean versionBean);

        void getFriendUnReadMessageNum(NewFriendListBean newFriendListBean);

        void sendToService(IntegralUpdateResponse integralUpdateResponse);

        void getSignIntegral(SignState signState);

        /**
         * Receives the system unread count, kept separate from the group count below.
         */
        void getSystemUnReadMessageNum(Integer integer);

        void getGroupUnReadMessageNum(Integer integer);

        void refreshToken(RefreshTokenResponse refreshTokenResponse);

        void getMainNoticeData(MainNoticeResponse integralList);
    }

    interface Presenter {
        void getVersionData(VersionBody versionBody);

        void getFriendUnReadMessageNum(FriendStateAllBody friendStateAllBody);

        void sendToService(SendToServiceBean sendToServiceBean);

        void getSignIntegral(SignIntegralBody signIntegralBody);

        /**
         * Takes a system unread request, a group unread request and a friend-state body in one
         * call. Its results map onto the separate system, group and friend unread callbacks in
         * View.
         */
        void getData(MessageUnReadRequest messageSystemUnReadRequest, MessageUnReadRequest messageGroupUnReadRequest, FriendStateAllBody friendStateAllBody);
        void refreshToken(CommonEmptyRequest commonEmptyRequest);

        void getMainNoticeData(CommonEmptyRequest commonEmptyRequest);
    }
}
