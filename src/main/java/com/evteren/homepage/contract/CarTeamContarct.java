/*
 * Pairs a presenter that requests data with a CarTeamBody and a view that receives the resulting
 * CarTeanBean on success.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.CarTeamBody;
import com.evteren.homepage.bean.response.CarTeanBean;
import com.evteren.library_base.mvp.IView;

/**
 *车队
 */
public interface CarTeamContarct {
    public interface Presenter{
        void getData(CarTeamBody rentSeekingBody);
    }
    public interface View extends IView{
        void getDataSuccess(CarTeanBean plantLeasingBean);
    }
}
