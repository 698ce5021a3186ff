/*
 * Holds the trade verification result as read-only values: which kind of check it was, its status
 * and, through the nested log, the reason for a refusal.
 */
package com.evteren.mine.bean.response;

import com.evteren.library_base.bean.CheckStatus;
import com.evteren.library_base.bean.CheckType;

/**
 * The user's trade verification. userOperLog carries the refusal reason.
 */
public class TradeAuthResponse {
    /**
     * The kind of trade verification, held apart from its status.
     */
    private CheckType checkType;
    private CheckStatus status;
    private UserOperLog userOperLog;

    public CheckType getCheckType() {
        return checkType;
    }

    public CheckStatus getStatus() {
        return status;
    }

    public UserOperLog getUserOperLog() {
        return userOperLog;
    }

    /**
     * Same shape as PersonAuthResponse.UserOperLog but a separate class, so the two cannot be used
     * in place of each other.
     */
    public static class UserOperLog {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
