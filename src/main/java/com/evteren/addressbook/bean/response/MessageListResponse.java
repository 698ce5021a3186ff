package com.evteren.addressbook.bean.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evteren.library_base.bean.PushTradeType;
import com.evteren.library_base.bean.YesOrNo;

import java.util.List;

/**
 * One page of the message center. pages is the total page count and reads 0 when never set.
 */
public class MessageListResponse {

    private int pages;
    private List<Records> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    public void setRecords(List<Records> records) {
        this.records = records;
    }

    /**
     * One message. tradeType says what it is about and tradeId holds the id of the target (group,
     * dynamic, red packet, company...) as text. tradeData is a JSON string with more data for group
     * messages; it parses into TradeData. createDate is shown as sent.
     */
    public static class Records implements MultiItemEntity {

        private int id;
        private String title;
        private String content;
        private String createDate;
        private YesOrNo isRead;
        private PushTradeType tradeType;
        private String tradeId;
        private String tradeData;
        private String fromUuid;
        private String toUuid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public YesOrNo getIsRead() {
            return isRead;
        }

        public void setIsRead(YesOrNo isRead) {
            this.isRead = isRead;
        }

        public PushTradeType getTradeType() {
            return tradeType;
        }

        public void setTradeType(PushTradeType tradeType) {
            this.tradeType = tradeType;
        }

        public String getTradeId() {
            return tradeId;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public String getTradeData() {
            return tradeData;
        }

        public void setTradeData(String tradeData) {
            this.tradeData = tradeData;
        }

        public String getFromUuid() {
            return fromUuid;
        }

        public void setFromUuid(String fromUuid) {
            this.fromUuid = fromUuid;
        }

        public String getToUuid() {
            return toUuid;
        }

        public void setToUuid(String toUuid) {
            this.toUuid = toUuid;
        }

        /**
         * View type in the group message list: 1 for a comment or reply on a dynamic, 2 for a
         * like, 0 (plain notice) for every other kind, including a null tradeType.
         */
        @Override
        public int getItemType() {
            if (PushTradeType.groupComment.equals(tradeType)) {
                return 1;
            } else if (PushTradeType.groupClick.equals(tradeType)) {
                return 2;
            }
            return 0;
        }

        /**
         * Content of tradeData. images holds comma-separated picture URLs of the dynamic;
         * replyUserName and replyUserPhoto are the user who commented or liked.
         */
        public static class TradeData {

            private int groupId;
            private String groupName;
            private String images;
            private String replyUserName;
            private String replyUserPhoto;

            public int getGroupId() {
                return groupId;
            }

            public void setGroupId(int groupId) {
                this.groupId = groupId;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public String getReplyUserName() {
                return replyUserName;
            }

            public void setReplyUserName(String replyUserName) {
                this.replyUserName = replyUserName;
            }

            public String getReplyUserPhoto() {
                return replyUserPhoto;
            }

            public void setReplyUserPhoto(String replyUserPhoto) {
                this.replyUserPhoto = replyUserPhoto;
            }
        }
    }
}
