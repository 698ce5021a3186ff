/*
 * Presenter for the group detail screen. It loads a user and the group, renames the group or the
 * name used inside it, and leaves the room through outChatRoom. The two reads deliver typed beans,
 * while the three updates hand the view a raw BaseResponse. Each callback reaches the view only
 * while it is attached.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.OutChatRoomBody;
import com.evteren.addressbook.bean.request.SelGroupByIdBody;
import com.evteren.addressbook.bean.request.UpdateGroupNameBody;
import com.evteren.addressbook.bean.request.UpdateNameInGroupBody;
import com.evteren.addressbook.bean.request.UserBody;
import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.addressbook.bean.response.UserBean;
import com.evteren.addressbook.contract.GroupDetailContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;

public class GroupDetailPresent extends BasePresenter<GroupDetailContract.View> implements GroupDetailContract.Presenter {

    @Override
    public void getUserData(UserBody body) {
        // getUserData and getGroupData are unrelated requests; the presenter keeps no state
        // between them, so the view decides when to call each.
        addSubscribe(create(IMService.class).getUserData(body), new BaseObserver<UserBean>(getView()) {
            @Override
            protected void onSuccess(UserBean t) {
                if (isViewAttached()) {
                    getView().getUserData(t);
                }
            }

        });
    }

    @Override
    public void getGroupData(SelGroupByIdBody body) {
        addSubscribe(create(IMService.class).selGroupById(body), new BaseObserver<GroupDetailBean>(getView()) {
            @Override
            protected void onSuccess(GroupDetailBean t) {
                if (isViewAttached()) {
                    getView().getGroupData(t);
                }
            }

        });
    }

    @Override
    public void changeGroupName(UpdateGroupNameBody body) {
        // The observer is typed with the raw BaseResponse, and that object is handed unchanged to
        // the view's changeGroupName.
        addSubscribe(create(IMService.class).updateGroupName(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                if (isViewAttached()) {
                    getView().changeGroupName(t);
                }
            }

        });
    }

    @Override
    public void changeNameInGroup(UpdateNameInGroupBody body) {
        // This follows the changeGroupName pattern, sending the UpdateNameInGroupBody to
        // updateNameInGroup.
        addSubscribe(create(IMService.class).updateNameInGroup(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                if (isViewAttached()) {
                    getView().changeNameInGroup(t);
                }
            }

        });
    }

    @Override
    public void del(OutChatRoomBody body) {
        // del maps to outChatRoom on the service, and its BaseResponse goes to the view's del.
        addSubscribe(create(IMService.class).outChatRoom(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                if (isViewAttached()) {
                    getView().del(t);
                }
            }

        });
    }

}
