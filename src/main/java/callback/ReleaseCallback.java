package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the answers to release requests: onReturnResult those whose status is success,
 * onReturnFailure those whose status reports a failure.
 */
public interface ReleaseCallback {
    void onReturnResult(ReturnBean bean, String tag);

    void onReturnFailure(ReturnBean bean, String tag);
}
