package com.evteren.library_base.http;

import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.util.ToastUitl;

/**
 * Turns a failed request into a toast, with DefaultObserver's texts; a 401 answer (token expired)
 * also opens the login screen there.
 */
public class ExceptionHandler {

    public static void handleException(Throwable e) {
        new DefaultObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
            }

            @Override
            public void onErrors(String errorCode) {
                if (errorCode != null && !errorCode.isEmpty()) {
                    ToastUitl.showShort(errorCode);
                }
            }
        }.onError(e);
    }
}
