package dz;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the answers to the material filter's type list and page requests: onReturnSuccess those
 * whose status is success, onReturnFailure those whose status reports a failure.
 */
public interface ResultCallback4 {
    void onReturnSuccess(ReturnBean bean, String tag);

    void onReturnFailure(ReturnBean bean, String tag);
}
