/*
 * Requests a MyFollowBean for a PageBody through getMyfollows and forwards it to the view's
 * getData, using addSubscribe with a BaseObserver.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.PageBody;
import com.evteren.mine.bean.response.MyFollowBean;
import com.evteren.mine.contract.MyFollowContract;

public class MyFollowPresenter extends BasePresenter<MyFollowContract.View> implements MyFollowContract.Presenter {

    @Override
    public void getData(PageBody request) {
        addSubscribe(create(MineApiService.class).getMyfollows(request), new BaseObserver<MyFollowBean>() {
            @Override
            protected void onSuccess(MyFollowBean data) {
                // No attachment check and no loading indicator. Failures use BaseObserver's own
                // handling.
                getView().getData(data);
            }
        });
    }
}
