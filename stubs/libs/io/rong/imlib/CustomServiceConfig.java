// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here: the customer-service settings; only the "was the problem solved" answer of an
// evaluation is used.
package io.rong.imlib;

public class CustomServiceConfig {

    public enum CSEvaSolveStatus {
        UNRESOLVED, RESOLVING, RESOLVED
    }
}
