/*
 * The presenter is given a FaHuoBody query and the view is handed the FaHuoBean result through
 * getDataSuccess.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.FaHuoBody;
import com.evteren.homepage.bean.response.FaHuoBean;
import com.evteren.library_base.mvp.IView;

/**
 *发货
 */
public interface FaHuoContract {
    public interface Presenter{
        void getData(FaHuoBody rentSeekingBody);
    }
    public interface View extends IView{
        void getDataSuccess(FaHuoBean plantLeasingBean);
    }
}
