// Part of the stand-in for the app's REST server (see StubServer): interest groups (圈组). Classes come
// from the data folder (group-classes.json); groups are created by users and reviewed by the operator
// (Store.reviewGroup), joined freely, with a password or on the owner's approval, and carry posts with
// likes and comments, a notice with per-user read marks, members with admins and one owner.
//
// Keys a group map keeps besides the documented {id, groupName, status, joinWay, members}: groupNo,
// introduce, cover, headImg, area ("province[-city[-district]]", "" nationwide), classId, passwd,
// ownerUuid, admins (list of uuid), notice ({id, context, time} or absent), noticeReads (list of uuid),
// seen (uuid → the last post id that member has seen), time (epoch ms).
// A post also keeps id, area, addressDesc, lat, lng and likes (list of uuid).
package com.evteren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class InterestEndpoints {

    static final String APPLY = "apply";
    static final String PASS = "pass";
    static final String REFUSE = "refuse";
    static final String DISABLE = "disable";
    static final List<String> JOIN_WAYS = List.of("anybody", "check", "paswd");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private InterestEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // ---- classes and group lists ----

        // GroupCategoryRequest{classLevel, parentId} / GroupTypeBody{}: the classes of that level (and parent), all when unset
        server.on("api/groupclass/list", call -> {
            store.caller(call);
            String level = trim(call.string("classLevel"));
            String parentId = trim(call.string("parentId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : store.groupClasses) {
                if (!level.isEmpty() && !level.equals(c.get("classLevel"))
                        || !parentId.isEmpty() && !parentId.equals(String.valueOf(c.get("parentId")))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>(c);
                row.put("iconUrl", url(server, (String) c.get("iconUrl")));
                list.add(row);
            }
            return list;
        });
        // GroupAlreadyJoinListRequest{pageIndex, pageSize}: the groups the caller is in, newest joined first
        server.on("api/group/join/pager", call -> {
            Store.User user = store.caller(call);
            return page(call, rows(store, user, joined(store, user)));
        });
        // CommonEmptyRequest: the groups the caller may publish to (joined and passed), [{id, groupName, cover}]
        server.on("api/group/join/list", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> group : joined(store, user)) {
                if (PASS.equals(group.get("status"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", id(group));
                    row.put("groupName", group.get("groupName"));
                    row.put("cover", group.get("cover"));
                    list.add(row);
                }
            }
            return list;
        });
        // GroupNoJoinListDataRequest{pageIndex, pageSize}: passed groups the caller is not in (recommendations)
        server.on("api/group/unjoin/pager", call -> {
            Store.User user = store.caller(call);
            return page(call, rows(store, user, select(store, g -> PASS.equals(g.get("status")) && !member(g, user.uuid))));
        });
        // GroupAlreadyJoinListRequest{pageIndex, pageSize, area}: the hot groups of the area (most posts
        // of the last 7 days, then most members), at most ten
        server.on("api/group/week/pager", call -> {
            Store.User user = store.caller(call);
            String area = trim(call.string("area"));
            long since = store.clock.millis() - 7L * 24 * 3600 * 1000;
            List<Map<String, Object>> groups = select(store, g -> PASS.equals(g.get("status")) && inArea(g, area));
            Map<Object, Integer> weekPosts = new HashMap<>();
            for (Map<String, Object> post : store.groupPosts) {
                if (((Number) post.get("time")).longValue() >= since) {
                    weekPosts.merge(String.valueOf(post.get("groupId")), 1, Integer::sum);
                }
            }
            groups.sort(Comparator.<Map<String, Object>>comparingInt(g -> -weekPosts.getOrDefault(g.get("id"), 0))
                    .thenComparingInt(g -> -members(g).size()));
            List<Map<String, Object>> rows = rows(store, user, groups.subList(0, Math.min(10, groups.size())));
            Map<String, Object> bean = page(call, rows);
            bean.put("total", rows.size());
            return bean;
        });
        // GroupCategorySearchRequest{classId, area, pageIndex, pageSize} / GroupSearchRequest{groupName, area, ...}:
        // passed groups of a second-level class, or whose name or number holds the text, in the area
        server.on("api/group/pager", call -> {
            Store.User user = store.caller(call);
            String area = trim(call.string("area"));
            long classId = number(call, "classId");
            String name = trim(call.string("groupName"));
            return page(call, rows(store, user, select(store, g -> PASS.equals(g.get("status")) && inArea(g, area)
                    && (classId <= 0 || classId == ((Number) g.get("classId")).longValue())
                    && (name.isEmpty() || ((String) g.get("groupName")).contains(name) || name.equals(g.get("groupNo"))))));
        });

        // ---- creating and joining ----

        // CreateGroupBody{classId, groupName, introduce, cover, area, passwd, joinWay, headImg}: a new group
        // waiting for review, with the caller as its owner
        server.on("api/group/add", call -> {
            Store.User user = store.caller(call);
            long classId = number(call, "classId");
            String groupName = trim(call.string("groupName"));
            String joinWay = trim(call.string("joinWay"));
            String passwd = trim(call.string("passwd"));
            if (groupName.isEmpty()) {
                throw new StubServer.Fail(1, "请输入圈组名称");
            }
            Map<String, Object> c = groupClass(store, classId);
            if (c == null || !"two".equals(c.get("classLevel"))) {
                throw new StubServer.Fail(1, "请选择圈组分类");
            }
            for (Map<String, Object> g : store.groups.values()) {
                if (groupName.equals(g.get("groupName")) && !REFUSE.equals(g.get("status"))) {
                    throw new StubServer.Fail(1, "圈组名称已存在");
                }
            }
            checkJoinWay(joinWay, passwd);
            Map<String, Object> group = addGroup(store, user, groupName, classId, trim(call.string("area")), joinWay, passwd, APPLY);
            group.put("introduce", trim(call.string("introduce")));
            group.put("cover", trim(call.string("cover")));
            group.put("headImg", trim(call.string("headImg")));
            return true;
        });
        // ApplyJoinGroupRequest{groupId, joinWay, passwd}: joins at once (anybody), with the right
        // password (paswd), or asks the owner (check: false until agreed)
        server.on("api/groupuser/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = group(store, call.string("groupId"));
            if (!PASS.equals(group.get("status"))) {
                throw new StubServer.Fail(1, DISABLE.equals(group.get("status")) ? "当前圈组已被禁用" : "圈组审核中");
            }
            if (member(group, user.uuid)) {
                throw new StubServer.Fail(1, "您已经是圈组成员");
            }
            String joinWay = (String) group.get("joinWay");
            if ("paswd".equals(joinWay)) {
                if (!String.valueOf(group.get("passwd")).equals(trim(call.string("passwd")))) {
                    throw new StubServer.Fail(1, "圈组密码错误");
                }
            } else if ("check".equals(joinWay)) {
                for (Map<String, Object> request : store.groupJoinRequests) {
                    if (user.uuid.equals(request.get("uuid")) && group.get("id").equals(request.get("groupId"))
                            && APPLY.equals(request.get("state"))) {
                        throw new StubServer.Fail(1, "已提交申请，请等待圈主审核");
                    }
                }
                Map<String, Object> request = new LinkedHashMap<>();
                request.put("id", ++store.lastInterestId);
                request.put("groupId", group.get("id"));
                request.put("uuid", user.uuid);
                request.put("state", APPLY);
                request.put("time", store.clock.millis());
                store.groupJoinRequests.add(request);
                for (String uuid : managers(group)) {
                    message(store, uuid, "addGroupCheck", String.valueOf(request.get("id")), "入群申请",
                            user.nickName + "申请加入" + group.get("groupName"), null);
                }
                return true;
            }
            join(store, group, user.uuid);
            return true;
        });
    }

    // ---- helpers also used by Store ----

    /** Reads group-classes.json: [{className, icon, children: [className...]}]; ids are given in file order. */
    static void loadClasses(Store store, String json) {
        JsonArray ones = JsonParser.parseString(json).getAsJsonArray();
        long id = 0;
        List<Map<String, Object>> twos = new ArrayList<>();
        for (JsonElement e : ones) {
            JsonObject one = e.getAsJsonObject();
            String icon = one.has("icon") ? one.get("icon").getAsString() : "";
            long parentId = ++id;
            store.groupClasses.add(groupClass(parentId, one.get("className").getAsString(), "one", 0, icon));
            if (one.has("children")) {
                for (JsonElement child : one.getAsJsonArray("children")) {
                    twos.add(groupClass(0, child.getAsString(), "two", parentId, icon));
                }
            }
        }
        for (Map<String, Object> two : twos) {
            two.put("id", ++id);
        }
        store.groupClasses.addAll(twos);
    }

    private static Map<String, Object> groupClass(long id, String name, String level, long parentId, String icon) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("className", name);
        c.put("classLevel", level);
        c.put("parentId", parentId);
        c.put("iconUrl", icon);
        return c;
    }

    static Map<String, Object> addGroup(Store store, Store.User owner, String groupName, long classId, String area,
                                        String joinWay, String passwd, String status) {
        Map<String, Object> group = new LinkedHashMap<>();
        String id = String.valueOf(++store.lastInterestId);
        group.put("id", id);
        group.put("groupNo", String.valueOf(100000 + Long.parseLong(id)));
        group.put("groupName", groupName);
        group.put("status", status);
        group.put("joinWay", joinWay == null || joinWay.isEmpty() ? "anybody" : joinWay);
        group.put("passwd", "paswd".equals(joinWay) ? passwd : "");
        group.put("members", new ArrayList<>(List.of(owner.uuid)));
        group.put("admins", new ArrayList<String>());
        group.put("ownerUuid", owner.uuid);
        group.put("introduce", "");
        group.put("cover", "");
        group.put("headImg", "");
        group.put("area", area == null ? "" : area);
        group.put("classId", classId);
        group.put("noticeReads", new ArrayList<String>());
        group.put("seen", new HashMap<String, Long>());
        group.put("time", store.clock.millis());
        store.groups.put(id, group);
        return group;
    }

    /** The operator passes or refuses a group waiting for review; the owner gets a group message. */
    static void review(Store store, String groupId, boolean pass) {
        Map<String, Object> group = store.groups.get(groupId);
        if (group == null || !APPLY.equals(group.get("status"))) {
            throw new IllegalStateException("no group waiting for review: " + groupId);
        }
        group.put("status", pass ? PASS : REFUSE);
        message(store, (String) group.get("ownerUuid"), pass ? "checkGroupSuccess" : "checkGroupError", groupId,
                pass ? "圈组审核通过" : "圈组审核未通过",
                "您创建的圈组" + group.get("groupName") + (pass ? "已审核通过" : "未通过审核"), null);
    }

    // ---- helpers ----

    static Map<String, Object> group(Store store, String id) {
        Map<String, Object> group = id == null ? null : store.groups.get(id.trim());
        if (group == null || REFUSE.equals(group.get("status"))) {
            throw new StubServer.Fail(1, "圈组不存在");
        }
        return group;
    }

    static Map<String, Object> groupClass(Store store, long id) {
        for (Map<String, Object> c : store.groupClasses) {
            if (((Number) c.get("id")).longValue() == id) {
                return c;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<String> members(Map<String, Object> group) {
        return (List<String>) group.get("members");
    }

    @SuppressWarnings("unchecked")
    static List<String> admins(Map<String, Object> group) {
        return (List<String>) group.get("admins");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Long> seen(Map<String, Object> group) {
        return (Map<String, Long>) group.get("seen");
    }

    static boolean member(Map<String, Object> group, String uuid) {
        return members(group).contains(uuid);
    }

    static boolean owner(Map<String, Object> group, String uuid) {
        return uuid.equals(group.get("ownerUuid"));
    }

    /** The owner and the admins. */
    static List<String> managers(Map<String, Object> group) {
        List<String> list = new ArrayList<>();
        list.add((String) group.get("ownerUuid"));
        list.addAll(admins(group));
        return list;
    }

    static void join(Store store, Map<String, Object> group, String uuid) {
        if (!member(group, uuid)) {
            members(group).add(uuid);
            seen(group).put(uuid, lastPostId(store, group));
        }
    }

    static long lastPostId(Store store, Map<String, Object> group) {
        long last = 0;
        for (Map<String, Object> post : store.groupPosts) {
            if (group.get("id").equals(post.get("groupId"))) {
                last = Math.max(last, Long.parseLong((String) post.get("id")));
            }
        }
        return last;
    }

    static void checkJoinWay(String joinWay, String passwd) {
        if (!JOIN_WAYS.contains(joinWay)) {
            throw new StubServer.Fail(1, "请选择加入方式");
        }
        if ("paswd".equals(joinWay) && passwd.isEmpty()) {
            throw new StubServer.Fail(1, "请输入圈组密码");
        }
    }

    /** The groups a user is in (any status but refused), the latest joined first. */
    static List<Map<String, Object>> joined(Store store, Store.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> group : store.groups.values()) {
            if (member(group, user.uuid) && !REFUSE.equals(group.get("status"))) {
                list.add(0, group);
            }
        }
        return list;
    }

    static List<Map<String, Object>> select(Store store, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> group : store.groups.values()) {
            if (filter.test(group)) {
                list.add(0, group);
            }
        }
        return list;
    }

    /** A group of an area: nationwide groups are everywhere; "P-C" takes "P-C" and "P-C-D". */
    static boolean inArea(Map<String, Object> group, String area) {
        String a = (String) group.get("area");
        return area.isEmpty() || a.isEmpty() || a.equals(area) || a.startsWith(area + "-");
    }

    /** The list rows of groups as the caller sees them. */
    static List<Map<String, Object>> rows(Store store, Store.User user, List<Map<String, Object>> groups) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> group : groups) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", id(group));
            row.put("groupName", group.get("groupName"));
            row.put("headImg", group.get("headImg"));
            row.put("cover", group.get("cover"));
            row.put("introduce", group.get("introduce"));
            row.put("joinNo", members(group).size());
            row.put("joinWay", group.get("joinWay"));
            row.put("status", group.get("status"));
            boolean in = member(group, user.uuid);
            row.put("isJoin", in ? "Y" : "N");
            row.put("userIdentity", owner(group, user.uuid) ? "owner" : "common");
            Map<String, Object> groupUser = new LinkedHashMap<>();
            groupUser.put("isAdmin", admins(group).contains(user.uuid) || owner(group, user.uuid) ? "Y" : "N");
            row.put("groupUser", groupUser);
            long unseen = 0;
            if (in) {
                long seen = seen(group).getOrDefault(user.uuid, 0L);
                for (Map<String, Object> post : store.groupPosts) {
                    if (group.get("id").equals(post.get("groupId")) && Long.parseLong((String) post.get("id")) > seen
                            && !user.uuid.equals(post.get("uuid"))) {
                        unseen++;
                    }
                }
            }
            row.put("updateCount", unseen);
            rows.add(row);
        }
        return rows;
    }

    /** Paging (a): {records, pages, total} of pageIndex (from 1) and pageSize. */
    static Map<String, Object> page(StubServer.Call call, List<?> all) {
        int size = (int) number(call, "pageSize");
        int index = (int) Math.max(1, number(call, "pageIndex"));
        if (size <= 0) {
            size = 10;
        }
        int from = Math.min(all.size(), (index - 1) * size);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        bean.put("pages", (all.size() + size - 1) / size);
        bean.put("total", all.size());
        return bean;
    }

    /** A group message to a user (the message centre's 群组 list): tradeType is a PushTradeType name. */
    static void message(Store store, String uuid, String tradeType, String tradeId, String title, String content,
                        String tradeData) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("uuid", uuid);
        message.put("messageType", "group");
        message.put("read", false);
        message.put("tradeType", tradeType);
        message.put("tradeId", tradeId);
        message.put("tradeData", tradeData == null ? "" : tradeData);
        message.put("title", title);
        message.put("content", content);
        message.put("time", store.clock.millis());
        store.messages.add(message);
    }

    static long id(Map<String, Object> map) {
        return Long.parseLong(String.valueOf(map.get("id")));
    }

    static long number(StubServer.Call call, String key) {
        try {
            return Math.round(Double.parseDouble(trim(call.string(key))));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    static String url(StubServer server, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : server.url() + path;
    }

    static String date(Store store, long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), store.clock.getZone()).format(DATE);
    }
}
