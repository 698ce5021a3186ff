/*
 * Pairs three presenter calls, loading contacts, creating a chat room and adding friends to a
 * group, with same-named view callbacks that receive the matching response beans.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.AddFriendGroupBody;
import com.evteren.addressbook.bean.request.CreateChatRoomBody;
import com.evteren.addressbook.bean.request.SelFriAllBody;
import com.evteren.addressbook.bean.response.AddFriendGroupBean;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.addressbook.bean.response.CreateGroupBean;
import com.evteren.library_base.mvp.IView;

public interface CreateGroupContract {

    interface Presenter {

        void getContactsList(SelFriAllBody body);

        /**
         * Takes a CreateChatRoomBody, but its callback receives a CreateGroupBean.
         */
        void createGroup(CreateChatRoomBody body);

        void addFriendGroup(AddFriendGroupBody body);
    }

    interface View extends IView {

        void getContactsList(ContactsListBean bean);

        void createGroup(CreateGroupBean bean);

        void addFriendGroup(AddFriendGroupBean bean);
    }
}
