package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * PersonInfoService's answers, each with the tag of its request: the phone number changed, and
 * the nickname changed.
 */
public interface PersonInfoCallback {
    void onPersonInfoResult(ReturnBean bean, String tag);

    void onNickNameResult(ReturnBean bean, String tag);
}
