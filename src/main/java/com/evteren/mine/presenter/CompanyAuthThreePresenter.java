/*
 * Sends the two network calls for the third step of company authentication: fetching the company
 * auth data and leaving the company. Each call builds its observable through
 * create(MineApiService.class) and registers it with addSubscribe. Its BaseObserver forwards the
 * unwrapped result to the view method of the same name, but only if isViewAttached() still holds
 * when onSuccess runs.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.CompanyAuthRequest;
import com.evteren.mine.bean.response.CompanyAuthResponse;
import com.evteren.mine.contract.CompanyAuthThreeContract;

public class CompanyAuthThreePresenter extends BasePresenter<CompanyAuthThreeContract.View>
        implements CompanyAuthThreeContract.Presenter {
    @Override
    public void getCompanyAuthData(CompanyAuthRequest request) {
        addSubscribe(create(MineApiService.class)
                        .getCompanyAuthData(request),
                new BaseObserver<CompanyAuthResponse>() {
                    @Override
                    protected void onSuccess(CompanyAuthResponse response) {
                        // The attach check runs when the response arrives, not when the call is
                        // made, because the view can detach while the request is still in flight.
                        if (isViewAttached())
                            getView().getCompanyAuthData(response);
                    }
                });
    }

    @Override
    public void quitCompany() {
        addSubscribe(create(MineApiService.class)
                        .quitCompany(),
                new BaseObserver<Boolean>() {
                    @Override
                    protected void onSuccess(Boolean response) {
                        if (isViewAttached())
                            getView().quitCompany(response);
                    }
                });
    }
}
