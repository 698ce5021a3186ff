/*
 * Supports changing the phone number: getCode requests a verification code, and commiInfo submits
 * a ModifyPhoneBody. Each call goes through addSubscribe with a BaseObserver and sends its result
 * straight to the view.
 */
package com.evteren.mine.presenter;

import com.evteren.library_base.base.BaseObserver;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.mvp.BasePresenter;
import com.evteren.mine.apiservice.MineApiService;
import com.evteren.mine.bean.request.CodeRequestBody;
import com.evteren.mine.bean.request.ModifyPhoneBody;
import com.evteren.mine.contract.ModifyPhoneContract;

public class ModifyPhonePresenter extends BasePresenter<ModifyPhoneContract.View> implements ModifyPhoneContract.Presenter {

    @Override
    public void commiInfo(ModifyPhoneBody request) {
        addSubscribe(create(MineApiService.class).modifyPhone(request), new BaseObserver<Boolean>() {
            @Override
            protected void onSuccess(Boolean data) {
                // The Boolean from modifyPhone reaches commitSuccess as received, with no
                // attachment check.
                getView().commitSuccess(data);
            }
        });
    }

    @Override
    public void getCode(CodeRequestBody request) {
        addSubscribe(create(MineApiService.class).getCode(request), new BaseObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse data) {
                if (isViewAttached()) {
                    // Unlike LoginPresenter.getCode, this forwards the whole BaseResponse and
                    // leaves the view to read its code and msg.
                    getView().getCode(data);
                }
            }
        });
    }
}
