/*
 * Runs two friend searches with the same SearchFriendBody. searchLocal queries through the
 * searchFriend endpoint and searchOther through searchOtherFriend. The results come back as
 * different bean types and go to separate view callbacks, only while the view is attached. The two
 * calls are independent subscriptions, so a view may issue both and receive the results in either
 * order.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.SearchFriendBody;
import com.evteren.addressbook.bean.response.SearchFriendBean;
import com.evteren.addressbook.bean.response.SearchFriendOtherBean;
import com.evteren.addressbook.contract.SearchFriendContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class SearchFriendPresent extends BasePresenter<SearchFriendContract.View> implements SearchFriendContract.Presenter {
    @Override
    public void searchLocal(SearchFriendBody body) {
        IMService imService = create(IMService.class);
        addSubscribe(imService.searchFriend(body), new BaseObserver<SearchFriendBean>(getView()) {
            @Override
            protected void onSuccess(SearchFriendBean baseResponse) {
                if (isViewAttached())
                    getView().searchLocal(baseResponse);
            }
        });
    }

    @Override
    public void searchOther(SearchFriendBody body) {
        IMService imService = create(IMService.class);
        // Only the endpoint and the result type differ from searchLocal.
        addSubscribe(imService.searchOtherFriend(body), new BaseObserver<SearchFriendOtherBean>(getView()) {
            @Override
            protected void onSuccess(SearchFriendOtherBean baseResponse) {
                if (isViewAttached())
                    getView().searchOther(baseResponse);
            }
        });
    }
}
