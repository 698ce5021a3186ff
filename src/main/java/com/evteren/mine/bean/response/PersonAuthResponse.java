/*
 * Holds the personal verification result as read-only values; a reader checks status first and,
 * for a refusal, takes the reason from the nested log's content.
 */
package com.evteren.mine.bean.response;

import com.evteren.library_base.bean.CheckStatus;

/**
 * The user's personal verification. userOperLog carries the refusal reason, null otherwise.
 */
public class PersonAuthResponse {
    private String realName;
    /**
     * Kept exactly as received: nothing here formats, masks or checks the number.
     */
    private String idCard;
    private CheckStatus status;
    private UserOperLog userOperLog;

    public String getRealName() {
        return realName;
    }

    public String getIdCard() {
        return idCard;
    }

    public CheckStatus getStatus() {
        return status;
    }

    public UserOperLog getUserOperLog() {
        return userOperLog;
    }

    public static class UserOperLog {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
