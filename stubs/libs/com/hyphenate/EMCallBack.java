// Stand-in for the not-served Hyphenate (Easemob) IM SDK (com.hyphenate): the answer to an IM call.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onProgress(int progress, String status);

    void onError(int code, String message);
}
