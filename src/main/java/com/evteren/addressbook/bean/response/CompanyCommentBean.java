/*
 * A plain holder for one page of a company's reviews. Each RecordsBean is one review, and it nests
 * its author as a UsersBean. Every field is read and written through a getter and setter, with no
 * logic of its own.
 */
package com.evteren.addressbook.bean.response;

import java.util.List;

/**
 * One page of a company's reviews. pages is the total page count and reads 0 when never set.
 */
public class CompanyCommentBean {

    private int pages;
    /**
     * records stays null until set, so an answer with no list leaves it null rather than empty.
     */
    private List<RecordsBean> records;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One review. images holds comma-separated picture URLs; users is the author.
     */
    public static class RecordsBean {

        private String content;
        private String images;
        /**
         * createDate is kept as the text received; nothing here parses it.
         */
        private String createDate;
        /**
         * users stays null until set, so any code reading the author's name or picture should
         * check it first.
         */
        private UsersBean users;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public UsersBean getUsers() {
            return users;
        }

        public void setUsers(UsersBean users) {
            this.users = users;
        }
    }

    /**
     * The review's author: avatar picture and nickname. It is a separate class from
     * CompanyContactsBean.UsersBean despite having the same fields, so the two cannot be used in
     * place of each other.
     */
    public static class UsersBean {

        private String headPic;
        private String nickName;

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }
}
