package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * MessageService's answer to a feedback sent, with the tag of its request.
 */
public interface MessageCallback {
    void onSuccess(ReturnBean bean, String tag);
}
