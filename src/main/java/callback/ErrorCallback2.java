package callback;

/**
 * Receives a failed request: the error number (server status or HTTP code), its text, the flag
 * the answer was handled with and the request's tag.
 */
public interface ErrorCallback2 {
    void errorCallBack(String errorNo, String errorInfo, String flag, String tag);
}
