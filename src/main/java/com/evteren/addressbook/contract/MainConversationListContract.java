package com.evteren.addressbook.contract;

import com.evteren.library_base.bean.request.MessageUnReadRequest;
import com.evteren.library_base.mvp.IView;

/**
 * The conversation page asks for the unread counts of the system and the group messages; the View
 * gets each count by itself.
 */
public interface MainConversationListContract {

    interface Presenter {

        void getUnReadNum(MessageUnReadRequest systemRequest, MessageUnReadRequest groupRequest);
    }

    interface View extends IView {

        void getSystemUnReadMessageNum(Integer num);

        void getGroupUnReadMessageNum(Integer num);
    }
}
