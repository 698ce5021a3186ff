/*
 * Holds a parent id and a class level. classLevel can only be set by the one-argument constructor
 * and parentId only through its setter; otherwise each stays null.
 */
package com.example.interest.requestbody;

public class GroupTypeBody {

    private String parentId;//父级id
    private String classLevel;//分类等级(一级分类/二级分类）

    public GroupTypeBody() {
    }

    public GroupTypeBody(String classLevel) {
        this.classLevel = classLevel;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }
}
