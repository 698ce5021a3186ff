package com.example.interest.bean.response;

import com.evteren.library_base.bean.RedpackCategory;

import java.util.List;

/**
 * A page of the red packets of a group (api/redpack/group/pager); total counts all of them.
 */
public class GroupDetailsTopRedPackageDataResponse {

    private int total;
    private List<Records> records;

    public int getTotal() {
        return total;
    }

    public List<Records> getRecords() {
        return records;
    }

    /**
     * One red packet and its sender.
     */
    public static class Records {

        private long id;
        private String title;
        private RedpackCategory redpackCategory;
        // advert picture of an ad packet
        private String redpackImg;
        private Users users;

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public RedpackCategory getRedpackCategory() {
            return redpackCategory;
        }

        public String getRedpackImg() {
            return redpackImg;
        }

        public Users getUsers() {
            return users;
        }
    }

    /**
     * The sender.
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
