/*
 * Answers group-info lookups from the name and photo stored locally under the group ID. When
 * either value is empty it asks GetIMInfoUtil to fetch the group, but it still returns a Group
 * built from the current values.
 */
package com.evteren.addressbook.im;

import android.net.Uri;
import android.text.TextUtils;

import com.evteren.library_base.util.SPUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

public class GroupInfoProvide implements RongIM.GroupInfoProvider {

    @Override
    public Group getGroupInfo(String groupId) {
        String name = SPUtil.read(groupId, "name", "");
        String icon = SPUtil.read(groupId, "photo", "");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(icon)) {
            GetIMInfoUtil.getGroupInfo(groupId);
        }
        return new Group(groupId, name, Uri.parse(icon));
    }
}
