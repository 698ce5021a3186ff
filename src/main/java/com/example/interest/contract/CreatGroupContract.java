/*
 * Defines the create-group calls: uploading picked media, answered with the server's upload
 * response list, and submitting a CreateGroupBody.
 */
package com.example.interest.contract;

import com.example.interest.requestbody.CreateGroupBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CreatGroupContract {

    interface View extends IView {

        //文件
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> data);

        /**
         * Receives a Boolean rather than a response body, so the view learns only success or
         * failure.
         */
        void createGroup(Boolean isSuccess);
    }

    interface Presenter {
        //文件
        void uploadFileAndImage(List<LocalMedia> localMedias);

        void createGroup(CreateGroupBody createGroupBody);
    }
}
