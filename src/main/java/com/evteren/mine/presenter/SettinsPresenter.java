/*
 * Runs two settings actions against MineApiService, account cancellation and a version check, each
 * registered through addSubscribe and reported back to the view by a callback of the same name.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.VersionBody;
import com.evteren.mine.bean.response.VersionBean;
import com.evteren.mine.contract.SettinsContract;

public class SettinsPresenter extends BasePresenter<SettinsContract.View> implements SettinsContract.Presenter {
    @Override
    public void Cancellation() {
        // The whole BaseResponse, not an unwrapped payload, is what reaches the view's
        // Cancellation callback.
        addSubscribe(create(MineApiService.class).Cancellation(), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse message) {
                getView().Cancellation(message);
            }
        });
    }

    @Override
    public void versionUpdate(VersionBody versionBody) {
        addSubscribe(create(MineApiService.class).versionUpdate(versionBody), new BaseObserver<VersionBean>(getView()) {
            @Override
            protected void onSuccess(VersionBean versionBean) {
                // Attachment is checked first because the version reply may come back after the
                // screen is gone.
                if (isViewAttached()) {
                    getView().versionUpdate(versionBean);
                }
            }
        });
    }
}
