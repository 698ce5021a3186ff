package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the answers to a filter screen's type list and page requests: onRequestResult those
 * whose status is success, onRequestError those whose status reports a failure.
 */
public interface FilterCallback {
    void onRequestResult(ReturnBean bean, String tag);

    void onRequestError(ReturnBean bean, String tag);
}
