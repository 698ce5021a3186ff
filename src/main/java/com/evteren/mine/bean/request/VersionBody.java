/*
 * Wraps a single version type string supplied at construction, with no accessors.
 */
package com.evteren.mine.bean.request;

public class VersionBody {
    private String versionType;

    public VersionBody(String versionType){
        this.versionType = versionType;
    }
}
