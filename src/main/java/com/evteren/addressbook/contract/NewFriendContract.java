/*
 * Pairs loading all friend-request states with agree, which sends a FriendStateDisposeBody; each
 * call has a same-named view callback.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.FriendStateDisposeBody;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;

public interface NewFriendContract {

    interface Presenter {

        void friendStateAll(FriendStateAllBody body);

        void agree(FriendStateDisposeBody body);
    }

    interface View extends IView {

        void friendStateAll(NewFriendListBean bean);

        /**
         * A raw BaseResponse, so no typed payload reaches the view.
         */
        void agree(BaseResponse bean);
    }
}
