/*
 * Fetches the child list for a mechanical search through the inherited addSubscribe. getPublicSon
 * is the only method that makes a request. getData has an empty body, so calling it does nothing.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.PublicSonBody;
import com.evteren.homepage.bean.response.PublicFatherBean;
import com.evteren.homepage.contract.MechanicalSearchContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

import java.util.List;

public class MechanicalSearchPresenter extends BasePresenter<MechanicalSearchContract.View> implements MechanicalSearchContract.Presenter {

    /**
     * The body is empty, so both string arguments are ignored.
     */
    @Override
    public void getData(String body1, String body2) {

    }

    @Override
    public void getPublicSon(PublicSonBody publicSonBody) {
        // This BaseObserver is built without the view, unlike the ones in the publish presenters.
        // Success passes the unwrapped list straight to the view without an attachment check.
        addSubscribe(((HomeApiService) (create(HomeApiService.class))).getPublicSon(publicSonBody), new BaseObserver<List<PublicFatherBean>>() {
            @Override
            protected void onSuccess(List<PublicFatherBean> publicFatherBeans) {
                getView().getPublicSonSuccess(publicFatherBeans);
            }
        });
    }
}
