package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * UserInfoModifyService's answer to a change of the user's details, with the tag of its request.
 */
public interface UserModifyCallback {
    void onReturnResult(ReturnBean bean, String tag);
}
