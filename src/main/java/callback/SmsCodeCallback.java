package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * ForgetPasswordService's answers to the SMS code and the new password, each with the tag of its
 * request: a successful one to onSuccess, a refused one to onFailure.
 */
public interface SmsCodeCallback {
    void onSuccess(ReturnBean bean, String tag);

    void onFailure(ReturnBean bean, String tag);
}
