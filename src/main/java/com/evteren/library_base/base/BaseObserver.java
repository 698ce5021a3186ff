/*
 * Observer that unwraps BaseResponse data for onSuccess and routes both network failures and
 * non-zero server codes through ExceptionHandler. The optional view shows loading on start and
 * hides it on any outcome.
 */
package com.evteren.library_base.base;

import com.evteren.library_base.http.ApiException;
import com.evteren.library_base.http.ExceptionHandler;
import com.evteren.library_base.mvp.IView;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<BaseResponse<T>> {
    private IView baseView;

    public BaseObserver() {
    }

    public BaseObserver(IView baseView) {
        this.baseView = baseView;

    }

    @Override
    protected void onStart() {
        super.onStart();
        // DisposableObserver calls onStart once, on subscription.
        if (baseView != null)
        baseView.showLoading();
    }

    @Override
    public void onNext(BaseResponse<T> value) {
        if (baseView != null)
        baseView.hideLoading();

        int code = value.getCode();
        String msg = value.getMsg();
        if (code == 0) {
            T data = value.getData();
            // Null or empty-string data is replaced by the whole response, so requests without
            // data still reach onSuccess.
            if (data == null||data.equals(""))//考虑到我们的String类型的回调，和一些没data的情况
                data = (T) value;

            onSuccess(data);

        } else {
            // Server codes become ApiException and share the error path with transport failures.
            onError(new ApiException(code, msg));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (baseView != null)
        baseView.hideLoading();
        ExceptionHandler.handleException(e);
    }

    @Override
    public void onComplete() {
        if (baseView != null)
        baseView.hideLoading();
    }

    protected  abstract  void  onSuccess(T data);
}
