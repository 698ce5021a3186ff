package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answers to the car requests. An answer whose status reports a failure
 * goes to onReturnFailure, which passes it on to onReturnResult unless the screen tells the two
 * apart.
 */
public interface ResultCallback2 {
    void onReturnResult(ReturnBean bean, String tag);

    default void onReturnFailure(ReturnBean bean, String tag) {
        onReturnResult(bean, tag);
    }
}
