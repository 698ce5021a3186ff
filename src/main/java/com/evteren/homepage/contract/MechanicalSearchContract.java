/*
 * The presenter offers two queries, one by id and name returning a HomePageBean and one by
 * PublicSonBody returning a list of PublicFatherBean.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.PublicSonBody;
import com.evteren.homepage.bean.response.HomePageBean;
import com.evteren.homepage.bean.response.PublicFatherBean;
import com.evteren.library_base.mvp.IView;

import java.util.List;

/**
 *机械列表
 */
public interface MechanicalSearchContract {
    public interface Presenter{
        /**
         * Argument order is id then name, the reverse of PublicChoseContract's getData.
         */
        void getData(String id,String name);
        void getPublicSon(PublicSonBody publicSonBody);
    }
    public interface View extends IView{
        void getDataSuccess(HomePageBean plantLeasingBean);
        void getPublicSonSuccess(List<PublicFatherBean> publicFatherBean);
    }
}
