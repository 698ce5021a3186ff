/*
 * Holds the profile as text fields with only getters, so a value the answer lacks reads as null.
 * Binding flags, authentication states and the other markers are strings too, so they are compared
 * as text rather than as booleans or numbers. Callers reach this object through UserBean's
 * getUserInfoBean.
 */
package com.evteren.jieyoulian.model;

/**
 * The user's profile: names, phone, photo, QQ/WeChat bindings and authentication states.
 */
public class UserInfoBean extends BaseBean {
    private String nickname;
    private String username;
    private String name;
    private String phone;
    private String photo;
    private String password;
    private String chat_username;
    private String status_person;
    /**
     * Personal and company authentication states are separate strings; one does not imply the
     * other.
     */
    private String status_company;
    /**
     * QQ and WeChat bindings are read separately, each as its own text flag.
     */
    private String qqBind;
    private String wxBind;
    private String residue;
    private String switchover;
    private String card_id;

    public String getNickname() {
        return nickname;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPassword() {
        return password;
    }

    public String getChat_username() {
        return chat_username;
    }

    public String getStatus_person() {
        return status_person;
    }

    public String getStatus_company() {
        return status_company;
    }

    public String getQqBind() {
        return qqBind;
    }

    public String getWxBind() {
        return wxBind;
    }

    public String getResidue() {
        return residue;
    }

    public String getSwitchover() {
        return switchover;
    }

    public String getCard_id() {
        return card_id;
    }
}
