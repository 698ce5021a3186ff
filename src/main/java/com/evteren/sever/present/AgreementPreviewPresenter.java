/*
 * Backs the agreement preview screen with three independent server calls: a deductIntegral
 * request, a fetch of the user's authentication info, and a report that a download has finished.
 * Each call is registered with addSubscribe, and its result reaches the matching view method only
 * while a view is attached. The calls share no state, so they may run in any order.
 */
package com.evteren.sever.present;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.sever.apiservice.ServeApiService;
import com.evteren.sever.constract.AgreementPreviewConstract;
import com.evteren.sever.requestbody.AgreementDeductIntegralRequest;

public class AgreementPreviewPresenter extends BasePresenter<AgreementPreviewConstract.View> implements AgreementPreviewConstract.Presenter {

    @Override
    public void deductIntegral(AgreementDeductIntegralRequest deductIntegralRequest) {
        // The Boolean from the server goes to the view as received; a false or null value is not
        // interpreted here.
        addSubscribe(create(ServeApiService.class).deductIntegral(deductIntegralRequest), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()){
                    getView().deductIntegral(aBoolean);
                }
            }
        });
    }

    @Override
    public void getUserAuthenticationInfo() {
        addSubscribe(create(ServeApiService.class).getUserAuthenticationInfo(), new BaseObserver<UserAuthenticationResponseBean>(getView()) {
            @Override
            protected void onSuccess(UserAuthenticationResponseBean userAuthenticationResponseBean) {
                if (isViewAttached()){
                    getView().getUserAuthenticationInfo(userAuthenticationResponseBean);
                }
            }
        });
    }

    @Override
    public void downLoadOverSendToService(AgreementDeductIntegralRequest agreementDeductIntegralRequest) {
        // Takes the same request type as deductIntegral, so one built request can serve both
        // calls; the view decides what the returned Boolean means.
        addSubscribe(create(ServeApiService.class).downLoadOverSendToService(agreementDeductIntegralRequest),new BaseObserver<Boolean>(getView()){
            @Override
            protected void onSuccess(Boolean aBoolean) {
                if (isViewAttached()){
                    getView().downLoadOverSendToService(aBoolean);
                }
            }
        });
    }


}
