/*
 * Sends a save-to-favourites request built from the four arguments to the IM service and reports
 * the result only as a short toast: the server's message on success, the error text on failure.
 * The request runs on an IO thread with callbacks on the main thread, and nothing is returned to
 * the caller.
 */
package com.evteren.addressbook.im;

import com.evteren.addressbook.apiservice.IMService;
import com.evteren.addressbook.bean.request.CollectBody;
import com.evteren.library_base.base.BaseResponse;
import com.evteren.library_base.base.DefaultObserver;
import com.evteren.library_base.http.RetrofitClient;
import com.evteren.library_base.util.ToastUitl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CollectUtil {

    public static void collect(String adverseUuid, String remark, String content, String msgtype ) {
        //收藏
        RetrofitClient.getInstance()
                .getRetrofit().create(IMService.class)
                .collect(new CollectBody(adverseUuid, remark, content, msgtype))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<String>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        ToastUitl.showShort(response.getMsg());
                    }

                    @Override
                    public void onErrors(String message) {
                        ToastUitl.showShort(message);

                    }

                });
    }


}
