/*
 * The presenter is given a JirHuoBody query and the view is handed the matching JieHuoBean on
 * success.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.JirHuoBody;
import com.evteren.homepage.bean.response.JieHuoBean;
import com.evteren.library_base.mvp.IView;

/**
 *接或
 */
public interface JieHuoContarct {
    public interface Presenter{
        void getData(JirHuoBody rentSeekingBody);
    }
    public interface View extends IView{
        void getDataSuccess(JieHuoBean plantLeasingBean);
    }
}
