/*
 * Declares personal authentication: committing or recommitting a PersonAuthRequest, uploading
 * selected media, loading saved authentication data and general auth data, and ID card
 * recognition. Presenter is declared before View here, and each View method shares its Presenter
 * counterpart's name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.OrcIdcardRequest;
import com.evteren.mine.bean.request.PersonAuthRequest;
import com.evteren.mine.bean.response.OrcIdcardResponse;
import com.evteren.mine.bean.response.PersonAuthResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人认证开通contract
 */
public interface PersonAuthContract {

    interface Presenter {
        void commitPersonAuthData(PersonAuthRequest request);
        void reCommitPersonAuthData(PersonAuthRequest request);
        /**
         * Takes an ArrayList rather than a List, so callers must pass that concrete type.
         */
        void uploadFileAndImage(ArrayList<LocalMedia> selectList);
        /**
         * This and getAuthData take no argument; their results come back as PersonAuthResponse and
         * UserAuthenticationResponseBean.
         */
        void getPersonAuthData();
        void getAuthData();
        void idCardOcr(OrcIdcardRequest body);

    }

    interface View extends IView {
        void commitPersonAuthData(BaseResponse response);
        void reCommitPersonAuthData(BaseResponse response);
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> imageOrFileResponse);
        void getPersonAuthData(PersonAuthResponse response);
        void getAuthData(UserAuthenticationResponseBean response);
        void idCardOcr(OrcIdcardResponse response);
    }
}
