package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * RegisterService's answers, each with the tag of its request: the SMS code sent, and the account
 * registered.
 */
public interface RegisterCallback {
    void onReturnResult(ReturnBean bean, String tag);

    void register(ReturnBean bean, String tag);
}
