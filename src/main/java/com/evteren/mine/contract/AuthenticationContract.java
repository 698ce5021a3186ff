/*
 * The presenter fetches authentication info without any argument, and the result reaches the
 * view's callback of the same name as a UserAuthenticationResponseBean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;

public interface AuthenticationContract {
    interface Presenter {
        void getAuthenticationInfo();
    }
    interface View extends IView {
        void getAuthenticationInfo(UserAuthenticationResponseBean authenticationResponseBean);
    }
}
