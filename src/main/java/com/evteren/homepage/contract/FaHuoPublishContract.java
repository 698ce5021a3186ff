/*
 * Defines a publish flow: the presenter loads a count list, uploads picked LocalMedia files and
 * submits a FaHuoPublishBody, and the view gets one callback for each.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.FaHuoPublishBody;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 *发货发布
 */
public interface FaHuoPublishContract {
    public interface Presenter {
        void getCountData();

        /**
         * The presenter's publishSuccess is given the body, while the view method of the same name
         * receives the raw BaseResponse.
         */
        void publishSuccess(FaHuoPublishBody plantLeasingBody);

        void uploadFileAndImage(List<LocalMedia> localMedia);
    }

    public interface View extends IView {
        void getCountDataSuccess(List<ProjectRequestBean> mPwho);
        void publishSuccess(BaseResponse plantLeasingBean);

        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> uploadImageOrFileResponse);
    }
}
