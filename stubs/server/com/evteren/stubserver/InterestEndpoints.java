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
        // GroupJoinApplyAgreeOrRefuseRequest{id}: a join request as its group's owner or an admin sees it
        server.on("api/groupuser/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> request = joinRequest(store, user, call);
            Map<String, Object> group = store.groups.get(String.valueOf(request.get("groupId")));
            Store.User applicant = store.users.get((String) request.get("uuid"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("isJoin", member(group, applicant.uuid) ? "Y" : "N");
            bean.put("isReject", REFUSE.equals(request.get("state")) ? "Y" : "N");
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", id(group));
            g.put("groupName", group.get("groupName"));
            bean.put("group", g);
            bean.put("user", user(applicant));
            return bean;
        });
        // GroupJoinApplyAgreeOrRefuseRequest{id}: the applicant joins and gets a group message
        server.on("api/groupuser/agree", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> request = pending(joinRequest(store, user, call));
            Map<String, Object> group = store.groups.get(String.valueOf(request.get("groupId")));
            request.put("state", PASS);
            join(store, group, (String) request.get("uuid"));
            message(store, (String) request.get("uuid"), "addGroupSuccess", (String) group.get("id"), "入群申请已通过",
                    "您已加入圈组" + group.get("groupName"), null);
            return true;
        });
        // GroupJoinApplyAgreeOrRefuseRequest{id, groupId}: the request is refused; the applicant gets a group message
        server.on("api/groupuser/reject", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> request = pending(joinRequest(store, user, call));
            Map<String, Object> group = store.groups.get(String.valueOf(request.get("groupId")));
            request.put("state", REFUSE);
            message(store, (String) request.get("uuid"), "addGroupReject", (String) group.get("id"), "入群申请被拒绝",
                    "圈组" + group.get("groupName") + "拒绝了您的入群申请", null);
            return true;
        });

        // ---- one group: details, settings, members ----

        // GroupDetailsTopDataRequest{id} / GroupDetailBody{id}: the group as a member sees it (both answer types in one)
        server.on("api/group/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("id"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", id(group));
            bean.put("groupNo", group.get("groupNo"));
            bean.put("groupName", group.get("groupName"));
            bean.put("headImg", group.get("headImg"));
            bean.put("cover", group.get("cover"));
            bean.put("introduce", group.get("introduce"));
            bean.put("area", group.get("area"));
            bean.put("joinNo", members(group).size());
            bean.put("joinWay", group.get("joinWay"));
            bean.put("passwd", owner(group, user.uuid) ? group.get("passwd") : "");
            bean.put("status", group.get("status"));
            bean.put("isAdmin", managers(group).contains(user.uuid) ? "Y" : "N");
            bean.put("userIdentity", owner(group, user.uuid) ? "owner" : "common");
            Map<String, Object> two = groupClass(store, ((Number) group.get("classId")).longValue());
            Map<String, Object> one = two == null ? null : groupClass(store, ((Number) two.get("parentId")).longValue());
            bean.put("oneClass", classBean(one));
            bean.put("groupClass", classBean(two));
            Map<String, Object> notice = notice(group);
            if (notice != null) {
                Map<String, Object> n = new LinkedHashMap<>();
                n.put("id", notice.get("id"));
                n.put("groupId", id(group));
                n.put("context", notice.get("context"));
                bean.put("groupNotice", n);
            } else {
                bean.put("groupNotice", null);
            }
            return bean;
        });
        // UpdateGroupBody{id, cover, headImg, introduce, joinWay, passwd}: the fields sent change; the join
        // way only by the owner, the rest by the owner or an admin
        server.on("api/group/update", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("id"));
            if (!managers(group).contains(user.uuid)) {
                throw new StubServer.Fail(1, "需要成为圈主或者管理员才能拥有该权限");
            }
            String joinWay = call.string("joinWay");
            if (joinWay != null) {
                if (!owner(group, user.uuid)) {
                    throw new StubServer.Fail(1, "需要成为圈主才能拥有该权限");
                }
                String passwd = trim(call.string("passwd"));
                checkJoinWay(joinWay.trim(), passwd);
                group.put("joinWay", joinWay.trim());
                group.put("passwd", "paswd".equals(joinWay.trim()) ? passwd : "");
            }
            for (String key : List.of("cover", "headImg", "introduce")) {
                if (call.string(key) != null) {
                    group.put(key, call.string(key).trim());
                }
            }
            return true;
        });
        // DeleteGroupBody{id}: the owner dissolves the group
        server.on("api/group/delete", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("id"));
            if (!owner(group, user.uuid)) {
                throw new StubServer.Fail(1, "需要成为圈主才能拥有该权限");
            }
            dissolve(store, group);
            return true;
        });
        // TransferBody{groupId, toUuid}: the owner hands the group to one of its admins and becomes a plain member
        server.on("api/group/out", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            if (!owner(group, user.uuid)) {
                throw new StubServer.Fail(1, "需要成为圈主才能拥有该权限");
            }
            String to = trim(call.string("toUuid"));
            if (!admins(group).contains(to)) {
                throw new StubServer.Fail(1, "只能转让给圈组内的管理员");
            }
            admins(group).remove(to);
            group.put("ownerUuid", to);
            return true;
        });
        // GroupUserBody{groupId}: the members, owner first, then admins, then the others in joining order
        server.on("api/groupuser/group/list", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            List<String> order = new ArrayList<>(managers(group));
            for (String uuid : members(group)) {
                if (!order.contains(uuid)) {
                    order.add(uuid);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (String uuid : order) {
                Store.User member = store.users.get(uuid);
                if (member == null || !member(group, uuid)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uuid", uuid);
                row.put("isAdmin", managers(group).contains(uuid) ? "Y" : "N");
                row.put("userIdentity", owner(group, uuid) ? "owner" : "common");
                row.put("user", user(member));
                list.add(row);
            }
            return list;
        });
        // SetAdminBody{groupId, uuidList, isAdmin Y|N}: the owner makes members admins or plain members again
        server.on("api/groupuser/admin", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            if (!owner(group, user.uuid)) {
                throw new StubServer.Fail(1, "需要成为圈主才能拥有该权限");
            }
            List<String> uuids = strings(call, "uuidList");
            if (uuids.isEmpty()) {
                throw new StubServer.Fail(1, "请选择成员");
            }
            boolean admin = "Y".equals(trim(call.string("isAdmin")));
            for (String uuid : uuids) {
                if (!member(group, uuid) || owner(group, uuid)) {
                    throw new StubServer.Fail(1, "成员不存在");
                }
            }
            for (String uuid : uuids) {
                admins(group).remove(uuid);
                if (admin) {
                    admins(group).add(uuid);
                }
            }
            return true;
        });
        // RemoveUserBody{groupId, removeUuidList}: the owner removes anyone but itself, an admin plain members only
        server.on("api/groupuser/remove", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            if (!managers(group).contains(user.uuid)) {
                throw new StubServer.Fail(1, "需要成为圈主或者管理员才能拥有该权限");
            }
            List<String> uuids = strings(call, "removeUuidList");
            if (uuids.isEmpty()) {
                throw new StubServer.Fail(1, "请选择成员");
            }
            for (String uuid : uuids) {
                if (!member(group, uuid) || owner(group, uuid) || uuid.equals(user.uuid)) {
                    throw new StubServer.Fail(1, "不能移除该成员");
                }
                if (!owner(group, user.uuid) && admins(group).contains(uuid)) {
                    throw new StubServer.Fail(1, "管理员只能移除普通成员");
                }
            }
            for (String uuid : uuids) {
                leave(group, uuid);
            }
            return true;
        });
        // ExitGroupBody{groupId}: a member leaves; the owner must transfer or dissolve instead
        server.on("api/groupuser/exit", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            if (owner(group, user.uuid)) {
                throw new StubServer.Fail(1, "圈主不能退出圈组，请先转让或解散圈组");
            }
            leave(group, user.uuid);
            return true;
        });
        // OutGroupBody{userId, duty "0" dissolve | "1" leave, circleGroupId} (raw): the older leave/dissolve call
        server.on("userCirclegroups/quitUserCirclegroup", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("circleGroupId"));
            if ("0".equals(trim(call.string("duty")))) {
                if (!owner(group, user.uuid)) {
                    throw new StubServer.Fail(1, "需要成为圈主才能拥有该权限");
                }
                dissolve(store, group);
            } else {
                if (owner(group, user.uuid)) {
                    throw new StubServer.Fail(1, "圈主不能退出圈组，请先转让或解散圈组");
                }
                leave(group, user.uuid);
            }
            return null;
        });
        // NoticeBody{groupId, context}: the owner or an admin publishes the notice; nobody but the publisher has read it
        server.on("api/groupnotice/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            if (!managers(group).contains(user.uuid)) {
                throw new StubServer.Fail(1, "需要成为圈主或者管理员才能拥有该权限");
            }
            String context = trim(call.string("context"));
            if (context.isEmpty()) {
                throw new StubServer.Fail(1, "请输入公告内容");
            }
            Map<String, Object> notice = new LinkedHashMap<>();
            notice.put("id", ++store.lastInterestId);
            notice.put("context", context);
            notice.put("uuid", user.uuid);
            notice.put("time", store.clock.millis());
            group.put("notice", notice);
            noticeReads(group).clear();
            noticeReads(group).add(user.uuid);
            return true;
        });
        // GroupDetailsNoticeIsReadRequest{groupId, noticeId}: whether the caller has read that notice
        server.on("api/groupnoticerecord/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            Map<String, Object> notice = notice(group);
            return notice == null || number(call, "noticeId") != ((Number) notice.get("id")).longValue()
                    || noticeReads(group).contains(user.uuid);
        });
        // GroupDetailsNoticeIsReadRequest{groupId, noticeId}: marks the notice read by the caller
        server.on("api/groupnoticerecord/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            Map<String, Object> notice = notice(group);
            if (notice != null && number(call, "noticeId") == ((Number) notice.get("id")).longValue()
                    && !noticeReads(group).contains(user.uuid)) {
                noticeReads(group).add(user.uuid);
            }
            return true;
        });

        // ---- posts, likes, comments ----

        // GroupPublishCommitRequest{groupId, content, images (comma-joined uploaded URLs), area, addressDesc, lat, lng}
        server.on("api/groupinfo/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            if (!PASS.equals(group.get("status"))) {
                throw new StubServer.Fail(1, DISABLE.equals(group.get("status")) ? "当前圈组已被禁用" : "圈组审核中");
            }
            String content = trim(call.string("content"));
            String images = trim(call.string("images"));
            if (content.isEmpty() && images.isEmpty()) {
                throw new StubServer.Fail(1, "请输入发布内容");
            }
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("id", String.valueOf(++store.lastInterestId));
            post.put("groupId", group.get("id"));
            post.put("uuid", user.uuid);
            post.put("content", content);
            post.put("images", images);
            post.put("area", trim(call.string("area")));
            post.put("addressDesc", trim(call.string("addressDesc")));
            post.put("lat", trim(call.string("lat")));
            post.put("lng", trim(call.string("lng")));
            post.put("likes", new ArrayList<String>());
            post.put("time", store.clock.millis());
            store.groupPosts.add(post);
            store.finishTask(user, "everydayFirstGroupInfoIssue");
            return true;
        });
        // GroupDetailsListDataRequest{groupId, pageIndex, pageSize}: the group's posts, newest first; the
        // caller has now seen them all
        server.on("api/groupinfo/pager", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = memberGroup(store, user, call.string("groupId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> post : store.groupPosts) {
                if (group.get("id").equals(post.get("groupId"))) {
                    rows.add(0, postBean(store, user, post));
                }
            }
            seen(group).put(user.uuid, lastPostId(store, group));
            return page(call, rows);
        });
        // DynamicDetailBody{id}: one post
        server.on("api/groupinfo/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> post = post(store, call.string("id"));
            memberGroup(store, user, (String) post.get("groupId"));
            return postBean(store, user, post);
        });
        // DelGroupBody{id, groupId}: the author, the owner or an admin deletes a post with its comments
        server.on("api/groupinfo/delete", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> post = post(store, call.string("id"));
            Map<String, Object> group = store.groups.get((String) post.get("groupId"));
            if (!user.uuid.equals(post.get("uuid")) && (group == null || !managers(group).contains(user.uuid))) {
                throw new StubServer.Fail(1, "只能删除自己发布的动态");
            }
            store.groupPosts.remove(post);
            store.groupComments.removeIf(c -> post.get("id").equals(c.get("postId")));
            return true;
        });
        // GroupDetailsListLikeOrCancelRequest{groupId, groupInfoId}: the caller likes a post; its author gets a group message
        server.on("api/groupuserlike/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> post = post(store, call.string("groupInfoId"));
            Map<String, Object> group = memberGroup(store, user, (String) post.get("groupId"));
            if (likes(post).contains(user.uuid)) {
                throw new StubServer.Fail(1, "您已经点过赞了");
            }
            likes(post).add(user.uuid);
            if (!user.uuid.equals(post.get("uuid"))) {
                message(store, (String) post.get("uuid"), "groupClick", (String) post.get("id"), "点赞",
                        user.nickName + "赞了您的动态", tradeData(group, post, user));
            }
            return true;
        });
        // GroupDetailsListLikeOrCancelRequest{groupId, groupInfoId}: the caller takes back a like
        server.on("api/groupuserlike/delete", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> post = post(store, call.string("groupInfoId"));
            memberGroup(store, user, (String) post.get("groupId"));
            if (!likes(post).remove(user.uuid)) {
                throw new StubServer.Fail(1, "您还没有点赞");
            }
            return true;
        });
        // GetCommentListBody{groupId, groupInfoId, pageIndex, pageSize}: a post's comments, oldest first
        server.on("api/groupinfocomment/pager", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> post = post(store, call.string("groupInfoId"));
            memberGroup(store, user, (String) post.get("groupId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> comment : store.groupComments) {
                if (post.get("id").equals(comment.get("postId"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", Long.parseLong((String) comment.get("id")));
                    row.put("uuid", comment.get("uuid"));
                    row.put("uuidName", name(store, (String) comment.get("uuid")));
                    String reply = (String) comment.get("replyUuid");
                    row.put("replyUuid", reply);
                    row.put("replyUuidName", reply.isEmpty() ? "" : name(store, reply));
                    row.put("content", comment.get("content"));
                    row.put("images", comment.get("images"));
                    row.put("createDate", date(store, ((Number) comment.get("time")).longValue()));
                    rows.add(row);
                }
            }
            return page(call, rows);
        });
        // CommitCommentBody{groupId, groupInfoId, uuid, commentWay common|reply, replyUuid, content, images}:
        // a comment on a post or a reply to another commenter; the author (and the one replied to) get a group message
        server.on("api/groupinfocomment/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> post = post(store, call.string("groupInfoId"));
            Map<String, Object> group = memberGroup(store, user, (String) post.get("groupId"));
            String content = trim(call.string("content"));
            if (content.isEmpty()) {
                throw new StubServer.Fail(1, "评论输入内容不能为空");
            }
            String reply = "reply".equals(trim(call.string("commentWay"))) ? trim(call.string("replyUuid")) : "";
            if (!reply.isEmpty() && store.users.get(reply) == null) {
                throw new StubServer.Fail(1, "回复的用户不存在");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("id", String.valueOf(++store.lastInterestId));
            comment.put("groupId", group.get("id"));
            comment.put("postId", post.get("id"));
            comment.put("uuid", user.uuid);
            comment.put("commentWay", reply.isEmpty() ? "common" : "reply");
            comment.put("replyUuid", reply);
            comment.put("content", content);
            comment.put("images", trim(call.string("images")));
            comment.put("time", store.clock.millis());
            store.groupComments.add(comment);
            List<String> told = new ArrayList<>(List.of(user.uuid));
            for (String to : List.of((String) post.get("uuid"), reply)) {
                if (!to.isEmpty() && !told.contains(to)) {
                    told.add(to);
                    message(store, to, "groupComment", (String) post.get("id"), "评论",
                            user.nickName + (to.equals(reply) ? "回复了您：" : "评论了您的动态：") + content,
                            tradeData(group, post, user));
                }
            }
            return true;
        });
        // DelCommentBody{id} (raw, read as Boolean): the writer, the post's author, the owner or an admin deletes a comment
        server.on("api/groupinfocomment/delete", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> comment = null;
            for (Map<String, Object> c : store.groupComments) {
                if (c.get("id").equals(trim(call.string("id")))) {
                    comment = c;
                }
            }
            if (comment == null) {
                throw new StubServer.Fail(1, "评论不存在");
            }
            Map<String, Object> post = post(store, (String) comment.get("postId"));
            Map<String, Object> group = store.groups.get((String) post.get("groupId"));
            if (!user.uuid.equals(comment.get("uuid")) && !user.uuid.equals(post.get("uuid"))
                    && (group == null || !managers(group).contains(user.uuid))) {
                throw new StubServer.Fail(1, "只能删除自己的评论");
            }
            store.groupComments.remove(comment);
            return true;
        });

        // AddFriendBody{uuid, adverseUuid, remark, greet} (raw): a friend request from a post's or red packet's
        // screen, waiting (state "3") in the other user's new-friend list; kept when another class serves it
        if (server.endpoint("api/chatfriend/add") == null) {
            server.on("api/chatfriend/add", call -> {
                Store.User user = store.caller(call);
                String to = trim(call.string("adverseUuid"));
                if (store.users.get(to) == null || to.equals(user.uuid)) {
                    throw new StubServer.Fail(1, "用户不存在");
                }
                if (friends(store, user.uuid, to)) {
                    throw new StubServer.Fail(1, "你们已经是好友了");
                }
                for (Map<String, Object> request : store.friendRequests) {
                    if (to.equals(request.get("uuid")) && user.uuid.equals(request.get("fromUuid")) && "3".equals(request.get("state"))) {
                        throw new StubServer.Fail(1, "已提交申请,请等待");
                    }
                }
                Map<String, Object> request = new LinkedHashMap<>();
                request.put("uuid", to);
                request.put("fromUuid", user.uuid);
                request.put("remark", trim(call.string("remark")));
                request.put("greet", trim(call.string("greet")));
                request.put("state", "3");
                request.put("time", store.clock.millis());
                store.friendRequests.add(request);
                return null;
            });
        }

        // ---- reports ----

        // RepotGroupBody{tradeId (group id), tradeType "group", fbType, moreInfo, images}: a report on a group is
        // kept in groupReports; other reports go to the endpoint registered before, if any
        StubServer.Endpoint otherReports = server.endpoint("api/commonfeedback/add");
        server.on("api/commonfeedback/add", call -> {
            if (!"group".equals(trim(call.string("tradeType")))) {
                if (otherReports != null) {
                    return otherReports.answer(call);
                }
                throw new StubServer.Fail(1, "举报对象不存在");
            }
            Store.User user = store.caller(call);
            Map<String, Object> group = group(store, call.string("tradeId"));
            String fbType = trim(call.string("fbType"));
            if (!List.of("gamble", "fraud", "rumor", "harass", "dataUntrue", "addressUntrue", "illegal", "sex", "force", "other")
                    .contains(fbType)) {
                throw new StubServer.Fail(1, "请选择举报类型");
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("uuid", user.uuid);
            report.put("tradeId", group.get("id"));
            report.put("tradeType", "group");
            report.put("fbType", fbType);
            report.put("moreInfo", trim(call.string("moreInfo")));
            report.put("images", trim(call.string("images")));
            report.put("time", store.clock.millis());
            store.groupReports.add(report);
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

    /** A group the caller is in, or a failure the screens read as "removed from the group". */
    static Map<String, Object> memberGroup(Store store, Store.User user, String id) {
        Map<String, Object> group = group(store, id);
        if (!member(group, user.uuid)) {
            throw new StubServer.Fail(1, "您已不在该圈组");
        }
        return group;
    }

    /** A join request of a group the caller owns or administers. */
    static Map<String, Object> joinRequest(Store store, Store.User user, StubServer.Call call) {
        long id = number(call, "id");
        for (Map<String, Object> request : store.groupJoinRequests) {
            if (((Number) request.get("id")).longValue() == id) {
                Map<String, Object> group = store.groups.get(String.valueOf(request.get("groupId")));
                if (group == null || REFUSE.equals(group.get("status"))) {
                    throw new StubServer.Fail(1, "圈组不存在");
                }
                if (!managers(group).contains(user.uuid)) {
                    throw new StubServer.Fail(1, "需要成为圈主或者管理员才能拥有该权限");
                }
                return request;
            }
        }
        throw new StubServer.Fail(1, "申请不存在");
    }

    static Map<String, Object> pending(Map<String, Object> request) {
        if (!APPLY.equals(request.get("state"))) {
            throw new StubServer.Fail(1, "该申请已处理");
        }
        return request;
    }

    static Map<String, Object> post(Store store, String id) {
        for (Map<String, Object> post : store.groupPosts) {
            if (String.valueOf(post.get("id")).equals(trim(id))) {
                return post;
            }
        }
        throw new StubServer.Fail(1, "该动态已删除");
    }

    static Map<String, Object> postBean(Store store, Store.User user, Map<String, Object> post) {
        Map<String, Object> bean = new LinkedHashMap<>();
        String postId = (String) post.get("id");
        bean.put("id", Long.parseLong(postId));
        bean.put("groupId", Long.parseLong(String.valueOf(post.get("groupId"))));
        bean.put("content", post.get("content"));
        bean.put("images", post.get("images"));
        bean.put("addressDesc", post.get("addressDesc"));
        bean.put("createDate", date(store, ((Number) post.get("time")).longValue()));
        bean.put("likeTotal", likes(post).size());
        int comments = 0;
        for (Map<String, Object> comment : store.groupComments) {
            if (postId.equals(comment.get("postId"))) {
                comments++;
            }
        }
        bean.put("commentTotal", comments);
        bean.put("clickStatus", likes(post).contains(user.uuid) ? "Y" : "N");
        bean.put("isFriend", friends(store, user.uuid, (String) post.get("uuid")) ? "Y" : "N");
        Store.User author = store.users.get((String) post.get("uuid"));
        bean.put("user", author == null ? null : user(author));
        return bean;
    }

    /** Friends: a friend request between the two that was agreed (state "1"). */
    static boolean friends(Store store, String a, String b) {
        for (Map<String, Object> request : store.friendRequests) {
            Object to = request.get("uuid");
            Object from = request.get("fromUuid");
            if ("1".equals(String.valueOf(request.get("state")))
                    && (a.equals(to) && b.equals(from) || b.equals(to) && a.equals(from))) {
                return true;
            }
        }
        return false;
    }

    /** The tradeData of a post's group message: {groupId, groupName, images, replyUserName, replyUserPhoto}. */
    static String tradeData(Map<String, Object> group, Map<String, Object> post, Store.User from) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("groupId", id(group));
        data.put("groupName", group.get("groupName"));
        data.put("images", post.get("images"));
        data.put("replyUserName", from.nickName);
        data.put("replyUserPhoto", from.headPic);
        return StubServer.GSON.toJson(data);
    }

    static Map<String, Object> user(Store.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uuid", user.uuid);
        bean.put("nickName", user.nickName);
        bean.put("headPic", user.headPic);
        return bean;
    }

    static String name(Store store, String uuid) {
        Store.User user = store.users.get(uuid);
        return user == null ? "" : user.nickName;
    }

    static Map<String, Object> classBean(Map<String, Object> c) {
        if (c == null) {
            return null;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", c.get("id"));
        bean.put("className", c.get("className"));
        return bean;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> notice(Map<String, Object> group) {
        return (Map<String, Object>) group.get("notice");
    }

    @SuppressWarnings("unchecked")
    static List<String> noticeReads(Map<String, Object> group) {
        return (List<String>) group.get("noticeReads");
    }

    @SuppressWarnings("unchecked")
    static List<String> likes(Map<String, Object> post) {
        return (List<String>) post.get("likes");
    }

    static void leave(Map<String, Object> group, String uuid) {
        members(group).remove(uuid);
        admins(group).remove(uuid);
        seen(group).remove(uuid);
    }

    /** The group is gone (its posts stay but no longer show); red packet money not taken goes back to the senders. */
    static void dissolve(Store store, Map<String, Object> group) {
        store.groups.remove((String) group.get("id"));
        RedPacketEndpoints.refundGroup(store, (String) group.get("id"));
    }

    static List<String> strings(StubServer.Call call, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = call.body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonNull()) {
                    list.add(item.getAsString().trim());
                }
            }
        }
        return list;
    }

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
