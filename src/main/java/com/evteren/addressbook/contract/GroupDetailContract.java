/*
 * Declares five presenter calls: loading group info, loading one user's data, del with an
 * OutChatRoomBody, and renaming the group or a name within it. Each is answered by a same-named
 * view callback.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.OutChatRoomBody;
import com.evteren.addressbook.bean.request.SelGroupByIdBody;
import com.evteren.addressbook.bean.request.UpdateGroupNameBody;
import com.evteren.addressbook.bean.request.UpdateNameInGroupBody;
import com.evteren.addressbook.bean.request.UserBody;
import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.addressbook.bean.response.UserBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;

public interface GroupDetailContract {

    interface Presenter {

        void getGroupData(SelGroupByIdBody body);

        /**
         * Shares UserBody and the UserBean result with PrivateChatSettingContract's getUserData.
         */
        void getUserData(UserBody body);

        void del(OutChatRoomBody body);

        void changeGroupName(UpdateGroupNameBody body);

        void changeNameInGroup(UpdateNameInGroupBody body);
    }

    interface View extends IView {

        void getGroupData(GroupDetailBean bean);

        void getUserData(UserBean bean);

        /**
         * del, changeGroupName and changeNameInGroup all report through a raw BaseResponse, so
         * their callbacks get no typed payload.
         */
        void del(BaseResponse bean);

        void changeGroupName(BaseResponse bean);

        void changeNameInGroup(BaseResponse bean);
    }
}
