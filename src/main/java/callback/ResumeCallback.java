package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the answers to the resume requests: onReturnResult those whose status is success,
 * onSecondaryResult those whose status reports a failure.
 */
public interface ResumeCallback {
    void onReturnResult(ReturnBean bean, String tag);

    void onSecondaryResult(ReturnBean bean, String tag);
}
