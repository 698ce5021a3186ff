/*
 * Pairs a company search, sent as a CompanyListBody shared with CompanyListContract, with a
 * same-named view callback for the CompanyListBean.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.CompanyListBody;
import com.evteren.addressbook.bean.response.CompanyListBean;
import com.evteren.library_base.mvp.IView;

public interface SearchCompanyContract {

    interface Presenter {

        void search(CompanyListBody body);
    }

    interface View extends IView {

        void search(CompanyListBean bean);
    }
}
