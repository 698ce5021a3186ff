package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * BindService's answers, each with the tag of its request: a QQ/WeChat account bound to the user,
 * and one unbound.
 */
public interface BindCallback {
    void onAltReturn(ReturnBean bean, String tag);

    void onCheckReturn(ReturnBean bean, String tag);
}
