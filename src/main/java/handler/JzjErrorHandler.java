package handler;

import android.content.Context;
import android.text.TextUtils;

import com.evteren.util.ToastUtils;

/**
 * Shows a failed request's message to the user of the screen it was attached to.
 */
public class JzjErrorHandler {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void handleError(String errorNo, String errorInfo, String flag, String tag) {
        if (context == null) {
            return;
        }
        ToastUtils.show(context, TextUtils.isEmpty(errorInfo) ? "请求失败(" + errorNo + ")" : errorInfo);
    }
}
