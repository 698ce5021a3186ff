/*
 * Presenter for building a group with three independent calls. selFriAll loads the friend list,
 * creatChatRoom creates the chat room, and addFriendGroup adds friends to a group. Each result is
 * forwarded to the view method of the same name, but only while the view is attached.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.AddFriendGroupBody;
import com.evteren.addressbook.bean.request.CreateChatRoomBody;
import com.evteren.addressbook.bean.request.SelFriAllBody;
import com.evteren.addressbook.bean.response.AddFriendGroupBean;
import com.evteren.addressbook.bean.response.ContactsListBean;
import com.evteren.addressbook.bean.response.CreateGroupBean;
import com.evteren.addressbook.contract.CreateGroupContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class CreateGroupPresent extends BasePresenter<CreateGroupContract.View> implements CreateGroupContract.Presenter {

    @Override
    public void getContactsList(SelFriAllBody body) {
        // This is the same selFriAll endpoint that ContractsListPresent concatenates, here handled
        // alone with its ContactsListBean payload.
        addSubscribe(create(IMService.class).selFriAll(body), new BaseObserver<ContactsListBean>(getView()) {
            @Override
            protected void onSuccess(ContactsListBean t) {
                if (isViewAttached()) {
                    getView().getContactsList(t);
                }
            }

        });
    }

    @Override
    public void createGroup(CreateChatRoomBody body) {
        // The CreateGroupBean from creatChatRoom goes to the view's createGroup.
        addSubscribe(create(IMService.class).creatChatRoom(body), new BaseObserver<CreateGroupBean>(getView()) {
            @Override
            protected void onSuccess(CreateGroupBean t) {
                if (isViewAttached()) {
                    getView().createGroup(t);
                }
            }
        });
    }

    @Override
    public void addFriendGroup(AddFriendGroupBody body) {
        // The AddFriendGroupBody is passed directly to the service, and the AddFriendGroupBean
        // reply is forwarded to the view's addFriendGroup.
        addSubscribe(create(IMService.class).addFriendGroup(body), new BaseObserver<AddFriendGroupBean>(getView()) {
            @Override
            protected void onSuccess(AddFriendGroupBean t) {
                if (isViewAttached()) {
                    getView().addFriendGroup(t);
                }
            }
        });
    }

}
