// Part of the stand-in for the app's REST server (see StubServer): the signed-in user's profile,
// messages, friend requests, the main notice, points and requests to become a certified member.
package com.evteren.stubserver;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserEndpoints {

    private UserEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        server.on("api/user/read", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("username", user.nickName);
            bean.put("nickName", user.nickName);
            bean.put("phone", user.phone);
            bean.put("headPic", user.headPic);
            bean.put("myUrl", server.url() + "invite/" + user.uuid);
            bean.put("isPersonal", MineProfileEndpoints.status(store, "personal", user.uuid));
            bean.put("isTradenv", MineProfileEndpoints.status(store, "trade", user.uuid));
            bean.put("isCompany", MineProfileEndpoints.status(store, "company", user.uuid));
            bean.put("isVip", "N");
            bean.put("companyCredit", 0);
            bean.put("infoCount", MineProfileEndpoints.unseenFollowInfo(store, user));
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("integral", user.integral);
            account.put("credit", user.credit);
            bean.put("userAccount", account);
            return bean;
        });
        // MessageUnReadRequest{messageType}: the caller's unread messages of that type
        server.on("api/push/count", call -> {
            Store.User user = store.caller(call);
            int count = 0;
            for (Map<String, Object> message : store.messages) {
                if (user.uuid.equals(message.get("uuid")) && call.string("messageType").equals(message.get("messageType"))
                        && !Boolean.TRUE.equals(message.get("read"))) {
                    count++;
                }
            }
            return count;
        });
        // FriendStateAllBody{uuid}: requests to that user, the last three days apart from older ones
        server.on("api/chatfriend/request/pager", call -> {
            store.caller(call);
            String uuid = call.string("uuid");
            long since = store.clock.millis() - Duration.ofDays(3).toMillis();
            List<Map<String, Object>> nearest = new ArrayList<>();
            List<Map<String, Object>> before = new ArrayList<>();
            for (Map<String, Object> request : store.friendRequests) {
                if (request.get("uuid").equals(uuid)) {
                    (((Number) request.get("time")).longValue() >= since ? nearest : before).add(ContactsEndpoints.requestRow(store, request));
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("nearest", nearest);
            bean.put("before", before);
            return bean;
        });
        server.on("api/contentnotice/read", call -> {
            store.caller(call);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("showSate", store.notice != null);
            bean.put("contentNotice", store.notice);
            return bean;
        });
        // SignBody{uuid}: the caller's points tasks: get = claimed, notGet = done with points to claim, toDo = not done
        server.on("api/scorerecord/list", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Task task : Store.TASKS) {
                String key = store.taskKey(task);
                String status;
                if ("sign".equals(task.tradeType)) {
                    status = user.signDays.contains(LocalDate.now(store.clock)) ? "get" : "toDo";
                } else {
                    status = user.earned.contains(key) ? "get" : user.pending.containsKey(key) ? "notGet" : "toDo";
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("tradeName", task.tradeName);
                bean.put("total", task.points);
                bean.put("tradeType", task.tradeType);
                bean.put("getStatus", status);
                bean.put("sumTotal", user.pending.getOrDefault(key, 0));
                list.add(bean);
            }
            return list;
        });
        // SignIntegralBody{tradeType}: signs in for today, or claims the points of a finished task
        server.on("api/scorerecord/get", call -> {
            Store.User user = store.caller(call);
            String tradeType = call.string("tradeType");
            if ("sign".equals(tradeType)) {
                if (!user.signDays.add(LocalDate.now(store.clock))) {
                    throw new StubServer.Fail(1, "今天已经签到过了");
                }
                store.addPoints(user, Store.task("sign").tradeName, Store.SIGN_POINTS);
                return "get";
            }
            Store.Task task = Store.task(tradeType);
            if (task == null) {
                throw new StubServer.Fail(1, "不支持的积分类型: " + tradeType);
            }
            String key = store.taskKey(task);
            if (user.earned.contains(key)) {
                throw new StubServer.Fail(1, "当前积分已领取完成，不能重复领取");
            }
            Integer points = user.pending.remove(key);
            if (points == null) {
                throw new StubServer.Fail(1, "任务还未完成");
            }
            user.earned.add(key);
            store.addPoints(user, task.tradeName, points);
            return "get";
        });
        // SendToServiceBean{tradeType, tradeId}: the first landing earns points once (answers the balance and
        // today's sign-in state); "call" spends points to reach a publisher (tradeId "kind:id"), once per
        // listing, and answers status get when the call may go ahead
        server.on("api/scorerecord/app", call -> {
            Store.User user = store.caller(call);
            String tradeType = call.string("tradeType");
            Map<String, Object> bean = new LinkedHashMap<>();
            if ("firstLanding".equals(tradeType)) {
                if (user.earned.add(tradeType)) {
                    store.addPoints(user, "首次登录", Store.FIRST_LANDING_POINTS);
                }
                bean.put("integral", user.integral);
                bean.put("status", user.signDays.contains(LocalDate.now(store.clock)) ? "get" : "toDo");
                return bean;
            }
            if ("call".equals(tradeType)) {
                String tradeId = call.string("tradeId");
                if (tradeId == null || !tradeId.contains(":")) {
                    throw new StubServer.Fail(1, "联系对象不存在");
                }
                String kind = tradeId.substring(0, tradeId.indexOf(':'));
                Store.Listing listing = store.listings.get(tradeId.substring(tradeId.indexOf(':') + 1));
                if (List.of(ListingEndpoints.FIRM, ListingEndpoints.TEAM, ListingEndpoints.MECHANICAL_VEHICLE).contains(kind)
                        && (listing == null || !listing.kind.equals(kind))) {
                    throw new StubServer.Fail(1, "联系对象不存在");
                }
                if (ServeEndpoints.SHOP.equals(kind) && ServeEndpoints.shownShop(store, tradeId.substring(kind.length() + 1)) == null) {
                    throw new StubServer.Fail(1, "联系对象不存在");
                }
                if (!user.paidCalls.contains(tradeId)) {
                    if (user.integral < Store.CALL_POINTS) {
                        throw new StubServer.Fail(1, "积分不足");
                    }
                    store.addPoints(user, "拨打电话", -Store.CALL_POINTS);
                    user.paidCalls.add(tradeId);
                }
                bean.put("integral", user.integral);
                bean.put("status", "get");
                return bean;
            }
            throw new StubServer.Fail(1, "不支持的积分类型: " + tradeType);
        });
        // OrderFormBody{phone, userName}: an application to become a certified member, kept for the
        // operator; membership is an entitlement and stays "N"
        server.on("api/checkvipapply/add", call -> {
            Store.User user = store.caller(call);
            String phone = call.string("phone");
            String userName = call.string("userName");
            if (phone == null || phone.trim().isEmpty() || userName == null || userName.trim().isEmpty()) {
                throw new StubServer.Fail(1, "请输入正确的姓名和联系方式");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("uuid", user.uuid);
            row.put("phone", phone.trim());
            row.put("userName", userName.trim());
            row.put("time", String.valueOf(store.clock.millis()));
            store.vipApplications.add(row);
            return true;
        });
    }
}
