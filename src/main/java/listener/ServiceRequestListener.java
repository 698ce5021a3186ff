package listener;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * CollectionService's answers, each with the tag of its request: the user's collections or
 * browsing history, and a collection cancelled.
 */
public interface ServiceRequestListener {
    void onSingleResult(ReturnBean bean, String tag);

    void onReturnResult(ReturnBean bean, String tag);
}
