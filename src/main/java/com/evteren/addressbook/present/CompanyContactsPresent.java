/*
 * Presenter that loads a company's contacts. The request reuses CompanyCommentBody as its body
 * type, and the CompanyContactsBean result reaches the view only while it stays attached.
 */
package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.CompanyCommentBody;
import com.evteren.addressbook.bean.response.CompanyContactsBean;
import com.evteren.addressbook.contract.CompanyContactsContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

public class CompanyContactsPresent extends BasePresenter<CompanyContactsContract.View> implements CompanyContactsContract.Presenter {
    @Override
    public void getContacts(CompanyCommentBody body) {
        // The getCompanyContacts observable is paired with a BaseObserver built from the current
        // view and passed to addSubscribe.
        addSubscribe(create(IMService.class).getCompanyContacts(body), new BaseObserver<CompanyContactsBean>(getView()) {
        @Override
        protected void onSuccess(CompanyContactsBean t) {
            if (isViewAttached()) {
                getView().getContacts(t);
            }
        }
    });

}}
