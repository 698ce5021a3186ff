/*
 * Declares the order review flow between View and Presenter: uploading picked media, committing
 * the review and loading review details. Each Presenter request is mirrored by a same-named View
 * method for its result.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.OrderCommentDetailsCommitRequest;
import com.evteren.mine.bean.request.OrderCommentDetailsRequest;
import com.evteren.mine.bean.response.OrderCommentDetailsResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 订单评价contract
 */
public interface OrderAppraiseContract {
    interface View extends IView {
        /**
         * Unlike the other two callbacks, gets the whole BaseResponse wrapper holding a list of
         * upload results rather than an unwrapped value.
         */
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse);
        void orderCommit(Boolean baseResponse);
        void getOrderCommentDetailsData(OrderCommentDetailsResponse baseResponse);
    }

    interface Presenter {
        void uploadFileAndImage(List<LocalMedia> files);
        void orderCommit(OrderCommentDetailsCommitRequest request);
        void getOrderCommentDetailsData(OrderCommentDetailsRequest bodyRequest);
    }
}
