package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answer to the mechanical home page request, whatever its status.
 */
public interface ListResultCallback {
    void onReturnBean(ReturnBean bean, String tag);
}
