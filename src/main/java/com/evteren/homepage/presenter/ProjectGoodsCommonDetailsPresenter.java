/*
 * Presenter for a detail screen shared by three kinds of item. getData picks one of three
 * endpoints by request.type. All three return ProjectGoodsCommonDetailsResultBean, so every branch
 * reports through the same getDataSuccess callback. The other methods each send one request and
 * pass the result to a matching view callback: add or remove a collection entry, send to the
 * service, and set a record. Only setRecord passes the view to its observer and checks
 * isViewAttached before calling the view.
 */
package com.evteren.homepage.presenter;

import com.evteren.homepage.apiservice.HomeApiService;
import com.evteren.homepage.bean.request.CollectionBody;
import com.evteren.homepage.bean.request.DelCollectionBody;
import com.evteren.homepage.bean.request.SetRecordBody;
import com.evteren.homepage.contract.ProjectGoodsCommonDetailsContract;
import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.ProjectGoodsCommonDetailsRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.ProjectGoodsCommonDetailsResultBean;
import com.evteren.library_base.mvp.BasePresenter;

public class ProjectGoodsCommonDetailsPresenter extends BasePresenter<ProjectGoodsCommonDetailsContract.View> implements ProjectGoodsCommonDetailsContract.Presenter {
    @Override
    public void getData(ProjectGoodsCommonDetailsRequest request) {
        // the request type selects which detail endpoint is queried
        if (request.type == 1) {
            // For example, type 1 queries getJiXieDetail; the result reaches the view exactly as
            // it would from the other two branches.
            addSubscribe(create(HomeApiService.class).getJiXieDetail(request), new BaseObserver<ProjectGoodsCommonDetailsResultBean>() {
                @Override
                protected void onSuccess(ProjectGoodsCommonDetailsResultBean bean) {
                    getView().getDataSuccess(bean);
                }
            });
        } else if (request.type == 2) {
            addSubscribe(create(HomeApiService.class).getCompaneyProjectDetail(request), new BaseObserver<ProjectGoodsCommonDetailsResultBean>() {
                @Override
                protected void onSuccess(ProjectGoodsCommonDetailsResultBean bean) {
                    getView().getDataSuccess(bean);
                }
            });
        } else if (request.type == 3) {
            // A type other than 1, 2 or 3 matches no branch, so no request is sent and the view
            // gets no callback.
            addSubscribe(create(HomeApiService.class).getCarTeamDetail(request), new BaseObserver<ProjectGoodsCommonDetailsResultBean>() {
                @Override
                protected void onSuccess(ProjectGoodsCommonDetailsResultBean bean) {
                    getView().getDataSuccess(bean);
                }
            });
        }
    }

    @Override
    public void addCollection(CollectionBody body) {
        // The raw BaseResponse envelope is forwarded, not its data, so the view reads the outcome
        // from the envelope itself.
        addSubscribe(create(HomeApiService.class).addCollection(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse bean) {
                getView().addCollection(bean);
            }
        });
    }

    @Override
    public void delCollection(DelCollectionBody body) {
        // This mirrors addCollection: it uses a separate body type and endpoint, and the whole
        // envelope goes to the view.
        addSubscribe(create(HomeApiService.class).delCollection(body), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse bean) {
                getView().delCollection(bean);
            }
        });
    }

    @Override
    public void sendToService(SendToServiceBean bean) {
        // The IntegralUpdateResponse returned by the server is passed straight to the view's
        // sendToService callback.
        addSubscribe(create(HomeApiService.class).sendToService(bean), new BaseObserver<IntegralUpdateResponse>() {
            @Override
            protected void onSuccess(IntegralUpdateResponse response) {
                getView().sendToService(response);
            }
        });
    }

    @Override
    public void setRecord(SetRecordBody bean) {
        // The observer is given the view here, and the callback is guarded by the attachment
        // check.
        addSubscribe(create(HomeApiService.class).setRecord(bean), new BaseObserver<Boolean>(getView()) {
            @Override
            protected void onSuccess(Boolean response) {
                if (isViewAttached()) {
                    getView().setRecord(response);
                }
            }
        });
    }
}
