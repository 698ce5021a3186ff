/*
 * Presenter that sends a CaseListBody to the IMService caseList endpoint and passes the resulting
 * CaseListBean to the view's getCaseList.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.CaseListBody;
import com.evteren.addressbook.bean.response.CaseListBean;
import com.evteren.addressbook.contract.CompanyCaseContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class CompanyCasePresent extends BasePresenter<CompanyCaseContract.View> implements CompanyCaseContract.Presenter {


    @Override
    public void getCaseList(CaseListBody body) {
        addSubscribe(create(IMService.class).caseList(body), new BaseObserver<CaseListBean>(getView()) {
            @Override
            protected void onSuccess(CaseListBean t) {
                // The bean goes straight to whatever view getView returns when the reply arrives.
                getView().getCaseList(t);
            }
        });
    }
}
