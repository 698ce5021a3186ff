/*
 * Handles group search and joining. searchJoin and searchUnJoin query groups through two endpoints
 * that take different request bodies and return different beans. joinGroup sends a join request
 * and returns its plain BaseResponse to the view. Each call is registered with addSubscribe and
 * reaches its view callback only while the view is attached. The three requests share no state, so
 * none depends on another having run.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.JoinGroupBody;
import com.evteren.addressbook.bean.request.SearchGroupBody;
import com.evteren.addressbook.bean.request.SearchUnJoinGroupBody;
import com.evteren.addressbook.bean.response.SearchJoinGroupBean;
import com.evteren.addressbook.bean.response.SearchUnJoinGroupBean;
import com.evteren.addressbook.contract.SearchGroupContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;

public class SearchGroupPresent extends BasePresenter<SearchGroupContract.View> implements SearchGroupContract.Presenter {
    @Override
    public void searchJoin(SearchGroupBody body) {
        IMService imService = create(IMService.class);
        addSubscribe(imService.searchJoinGroup(body), new BaseObserver<SearchJoinGroupBean>(getView()) {
            @Override
            protected void onSuccess(SearchJoinGroupBean baseResponse) {
                if (isViewAttached())
                    getView().searchJoin(baseResponse);
            }
        });
    }

    @Override
    public void searchUnJoin(SearchUnJoinGroupBody body) {
        IMService imService = create(IMService.class);
        // Takes a SearchUnJoinGroupBody, not the SearchGroupBody used by searchJoin, so callers
        // build a separate request for each list.
        addSubscribe(imService.searchUnJoinGroup(body), new BaseObserver<SearchUnJoinGroupBean>(getView()) {
            @Override
            protected void onSuccess(SearchUnJoinGroupBean baseResponse) {
                if (isViewAttached())
                    getView().searchUnJoin(baseResponse);
            }
        });
    }

    @Override
    public void joinGroup(JoinGroupBody body) {
        IMService imService = create(IMService.class);
        // The join result is forwarded unwrapped as a BaseResponse for the view to inspect.
        addSubscribe(imService.joinGroup(body), new BaseObserver<BaseResponse>(getView()) {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                if (isViewAttached())
                    getView().joinGroup(baseResponse);
            }
        });
    }
}
