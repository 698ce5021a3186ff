/*
 * Presenter for friend state handling. friendStateAll loads the list as a NewFriendListBean, and
 * agree sends a FriendStateDisposeBody to friendStateDispose and passes the raw BaseResponse on.
 * Both results reach the view only while it is attached.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.FriendStateAllBody;
import com.evteren.addressbook.bean.request.FriendStateDisposeBody;
import com.evteren.addressbook.bean.response.NewFriendListBean;
import com.evteren.addressbook.contract.NewFriendContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;

public class NewFriendPresent extends BasePresenter<NewFriendContract.View> implements NewFriendContract.Presenter {

    @Override
    public void friendStateAll(FriendStateAllBody body) {
        // The same friendStateAll endpoint feeds the first stage of ContractsListPresent's
        // concatenated load.
        addSubscribe(create(IMService.class).friendStateAll(body), new BaseObserver<NewFriendListBean>(getView()) {
            @Override
            protected void onSuccess(NewFriendListBean t) {
                if (isViewAttached()) {
                    getView().friendStateAll(t);
                }
            }

        });
    }

    @Override
    public void agree(FriendStateDisposeBody body) {
        // Although the method is named agree, the body goes directly to friendStateDispose, and
        // the view's agree receives the reply.
        addSubscribe(create(IMService.class).friendStateDispose(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse t) {
                if (isViewAttached()) {
                    getView().agree(t);
                }
            }
        });
    }

}
