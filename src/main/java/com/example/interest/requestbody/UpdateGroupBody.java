package com.example.interest.requestbody;

/**
 * Changes to a group (api/group/update). Only the fields set are sent; id is the group.
 */
public class UpdateGroupBody {

    private int id;
    private String cover;
    private String headImg;
    private String introduce;
    private String joinWay;
    private String passwd;

    public UpdateGroupBody(int id) {
        this.id = id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setJoinWay(String joinWay) {
        this.joinWay = joinWay;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
