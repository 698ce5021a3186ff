/*
 * Loads two red-packet record lists for a page: one through getRecord and one through sendRecord,
 * each from a PageBody. Both calls go through addSubscribe with a BaseObserver bound to the view.
 * Each hands its unwrapped bean to the matching view method only while the view is attached, and
 * the two share no state.
 */
package com.example.interest.presenter;

import com.example.interest.apiservice.InterestApiService;
import com.example.interest.bean.RedPacketGetBean;
import com.example.interest.bean.RedPacketSendBean;
import com.example.interest.contract.RedPacketRecordContract;
import com.example.interest.requestbody.PageBody;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class RedPacketRecordPersenter extends BasePresenter<RedPacketRecordContract.View> implements RedPacketRecordContract.Presenter {

    @Override
    public void getRecord(PageBody body) {
        addSubscribe(create(InterestApiService.class).getRecord(body), new BaseObserver<RedPacketGetBean>(getView()) {
            @Override
            protected void onSuccess(RedPacketGetBean bean) {
                if (isViewAttached()) {
                    getView().getRecord(bean);
                }
            }
        });
    }

    @Override
    public void sendRecord(PageBody body) {
        // The same PageBody type pages both lists, so each list keeps its own paging through the
        // body it is given.
        addSubscribe(create(InterestApiService.class).sendRecord(body), new BaseObserver<RedPacketSendBean>(getView()) {
            @Override
            protected void onSuccess(RedPacketSendBean bean) {
                if (isViewAttached()) {
                    getView().sendRecord(bean);
                }
            }
        });
    }
}
