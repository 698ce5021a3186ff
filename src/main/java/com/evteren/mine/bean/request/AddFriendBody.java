/*
 * Friend request body: the constructor fixes uuid, adverseUuid and greet, while remark is optional
 * and stays null unless setRemark is called.
 */
package com.evteren.mine.bean.request;

public class AddFriendBody {
    private String uuid;
    private String adverseUuid;
    private String greet;
    private String remark;

    public AddFriendBody(String uuid, String adverseUuid, String greet) {
        this.uuid = uuid;
        this.adverseUuid = adverseUuid;
        this.greet = greet;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
