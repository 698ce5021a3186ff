package dz;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answer to the resume detail request, whatever its status.
 */
public interface ResumeDetailListener {
    void dispatchReturn(ReturnBean bean, String tag);
}
