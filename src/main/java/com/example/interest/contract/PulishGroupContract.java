/*
 * The presenter uploads picked media, loads an already-joined list and submits a
 * GroupPublishCommitRequest. The view gets the upload response, the list and a success flag
 * through matching callbacks.
 */
package com.example.interest.contract;

import com.example.interest.bean.request.GroupPublishCommitRequest;
import com.example.interest.bean.response.GroupPublishAlreadyJoinResponse;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.request.CommonEmptyRequest;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * @相关说明:发布圈子请求
 */
public interface PulishGroupContract {

    interface View extends IView {

        //文件
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> data);

        void publishGroup(Boolean isSuccess);

        //已加入列表
        void getAlreadyJoinListData(List<GroupPublishAlreadyJoinResponse> data);
    }

    /**
     * getAlreadyJoinListData takes only a CommonEmptyRequest and answers with a plain list of
     * GroupPublishAlreadyJoinResponse, not the GroupAlreadyJoinListDataResponse used on the
     * interest page.
     */
    interface Presenter {
        //上传文件图片
        void uploadFileAndImage(List<LocalMedia> localMedias);

        //发布圈子
        void publishGroup(GroupPublishCommitRequest groupPublishCommitRequest);

        //已加入列表
        void getAlreadyJoinListData(CommonEmptyRequest commonEmptyRequest);

    }
}
