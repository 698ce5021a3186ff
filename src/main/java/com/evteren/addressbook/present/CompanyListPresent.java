/*
 * Presenter for the company list screen with two independent requests. getCompany sends a
 * CompanyListBody to selCompanyAll, and checkStatus calls checkCaseStatus with no body. Each
 * delivers its bean to the view method of the same name, but only while the view is attached.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.CompanyListBody;
import com.evteren.addressbook.bean.response.CheckStatusBean;
import com.evteren.addressbook.bean.response.CompanyListBean;
import com.evteren.addressbook.contract.CompanyListContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class CompanyListPresent extends BasePresenter<CompanyListContract.View> implements CompanyListContract.Presenter {
    @Override
    public void getCompany(CompanyListBody body) {
        addSubscribe(create(IMService.class).selCompanyAll(body), new BaseObserver<CompanyListBean>(getView()) {
            @Override
            protected void onSuccess(CompanyListBean t) {
                if (isViewAttached()) {
                    getView().getCompany(t);
                }
            }

        });
    }

    @Override
    public void checkStatus() {
        // This observer is constructed without the view, unlike the one in getCompany; the
        // CheckStatusBean still arrives through onSuccess.
        addSubscribe(create(IMService.class).checkCaseStatus(), new BaseObserver<CheckStatusBean>() {
            @Override
            protected void onSuccess(CheckStatusBean t) {
                if (isViewAttached()) {
                    getView().checkStatus(t);
                }
            }

        });
    }


}
