/*
 * The presenter fetches a single PublicChoseBean by name and id, plus father and son lists that
 * both take a PublicSonBody and return PublicFatherBean lists.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.PublicSonBody;
import com.evteren.homepage.bean.response.PublicChoseBean;
import com.evteren.homepage.bean.response.PublicFatherBean;
import com.evteren.library_base.mvp.IView;

import java.util.List;

/**
 *点击详细选择
 */
public interface PublicChoseContract {
    public interface Presenter{
        void getData(String name,String id);
        void getPublicFather(PublicSonBody publicSonBody);
        /**
         * Son results use the same PublicFatherBean element type as father results.
         */
        void getPublicSon(PublicSonBody publicSonBody);
    }
    public interface View extends IView{
        void getDataSuccess(PublicChoseBean bean);
        void getPublicFatherSuccess(List<PublicFatherBean> bean);
        void getPublicSonSuccess(List<PublicFatherBean> bean);
    }
}
