package com.evteren.jieyoulian.model;

/**
 * The signed-in user as the server returns it at login: uuid, session token and profile.
 */
public class UserBean extends BaseBean {
    private String uuid;
    private String token;
    private UserInfoBean userInfoBean;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }
}
