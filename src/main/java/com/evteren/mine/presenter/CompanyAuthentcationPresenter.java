/*
 * Handles the company authentication screen: submitting company info, fetching data for the next
 * step, changing company, joining a company and leaving it. Every method wraps a MineApiService
 * observable in a BaseObserver registered through addSubscribe. commiInfo, next, ChangeCompany and
 * outCompany pass their success result straight to the view method with the matching name.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.CompanyAuthentcationBody;
import com.evteren.mine.bean.request.CompanyNextBody;
import com.evteren.mine.bean.request.JoinCompanyBody;
import com.evteren.mine.bean.request.MineBody;
import com.evteren.mine.bean.response.CompanyNextBean;
import com.evteren.mine.bean.response.JoinCompanyBean;
import com.evteren.mine.contract.CompanyAuthentcationContract;

public class CompanyAuthentcationPresenter extends BasePresenter<CompanyAuthentcationContract.View> implements CompanyAuthentcationContract.Presenter {

    @Override
    public void commiInfo(CompanyAuthentcationBody body) {
        // The raw BaseResponse is the observed type, so the view gets the whole wrapper and reads
        // its code and message itself; ChangeCompany and outCompany report the same way.
        addSubscribe(create(MineApiService.class).commitCompany(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().commitSuccess(baseResponse);
            }
        });
    }

    @Override
    public void next(CompanyNextBody body) {
        // The CompanyNextBody goes to getNextData, and the parsed CompanyNextBean is handed
        // unchanged to the view's next.
        addSubscribe(create(MineApiService.class).getNextData(body), new BaseObserver<CompanyNextBean>() {
            @Override
            protected void onSuccess(CompanyNextBean companyNextBean) {
                getView().next(companyNextBean);
            }
        });

    }

    @Override
    public void ChangeCompany(CompanyAuthentcationBody body) {
        addSubscribe(create(MineApiService.class).changeCompany(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().ChangeCompany(baseResponse);
            }
        });
    }

    @Override
    public void joinCompany(JoinCompanyBody body) {
        addSubscribe(create(MineApiService.class).joinCompany(body), new BaseObserver<JoinCompanyBean>() {
            @Override
            protected void onSuccess(JoinCompanyBean joinCompanyBean) {

            }
        });
    }

    @Override
    public void outCompany(MineBody body) {
        // outCompany takes a MineBody rather than a company body, and the view decides from the
        // returned BaseResponse whether leaving succeeded.
        addSubscribe(create(MineApiService.class).outCompany(body),new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                getView().outCompany(baseResponse);
            }
        });
    }
}
