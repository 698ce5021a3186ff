package com.example.interest.bean;

/**
 * One group category (api/groupclass/list). First-level entries have classLevel "one";
 * second-level entries point at their parent through parentId.
 */
public class GroupTypeBean {

    private int id;
    private int parentId;
    private String classLevel;
    private String className;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public String getClassLevel() {
        return classLevel;
    }

    public String getClassName() {
        return className;
    }
}
