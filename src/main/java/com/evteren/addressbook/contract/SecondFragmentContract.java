package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.AddFriendBody;
import com.evteren.addressbook.bean.request.GetMessageListBody;
import com.evteren.addressbook.bean.response.GetMessageListBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;

/**
 * The IM page sends friend requests and loads the message list; the View receives the raw response
 * of the request and the message list bean.
 */
public interface SecondFragmentContract {

    interface Presenter {

        void addFriend(AddFriendBody body);

        void getMessageList(GetMessageListBody body);
    }

    interface View extends IView {

        void addFriend(BaseResponse baseResponse);

        void getMessageList(GetMessageListBean getMessageListBean);
    }
}
