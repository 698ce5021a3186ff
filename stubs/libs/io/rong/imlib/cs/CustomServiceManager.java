// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here: the customer-service listener types. No customer-service server exists, so a human agent
// never asks for an evaluation.
package io.rong.imlib.cs;

import org.json.JSONObject;

public class CustomServiceManager {

    /** Told when a human agent asks the user to rate the session. */
    public interface OnHumanEvaluateListener {
        void onHumanEvaluate(JSONObject evaluateObject);
    }
}
