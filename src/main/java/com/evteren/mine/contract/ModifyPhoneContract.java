/*
 * Changes the phone number. The presenter requests a code and submits a ModifyPhoneBody; getCode
 * receives a raw BaseResponse and commitSuccess only a Boolean.
 */
package com.evteren.mine.contract;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.IView;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.ModifyPhoneBody;

public interface ModifyPhoneContract {
    interface Presenter {
        void getCode(CodeRequestBody body);
        void commiInfo(ModifyPhoneBody body);
    }
    interface View extends IView {
        void getCode(BaseResponse baseResponse);
        void commitSuccess(Boolean isSuccess);
    }
}
