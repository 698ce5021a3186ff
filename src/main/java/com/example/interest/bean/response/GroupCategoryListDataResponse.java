/*
 * Holds one category's id, name and icon address, read-only.
 */
package com.example.interest.bean.response;

/**
 * One group category with its icon (api/groupclass/list).
 */
public class GroupCategoryListDataResponse {

    /**
     * A long here, while GroupTypeBean keeps category ids as int.
     */
    private long id;
    private String className;
    private String iconUrl;

    public long getId() {
        return id;
    }

    public String getClassName() {
        return className;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
