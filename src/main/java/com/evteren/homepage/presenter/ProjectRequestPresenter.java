/*
 * Loads the project-request list with one parameterless call and passes it to the view while the
 * view is still attached. The BaseObserver is given the view and registered through addSubscribe.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.homepage.contract.ProjectRequestContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

import java.util.List;

public class ProjectRequestPresenter extends BasePresenter<ProjectRequestContract.View> implements ProjectRequestContract.Presenter {

    @Override
    public void getData() {
        addSubscribe(create(HomeApiService.class).getProjectRequest(), new BaseObserver<List<ProjectRequestBean>>(getView()) {
            @Override
            protected void onSuccess(List<ProjectRequestBean> response) {
                if (isViewAttached()) {
                    getView().getDataSuccess(response);
                }
            }
        });
    }
}
