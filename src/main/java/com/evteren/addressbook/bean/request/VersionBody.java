/*
 * Body for versionUpdate at web/systemversion/read; versionType is sent as a string, not as a
 * number.
 */
package com.evteren.addressbook.bean.request;

public class VersionBody {


    /**
     * versionType : 1
     */

    private String versionType;//app 1-ios,2-android

    public VersionBody(String versionType){
        this.versionType = versionType;
    }

}
