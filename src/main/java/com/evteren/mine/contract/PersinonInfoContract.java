/*
 * Declares the personal info screen's calls: uploading picked media, modifying the user,
 * committing info and changing the image. Most methods pair by name, but commiInfo pairs with
 * commitSuccess and modifyUser with modifyUserNameSuccess.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.ModifyBody;
import com.evteren.mine.bean.request.ModifyImageBody;
import com.evteren.mine.bean.request.PersinonInfoBody;
import com.evteren.mine.bean.response.PersinonInfoBean;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 个人信息contract
 */
public interface PersinonInfoContract {
    interface View extends IView {
        /**
         * Takes the BaseResponse wrapper with a list of upload results, while the other callbacks
         * take a bean or a Boolean.
         */
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse);
        void commitSuccess(PersinonInfoBean s);
        void modifyImage(Boolean success);
        void modifyUserNameSuccess(Boolean success);

    }

    interface Presenter {
        void uploadFileAndImage(List<LocalMedia> files);
        void modifyUser(ModifyBody bodyRequest);
        void commiInfo(PersinonInfoBody bodyRequest);
        void modifyImage(ModifyImageBody modifyImageBody);

    }
}
