/*
 * Carries one list record plus five boolean flags that say what happened to it: unlike, like,
 * comment, comment deletion or item deletion. A sender fills in the record and sets flags through
 * the setters, and a receiver reads them back. The flags are independent fields that start false
 * on a new instance, and no setter clears the others.
 */
package com.example.interest.bean;

import com.example.interest.bean.response.GroupDetailsListDataResponse;

/**
 * @相关说明:发送事件bean
 */
public class GroupDynamicDetailsSendEvent {
    /**
     * The record the flags refer to, null until setData is called.
     */
    private GroupDetailsListDataResponse.Records data;

    //发送取消点赞事件
    private boolean isCancelLike;

    //发送点赞事件
    private boolean isLike;

    //发送评论事件
    private boolean isComment;

    //发送删除评论事件
    private boolean isDeleteComment;

    //删除条目
    private boolean isDeleteItem;

    public boolean isCancelLike() {
        return isCancelLike;
    }

    public void setCancelLike(boolean cancelLike) {
        isCancelLike = cancelLike;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public boolean isComment() {
        return isComment;
    }

    public void setComment(boolean comment) {
        isComment = comment;
    }

    public boolean isDeleteComment() {
        return isDeleteComment;
    }

    public void setDeleteComment(boolean deleteComment) {
        isDeleteComment = deleteComment;
    }


    public boolean isDeleteItem() {
        return isDeleteItem;
    }

    public void setDeleteItem(boolean deleteItem) {
        isDeleteItem = deleteItem;
    }

    public void setData(GroupDetailsListDataResponse.Records data) {
        this.data = data;
    }

    public GroupDetailsListDataResponse.Records getData() {
        return data;
    }
}
