/*
 * Loads the member list of a group and passes it to the search view. getGroupUser creates the API
 * call for the given body and registers it with addSubscribe, together with an observer built on
 * the current view. Only the success path is handled here: the list is delivered only if the view
 * is still attached.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.GroupUserBean;
import com.example.interest.contract.SearchGroupUserContract;
import com.example.interest.requestbody.GroupUserBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

import java.util.List;

public class SearchGroupUserPersenter extends BasePresenter<SearchGroupUserContract.View>
        implements SearchGroupUserContract.Presenter {

    @Override
    public void getGroupUser(GroupUserBody body) {
        addSubscribe(create(InterestApiService.class).getGroupUser(body),
                new BaseObserver<List<GroupUserBean>>(getView()) {
                    @Override
                    protected void onSuccess(List<GroupUserBean> datas) {
                        if (isViewAttached()) {
                            getView().getGroupUser(datas);
                        }
                    }
                });
    }
}
