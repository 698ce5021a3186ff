/*
 * Declares one presenter call that takes three request bodies at once and a view with three
 * callbacks, one per result type, none named like the presenter call.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.SelFriAllBody;
import com.evteren.addressbook.bean.request.SelGroupAllBody;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.addressbook.bean.response.GroupListBean;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.library_base.mvp.IView;

public interface ContractsListContract {

    interface Presenter {

        /**
         * All three bodies and the load-more flag travel in a single call, so a caller must build
         * every body before calling.
         */
        void getData(FriendStateAllBody friendStateBody, SelFriAllBody friendBody, SelGroupAllBody groupBody, boolean isLoadMore);
    }

    interface View extends IView {

        void getContactsList(ContactsListBean bean);

        void getUnReadMessage(NewFriendListBean bean);

        void getGroupAll(GroupListBean bean);
    }
}
