/*
 * Sends the private chat settings requests for one contact through IMService: updating the remark,
 * loading the user's data and deleting the friend. Each response goes to the matching view
 * callback. Every method follows the same pattern: create the service, register the request with
 * addSubscribe, and pass the result on only while the view is still attached.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.DelFriendBody;
import com.evteren.addressbook.bean.request.UpdateRemarkBody;
import com.evteren.addressbook.bean.request.UserBody;
import com.evteren.addressbook.bean.response.UserBean;
import com.evteren.addressbook.contract.PrivateChatSettingContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;

public class PrivateChatSettingPresent extends BasePresenter<PrivateChatSettingContract.View> implements PrivateChatSettingContract.Presenter {
    @Override
    public void update(UpdateRemarkBody body) {
        IMService imService = create(IMService.class);
        // The view is also handed to BaseObserver. The isViewAttached check in onSuccess keeps a
        // response that arrives after the view has detached from reaching it.
        addSubscribe(imService.updateRemark(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                if (isViewAttached())
                    getView().update(baseResponse);
            }
        });
    }

    @Override
    public void getUserData(UserBody body) {
        IMService imService = create(IMService.class);
        addSubscribe(imService.getUserData(body), new BaseObserver<UserBean>(getView()) {
            @Override
            protected void onSuccess(UserBean baseResponse) {
                if (isViewAttached())
                    getView().getUserData(baseResponse);
            }
        });
    }

    @Override
    public void del(DelFriendBody body) {
        IMService imService = create(IMService.class);
        // As with update, the view gets the whole BaseResponse, not unwrapped data.
        addSubscribe(imService.delFriend(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                if (isViewAttached())
                    getView().del(baseResponse);
            }
        });
    }
}
