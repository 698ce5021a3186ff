/*
 * Fetches a MyInvitationerBean for a MyInvitationerBody. The request method is commiInfo, but the
 * result goes to the view's commitSuccess.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.MyInvitationerBody;
import com.evteren.mine.bean.response.MyInvitationerBean;
import com.evteren.mine.contract.MyInvitationerContract;

public class MyInvitationerPresenter extends BasePresenter<MyInvitationerContract.View> implements MyInvitationerContract.Presenter {

    @Override
    public void commiInfo(MyInvitationerBody request) {
        addSubscribe(create(MineApiService.class).getMyInvitationer(request), new BaseObserver<MyInvitationerBean>() {
            @Override
            protected void onSuccess(MyInvitationerBean data) {
                // Forwarded without an isViewAttached check. Errors go to BaseObserver's default
                // handling.
                getView().commitSuccess(data);
            }
        });
    }
}
