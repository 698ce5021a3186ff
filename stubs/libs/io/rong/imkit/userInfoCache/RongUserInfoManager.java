// Stand-in for the not-served RongCloud IM kit (io.rong.imkit, 2.x API), an IM service that can't be
// had here: the kit's in-memory cache of user, group and group-member info. The app fills it with
// RongIM.refresh*Cache; on a miss the provider the app set through RongIM is asked (on the calling
// thread) and a non-null answer is cached. Without a provider a miss answers null.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Each read fetches the provider under the lock but calls it outside the lock, so a slow provider
 * does not block the setters, and two threads that miss the same id may both ask it. The real kit
 * asks the provider on a worker thread and returns null until the answer is cached; here a miss
 * returns the provider's answer at once.
 */
public class RongUserInfoManager {

    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.GroupInfoProvider groupInfoProvider;
    private RongIM.GroupUserInfoProvider groupUserInfoProvider;

    private RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserInfoProvider(RongIM.UserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public synchronized void setGroupInfoProvider(RongIM.GroupInfoProvider provider) {
        groupInfoProvider = provider;
    }

    public synchronized void setGroupUserInfoProvider(RongIM.GroupUserInfoProvider provider) {
        groupUserInfoProvider = provider;
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        RongIM.UserInfoProvider provider;
        synchronized (this) {
            UserInfo cached = users.get(userId);
            if (cached != null) {
                return cached;
            }
            provider = userInfoProvider;
        }
        UserInfo info = provider != null ? provider.getUserInfo(userId) : null;
        if (info != null) {
            setUserInfo(info);
        }
        return info;
    }

    public Group getGroupInfo(String groupId) {
        if (groupId == null) {
            return null;
        }
        RongIM.GroupInfoProvider provider;
        synchronized (this) {
            Group cached = groups.get(groupId);
            if (cached != null) {
                return cached;
            }
            provider = groupInfoProvider;
        }
        Group group = provider != null ? provider.getGroupInfo(groupId) : null;
        if (group != null) {
            setGroupInfo(group);
        }
        return group;
    }

    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        if (groupId == null || userId == null) {
            return null;
        }
        RongIM.GroupUserInfoProvider provider;
        synchronized (this) {
            GroupUserInfo cached = groupUsers.get(groupId + "/" + userId);
            if (cached != null) {
                return cached;
            }
            provider = groupUserInfoProvider;
        }
        GroupUserInfo info = provider != null ? provider.getGroupUserInfo(groupId, userId) : null;
        if (info != null) {
            setGroupUserInfo(info);
        }
        return info;
    }

    public synchronized void setUserInfo(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            users.put(info.getUserId(), info);
        }
    }

    public synchronized void setGroupInfo(Group group) {
        if (group != null && group.getId() != null) {
            groups.put(group.getId(), group);
        }
    }

    public synchronized void setGroupUserInfo(GroupUserInfo info) {
        if (info != null && info.getGroupId() != null && info.getUserId() != null) {
            groupUsers.put(info.getGroupId() + "/" + info.getUserId(), info);
        }
    }
}
