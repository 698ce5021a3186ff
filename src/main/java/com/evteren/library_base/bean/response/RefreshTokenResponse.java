package com.evteren.library_base.bean.response;

/**
 * A renewed session: the user, the new token, when it expires and the IM token.
 */
public class RefreshTokenResponse {
    private String uuid;
    private String token;
    private String expireDate;
    private String imToken;

    public String getUuid() {
        return uuid;
    }

    public String getToken() {
        return token;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getImToken() {
        return imToken;
    }
}
