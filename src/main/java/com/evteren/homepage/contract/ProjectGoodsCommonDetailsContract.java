/*
 * Detail-screen contract with five presenter calls, each matched by a view method: load the detail
 * bean, set a record, add and delete a collection, and call sendToService.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.CollectionBody;
import com.evteren.homepage.bean.request.DelCollectionBody;
import com.evteren.homepage.bean.request.SetRecordBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.ProjectGoodsCommonDetailsRequest;
import com.evteren.library_base.bean.request.SendToServiceBean;
import com.evteren.library_base.bean.response.IntegralUpdateResponse;
import com.evteren.library_base.bean.response.ProjectGoodsCommonDetailsResultBean;
import com.evteren.library_base.mvp.IView;

/**
 *项目货物通用详情
 */
public interface ProjectGoodsCommonDetailsContract {
    public interface Presenter{
        void getData(ProjectGoodsCommonDetailsRequest projectGoodsCommonDetailsRequest);
        void setRecord(SetRecordBody body);

        /**
         * addCollection and delCollection take CollectionBody and DelCollectionBody, which share
         * uuid, enshrineId and objId; only the add body also carries searchText.
         */
        void addCollection(CollectionBody body);

        void delCollection(DelCollectionBody body);

        void sendToService(SendToServiceBean request);

    }
    public interface View extends IView{
        void getDataSuccess(ProjectGoodsCommonDetailsResultBean response);
        /**
         * setRecord reports a boxed Boolean, whereas collection results come back as an untyped
         * BaseResponse.
         */
        void setRecord(Boolean resultBody);

        void addCollection(BaseResponse baseResponse);

        void delCollection(BaseResponse response);

        void sendToService(IntegralUpdateResponse response);


    }
}
