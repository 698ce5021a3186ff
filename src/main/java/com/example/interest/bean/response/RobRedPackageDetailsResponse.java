/*
 * Holds one red packet with its totals, the current user's share, its type and category, whether
 * it has expired, its sender and its list of grabs. The sender and each grabber share the Users
 * type. Every money field is an int in cents, so 1234 stands for 12.34 of the main unit.
 */
package com.example.interest.bean.response;

import com.evteren.library_base.bean.RedpackCategory;
import com.evteren.library_base.bean.RedpackType;
import com.evteren.library_base.bean.YesOrNo;

import java.util.List;

/**
 * One red packet with its grabs (api/redpack/read). Money is in cents; leftCount and
 * leftTotalFee count the shares and money already taken.
 */
public class RobRedPackageDetailsResponse {

    private int totalFee;
    /**
     * Money still in the packet is totalFee minus leftTotalFee; for example 1000 minus 600 leaves
     * 400.
     */
    private int leftTotalFee;
    // what the current user took
    private int currentUserTotalFee;
    private int totalCount;
    /**
     * Shares still open are totalCount minus leftCount; for example 10 minus 3 leaves 7.
     */
    private int leftCount;
    private RedpackCategory redpackCategory;
    private RedpackType redpackType;
    /**
     * YesOrNo rather than a boolean, so it is compared against that enum's constants.
     */
    private YesOrNo isExpire;
    private Users users;
    /**
     * Null if never filled; each entry holds one grab's amount, time and grabber.
     */
    private List<RedpackRecordList> redpackRecordList;

    public int getTotalFee() {
        return totalFee;
    }

    public int getLeftTotalFee() {
        return leftTotalFee;
    }

    public int getCurrentUserTotalFee() {
        return currentUserTotalFee;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public RedpackCategory getRedpackCategory() {
        return redpackCategory;
    }

    public RedpackType getRedpackType() {
        return redpackType;
    }

    public YesOrNo getIsExpire() {
        return isExpire;
    }

    public Users getUsers() {
        return users;
    }

    public List<RedpackRecordList> getRedpackRecordList() {
        return redpackRecordList;
    }

    /**
     * One grab.
     */
    public static class RedpackRecordList {

        private int totalMoney;
        private String updateDate;
        private Users users;

        public int getTotalMoney() {
            return totalMoney;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public Users getUsers() {
            return users;
        }
    }

    /**
     * A user: the sender or a grabber.
     */
    public static class Users {

        private String uuid;
        private String nickName;
        private String headPic;

        public String getUuid() {
            return uuid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadPic() {
            return headPic;
        }
    }
}
