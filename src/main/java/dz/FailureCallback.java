package dz;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the answers to the resume edits: onReturnResult those whose status is success,
 * onAlternateResult those whose status reports a failure.
 */
public interface FailureCallback {
    void onReturnResult(ReturnBean bean, String tag);

    void onAlternateResult(ReturnBean bean, String tag);
}
