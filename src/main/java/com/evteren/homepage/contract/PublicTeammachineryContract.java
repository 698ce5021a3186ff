/*
 * Publish contract using PublicTeammachineryBody: the presenter loads a count list, uploads
 * LocalMedia and submits the body, and the view has one callback per step.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.PublicTeammachineryBody;
import com.evteren.homepage.bean.response.ProjectRequestBean;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 *车队发布
 */
public interface PublicTeammachineryContract {
    public interface Presenter {
        void getCountData();
        /**
         * Unlike the FaHuo and JieHuo publish contracts, submission here is named getData and its
         * result getDataSuccess.
         */
        void getData(PublicTeammachineryBody plantLeasingBody);

        void uploadFileAndImage(List<LocalMedia> localMedia);
    }

    public interface View extends IView {
        void getCountDataSuccess(List<ProjectRequestBean> mPwho);
        void getDataSuccess(BaseResponse plantLeasingBean);

        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> uploadImageOrFileResponse);
    }
}
