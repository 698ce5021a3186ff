package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * AuthenticationService's answer to a personal or company authentication sent, with the tag of
 * its request.
 */
public interface ErrorCallback {
    void onReturnError(ReturnBean bean, String tag);
}
