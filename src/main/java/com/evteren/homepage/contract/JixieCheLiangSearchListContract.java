/*
 * Single search: the presenter takes a JixieCheLiangSearchListBody and the view gets a
 * RentSeekingBean, the same result type HomeSearchListContract uses for its JiXie search.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.JixieCheLiangSearchListBody;
import com.evteren.homepage.bean.response.RentSeekingBean;
import com.evteren.library_base.mvp.IView;

/**
 *机械 车辆搜索返回列表
 */
public interface JixieCheLiangSearchListContract {
    public interface Presenter {
        void getDataJiXie(JixieCheLiangSearchListBody body);
    }

    public interface View extends IView {
        void getDataJiXieSuccess(RentSeekingBean plantLeasingBean);
    }
}
