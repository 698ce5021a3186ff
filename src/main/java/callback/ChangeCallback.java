package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * CompanyChangeService's answers, each with the tag of its request: a successful one to
 * onReturnSuccess, a refused one to onReturnFail.
 */
public interface ChangeCallback {
    void onReturnSuccess(ReturnBean bean, String tag);

    void onReturnFail(ReturnBean bean, String tag);
}
