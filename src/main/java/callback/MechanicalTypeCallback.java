package callback;

import com.evteren.jieyoulian.model.ReturnBean;

/**
 * Receives the server's answer to the mechanical type list request, whatever its status.
 */
public interface MechanicalTypeCallback {
    void onMechanicalTypeResponse(ReturnBean bean, String tag);
}
