/*
 * Models a group member for an index-bar list. The indexlib base class reads getTarget for its
 * sorting text, and the isTop flag decides whether the member takes part in pinyin indexing at
 * all. The selection and manager flags are set after construction and start false.
 */
package com.example.interest.bean.response;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class UserBean extends BaseIndexPinyinBean {

    /**
     * Passing isTop as true makes isNeedToPinyin and isShowSuspension both return false for this
     * member.
     */
    public UserBean(String uuid, String isAdmin, String userIdentity, String username, String photo, boolean isTop) {
        this.uuid = uuid;
        this.isAdmin = isAdmin;
        this.userIdentity = userIdentity;
        this.username = username;
        this.photo = photo;
        this.isTop = isTop;
    }

    private String uuid;
    private String isAdmin;
    private String userIdentity;
    private String username;
    private String photo;

    private boolean isTop;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    private boolean isSelect;


    public boolean isManager() {
        return isManager;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    private boolean isManager;

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this so the call can be chained, unlike the other setters.
     */
    public UserBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * The username is the text the base class indexes; a null username is passed through
     * unchanged.
     */
    @Override
    public String getTarget() {
        return username;
    }

    /**
     * Inverts isTop, so top members skip pinyin conversion and every other member is converted.
     */
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }


}
