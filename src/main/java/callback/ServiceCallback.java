package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answer to the job home page request, whatever its status.
 */
public interface ServiceCallback {
    void onResult(ReturnBean bean, String tag);
}
