/*
 * commiInfo takes no argument, yet the view's commitSuccess receives the user's
 * UserAuthenticationResponseBean, so the pair works as a fetch.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;

public interface MineContract {
    interface Presenter {
        void commiInfo();
    }

    interface View extends IView {
        void commitSuccess(UserAuthenticationResponseBean authenticationResponseBean);
    }
}
