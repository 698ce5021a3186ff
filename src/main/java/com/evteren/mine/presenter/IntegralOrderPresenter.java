/*
 * Submits an integral order through orderCommit and passes the IntegralOrderCommitBean to the
 * view's commit. The call is registered with addSubscribe, and the result is dropped if the view
 * has detached before the response arrives.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.IntegralOrderCommitRequest;
import com.evteren.mine.bean.response.IntegralOrderCommitBean;
import com.evteren.mine.contract.IntegralOrderContract;

public class IntegralOrderPresenter extends BasePresenter<IntegralOrderContract.View> implements IntegralOrderContract.Presenter {
    @Override
    public void commit(IntegralOrderCommitRequest request) {
        addSubscribe(create(MineApiService.class).orderCommit(request), new BaseObserver<IntegralOrderCommitBean>(getView()) {
            @Override
            protected void onSuccess(IntegralOrderCommitBean response) {
                if (isViewAttached())
                    getView().commit(response);
            }
        });
    }
}
