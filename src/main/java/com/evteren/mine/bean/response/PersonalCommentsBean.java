/*
 * Carries one page of comments left on a user's orders: pages for paging and records for the
 * comments. Each record holds the text, its pictures and date, plus a nested Users object for the
 * author's name and picture.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * One page of order comments about a user, shown on the personal page.
 */
public class PersonalCommentsBean {
    private int pages;
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private String content;
        private String images;  // 逗号分隔
        /**
         * Kept as the string received; nothing here parses it.
         */
        private String createDate;
        /**
         * The author of the comment, not the user whose page is shown.
         */
        private Users users;

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getCreateDate() {
            return createDate;
        }

        public Users getUsers() {
            return users;
        }

        /**
         * The author of the comment.
         */
        public static class Users {
            private String nickName;
            private String headPic;

            public String getNickName() {
                return nickName;
            }

            public String getHeadPic() {
                return headPic;
            }
        }
    }
}
