package com.evteren.sever.bean;

import com.evteren.library_base.bean.ClassLevel;

/**
 * One template category. Level-one categories have parentId 0; a level-two category's parentId is
 * the id of its level-one category.
 */
public class AgreementTypeResponse {
    private long id;
    private long parentId;
    private String className;
    private ClassLevel classLevel;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public ClassLevel getClassLevel() {
        return classLevel;
    }

    public void setClassLevel(ClassLevel classLevel) {
        this.classLevel = classLevel;
    }
}
