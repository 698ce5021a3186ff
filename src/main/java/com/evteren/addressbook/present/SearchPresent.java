/*
 * Sends one search request through IMService and passes the SearchBean result to the view's search
 * callback. The result is skipped if the view has detached by the time the response arrives. Each
 * call starts a new subscription registered with addSubscribe.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.SearchBody;
import com.evteren.addressbook.bean.response.SearchBean;
import com.evteren.addressbook.contract.SearchContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class SearchPresent extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    @Override
    public void search(SearchBody body) {
        IMService imService = create(IMService.class);
        addSubscribe(imService.search(body), new BaseObserver<SearchBean>(getView()) {
            @Override
            protected void onSuccess(SearchBean baseResponse) {
                if (isViewAttached())
                    getView().search(baseResponse);
            }
        });
    }
}
