/*
 * Declares the calls for viewing a personal home page: loading user info, sending a friend request
 * and handling a friend request, with View and Presenter methods paired by name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.AddFriendBody;
import com.evteren.mine.bean.request.FriendStateDisposeBody;
import com.evteren.mine.bean.request.PersonCenterBody;
import com.evteren.mine.bean.response.AddFriendBean;
import com.evteren.mine.bean.response.PersonCenterBean;

/**
 * 查看个人主页contract
 */
public interface PersonCenterContract {
    interface View extends IView {
        void getUserInfo(PersonCenterBean response);
        void addFriend(AddFriendBean response);
        /**
         * Gets the raw BaseResponse, unlike the two bean-typed callbacks.
         */
        void agree(BaseResponse response);
    }

    interface Presenter {
        void getUserInfo(PersonCenterBody bodyRequest);
        void addFriend(AddFriendBody body);
        void agree(FriendStateDisposeBody body);
    }
}
