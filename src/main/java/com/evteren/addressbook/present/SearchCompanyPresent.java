package com.evteren.addressbook.present;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.CompanyListBody;
import com.evteren.addressbook.bean.response.CompanyListBean;
import com.evteren.addressbook.contract.SearchCompanyContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

/**
 * Presenter for company search. The selCompanyAll result goes to the view's search callback only
 * while the view is attached, and only for the newest search: a new one drops the pending one.
 */
public class SearchCompanyPresent extends BasePresenter<SearchCompanyContract.View> implements SearchCompanyContract.Presenter {
    private BaseObserver<CompanyListBean> pending;

    @Override
    public void search(CompanyListBody body) {
        if (pending != null) {
            pending.dispose();
        }
        IMService imService = create(IMService.class);
        addSubscribe(imService.selCompanyAll(body), pending = new BaseObserver<CompanyListBean>(getView()) {
            @Override
            protected void onSuccess(CompanyListBean baseResponse) {
                if (isViewAttached())
                    getView().search(baseResponse);
            }
        });
    }
}
