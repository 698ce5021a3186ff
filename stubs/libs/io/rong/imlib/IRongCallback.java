// Stand-in for the not-served RongCloud IM lib (io.rong.imlib, 2.x API), an IM service that can't be
// had here: callback types of the send calls.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    /** Told when a message is stored (attached), then sent or failed. */
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
