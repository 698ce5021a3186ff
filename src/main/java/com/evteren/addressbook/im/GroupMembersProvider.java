/*
 * Supplies a group's member IDs for calls by reading the member list cached in
 * SharedPreferenceUtils under the group ID. It collects each entry's uuid in list order.
 */
package com.evteren.addressbook.im;

import com.evteren.addressbook.bean.response.GroupDetailBean;
import com.evteren.library_base.CommonUtils.SharedPreferenceUtils;

import io.rong.callkit.RongCallKit;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersProvider implements RongCallKit.GroupMembersProvider {

    @Override
    public ArrayList<String> getMemberList(String groupId, RongCallKit.OnGroupMembersResult result) {
        ArrayList<String> memberlist = new ArrayList<>();
        List<GroupDetailBean.DataBean> groupDetailBean = SharedPreferenceUtils.getInstance()
                .getList(groupId, GroupDetailBean.DataBean.class);
        for (int i = 0; i < groupDetailBean.size(); i++) {
            memberlist.add(groupDetailBean.get(i).getUuid());
        }
        // The same list is both passed to the callback and returned, so callers get it either way.
        result.onGotMemberList(memberlist);
        return memberlist;
    }
}
