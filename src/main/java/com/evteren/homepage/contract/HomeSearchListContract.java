/*
 * One HomeSearchBody type drives three searches, company, JiXie and car team, and each presenter
 * call has a matching view callback with its own result type.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.HomeSearchBody;
import com.evteren.homepage.bean.response.CarTeanBean;
import com.evteren.homepage.bean.response.FaHuoBean;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.library_base.mvp.IView;

/**
 *主页搜索返回列表
 */
public interface HomeSearchListContract {
    public interface Presenter {
        /**
         * getCompany's result arrives as a FaHuoBean through getDataCompanySuccess, not as a
         * company-specific type.
         */
        void getCompany(HomeSearchBody body);
        void getDataJiXie(HomeSearchBody body);
        void getDataCarTeam(HomeSearchBody body);
    }

    public interface View extends IView {
        void getDataCompanySuccess(FaHuoBean plantLeasingBean);
        void getDataJiXieSuccess(RentSeekingBean plantLeasingBean);
        void getCarTeamSuccess(CarTeanBean body);
    }
}
