/*
 * Observer for BaseResponse streams with no loading view. Code 0 goes to onSuccess. Other codes
 * are wrapped as ApiException and sent to onError, which logs the error, maps the cause to a
 * message for onErrors, and opens the login route on 401. onFinish runs after each success and
 * once after an error, but not on onComplete, so it works as a per-result hook.
 */
package com.evteren.library_base.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.evteren.library_base.base.exception.CustomDataResultException;
import com.evteren.library_base.base.exception.DataResultException;
import com.evteren.library_base.base.exception.NoDataExceptionException;
import com.evteren.library_base.base.exception.ServerFailerResponseException;
import com.evteren.library_base.http.ApiException;
import com.evteren.library_base.util.ToastUitl;
import com.socks.library.KLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class DefaultObserver<T> implements Observer<BaseResponse<T>> {

    /**
     * 向外暴露的接口
     */

    public abstract void onSuccess(BaseResponse<T> response);

    public void onFinish() {

    }

    @Override
    public void onSubscribe(Disposable d) {

    }


    @Override
    public void onNext(BaseResponse<T> value) {
        int code = value.getCode();
        String msg = value.getMsg();
        if (code == 0) {
            // onFinish follows onSuccess for each item, so a stream with several items calls it
            // several times.
            onSuccess(value);
            onFinish();
        } else {
            onError(new ApiException(code, msg));
        }
    }

    public abstract void onErrors(String errorCode);


   /**
    * Helper for subclasses that want to show the message as a short toast.
    */
   public void onFail(String errorCode){
       ToastUitl.showShort(errorCode);
   }
    @Override
    public void onError(Throwable e) {
        KLog.e(e.toString());
        if (e instanceof HttpException) {
            onErrors("服务器异常");
        } else if (e instanceof CustomDataResultException) {
            onErrors(e.getMessage());
        } else if (e instanceof DataResultException) {
            onErrors("参数有误");
        } else if (e instanceof ServerFailerResponseException) {
            onErrors("服务器异常");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            onErrors("连接失败");
        } else if (e instanceof InterruptedIOException) {
            onErrors("连接超时,请稍后再试");
        } else if (e instanceof SocketTimeoutException) {
            onErrors("连接超时,请稍后再试");
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException || e instanceof JsonSyntaxException) {
            onErrors("解析数据失败");
        } else if (e instanceof NoDataExceptionException) {
            onErrors("服务器异常");
        }
        else if (e instanceof ApiException) {
            // This ApiException comes from onNext above and carries the server code and message.
            ApiException apiException=(ApiException) e;
            // Login opens before onErrors, so the message still reaches the subclass.
            if (apiException.getErrcode()==401) {//token过期
                ARouter.getInstance().build("/fourth/login/").navigation(BaseApplication.getApplication());
            }
            onErrors(apiException.getErrmsg());
        }
        else {
            onErrors(e.toString());
        }
        // Runs after every mapped error, which matches the call in onNext's success branch.
        onFinish();

    }

    @Override
    public void onComplete() {

    }


}
