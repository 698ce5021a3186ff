/*
 * Loads the agreement type list and a page of agreements for the board screen, each through its
 * own ServeApiService call whose result is handed to the attached view. The two requests are
 * independent: neither reads state from the other or waits on it, and each registers its observer
 * through addSubscribe.
 */
package com.evteren.sever.present;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.sever.apiservice.ServeApiService;
import com.evteren.sever.bean.AgreementListResponse;
import com.evteren.sever.bean.AgreementTypeResponse;
import com.evteren.sever.constract.AgreementBoardListContract;
import com.evteren.sever.requestbody.AgreementListRequest;

import java.util.List;

public class AgreementBoardListPresenter extends BasePresenter<AgreementBoardListContract.View> implements AgreementBoardListContract.Presenter {

    @Override
    public void getTypeListData(CommonEmptyRequest commonEmptyRequest) {
        // The empty request object is passed through unchanged, and on success the whole list goes
        // to the view as received.
        addSubscribe(create(ServeApiService.class).getAgreementTypeList(commonEmptyRequest),new BaseObserver<List<AgreementTypeResponse>>(getView()){

            @Override
            protected void onSuccess(List<AgreementTypeResponse> agreementTypeResponses) {
                // A result that arrives after the view has detached is dropped rather than
                // delivered; the same guard protects the board list below.
                if (isViewAttached()){
                    getView().getTypeListData(agreementTypeResponses);
                }
            }
        });
    }

    @Override
    public void getAgreementBoardList(AgreementListRequest agreementListRequest) {
        addSubscribe(create(ServeApiService.class).getAgreementList(agreementListRequest), new BaseObserver<AgreementListResponse>(getView()) {
            @Override
            protected void onSuccess(AgreementListResponse agreementListResponse) {
                if (isViewAttached()){
                    getView().getAgreementBoardList(agreementListResponse);
                }
            }
        });
    }
}
