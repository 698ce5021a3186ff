/*
 * Another user's page comes wrapped two levels deep, so a reader steps through getData and then
 * getBase to reach the profile. None of the classes has setters, so once filled the values can
 * only be read.
 */
package com.evteren.mine.bean.response;

import com.evteren.library_base.bean.CheckStatus;

/**
 * Another user's personal page; the profile sits in data.base.
 */
public class PersonCenterBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BaseBean base;

        public BaseBean getBase() {
            return base;
        }

        /**
         * friend_state "1" means the two users are friends.
         */
        public static class BaseBean {
            private String nickName;
            private String headPic;
            /**
             * A whole number; no fractional credit can be held here.
             */
            private int credit;
            /**
             * Held as a string, so test it with "1".equals(...); any other value, null included,
             * is not the friend state.
             */
            private String friend_state;
            /**
             * Personal, trade and company verification are three separate CheckStatus values, and
             * each can differ from the others.
             */
            private CheckStatus isPersonal;
            private CheckStatus isTradenv;
            private CheckStatus isCompany;

            public String getNickName() {
                return nickName;
            }

            public String getHeadPic() {
                return headPic;
            }

            public int getCredit() {
                return credit;
            }

            public String getFriend_state() {
                return friend_state;
            }

            public CheckStatus getIsPersonal() {
                return isPersonal;
            }

            public CheckStatus getIsTradenv() {
                return isTradenv;
            }

            public CheckStatus getIsCompany() {
                return isCompany;
            }
        }
    }
}
