/*
 * Carries the data for creating a group. The constructor takes every field except the password,
 * which stays null unless setPasswd is called.
 */
package com.example.interest.requestbody;

public class CreateGroupBody {

    private int classId;//一级分类ID
    private String groupName;
    private String introduce;
    private String cover;
    private String area;
    private String passwd;
    private String joinWay;
    private String headImg;

    /**
     * Parameter order differs from field order: joinWay comes after area, and passwd is absent.
     */
    public CreateGroupBody(int classId, String groupName, String introduce, String cover, String area, String joinWay, String headImg) {
        this.classId = classId;
        this.groupName = groupName;
        this.introduce = introduce;
        this.cover = cover;
        this.area = area;
        this.joinWay = joinWay;
        this.headImg = headImg;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }
}
