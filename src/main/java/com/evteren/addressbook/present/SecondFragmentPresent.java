/*
 * Adds friends and loads the message list through IMService, handing each response to the matching
 * view callback while the view is attached. Both requests are registered with addSubscribe and are
 * independent of each other.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.AddFriendBody;
import com.evteren.addressbook.bean.request.GetMessageListBody;
import com.evteren.addressbook.bean.response.GetMessageListBean;
import com.evteren.addressbook.contract.SecondFragmentContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;

public class SecondFragmentPresent extends BasePresenter<SecondFragmentContract.View> implements SecondFragmentContract.Presenter {

    @Override
    public void addFriend(AddFriendBody body) {
        IMService imService = create(IMService.class);
        // Unlike the one in getMessageList, this BaseObserver is created with no view argument.
        // The view is reached only through getView in onSuccess.
        addSubscribe(imService.addFriend(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                if (isViewAttached())
                    getView().addFriend(baseResponse);
            }
        });
    }

    @Override
    public void getMessageList(GetMessageListBody body) {
        IMService imService = create(IMService.class);
        addSubscribe(imService.getMessageList(body), new BaseObserver<GetMessageListBean>(getView()) {
            @Override
            protected void onSuccess(GetMessageListBean baseResponse) {
                // The whole GetMessageListBean goes to the view; no paging or merging happens
                // here.
                if (isViewAttached())
                    getView().getMessageList(baseResponse);
            }
        });
    }
}
