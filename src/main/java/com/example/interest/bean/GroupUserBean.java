package com.example.interest.bean;

/**
 * A member of a group (api/groupuser/group/list). isAdmin is "Y" or "N", userIdentity "owner"
 * or "common"; select is only the list's check state and never comes from the server.
 */
public class GroupUserBean {

    private String uuid;
    private String isAdmin;
    private String userIdentity;
    private UserBean user;
    private boolean select;

    public String getUuid() {
        return uuid;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public UserBean getUser() {
        return user;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The member's profile.
     */
    public static class UserBean {

        private String uuid;
        private String nickName;
        private String headPic;

        public String getUuid() {
            return uuid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
