/*
 * The presenter takes a CheLiangJiXieBody query, and the view receives a RentSeekingBean, the same
 * result type used by the JiXie searches.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.CheLiangJiXieBody;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.library_base.mvp.IView;

/**
 *租赁求租列表
 */
public interface RentAndLeaseContract {
    public interface Presenter{
        void getData(CheLiangJiXieBody rentSeekingBody);
    }
    public interface View extends IView{
        void getDataSuccess(RentSeekingBean plantLeasingBean);
    }
}
