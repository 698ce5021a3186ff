/*
 * Identifies one group entry for both like and unlike calls, and the presenter method that
 * receives it decides the action. groupId defaults to 0 and groupInfoId to null.
 */
package com.example.interest.bean.request;

/**
 * @相关说明:取消点赞请求bean/保存点赞请求bean请求参数
 */
public class GroupDetailsListLikeOrCancelRequest {
    //可选	圈子id	int	是

    private int groupId;

    //可选	圈子条目id	string	是
    private String groupInfoId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupInfoId() {
        return groupInfoId;
    }

    public void setGroupInfoId(String groupInfoId) {
        this.groupInfoId = groupInfoId;
    }
}
