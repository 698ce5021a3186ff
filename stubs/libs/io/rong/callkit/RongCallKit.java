// Stand-in for the not-served RongCloud call kit (io.rong.callkit, 2.x API), an audio/video call
// service that can't be had here: the group-member provider is kept for a group call, which can never
// be placed since no call server exists.
package io.rong.callkit;

import java.util.ArrayList;

public class RongCallKit {

    private static GroupMembersProvider groupMembersProvider;

    public interface GroupMembersProvider {
        /** @return the member ids of the group, also handed to result. */
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> memberIds);
    }

    public static void setGroupMemberProvider(GroupMembersProvider provider) {
        groupMembersProvider = provider;
    }
}
