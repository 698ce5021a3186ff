/*
 * Declares the report flow: uploading selected media and submitting a ReportRequest. The View gets
 * a BaseResponse of upload results for the upload and a Boolean for the submit.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.ReportRequest;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报contract
 */
public interface ReportContract {
    interface View extends IView {
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse);
        void submitReport(Boolean response);
    }

    interface Presenter {
        /**
         * Takes an ArrayList rather than a List, so callers must pass that concrete type.
         */
        void uploadFileAndImage(ArrayList<LocalMedia> selectList);
        void submitReport(ReportRequest request);
    }
}
