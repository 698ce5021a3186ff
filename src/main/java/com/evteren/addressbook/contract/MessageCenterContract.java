/*
 * Declares five presenter calls: loading the message center, clearing all group entries,
 * submitting a read mark, and checking whether a group or a group dynamic exists. Each is answered
 * by a same-named view callback.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.DynamicDetailRequest;
import com.evteren.addressbook.bean.request.GroupDetailsTopDataRequest;
import com.evteren.addressbook.bean.request.MessageListRequest;
import com.evteren.addressbook.bean.request.MessageReadRequest;
import com.evteren.addressbook.bean.response.DynamicDetailResponse;
import com.evteren.addressbook.bean.response.GroupDetailsTopDataResponse;
import com.evteren.addressbook.bean.response.MessageListResponse;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.mvp.IView;

public interface MessageCenterContract {

    interface Presenter {

        void getMessageCenter(MessageListRequest body);

        /**
         * Uses a shared request type from library_base rather than a body from this module.
         */
        void clearAllGroupList(CommonEmptyRequest body);

        void submitRead(MessageReadRequest body);

        void getGroupIsExist(GroupDetailsTopDataRequest request);

        void getGroupDynamicIsExist(DynamicDetailRequest request);
    }

    interface View extends IView {

        void getMessageCenter(MessageListResponse bean);

        /**
         * clearAllGroupList and submitRead report a boxed Boolean, which may be null as well as
         * true or false.
         */
        void clearAllGroupList(Boolean bean);

        void submitRead(Boolean bean);

        /**
         * The existence checks return full response objects, not a Boolean, so the view must judge
         * existence from their contents.
         */
        void getGroupIsExist(GroupDetailsTopDataResponse dataResponse);

        void getGroupDynamicIsExist(DynamicDetailResponse dataResponse);
    }
}
