// Part of the stand-in for the app's REST server (see StubServer): the address book's friends and chat
// groups, REST side only (chat messages travel through the IM stand-in, never through this server):
// friend requests with a greeting, agreeing or refusing them, the friend list with remarks, looking
// users up, chat groups with their members, names and in-group nicknames, and the combined search.
package com.evteren.stubserver;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ContactsEndpoints {

    static final String WAITING = "3";
    static final String AGREED = "1";
    static final String REFUSED = "2";
    static final String DELETED = "0";
    /** Longest chat group name and in-group nickname the screens allow. */
    static final int GROUP_NAME_LENGTH = 20;
    static final int NAME_IN_GROUP_LENGTH = 10;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private ContactsEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // ---- friends ----

        // AddFriendBody{uuid, adverseUuid, remark (the caller's name for the other, may be empty), greet}:
        // a friend request the other sees in 新的朋友, waiting
        server.on("api/chatfriend/add", call -> {
            Store.User user = store.caller(call);
            Store.User other = person(store, call.string("adverseUuid"));
            if (other.uuid.equals(user.uuid)) {
                throw new StubServer.Fail(1, "不能添加自己为好友");
            }
            if (friendship(store, user.uuid, other.uuid) != null) {
                throw new StubServer.Fail(1, "你们已经是好友了");
            }
            store.friendRequests.removeIf(row -> between(row, user.uuid, other.uuid));
            Map<String, Object> request = new LinkedHashMap<>();
            request.put("uuid", other.uuid);
            request.put("fromUuid", user.uuid);
            request.put("remark", trim(call.string("remark")));
            request.put("backRemark", "");
            request.put("greet", trim(call.string("greet")));
            request.put("state", WAITING);
            request.put("time", store.clock.millis());
            store.friendRequests.add(request);
            return null;
        });
        // FriendStateDisposeBody{uuid, adverseUuid (who asked), source "1" agree | "2" refuse}
        server.on("api/chatfriend/state/update", call -> {
            Store.User user = store.caller(call);
            String from = trim(call.string("adverseUuid"));
            String source = trim(call.string("source"));
            for (Map<String, Object> request : store.friendRequests) {
                if (user.uuid.equals(request.get("uuid")) && from.equals(request.get("fromUuid"))
                        && WAITING.equals(request.get("state"))) {
                    if (AGREED.equals(source)) {
                        request.put("state", AGREED);
                        request.put("consentTime", store.clock.millis());
                    } else if (REFUSED.equals(source)) {
                        request.put("state", REFUSED);
                    } else {
                        throw new StubServer.Fail(1, "操作类型不正确");
                    }
                    return null;
                }
            }
            throw new StubServer.Fail(1, "好友申请不存在");
        });
        // SelFriAllBody{uuid}: the caller's friends, each shown by the caller's remark, else the nickname
        server.on("api/chatfriend/join/pager", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> row : friendships(store, user.uuid)) {
                data.add(friendRow(store, row, user.uuid));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", data);
            return bean;
        });
        // SearchFriendBody{uuid, value}: the caller's friends whose shown name, nickname or phone contains value
        server.on("api/chatfriend/friend/pager", call -> {
            Store.User user = store.caller(call);
            String value = trim(call.string("value"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> row : value.isEmpty() ? new ArrayList<Map<String, Object>>() : friendships(store, user.uuid)) {
                Map<String, Object> friend = friendRow(store, row, user.uuid);
                if (matches(friend, value, "remark", "username", "phone")) {
                    Map<String, Object> bean = new LinkedHashMap<>();
                    bean.put("adverseUuid", friend.get("adverseUuid"));
                    bean.put("remark", friend.get("remark"));
                    bean.put("phone", friend.get("phone"));
                    bean.put("users_photo", friend.get("users_photo"));
                    data.add(bean);
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", data);
            return bean;
        });
        // SearchFriendBody{uuid, value (a phone number, or a nickname)}: another user; source "0" nobody
        // (or the caller), "1" found and not a friend yet, "2" already a friend
        server.on("api/chatfriend/notfriend/pager", call -> {
            Store.User user = store.caller(call);
            String value = trim(call.string("value"));
            Store.User found = value.isEmpty() ? null : store.userByPhone(value);
            if (found == null) {
                for (Store.User u : store.users.values()) {
                    if (found == null && value.equals(u.nickName)) {
                        found = u;
                    }
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            if (found == null || found.uuid.equals(user.uuid)) {
                bean.put("data", null);
                bean.put("source", "0");
                return bean;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uuid", found.uuid);
            data.put("username", found.nickName);
            data.put("phone", found.phone);
            data.put("photo", found.headPic);
            data.put("users_photo", found.headPic);
            data.put("credit", found.credit);
            bean.put("data", data);
            bean.put("source", friendship(store, user.uuid, found.uuid) != null ? "2" : "1");
            return bean;
        });
        // UpdateRemarkBody{uuid, adverseUuid, remark}: the caller's name for a friend
        server.on("api/chatfriend/remark/update", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> row = friendship(store, user.uuid, trim(call.string("adverseUuid")));
            if (row == null) {
                throw new StubServer.Fail(1, "对方还不是你的好友");
            }
            row.put(user.uuid.equals(row.get("fromUuid")) ? "remark" : "backRemark", trim(call.string("remark")));
            return null;
        });
        // DelFriendBody{uuid, adverseUuid}: ends the friendship for both
        server.on("api/chatfriend/remove", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> row = friendship(store, user.uuid, trim(call.string("adverseUuid")));
            if (row == null) {
                throw new StubServer.Fail(1, "对方还不是你的好友");
            }
            row.put("state", DELETED);
            return null;
        });
        // UserBody{uuid}: a user's public profile for the chat screens and the IM caches
        server.on("api/user/info", call -> {
            store.caller(call);
            Store.User other = person(store, call.string("uuid"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("uuid", other.uuid);
            bean.put("phone", other.phone);
            bean.put("nickName", other.nickName);
            bean.put("headPic", other.headPic);
            bean.put("credit", other.credit);
            bean.put("releasetime", "");
            return bean;
        });

        // ---- chat groups ----

        // CreateChatRoomBody{uuid, adverseUuid "u1,u2,…"}: a new chat group of the caller and those friends,
        // named after its first members
        server.on("api/chatgroup/join/add", call -> {
            Store.User user = store.caller(call);
            List<Store.User> picked = new ArrayList<>();
            for (String uuid : trim(call.string("adverseUuid")).split(",")) {
                Store.User friend = store.users.get(uuid.trim());
                if (friend != null && !picked.contains(friend) && friendship(store, user.uuid, friend.uuid) != null) {
                    picked.add(friend);
                }
            }
            if (picked.isEmpty()) {
                throw new StubServer.Fail(1, "请选择好友");
            }
            Map<String, String> members = new LinkedHashMap<>();
            members.put(user.uuid, "");
            StringBuilder name = new StringBuilder(user.nickName);
            for (Store.User friend : picked) {
                members.put(friend.uuid, "");
                name.append("、").append(friend.nickName);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("gid", String.valueOf(++store.lastChatGroupId));
            group.put("gname", name.length() > GROUP_NAME_LENGTH ? name.substring(0, GROUP_NAME_LENGTH) : name.toString());
            group.put("photo", "");
            group.put("members", members);
            store.chatGroups.put((String) group.get("gid"), group);
            return groupRow(group);
        });
        // AddFriendGroupBody{uuid, adverseUuid "u1,u2,…", gid}: a member adds friends; succeed/failure list the uuids
        server.on("api/chatgroup/friend/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, call, user);
            Map<String, String> members = members(group);
            List<String> succeed = new ArrayList<>();
            List<String> failure = new ArrayList<>();
            for (String uuid : trim(call.string("adverseUuid")).split(",")) {
                uuid = uuid.trim();
                if (uuid.isEmpty()) {
                    continue;
                }
                if (store.users.containsKey(uuid) && !members.containsKey(uuid) && friendship(store, user.uuid, uuid) != null) {
                    members.put(uuid, "");
                    succeed.add(uuid);
                } else {
                    failure.add(uuid);
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("succeed", String.join(",", succeed));
            bean.put("failure", String.join(",", failure));
            return bean;
        });
        // JoinGroupBody{uuid, gid}: the caller joins a chat group found by search
        server.on("api/chatgroup/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = group(store, call.string("gid"));
            if (members(group).containsKey(user.uuid)) {
                throw new StubServer.Fail(1, "你已经在群聊中了");
            }
            members(group).put(user.uuid, "");
            return null;
        });
        // OutChatRoomBody{uuid, gid}: the caller leaves; the last one to leave dissolves the group
        server.on("api/chatgroup/remove", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, call, user);
            members(group).remove(user.uuid);
            if (members(group).isEmpty()) {
                store.chatGroups.remove(group.get("gid"));
            }
            return null;
        });
        // UpdateNameInGroupBody{uuid, gid, name}: the caller's nickname in the group ("" = the own nickname)
        server.on("api/chatgroup/update", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, call, user);
            String name = trim(call.string("name"));
            if (name.length() > NAME_IN_GROUP_LENGTH) {
                throw new StubServer.Fail(1, "群昵称最多" + NAME_IN_GROUP_LENGTH + "个字");
            }
            members(group).put(user.uuid, name);
            return null;
        });
        // UpdateGroupNameBody{uuid, gid, gname}: a member renames the group
        server.on("api/chatgroupname/update", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, call, user);
            String gname = trim(call.string("gname"));
            if (gname.isEmpty() || gname.length() > GROUP_NAME_LENGTH) {
                throw new StubServer.Fail(1, "请输入" + GROUP_NAME_LENGTH + "个字以内的群名称");
            }
            group.put("gname", gname);
            return null;
        });
        // SelGroupByIdBody{uuid, gid}: a group with its members (name = nickname in the group, else the
        // nickname) and the caller's own name in it
        server.on("api/chatgroupname/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = group(store, call.string("gid"));
            Map<String, String> members = members(group);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, String> member : members.entrySet()) {
                Store.User u = store.users.get(member.getKey());
                if (u == null) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uuid", u.uuid);
                row.put("username", u.nickName);
                row.put("name", member.getValue().isEmpty() ? u.nickName : member.getValue());
                row.put("photo", u.headPic);
                data.add(row);
            }
            String mine = members.get(user.uuid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("gname", group.get("gname"));
            bean.put("photo", group.get("photo"));
            bean.put("count", data.size());
            bean.put("users_remark", mine == null || mine.isEmpty() ? user.nickName : mine);
            bean.put("data", data);
            return bean;
        });
        // SelGroupAllBody{uuid}: the caller's chat groups
        server.on("api/chatgroupname/pager", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> group : store.chatGroups.values()) {
                if (members(group).containsKey(user.uuid)) {
                    data.add(groupRow(group));
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", data);
            return bean;
        });
        // SearchGroupBody{searchContent}: the caller's chat groups whose name contains it
        server.on("api/chatgroupname/join/pager", call -> {
            Store.User user = store.caller(call);
            String content = trim(call.string("searchContent"));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> group : store.chatGroups.values()) {
                if (members(group).containsKey(user.uuid) && !content.isEmpty() && ((String) group.get("gname")).contains(content)) {
                    records.add(groupRow(group));
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("records", records);
            return bean;
        });
        // SearchUnJoinGroupBody{searchContent, pageIndex, pageSize}: other chat groups whose name contains it,
        // with their member count (paging a)
        server.on("api/chatgroupname/unjoin/pager", call -> {
            Store.User user = store.caller(call);
            String content = trim(call.string("searchContent"));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> group : store.chatGroups.values()) {
                if (!members(group).containsKey(user.uuid) && !content.isEmpty() && ((String) group.get("gname")).contains(content)) {
                    Map<String, Object> row = groupRow(group);
                    row.put("joinCount", members(group).size());
                    records.add(row);
                }
            }
            return pageA(call, records);
        });
        // SearchBody{uuid, value}: companies, friends and the caller's chat groups matching value
        server.on("api/chatgroupname/search", call -> {
            Store.User user = store.caller(call);
            String value = trim(call.string("value"));
            List<Map<String, Object>> auList = new ArrayList<>();
            List<Map<String, Object>> friends = new ArrayList<>();
            List<Map<String, Object>> groups = new ArrayList<>();
            if (!value.isEmpty()) {
                for (Map<String, Object> company : CompanyEndpoints.listed(store, value)) {
                    auList.add(CompanyEndpoints.searchRow(server, company, user));
                }
                for (Map<String, Object> row : friendships(store, user.uuid)) {
                    Map<String, Object> friend = friendRow(store, row, user.uuid);
                    if (matches(friend, value, "remark", "username", "phone")) {
                        friends.add(friend);
                    }
                }
                for (Map<String, Object> group : store.chatGroups.values()) {
                    Map<String, String> members = members(group);
                    if (members.containsKey(user.uuid) && ((String) group.get("gname")).contains(value)) {
                        Map<String, Object> row = groupRow(group);
                        row.put("id", Integer.parseInt((String) group.get("gid")));
                        row.put("uuid", user.uuid);
                        row.put("name", members.get(user.uuid).isEmpty() ? user.nickName : members.get(user.uuid));
                        row.put("count", members.size());
                        groups.add(row);
                    }
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("auList", auList);
            bean.put("frinedList", friends);
            bean.put("groupList", groups);
            return bean;
        });
    }

    /** See Store.makeFriends. */
    static void befriend(Store store, String fromUuid, String toUuid) {
        store.friendRequests.removeIf(row -> between(row, fromUuid, toUuid));
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("uuid", toUuid);
        request.put("fromUuid", fromUuid);
        request.put("remark", "");
        request.put("backRemark", "");
        request.put("greet", "");
        request.put("state", AGREED);
        request.put("time", store.clock.millis());
        request.put("consentTime", store.clock.millis());
        store.friendRequests.add(request);
    }

    /** A friend request as the one it was sent to sees it in 新的朋友: uuid = who asked, remark = their nickname. */
    static Map<String, Object> requestRow(Store store, Map<String, Object> request) {
        Store.User from = store.users.get(String.valueOf(request.get("fromUuid")));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uuid", request.get("fromUuid"));
        row.put("remark", from == null ? "" : from.nickName);
        row.put("greet", request.get("greet") == null ? "" : request.get("greet"));
        row.put("state", request.get("state"));
        row.put("users_photo", from == null ? "" : from.headPic);
        row.put("action", "");
        return row;
    }

    /** The agreed friend request between two users, either way; null when they are not friends. */
    static Map<String, Object> friendship(Store store, String a, String b) {
        for (Map<String, Object> row : store.friendRequests) {
            if (AGREED.equals(row.get("state")) && between(row, a, b)) {
                return row;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> friendships(Store store, String uuid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : store.friendRequests) {
            String other = uuid.equals(row.get("uuid")) ? (String) row.get("fromUuid")
                    : uuid.equals(row.get("fromUuid")) ? (String) row.get("uuid") : null;
            if (AGREED.equals(row.get("state")) && other != null && store.users.containsKey(other)) {
                list.add(row);
            }
        }
        return list;
    }

    private static boolean between(Map<String, Object> row, String a, String b) {
        return a.equals(row.get("uuid")) && b.equals(row.get("fromUuid")) || b.equals(row.get("uuid")) && a.equals(row.get("fromUuid"));
    }

    /** A friend as the owner sees it: remark = the owner's remark for them, else their nickname. */
    private static Map<String, Object> friendRow(Store store, Map<String, Object> row, String owner) {
        boolean sent = owner.equals(row.get("fromUuid"));
        Store.User other = store.users.get((String) row.get(sent ? "uuid" : "fromUuid"));
        String remark = String.valueOf(row.getOrDefault(sent ? "remark" : "backRemark", ""));
        Object consent = row.get("consentTime");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uuid", owner);
        bean.put("adverseUuid", other.uuid);
        bean.put("username", other.nickName);
        bean.put("users_photo", other.headPic);
        bean.put("remark", remark.isEmpty() || "null".equals(remark) ? other.nickName : remark);
        bean.put("greet", row.get("greet"));
        bean.put("state", AGREED);
        bean.put("phone", other.phone);
        bean.put("consentTime", consent instanceof Number ? time(store, ((Number) consent).longValue()) : "");
        bean.put("releasetime", time(store, ((Number) row.get("time")).longValue()));
        return bean;
    }

    private static boolean matches(Map<String, Object> row, String value, String... keys) {
        for (String key : keys) {
            Object v = row.get(key);
            if (v != null && String.valueOf(v).contains(value)) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> groupRow(Map<String, Object> group) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("gid", group.get("gid"));
        row.put("gname", group.get("gname"));
        row.put("photo", group.get("photo"));
        return row;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> members(Map<String, Object> group) {
        return (Map<String, String>) group.get("members");
    }

    private static Map<String, Object> group(Store store, String gid) {
        Map<String, Object> group = gid == null ? null : store.chatGroups.get(gid.trim());
        if (group == null) {
            throw new StubServer.Fail(1, "群聊不存在");
        }
        return group;
    }

    private static Map<String, Object> memberGroup(Store store, StubServer.Call call, Store.User user) {
        Map<String, Object> group = group(store, call.string("gid"));
        if (!members(group).containsKey(user.uuid)) {
            throw new StubServer.Fail(1, "你不在该群聊中");
        }
        return group;
    }

    /** Another user by uuid. */
    private static Store.User person(Store store, String uuid) {
        Store.User user = uuid == null ? null : store.users.get(uuid.trim());
        if (user == null) {
            throw new StubServer.Fail(1, "用户不存在");
        }
        return user;
    }

    /** Paging convention a: {pageIndex, pageSize} → {records, pages, total}. */
    static Map<String, Object> pageA(StubServer.Call call, List<Map<String, Object>> all) {
        int pageIndex = Math.max(1, number(call.string("pageIndex"), 1));
        int pageSize = Math.max(1, number(call.string("pageSize"), 10));
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        bean.put("pages", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        bean.put("total", all.size());
        return bean;
    }

    static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static String time(Store store, long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), store.clock.getZone()).format(DATE_TIME);
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
