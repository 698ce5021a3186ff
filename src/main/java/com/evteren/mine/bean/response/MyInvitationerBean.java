/*
 * Holds four text values for one entry: a release time, a phone, a person state and a username.
 * Each is read and written directly through its getter and setter with no checks, and unset fields
 * read null.
 */
package com.evteren.mine.bean.response;

/**
 * These field names match the same-named fields in MineBean.
 */
public class MyInvitationerBean {
    private String releasetime;
    private String phone;
    private String person_state;
    private String username;

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPerson_state() {
        return person_state;
    }

    public void setPerson_state(String person_state) {
        this.person_state = person_state;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
