package handler;

import android.content.Context;

import com.evteren.jieyoulian.model.BaseBean;

import java.util.List;

/**
 * Where a ResponseHandler delivers a checked server answer: a single result, a list, or a failure
 * the screen has no ErrorCallback2 for. The tag is the one the screen sent with its request.
 */
public interface ResultCallback {
    void onSuccess(BaseBean bean, String tag);

    void onListResult(List<BaseBean> list, String tag);

    void onFailure(String errorNo, String errorInfo, String flag, String tag);

    Context getContext();
}
