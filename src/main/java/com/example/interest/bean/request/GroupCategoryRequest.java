/*
 * Carries the two optional filters for the category tag request, both as strings; each stays null
 * if its setter is never called.
 */
package com.example.interest.bean.request;

/**
 * @相关说明:圈子主页面-分类标签
 */
public class GroupCategoryRequest{

    //可选	分类等级
    private String classLevel;

    //可选	父级分类id
    private String parentId;

    public String getClassLevel() {
        return classLevel;
    }

    public void setClassLevel(String classLevel) {
        this.classLevel = classLevel;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


}
