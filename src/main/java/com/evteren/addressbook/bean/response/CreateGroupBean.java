package com.evteren.addressbook.bean.response;

/**
 * The chat group the server created: its id, name and picture URL.
 */
public class CreateGroupBean {

    private String gid;
    private String gname;
    private String photo;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
