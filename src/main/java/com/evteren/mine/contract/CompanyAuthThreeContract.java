/*
 * The presenter fetches company auth data from a CompanyAuthRequest or quits the company. The view
 * receives the CompanyAuthResponse or a Boolean outcome through callbacks of the same name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CompanyAuthRequest;
import com.evteren.mine.bean.response.CompanyAuthResponse;

public interface CompanyAuthThreeContract {
    interface Presenter {
        void getCompanyAuthData(CompanyAuthRequest requestBody);
        void quitCompany();
    }
    interface View extends IView {
        void getCompanyAuthData(CompanyAuthResponse response);
        void quitCompany(Boolean isSuccess);
    }
}
