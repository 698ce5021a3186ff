/*
 * Carries one page of a user's group posts: pages for paging and records for the posts. Each
 * record names its group twice, by groupId and groupName and through the nested Group that holds
 * the group's status and join way. A screen can use these together to decide how the group entry
 * behaves.
 */
package com.evteren.mine.bean.response;

import com.evteren.library_base.bean.JoinWay;
import com.evteren.library_base.bean.YesOrNo;

import java.util.List;

/**
 * One page of a user's posts in interest groups, shown on the personal page.
 */
public class PersonalActionBean {
    private int pages;
    private List<Records> records;

    public int getPages() {
        return pages;
    }

    public List<Records> getRecords() {
        return records;
    }

    public static class Records {
        /**
         * A long id, kept apart from the nested group object.
         */
        private long groupId;
        private String groupName;
        private YesOrNo isGroupState;  // 当前用户是否已加入该群
        /**
         * Holds the group's status and join way; the id and name sit on the record itself.
         */
        private Group group;
        private String userName;
        private String userPhoto;
        private String content;
        private String images;  // 逗号分隔
        /**
         * Kept as the string received; nothing here parses the date.
         */
        private String createDate;

        public long getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public YesOrNo getIsGroupState() {
            return isGroupState;
        }

        public Group getGroup() {
            return group;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getCreateDate() {
            return createDate;
        }

        /**
         * The group the post belongs to; status "disable" means the group is closed.
         */
        public static class Group {
            /**
             * Compared as a plain string; only "disable" marks the group as closed.
             */
            private String status;
            /**
             * How a user may enter the group, as a JoinWay value.
             */
            private JoinWay joinWay;

            public String getStatus() {
                return status;
            }

            public JoinWay getJoinWay() {
                return joinWay;
            }
        }
    }
}
