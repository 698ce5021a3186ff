/*
 * Declares loading a user's data, del with a DelFriendBody, and update with an UpdateRemarkBody,
 * each answered by a same-named view callback.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.DelFriendBody;
import com.evteren.addressbook.bean.request.UpdateRemarkBody;
import com.evteren.addressbook.bean.request.UserBody;
import com.evteren.addressbook.bean.response.UserBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;

public interface PrivateChatSettingContract {

    interface Presenter {

        void getUserData(UserBody body);

        void del(DelFriendBody body);

        void update(UpdateRemarkBody body);
    }

    interface View extends IView {

        void getUserData(UserBean bean);

        /**
         * del and update both answer with a raw BaseResponse and carry no typed payload.
         */
        void del(BaseResponse bean);

        void update(BaseResponse bean);
    }
}
