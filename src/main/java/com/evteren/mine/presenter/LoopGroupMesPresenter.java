/*
 * Fetches a LoopGroupMesBean for a LoopGroupMesBody request through MineApiService and passes it
 * to the view's getLoopGroupMes. The call and its BaseObserver go to addSubscribe.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.LoopGroupMesBody;
import com.evteren.mine.bean.response.LoopGroupMesBean;
import com.evteren.mine.contract.LoopGroupMesContract;

public class LoopGroupMesPresenter extends BasePresenter<LoopGroupMesContract.View> implements LoopGroupMesContract.Presenter {
    @Override
    public void getLoopGroupMes(LoopGroupMesBody request) {
        addSubscribe(create(MineApiService.class).getLoopGroupMes(request), new BaseObserver<LoopGroupMesBean>() {
            @Override
            protected void onSuccess(LoopGroupMesBean data) {
                // Only success is handled, and no attachment check guards the view call. Failures
                // use BaseObserver's default handling.
                getView().getLoopGroupMes(data);
            }
        });
    }
}
