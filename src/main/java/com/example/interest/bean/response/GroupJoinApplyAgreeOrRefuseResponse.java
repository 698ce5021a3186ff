package com.example.interest.bean.response;

import com.evteren.library_base.bean.YesOrNo;

/**
 * One join request (api/groupuser/read): who asked, for which group, and whether it was
 * already accepted (isJoin) or refused (isReject).
 */
public class GroupJoinApplyAgreeOrRefuseResponse {

    private YesOrNo isJoin;
    private YesOrNo isReject;
    private Group group;
    private User user;

    public YesOrNo getIsJoin() {
        return isJoin;
    }

    public YesOrNo getIsReject() {
        return isReject;
    }

    public Group getGroup() {
        return group;
    }

    public User getUser() {
        return user;
    }

    /**
     * The group asked for.
     */
    public static class Group {

        private long id;
        private String groupName;

        public long getId() {
            return id;
        }

        public String getGroupName() {
            return groupName;
        }
    }

    /**
     * The user who asked.
     */
    public static class User {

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
