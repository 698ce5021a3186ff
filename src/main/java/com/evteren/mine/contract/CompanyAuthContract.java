/*
 * Covers the first step of company authentication. The presenter uploads picked media, sends an
 * OrcCompanyRequest through businessOrc, and submits the first-step data. Each call returns void
 * and is answered by the view callback of the same name.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.bean.response.UploadImageOrFileResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CompanyAuthFirstRequest;
import com.evteren.mine.bean.request.OrcCompanyRequest;
import com.evteren.mine.bean.response.CompanyAuthResponse;
import com.evteren.mine.bean.response.OrcCompanyResponse;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CompanyAuthContract {
    interface Presenter {
        /**
         * Takes LocalMedia items from the picture selector library.
         */
        void uploadFileAndImage(List<LocalMedia> filePaths);
        void businessOrc(OrcCompanyRequest request);
        void firstNextAuthData(CompanyAuthFirstRequest request);
    }
    interface View extends IView {
        /**
         * Upload results arrive as a BaseResponse wrapping a list of UploadImageOrFileResponse,
         * not as a single bean.
         */
        void uploadFileAndImage(BaseResponse<List<UploadImageOrFileResponse>> baseResponse);
        void businessOrc(OrcCompanyResponse response);
        void firstNextAuthData(CompanyAuthResponse response);
    }
}
