package dz;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the answers to the resume edits: every answer goes to onReturnResult, where the screen
 * checks it with its ResponseHandler, so a refused edit reaches its errorCallBack.
 * JobFillInfoService sends nothing to onAlternateResult.
 */
public interface FailureCallback {
    void onReturnResult(ReturnBean bean, String tag);

    void onAlternateResult(ReturnBean bean, String tag);
}
