/*
 * The presenter fetches details from a uid and type string pair, and the view gets a
 * ProjectPersionBean through getDataSuccess.
 */
package com.example.interest.contract;

import com.example.interest.bean.ProjectPersionBean;
import com.evteren.library_base.mvp.IView;

/**
 * 项目方详情
 */
public interface ProjectPersionContract {

    interface View extends IView {
        void getDataSuccess(ProjectPersionBean projectPersionBean);

    }

    interface Presenter {
        void getData(String uid,String type);
    }

}
