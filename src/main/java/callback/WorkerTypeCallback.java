package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answer to the worker type list request, whatever its status.
 */
public interface WorkerTypeCallback {
    void onReturnResult(ReturnBean bean, String tag);
}
