/*
 * Handles company authentication through request body objects. The presenter submits, changes,
 * leaves or joins a company and requests the next step. Three callbacks (commitSuccess,
 * ChangeCompany and outCompany) receive a raw BaseResponse, while joinCompany and next receive
 * typed beans.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CompanyAuthentcationBody;
import com.evteren.mine.bean.request.CompanyNextBody;
import com.evteren.mine.bean.request.JoinCompanyBody;
import com.evteren.mine.bean.request.MineBody;
import com.evteren.mine.bean.response.CompanyNextBean;
import com.evteren.mine.bean.response.JoinCompanyBean;

public interface CompanyAuthentcationContract {
    interface Presenter {
        void commiInfo(CompanyAuthentcationBody body);
        void ChangeCompany(CompanyAuthentcationBody body);
        /**
         * outCompany takes a MineBody rather than a company-specific body type.
         */
        void outCompany(MineBody body);
        void joinCompany(JoinCompanyBody body);
        void next(CompanyNextBody body);
    }

    interface View extends IView {
        void commitSuccess(BaseResponse baseResponse);
        void ChangeCompany(BaseResponse baseResponse);
        void outCompany(BaseResponse baseResponse);
        void joinCompany(JoinCompanyBean bean);
        void next(CompanyNextBean bean);
    }
}
