package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answer to the job detail request, whatever its status.
 */
public interface RequestCallback {
    void handleResult(ReturnBean bean, String tag);
}
