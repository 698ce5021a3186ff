package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.UploadCaseBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Uploading a case: the chosen pictures are uploaded first (the View gets the whole response with
 * the stored file urls), then the case itself is sent and the View gets whether it was saved.
 */
public interface UploadCaseContract {

    interface Presenter {

        void upload(UploadCaseBody body);

        void uploadFileAndImage(List<LocalMedia> files);
    }

    interface View extends IView {

        void upload(Boolean result);

        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response);
    }
}
