/*
 * Looks up one member's group-specific display info from the member list cached under the group ID
 * in SharedPreferenceUtils.
 */
package com.evteren.addressbook.im;

import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;

import java.util.List;

public class GroupUserInfoProvider implements RongIM.GroupUserInfoProvider {
    @Override
    public GroupUserInfo getGroupUserInfo(String groupId, String userId) {
        List<GroupDetailBean.DataBean> groupDetailBean = SharedPreferenceUtils.getInstance().getList(groupId, GroupDetailBean.DataBean.class);
        GroupUserInfo guinfo = null;
        for (int i = 0; i < groupDetailBean.size(); i++) {
            String uuid = groupDetailBean.get(i).getUuid();
            String name = groupDetailBean.get(i).getName();
            // The loop does not stop at a match, so with duplicate uuids the last matching entry
            // wins. null is returned when no entry matches.
            if (uuid.equals(userId)) {
                guinfo = new GroupUserInfo(groupId, uuid, name);
            }
        }
        return guinfo;
    }
}
