package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * TokenService's answer to a check of the stored session token, with the tag of its request.
 */
public interface TokenCallback {
    void onReturnBeanResult(ReturnBean bean, String tag);
}
