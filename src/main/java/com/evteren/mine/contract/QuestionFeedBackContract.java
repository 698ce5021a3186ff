/*
 * Declares the feedback flow: uploading picked media and committing a QuestionFeedBackBody. The
 * upload pairs by name with a BaseResponse of upload results, while commiInfo pairs with
 * commitSuccess and a Boolean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.QuestionFeedBackBody;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 问题反馈contract
 */
public interface QuestionFeedBackContract {
    interface View extends IView {
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse);
        void commitSuccess(Boolean baseResponse);

    }

    interface Presenter {
        void uploadFileAndImage(List<LocalMedia> files);
        void commiInfo(QuestionFeedBackBody bodyRequest);

    }
}
