package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.contract.MainConversationListContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.bean.request.MessageUnReadRequest;
import com.evteren.library_base.mvp.BasePresenter;

/**
 * Loads the two unread counts of the conversation page, one request each.
 */
public class MainConversationListPresent extends BasePresenter<MainConversationListContract.View> implements MainConversationListContract.Presenter {

    @Override
    public void getUnReadNum(MessageUnReadRequest systemRequest, MessageUnReadRequest groupRequest) {
        IMService imService = create(IMService.class);
        addSubscribe(imService.getUnReadMessageNum(systemRequest), new BaseObserver<Integer>() {
            @Override
            protected void onSuccess(Integer num) {
                if (isViewAttached())
                    getView().getSystemUnReadMessageNum(num);
            }
        });
        addSubscribe(imService.getUnReadMessageNum(groupRequest), new BaseObserver<Integer>() {
            @Override
            protected void onSuccess(Integer num) {
                if (isViewAttached())
                    getView().getGroupUnReadMessageNum(num);
            }
        });
    }
}
