/*
 * Parameterless presenter load whose result is a list of ProjectRequestBean handed to the view's
 * getDataSuccess.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.library_base.mvp.IView;

import java.util.List;

/**
 *项目
 */
public interface ProjectRequestContract {
    public interface Presenter{
        void getData();
    }
    public interface View extends IView{
        void getDataSuccess(List<ProjectRequestBean> bean);
    }
}
