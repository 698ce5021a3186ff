/*
 * Presenter for a two-level choice list. getPublicFather and getPublicSon both post a
 * PublicSonBody and receive a List<PublicFatherBean>, and each delivers its list to its own view
 * callback. getData has an empty body, so calling it sends nothing.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.PublicSonBody;
import com.evteren.homepage.bean.response.PublicFatherBean;
import com.evteren.homepage.contract.PublicChoseContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.mvp.BasePresenter;

import java.util.List;

public class PublicChosePresenter extends BasePresenter<PublicChoseContract.View> implements PublicChoseContract.Presenter {

    @Override
    public void getData(String one, String two) {
    }

    @Override
    public void getPublicFather(PublicSonBody body) {
        addSubscribe(create(HomeApiService.class).getPublicFather(body), new BaseObserver<List<PublicFatherBean>>() {
            @Override
            protected void onSuccess(List<PublicFatherBean> data) {
                getView().getPublicFatherSuccess(data);
            }
        });
    }

    @Override
    public void getPublicSon(PublicSonBody body) {
        // The child query reuses the parent query's request and response types; only the endpoint
        // and the view callback differ.
        addSubscribe(create(HomeApiService.class).getPublicSon(body), new BaseObserver<List<PublicFatherBean>>() {
            @Override
            protected void onSuccess(List<PublicFatherBean> data) {
                getView().getPublicSonSuccess(data);
            }
        });
    }
}
