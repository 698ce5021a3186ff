package com.evteren.jieyoulian.model;

import com.google.gson.JsonElement;

/**
 * The old server's answer to every request: {status, message, result}. Status "0" means the
 * request succeeded; result carries the payload, which the screens parse from its JSON text.
 */
public class ReturnBean extends BaseBean {
    public static final String SUCCESS = "0";

    private String status;
    private String message;
    private JsonElement result;

    public ReturnBean() {
    }

    public ReturnBean(String status, String message) {
        this.status = status;
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The payload as JSON text; a payload sent as a JSON string is handed back unquoted.
     */
    public String getResult() {
        if (result == null || result.isJsonNull()) {
            return null;
        }
        return result.isJsonPrimitive() ? result.getAsString() : result.toString();
    }

    public boolean isSuccess() {
        return SUCCESS.equals(status);
    }
}
