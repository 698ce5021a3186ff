/*
 * The presenter looks up by an id and name pair, and the view gets a PublicChoseBean back.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.response.PublicChoseBean;
import com.evteren.library_base.mvp.IView;

/**
 *机械二级查询详情
 */
public interface MachineLevelTwoContract {
    public interface Presenter{
        void getData(String id,String name);
    }
    public interface View extends IView{
        void getDataSuccess(PublicChoseBean plantLeasingBean);
    }
}
