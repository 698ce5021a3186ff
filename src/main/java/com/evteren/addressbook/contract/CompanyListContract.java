/*
 * Pairs loading a company list with a status check, each answered by a same-named view callback.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.CompanyListBody;
import com.evteren.addressbook.bean.response.CheckStatusBean;
import com.evteren.addressbook.bean.response.CompanyListBean;
import com.evteren.library_base.mvp.IView;

public interface CompanyListContract {

    interface Presenter {

        void getCompany(CompanyListBody body);

        /**
         * Takes no argument, unlike getCompany; its result arrives as a CheckStatusBean.
         */
        void checkStatus();
    }

    interface View extends IView {

        void getCompany(CompanyListBean bean);

        void checkStatus(CheckStatusBean bean);
    }
}
