/*
 * Carries two things in one reply: the users the signed-in user invited, in data, and the inviter
 * of the signed-in user, in the top-level username, phone, person_state and releasetime fields.
 * The top-level phone shares its name with DataBean's phone but belongs to the inviter, not to an
 * invited user.
 */
package com.evteren.mine.bean.response;

import java.util.List;

/**
 * The users the signed-in user invited (data) and, in the top-level fields, the user who
 * invited them (empty phone = nobody).
 */
public class InvitationRecordBean {
    private List<DataBean> data;
    private String username;
    private String phone;
    private String person_state;
    private String releasetime;

    public List<DataBean> getData() {
        return data;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getPerson_state() {
        return person_state;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public static class DataBean {
        private String uuid;
        private String nickName;
        private String phone;
        private String createDate;

        public String getUuid() {
            return uuid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
