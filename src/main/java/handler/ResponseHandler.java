package handler;

import com.evteren.jieyoulian.model.BaseBean;
import com.evteren.jieyoulian.model.ReturnBean;

import callback.ErrorCallback2;

/**
 * Checks a server answer for a screen. A successful answer goes to the screen's onSuccess; a
 * failed one to its errorCallBack when the screen is an ErrorCallback2, else to onFailure.
 */
public class ResponseHandler {
    private final ResultCallback callback;

    public ResponseHandler(ResultCallback callback) {
        this.callback = callback;
    }

    public void handle(BaseBean bean, String tag, String flag) {
        ReturnBean returnBean = bean instanceof ReturnBean ? (ReturnBean) bean : null;
        if (returnBean != null && returnBean.isSuccess()) {
            callback.onSuccess(returnBean, tag);
            return;
        }
        String errorNo = returnBean == null ? "-1" : returnBean.getStatus();
        String errorInfo = returnBean == null ? "没有返回数据" : returnBean.getMessage();
        if (callback instanceof ErrorCallback2) {
            ((ErrorCallback2) callback).errorCallBack(errorNo, errorInfo, flag, tag);
        } else {
            callback.onFailure(errorNo, errorInfo, flag, tag);
        }
    }
}
