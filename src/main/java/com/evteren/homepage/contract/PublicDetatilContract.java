/*
 * Two presenter calls: one uploads picked LocalMedia and one submits a PublicDetatilBody, and the
 * view gets the upload list response and a plain BaseResponse.
 */
package com.evteren.homepage.contract;

import com.evteren.homepage.bean.request.PublicDetatilBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 *发布车队 接货 机械
 */
public interface PublicDetatilContract {
    public interface Presenter {
        void getPublicSuccess(PublicDetatilBody body);

        void uploadFileAndImage(List<LocalMedia> localMedia);
    }

    public interface View extends IView {
        /**
         * The publish result is a raw BaseResponse, so the view sees no typed payload.
         */
        void getSuccess(BaseResponse body);

        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> uploadImageOrFileResponse);
    }
}
