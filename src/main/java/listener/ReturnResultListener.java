package listener;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answer to the material type list request, whatever its status.
 */
public interface ReturnResultListener {
    void onReturnResult(ReturnBean bean, String tag);
}
