/*
 * Declares the contract for a sign screen: the Presenter takes SignBody and SignIntegralBody
 * requests, and the View receives a SignBean list, a UserAuthenticationResponseBean and a
 * SignState.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.SignBody;
import com.evteren.homepage.bean.request.SignIntegralBody;
import com.evteren.homepage.bean.response.SignBean;
import com.evteren.library_base.bean.SignState;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;

import java.util.List;

public interface SignContract {

    /**
     * The three methods here are added to whatever IView already declares.
     */
    interface View extends IView {

        void getDataSuccess(List<SignBean> dataBeans);

        void getUserInfoData(UserAuthenticationResponseBean userAuthenticationResponseBean);

        //请求用户积分信息成功
        void getSignIntegral(SignState value);
    }

    interface Presenter {

        void getData(SignBody signBody);

        void getSignIntegral(SignIntegralBody signIntegralBody);
    }
}
