/*
 * RxJava observer for requests whose BaseResponse items carry any data type. An item with code 0
 * goes to onSuccess, and any other code goes to onErrors with the server message. Stream errors
 * are mapped to fixed user messages. A 401 code is remembered and acted on only in onComplete,
 * which hides the loading view and then opens the login route.
 */
package com.evteren.library_base.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.evteren.library_base.base.exception.CustomDataResultException;
import com.evteren.library_base.base.exception.DataResultException;
import com.evteren.library_base.base.exception.NoDataExceptionException;
import com.evteren.library_base.base.exception.ServerFailerResponseException;
import com.evteren.library_base.mvp.IView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.TreeSet;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseMuiltObserver implements Observer<BaseResponse<?>> {

    private boolean isShowLoading;
    private IView baseView;

    public BaseMuiltObserver(IView baseView, boolean isShowLoading) {
        this.baseView = baseView;
        this.isShowLoading = isShowLoading;
    }

    /**
     * Used as a flag: it holds true only while the latest item carried code 401.
     */
    private TreeSet<Boolean> tokenList = new TreeSet<>();


    @Override
    public void onSubscribe(Disposable d) {
        if (baseView != null && isShowLoading) {
            baseView.showLoading();
        }
    }

    @Override
    public void onNext(BaseResponse<?> value) {
        // Cleared for each item, so a 401 followed by a code-0 item in the same stream does not
        // trigger login.
        tokenList.clear();
        if (value.getCode() == 0)
            onSuccess(value);
        else {
            // The 401 branch still reaches onErrors, so the subscriber sees the message before
            // onComplete navigates.
            if (value.getCode() == 401) {
                tokenList.add(true);
            }
            onErrors(value.getMsg());
        }
    }

    /**
     * 向外暴露的接口
     */

    protected abstract void onSuccess(BaseResponse<?> response);

    /**
     * Receives readable message text, not a numeric code.
     */
    protected abstract void onErrors(String errorCode);

    @Override
    public void onError(Throwable e) {
        // RxJava ends a stream with either onError or onComplete, never both. Each of them hides
        // the loading view, and a failed stream never reaches the login check.
        if (baseView != null) {
            baseView.hideLoading();
        }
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
        } else {
            onErrors(e.toString());
        }


    }

    @Override
    public void onComplete() {
        if (baseView != null) {
            baseView.hideLoading();
        }

        if (tokenList.contains(true)) {
            // Navigation uses the application context because the observer holds no activity.
            ARouter.getInstance().build("/fourth/login/").navigation(BaseApplication.getApplication());
            tokenList.clear();
        }

    }


}
