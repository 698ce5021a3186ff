/*
 * Fetches a case list for the given body and hands the result to the attached view. The call is
 * registered through addSubscribe, and a result that arrives after the view detaches is dropped.
 */
package com.evteren.sever.present;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.sever.apiservice.ServeApiService;
import com.evteren.sever.bean.CaseListBean;
import com.evteren.sever.constract.CaseContract;
import com.evteren.sever.requestbody.CaseListBody;

public class CasePresent extends BasePresenter<CaseContract.View> implements CaseContract.Presenter {
    @Override
    public void getCaseList(CaseListBody body) {
        addSubscribe(create(ServeApiService.class).getCaseList(body), new BaseObserver<CaseListBean>(getView()) {
            @Override
            protected void onSuccess(CaseListBean caseListBean) {
                if (isViewAttached()) {
                    getView().getCaseList(caseListBean);
                }
            }
        });
    }
}
