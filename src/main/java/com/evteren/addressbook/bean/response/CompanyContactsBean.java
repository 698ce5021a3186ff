package com.evteren.addressbook.bean.response;

import java.util.List;

/**
 * One page of a company's contacts. pages is the total page count and reads 0 when never set.
 */
public class CompanyContactsBean {

    private int pages;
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
     * One contact: poster is the job title, users the person. users may be null.
     */
    public static class RecordsBean {

        private String poster;
        private UsersBean users;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public UsersBean getUsers() {
            return users;
        }

        public void setUsers(UsersBean users) {
            this.users = users;
        }
    }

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
