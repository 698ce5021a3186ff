package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the answers to a material release: onUploadSuccess those whose status is success,
 * onSaveSuccess those whose status reports that the release was not saved.
 */
public interface UploadCallback {
    void onUploadSuccess(ReturnBean bean, String tag);

    void onSaveSuccess(ReturnBean bean, String tag);
}
