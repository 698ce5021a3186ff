/*
 * The presenter loads home data with getData and user info with getUserInfoData; the view receives
 * each result through its own callback.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.HomePageBody;
import com.evteren.homepage.bean.response.HomePageBean;
import com.evteren.library_base.bean.request.BannerRequest;
import com.evteren.library_base.bean.response.BannerResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;

import java.util.List;

/**
 *主页
 */
public interface HomePageContract {
    public interface Presenter{
        /**
         * One call takes both a BannerRequest and a HomePageBody, yet its results come back
         * through two view methods, getBanner and getDataSuccess.
         */
        void getData(BannerRequest bannerRequest, HomePageBody rentSeekingBody, boolean isRefresh);


        void getUserInfoData();
    }
    public interface View extends IView{
        void getBanner(List<BannerResponse> bannerResponse);
        void getDataSuccess(HomePageBean plantLeasingBean);


        void getUserInfoData(UserAuthenticationResponseBean response);
    }
}
