/*
 * Declares uploading selected media and submitting a report, each answered by a same-named view
 * callback.
 */
package com.evteren.addressbook.contract;

import com.evteren.addressbook.bean.request.ReportBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface ReportContract {

    interface Presenter {

        /**
         * 上传图片或者文件
         */
        void uploadFileAndImage(List<LocalMedia> mediaList);

        /**
         * 举报
         */
        void report(ReportBody body);
    }

    interface View extends IView {

        /**
         * Upload results arrive wrapped in a BaseResponse holding a list of
         * UploadImageOrFileResponse, one element type for images and files alike.
         */
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> response);

        /**
         * A boxed Boolean, so the callback may receive null as well as true or false.
         */
        void report(Boolean bean);
    }
}
