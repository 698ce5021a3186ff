package com.evteren.jieyoulian.model;

/**
 * A search hint or result: a type's name and what it belongs to (objId "1" jobs, "2" cars,
 * "3" machines, "4" materials).
 */
public class SearchBean {
    private String objId;
    private String typeName;

    public String getObjId() {
        return objId;
    }

    public String getTypeName() {
        return typeName;
    }
}
