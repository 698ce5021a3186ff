/*
 * Commits or re-commits company authentication data, uploads picked media, reads the user's
 * authentication status and joins a company. Each void presenter call is answered by the view
 * method of the same name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CompanyAuthFirstRequest;
import com.evteren.mine.bean.request.CompanyAuthRequest;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CompanyAuthTwoContract {
    interface Presenter {
        void commitCompanyAuthData(CompanyAuthRequest requestBody);
        void uploadFileAndImage(List<LocalMedia> filePaths);
        void reCommitCompanyAuthData(CompanyAuthRequest requestBody);
        /**
         * getAuthData takes no arguments; the UserAuthenticationResponseBean comes back through
         * the view's getAuthData.
         */
        void getAuthData();
        void joinCompany(CompanyAuthFirstRequest requestBody);
    }
    interface View extends IView {
        /**
         * Here the commit and re-commit callbacks deliver only a Boolean, whereas
         * CompanyAuthOldContract hands them a BaseResponse<String>.
         */
        void commitCompanyAuthData(Boolean isSuccess);
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse);
        void reCommitCompanyAuthData(Boolean isSuccess);
        void getAuthData(UserAuthenticationResponseBean authenticationResponseBean);
        void joinCompany(Boolean isSuccess);
    }
}
