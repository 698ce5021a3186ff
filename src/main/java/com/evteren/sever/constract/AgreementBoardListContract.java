/*
 * MVP contract for the agreement board screen. The presenter requests the type list with an empty
 * request and the agreement list with an AgreementListRequest. The view receives each result
 * through the View callback of the same name.
 */
package com.evteren.sever.constract;

import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.mvp.IView;
import com.evteren.sever.bean.AgreementListResponse;
import com.evteren.sever.bean.AgreementTypeResponse;
import com.evteren.sever.requestbody.AgreementListRequest;

import java.util.List;

public interface AgreementBoardListContract {
    interface View extends IView {
        void getTypeListData(List<AgreementTypeResponse> list);

        void getAgreementBoardList(AgreementListResponse agreementListResponse);
    }

    interface Presenter {
        void getTypeListData(CommonEmptyRequest request);

        void getAgreementBoardList(AgreementListRequest request);
    }
}
