/*
 * Carries one notice plus a display flag. showSate holds the flag, and contentNotice holds the
 * title, body, picture, jump type and target, sort weight and end date. Fields start at null,
 * false or 0, and the accessors neither validate nor convert anything.
 */
package com.evteren.addressbook.bean.response;

import com.evteren.library_base.bean.SkipType;

public class MainNoticeResponse {
    /**
     * contentNotice {"noticeTitle", "标题"}, {"noticeContent", "内容"}, {"noticePic", "图片地址"}, {"noticeSrc", "跳转地址"}, {"showSort", "数字大小"},
     */

    private ContentNotice contentNotice;

    /**
     * Defaults to false when never set.
     */
    private boolean showSate;

    public boolean isShowSate() {
        return showSate;
    }

    public void setShowSate(boolean showSate) {
        this.showSate = showSate;
    }

    public ContentNotice getContentNotice() {
        return contentNotice;
    }

    public void setContentNotice(ContentNotice contentNotice) {
        this.contentNotice = contentNotice;
    }

    /**
     * Holds the notice values on its own, with no reference back to the outer flag.
     */
    public static class ContentNotice {
        private String noticeTitle;

        private String noticeContent;

        private String noticePic;

        /**
         * Stored alongside noticeSrc with no check that the two agree; either may be null on its
         * own.
         */
        private SkipType noticeSkipType;

        private String noticeSrc;

        /**
         * A long, so an unset sort weight reads 0. The bean does no ordering itself.
         */
        private long showSort;

        /**
         * Kept as raw text. Nothing here parses or compares it, so any format given is returned
         * unchanged.
         */
        private String endDate;

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public void setNoticeTitle(String noticeTitle) {
            this.noticeTitle = noticeTitle;
        }

        public String getNoticeContent() {
            return noticeContent;
        }

        public void setNoticeContent(String noticeContent) {
            this.noticeContent = noticeContent;
        }

        public String getNoticePic() {
            return noticePic;
        }

        public void setNoticePic(String noticePic) {
            this.noticePic = noticePic;
        }

        public SkipType getNoticeSkipType() {
            return noticeSkipType;
        }

        public void setNoticeSkipType(SkipType noticeSkipType) {
            this.noticeSkipType = noticeSkipType;
        }

        public String getNoticeSrc() {
            return noticeSrc;
        }

        public void setNoticeSrc(String noticeSrc) {
            this.noticeSrc = noticeSrc;
        }

        public long getShowSort() {
            return showSort;
        }

        public void setShowSort(long showSort) {
            this.showSort = showSort;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }
    }
}
