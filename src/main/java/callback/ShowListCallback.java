package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answer to the material show list request, whatever its status.
 */
public interface ShowListCallback {
    void onReturnResult(ReturnBean bean, String tag);
}
