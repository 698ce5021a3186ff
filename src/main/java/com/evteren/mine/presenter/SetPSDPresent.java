/*
 * Sends a password-setting request through MineApiService and hands the server's Boolean result to
 * the view's setPSD callback, with the request and its observer registered together through
 * addSubscribe.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.SetPSDRequest;
import com.evteren.mine.contract.SetPSDContract;

public class SetPSDPresent extends BasePresenter<SetPSDContract.View>
        implements SetPSDContract.Presenter {

    @Override
    public void setPSD(SetPSDRequest setPSDRequest) {
        addSubscribe(create(MineApiService.class).setPSD(setPSDRequest),
                new BaseObserver<Boolean>(getView()) {
                    @Override
                    protected void onSuccess(Boolean integerBaseResponse) {
                        // The reply can arrive after the view detaches, so the result is forwarded
                        // only while a view is attached.
                        if (isViewAttached()){
                            getView().setPSD(integerBaseResponse);
                        }
                    }
                });
    }
}
