package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answers to a screen's data requests, for the screen to hand to its
 * ResponseHandler. An answer whose status reports a failure goes to onRequestError, which passes
 * it on to onRequestResult unless the screen tells the two apart.
 */
public interface DataCallback {
    void onRequestResult(ReturnBean bean, String tag);

    default void onRequestError(ReturnBean bean, String tag) {
        onRequestResult(bean, tag);
    }
}
