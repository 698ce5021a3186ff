package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the answers to the material detail and collect requests: onReturnSuccess those whose
 * status is success, onReturnFailure those whose status reports a failure.
 */
public interface RequestCallback2 {
    void onReturnSuccess(ReturnBean bean, String tag);

    void onReturnFailure(ReturnBean bean, String tag);
}
