/*
 * Pairs a presenter request for a case list, sent as a CaseListBody, with a same-named view
 * callback that receives the CaseListBean result.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.CaseListBody;
import com.evteren.addressbook.bean.response.CaseListBean;
import com.evteren.library_base.mvp.IView;

public interface CompanyCaseContract {

    interface Presenter {

        void getCaseList(CaseListBody body);
    }

    interface View extends IView {

        void getCaseList(CaseListBean bean);
    }
}
