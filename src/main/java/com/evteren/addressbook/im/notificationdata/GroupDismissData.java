/*
 * Holds the operator nickname carried by a group dismiss notification, read and written through a
 * plain getter and setter pair.
 */
package com.evteren.addressbook.im.notificationdata;

public class GroupDismissData {

    private String operatorNickname;



    public String getOperatorNickname() {
        return operatorNickname;
    }

    public void setOperatorNickname(String operatorNickname) {
        this.operatorNickname = operatorNickname;
    }
}
