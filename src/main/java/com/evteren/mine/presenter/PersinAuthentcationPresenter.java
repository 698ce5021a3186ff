/*
 * Submits a DirBody to the server through the inherited addSubscribe with a BaseObserver. The
 * result, typed as the raw BaseResponse, is handed to the view's commitDir.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.DirBody;
import com.evteren.mine.bean.request.PersinAuthentcationBody;
import com.evteren.mine.contract.PersinAuthentcationContract;

public class PersinAuthentcationPresenter extends BasePresenter<PersinAuthentcationContract.View> implements PersinAuthentcationContract.Presenter {
    @Override
    public void commitDir(DirBody dirBody) {
        // Only the success path is overridden; any other outcome is left to BaseObserver.
        addSubscribe(create(MineApiService.class).commitDir(dirBody), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                getView().commitDir(response);
            }
        });
    }

    @Override
    public void commiInfo(PersinAuthentcationBody commitOrderBody) {

    }
}
