/*
 * MVP contract for the case list: the presenter sends a CaseListBody, and the view's getCaseList
 * receives the resulting CaseListBean.
 */
package com.evteren.sever.constract;

import com.evteren.library_base.mvp.IView;
import com.evteren.sever.bean.CaseListBean;
import com.evteren.sever.requestbody.CaseListBody;

public interface CaseContract {
    interface View extends IView {
        void getCaseList(CaseListBean caseListBean);

    }

    interface Presenter {
        void getCaseList(CaseListBody caseListBody);
    }
}
