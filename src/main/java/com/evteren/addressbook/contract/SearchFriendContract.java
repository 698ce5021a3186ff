/*
 * Declares two searches that take the same SearchFriendBody but deliver different result types:
 * SearchFriendOtherBean for searchOther and SearchFriendBean for searchLocal.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.SearchFriendBody;
import com.evteren.addressbook.bean.response.SearchFriendBean;
import com.evteren.addressbook.bean.response.SearchFriendOtherBean;
import com.evteren.library_base.mvp.IView;

public interface SearchFriendContract {

    interface Presenter {

        void searchOther(SearchFriendBody body);

        void searchLocal(SearchFriendBody body);
    }

    interface View extends IView {

        void searchOther(SearchFriendOtherBean bean);

        void searchLocal(SearchFriendBean bean);
    }
}
