/*
 * Same three-call shape as FaHuoPublishContract, but publishing takes a JieHuoPublishBody; the
 * count list, upload and publish results each have a view callback.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.JieHuoPublishBody;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 *接货发布
 */
public interface JieHuoPublishContract {
    public interface Presenter {
        void getCountData();
        void publishSuccess(JieHuoPublishBody plantLeasingBody);

        /**
         * Uploads take picker LocalMedia items and answer through the view's uploadFileAndImage
         * with a BaseResponse wrapping a List of UploadImageOrFileResponse.
         */
        void uploadFileAndImage(List<LocalMedia> localMedia);
    }

    public interface View extends IView {
        void getCountDataSuccess(List<ProjectRequestBean> mPwho);
        void publishSuccess(BaseResponse plantLeasingBean);

        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> uploadImageOrFileResponse);
    }
}
