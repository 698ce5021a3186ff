// Part of the stand-in for the app's REST server (see StubServer): the signed-in user's profile,
// messages, friend requests, the main notice and points.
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
            bean.put("isPersonal", "unapply");
            bean.put("isTradenv", "unapply");
            bean.put("isCompany", "unapply");
            bean.put("isVip", "N");
            bean.put("companyCredit", 0);
            bean.put("infoCount", 0);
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
                    (((Number) request.get("time")).longValue() >= since ? nearest : before).add(request);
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
        // SignIntegralBody{tradeType}: claims the points of a task; only the daily sign-in so far
        server.on("api/scorerecord/get", call -> {
            Store.User user = store.caller(call);
            String tradeType = call.string("tradeType");
            if (!"sign".equals(tradeType)) {
                throw new StubServer.Fail(1, "不支持的积分类型: " + tradeType);
            }
            if (!user.signDays.add(LocalDate.now(store.clock))) {
                throw new StubServer.Fail(1, "今天已经签到过了");
            }
            user.integral += Store.SIGN_POINTS;
            return "get";
        });
        // SendToServiceBean{tradeType, tradeId}: an action that earns points (the first landing, once);
        // answers the balance and today's sign-in state
        server.on("api/scorerecord/app", call -> {
            Store.User user = store.caller(call);
            String tradeType = call.string("tradeType");
            if (!"firstLanding".equals(tradeType)) {
                throw new StubServer.Fail(1, "不支持的积分类型: " + tradeType);
            }
            if (user.earned.add(tradeType)) {
                user.integral += Store.FIRST_LANDING_POINTS;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("integral", user.integral);
            bean.put("status", user.signDays.contains(LocalDate.now(store.clock)) ? "get" : "toDo");
            return bean;
        });
    }
}
