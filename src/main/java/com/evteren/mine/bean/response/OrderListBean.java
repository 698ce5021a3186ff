/*
 * Models a paged list of order records: the outer object carries a page count and the records of
 * one page, and each nested DataBean is a flat mutable record for a single entry. Every accessor
 * reads or writes one field directly, with no validation, copying or conversion. Many fields come
 * in mirrored pairs prefixed get and send, with each side having its own name, order number, uuid,
 * pay date, fee, pay type and flags. Shared fields such as status, work type and dates sit
 * alongside them.
 */
package com.evteren.mine.bean.response;

import com.evteren.library_base.bean.OrderWorkPayType;
import com.evteren.library_base.bean.OrderWorkType;
import com.evteren.library_base.bean.WorkOrderStatus;
import com.evteren.library_base.bean.YesOrNo;

import java.util.List;

public class OrderListBean {
    /**
     * Because this is a primitive, it reads 0 when never set rather than signalling an unknown
     * page count.
     */
    private int pages;

    /**
     * Null until setRecords runs, so callers iterating it must check for null first.
     */
    private List<DataBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this object's records.
     */
    public List<DataBean> getRecords() {
        return records;
    }

    public void setRecords(List<DataBean> records) {
        this.records = records;
    }

    /**
     * Declared static, so instances need no enclosing OrderListBean and can be created and used on
     * their own.
     */
    public static class DataBean {
        private String createDate;
        /**
         * Fields starting with get are plain names, not accessors, so their accessors read
         * getGetName, getGetOrderNo and so on; each has a send counterpart holding the other
         * side's value.
         */
        private String getName;
        private String getOrderNo;
        private String getPayDate;
        private String getUuid;
        /**
         * Kept independently of status: setting one never updates the other, so code that changes
         * status must also set this text if both are shown.
         */
        private String orderWorkStatusName;
        private String sendName;
        private String sendOrderNo;
        private String sendPayDate;
        private String sendUuid;
        private String updateDate;
        private String uuid;
        private String workEndTime;
        private String workId;
        private String workName;
        private String workNo;
        /**
         * Held as text, so any numeric use needs parsing by the caller, and that parsing fails on
         * non-numeric content.
         */
        private String userGetScore;

        /**
         * Defaults to 0 when never set; it is stored apart from the String uuid and workId, and
         * nothing here keeps them consistent.
         */
        private long id;

        /**
         * Both fees are ints with no unit recorded in this class, and an unset fee reads 0.
         */
        private int getTotalFee;
        private int sendTotalFee;

        /**
         * These fields hold library_base types and stay null until set, so comparisons should
         * check for null or call equals on the constant.
         */
        private YesOrNo deleteTag;
        private YesOrNo getOk;
        private YesOrNo getShow;
        private YesOrNo sendOk;
        private YesOrNo sendShow;
        private OrderWorkPayType getPayType;
        private OrderWorkPayType sendPayType;
        private WorkOrderStatus status;
        private OrderWorkType workType;

        /**
         * 是否已评价
         */
        private boolean commentStatus;

        public String getOrderWorkStatusName() {
            return orderWorkStatusName;
        }

        public void setOrderWorkStatusName(String orderWorkStatusName) {
            this.orderWorkStatusName = orderWorkStatusName;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public YesOrNo getDeleteTag() {
            return deleteTag;
        }

        public void setDeleteTag(YesOrNo deleteTag) {
            this.deleteTag = deleteTag;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getWorkNo() {
            return workNo;
        }

        public void setWorkNo(String workNo) {
            this.workNo = workNo;
        }

        public String getSendOrderNo() {
            return sendOrderNo;
        }

        public void setSendOrderNo(String sendOrderNo) {
            this.sendOrderNo = sendOrderNo;
        }

        public String getGetOrderNo() {
            return getOrderNo;
        }

        public void setGetOrderNo(String getOrderNo) {
            this.getOrderNo = getOrderNo;
        }

        public WorkOrderStatus getStatus() {
            return status;
        }

        public void setStatus(WorkOrderStatus status) {
            this.status = status;
        }

        public String getWorkName() {
            return workName;
        }

        public void setWorkName(String workName) {
            this.workName = workName;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public OrderWorkType getWorkType() {
            return workType;
        }

        public void setWorkType(OrderWorkType workType) {
            this.workType = workType;
        }

        public String getSendUuid() {
            return sendUuid;
        }

        public void setSendUuid(String sendUuid) {
            this.sendUuid = sendUuid;
        }

        public int getSendTotalFee() {
            return sendTotalFee;
        }

        public void setSendTotalFee(int sendTotalFee) {
            this.sendTotalFee = sendTotalFee;
        }

        public OrderWorkPayType getSendPayType() {
            return sendPayType;
        }

        public void setSendPayType(OrderWorkPayType sendPayType) {
            this.sendPayType = sendPayType;
        }

        public YesOrNo getSendOk() {
            return sendOk;
        }

        public void setSendOk(YesOrNo sendOk) {
            this.sendOk = sendOk;
        }

        public YesOrNo getSendShow() {
            return sendShow;
        }

        public void setSendShow(YesOrNo sendShow) {
            this.sendShow = sendShow;
        }

        /**
         * The doubled get comes from the field name getUuid; this is the counterpart of
         * getSendUuid.
         */
        public String getGetUuid() {
            return getUuid;
        }

        public void setGetUuid(String getUuid) {
            this.getUuid = getUuid;
        }

        public int getGetTotalFee() {
            return getTotalFee;
        }

        public void setGetTotalFee(int getTotalFee) {
            this.getTotalFee = getTotalFee;
        }

        public OrderWorkPayType getGetPayType() {
            return getPayType;
        }

        public void setGetPayType(OrderWorkPayType getPayType) {
            this.getPayType = getPayType;
        }

        public YesOrNo getGetOk() {
            return getOk;
        }

        public void setGetOk(YesOrNo getOk) {
            this.getOk = getOk;
        }

        public YesOrNo getGetShow() {
            return getShow;
        }

        public void setGetShow(YesOrNo getShow) {
            this.getShow = getShow;
        }

        public String getSendName() {
            return sendName;
        }

        public void setSendName(String sendName) {
            this.sendName = sendName;
        }

        public String getSendPayDate() {
            return sendPayDate;
        }

        public void setSendPayDate(String sendPayDate) {
            this.sendPayDate = sendPayDate;
        }

        public String getGetName() {
            return getName;
        }

        public void setGetName(String getName) {
            this.getName = getName;
        }

        public String getGetPayDate() {
            return getPayDate;
        }

        public void setGetPayDate(String getPayDate) {
            this.getPayDate = getPayDate;
        }

        public String getWorkEndTime() {
            return workEndTime;
        }

        public void setWorkEndTime(String workEndTime) {
            this.workEndTime = workEndTime;
        }

        public String getUserGetScore() {
            return userGetScore;
        }

        public void setUserGetScore(String userGetScore) {
            this.userGetScore = userGetScore;
        }

        /**
         * The boolean accessor uses the is prefix, and the value stays false until
         * setCommentStatus(true) is called.
         */
        public boolean isCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(boolean commentStatus) {
            this.commentStatus = commentStatus;
        }
    }
}
