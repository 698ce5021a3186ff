package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * HomeSearchService's answers, each with the tag of its request: the results of a search, and the
 * hints shown before one.
 */
public interface ResultCallback3 {
    void onSuccess(ReturnBean bean, String tag);

    void onLoaded(ReturnBean bean, String tag);
}
