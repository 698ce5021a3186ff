package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * UserInfoService's answer to a request for the signed-in user's details, with the tag of its
 * request.
 */
public interface UserInfoCallback {
    void onUserInfoResult(ReturnBean bean, String tag);
}
