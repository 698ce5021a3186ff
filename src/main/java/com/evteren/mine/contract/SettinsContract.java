/*
 * Declares a version update call with a VersionBody and a no-argument Cancellation call, each
 * mirrored by a View method taking a VersionBean or a raw BaseResponse.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.VersionBody;
import com.evteren.mine.bean.response.VersionBean;

/**
 * 设置contract
 */
public interface SettinsContract {
    interface View extends IView {
        void versionUpdate(VersionBean baseResponse);
        void Cancellation(BaseResponse baseResponse);
    }

    interface Presenter {
        void versionUpdate(VersionBody bodyRequest);
        void Cancellation();
    }
}
