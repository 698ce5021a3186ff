/*
 * MVP contract for the agreement preview screen. Each Presenter method has a View callback of the
 * same name, which receives the unwrapped result.
 */
package com.evteren.sever.constract;

import com.evteren.library_base.bean.response.UserAuthenticationResponseBean;
import com.evteren.library_base.mvp.IView;
import com.evteren.sever.requestbody.AgreementDeductIntegralRequest;

public interface AgreementPreviewConstract {
    interface View extends IView {
        void deductIntegral(Boolean response);

        void getUserAuthenticationInfo(UserAuthenticationResponseBean response);

        /**
         * 下载完成 发送下载记录到服务器的结果
         *
         * @param response
         */
        void downLoadOverSendToService(Boolean response);
    }

    interface Presenter {
        /**
         * Takes the same request type as downLoadOverSendToService, so one request object can be
         * built for both the deduction and the download record.
         */
        void deductIntegral(AgreementDeductIntegralRequest request);

        void getUserAuthenticationInfo();

        /**
         * 下载完成 发送下载记录到服务器
         *
         * @param request
         */
        void downLoadOverSendToService(AgreementDeductIntegralRequest request);
    }
}
