package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * PhoneLoginService's answers, each with the tag of its request: the SMS code sent, the sign-in
 * by code, the sign-in by a QQ/WeChat account, and the signed-in user's details.
 */
public interface PhoneLoginCallback {
    void onPhoneCodeResult(ReturnBean bean, String tag);

    void onPhoneLoginResult(ReturnBean bean, String tag);

    void onThirdLoginResult(ReturnBean bean, String tag);

    void onUserInfoResult(ReturnBean bean, String tag);
}
