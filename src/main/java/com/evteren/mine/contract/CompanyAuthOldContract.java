/*
 * Covers the whole company authentication flow in one presenter and view pair: first-step data,
 * fetching, committing and re-committing the auth data, uploading files, reading the user's auth
 * status, and quitting or joining a company. Each presenter call returns void, and its result
 * reaches the view through the callback of the same name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CompanyAuthFirstRequest;
import com.evteren.mine.bean.request.CompanyAuthRequest;
import com.evteren.mine.bean.response.CompanyAuthResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CompanyAuthOldContract {
    interface Presenter {
        void firstNextAuthData(CompanyAuthFirstRequest requestBody);
        void getCompanyAuthData(CompanyAuthRequest requestBody);
        void commitCompanyAuthData(CompanyAuthRequest requestBody);
        void uploadFileAndImage(List<LocalMedia> filePaths);
        void reCommitCompanyAuthData(CompanyAuthRequest requestBody);
        void getAuthData();
        /**
         * quitCompany takes no request, so the caller passes nothing to identify the company.
         */
        void quitCompany();
        void joinCompany(CompanyAuthFirstRequest requestBody);
    }
    interface View extends IView {
        void firstNextAuthData(CompanyAuthResponse response);
        void getCompanyAuthData(CompanyAuthResponse response);
        /**
         * Commit and re-commit hand the view a BaseResponse<String>, while quitCompany and
         * joinCompany receive only a Boolean.
         */
        void commitCompanyAuthData(BaseResponse<String> baseResponse);
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse);
        void reCommitCompanyAuthData(BaseResponse<String> baseResponse);
        void getAuthData(UserAuthenticationResponseBean authenticationResponseBean);
        void quitCompany(Boolean isSuccess);
        void joinCompany(Boolean isSuccess);
    }
}
