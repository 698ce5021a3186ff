package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * OfferReleaseService's answers, each with the tag of its request: a company's job offer
 * released, and a person's job wanted released.
 */
public interface OfferReleaseCallback {
    void onReturnBeanResultE(ReturnBean bean, String tag);

    void onReturnBeanResultF(ReturnBean bean, String tag);
}
