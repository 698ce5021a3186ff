/*
 * Declares a contacts request and a same-named view callback for the CompanyContactsBean result;
 * the request reuses CompanyCommentBody rather than a type of its own.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.CompanyCommentBody;
import com.evteren.addressbook.bean.response.CompanyContactsBean;
import com.evteren.library_base.mvp.IView;

public interface CompanyContactsContract {

    interface Presenter {

        void getContacts(CompanyCommentBody body);
    }

    interface View extends IView {

        void getContacts(CompanyContactsBean bean);
    }
}
