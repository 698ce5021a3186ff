/*
 * The presenter takes a GroupTypeBody, and the view receives the resulting list of GroupTypeBean
 * entries through a method also named getType.
 */
package com.example.interest.contract;

import com.example.interest.bean.GroupTypeBean;
import com.example.interest.requestbody.GroupTypeBody;
import com.evteren.library_base.mvp.IView;

import java.util.List;

public interface ChooseTypeContract {

    interface View extends IView {
        void getType(List<GroupTypeBean> typeBeans);
    }

    interface Presenter {
        void getType(GroupTypeBody body);
    }
}
