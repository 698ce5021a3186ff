// Part of the stand-in for the app's REST server (see StubServer): red packets in interest groups.
// Paying with Alipay or WeChat is billing, so that is refused and nothing is created; paying from the
// wallet follows the wallet's balance (Store.User.balance, in fen) after the payment password check.
// Members grab shares once each: a fixed packet gives the same share to each, a random one a random
// share of what is left; each share goes to the grabber's wallet. Money not taken after EXPIRY_HOURS,
// or when the group is dissolved, goes back to the sender.
//
// A red packet map: {id, groupId, uuid (sender), title, redpackType fixed|random, redpackCategory common|ad,
// redpackImg, totalFee (fen, all shares), totalCount, leftFee (fen not taken), funded (the money was taken
// from the sender's wallet), refunded, time (epoch ms)}. A grab: {id, redpackId, uuid, money (fen), time}.
package com.evteren.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class RedPacketEndpoints {

    /** Limits in fen (api/redpackconfig/read): all shares together, one share, the least common share, the least ad share. */
    static final int CREATE_MAX = 20000;
    static final int ONE_MAX = 20000;
    static final int COMMON_MIN = 1;
    static final int AD_MIN = 10;
    static final int COUNT_MAX = 1000;
    static final int EXPIRY_HOURS = 24;

    private RedPacketEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // no body: the limits of a red packet, in fen
        server.on("api/redpackconfig/read", call -> {
            store.caller(call);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("id", 1);
            bean.put("deleteTag", "N");
            bean.put("createDate", "");
            bean.put("updateDate", "");
            bean.put("createMax", CREATE_MAX);
            bean.put("oneMax", ONE_MAX);
            bean.put("commonMin", COMMON_MIN);
            bean.put("adMin", AD_MIN);
            bean.put("isCreditCard", "N");
            return bean;
        });
        // RedPacketBody{tradeType "createRedpack", payType alipay|wxpay|account, payChannel, password,
        // data{title, totalFee, totalCount, redpackType, redpackCategory, classId (the group id), redpackImg}}:
        // a fixed packet's totalFee is one share, a random one's all shares. Other trade types go to the
        // endpoint registered before, if any.
        StubServer.Endpoint otherOrders = server.endpoint("api/order/add");
        server.on("api/order/add", call -> {
            if (!"createRedpack".equals(InterestEndpoints.trim(call.string("tradeType")))) {
                if (otherOrders != null) {
                    return otherOrders.answer(call);
                }
                throw new StubServer.Fail(1, "不支持的交易类型: " + call.string("tradeType"));
            }
            Store.User user = store.caller(call);
            JsonObject data = call.body.has("data") && call.body.get("data").isJsonObject()
                    ? call.body.getAsJsonObject("data") : new JsonObject();
            StubServer.Call packet = new StubServer.Call(call.path, data, call.token);
            Map<String, Object> group = InterestEndpoints.memberGroup(store, user, packet.string("classId"));
            if (!InterestEndpoints.PASS.equals(group.get("status"))) {
                throw new StubServer.Fail(1, "当前圈组不能发红包");
            }
            String type = InterestEndpoints.trim(packet.string("redpackType"));
            String category = InterestEndpoints.trim(packet.string("redpackCategory"));
            if (!List.of("fixed", "random").contains(type) || !List.of("common", "ad").contains(category)) {
                throw new StubServer.Fail(1, "请选择红包类型");
            }
            long fee = InterestEndpoints.number(packet, "totalFee");
            long count = InterestEndpoints.number(packet, "totalCount");
            if (count <= 0) {
                throw new StubServer.Fail(1, "请输入红包个数");
            }
            if (count > COUNT_MAX) {
                throw new StubServer.Fail(1, "红包个数不能超过" + COUNT_MAX + "个");
            }
            long total = "fixed".equals(type) ? fee * count : fee;
            long least = "ad".equals(category) ? AD_MIN : COMMON_MIN;
            if (fee <= 0 || total < least * count) {
                throw new StubServer.Fail(1, "单个红包金额不能低于" + yuan(least) + "元");
            }
            if (total > ONE_MAX * count && "fixed".equals(type)) {
                throw new StubServer.Fail(1, "单个红包金额不能高于" + yuan(ONE_MAX) + "元");
            }
            if (total > CREATE_MAX) {
                throw new StubServer.Fail(1, "红包总金额不能高于" + yuan(CREATE_MAX) + "元");
            }
            String title = InterestEndpoints.trim(packet.string("title"));
            String image = InterestEndpoints.trim(packet.string("redpackImg"));
            if ("ad".equals(category) && image.isEmpty()) {
                throw new StubServer.Fail(1, "请上传广告图片");
            }
            String payType = InterestEndpoints.trim(call.string("payType"));
            if (!"account".equals(payType)) {
                throw new StubServer.Fail(1, "在线支付暂不可用，请使用余额支付");
            }
            checkPassword(user, call.string("password"));
            if (user.balance < total) {
                throw new StubServer.Fail(1, "余额不足");
            }
            send(store, user, (String) group.get("id"), title.isEmpty() ? "恭喜发财,大吉大利" : title, type, category,
                    image, total, (int) count);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("alipay", "");
            bean.put("wxpay", null);
            return bean;
        });
        // GroupDetailsTopRedPackageDataRequest{groupId, pageIndex, pageSize}: the group's packets the caller
        // can still grab, oldest first, with their senders
        server.on("api/redpack/group/pager", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> group = InterestEndpoints.memberGroup(store, user, call.string("groupId"));
            expire(store);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> redPacket : store.redPackets) {
                if (group.get("id").equals(redPacket.get("groupId")) && open(redPacket) && grab(store, redPacket, user) == null) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", redPacket.get("id"));
                    row.put("title", redPacket.get("title"));
                    row.put("redpackCategory", redPacket.get("redpackCategory"));
                    row.put("redpackImg", redPacket.get("redpackImg"));
                    Store.User sender = store.users.get((String) redPacket.get("uuid"));
                    row.put("users", sender == null ? null : InterestEndpoints.user(sender));
                    rows.add(row);
                }
            }
            return InterestEndpoints.page(call, rows);
        });
        // RobRedpackageRequest{id, groupId}: the caller takes one share of a packet of a group it is in, once;
        // the share goes to its wallet and the sender gets a group message
        server.on("api/redpack/get", call -> {
            Store.User user = store.caller(call);
            expire(store);
            Map<String, Object> redPacket = redPacket(store, call.string("id"));
            InterestEndpoints.memberGroup(store, user, (String) redPacket.get("groupId"));
            if (grab(store, redPacket, user) != null) {
                throw new StubServer.Fail(1, "您已经领取过该红包");
            }
            if (Boolean.TRUE.equals(redPacket.get("refunded"))) {
                throw new StubServer.Fail(1, "该红包已过期");
            }
            long left = ((Number) redPacket.get("leftFee")).longValue();
            int leftCount = ((Number) redPacket.get("totalCount")).intValue() - grabs(store, redPacket).size();
            if (leftCount <= 0 || left <= 0) {
                throw new StubServer.Fail(1, "手慢了，红包已被领完");
            }
            long money;
            if (leftCount == 1) {
                money = left;
            } else if ("fixed".equals(redPacket.get("redpackType"))) {
                money = ((Number) redPacket.get("totalFee")).longValue() / ((Number) redPacket.get("totalCount")).intValue();
            } else {
                // a random share between 1 fen and twice the average of what is left, leaving 1 fen for each other share
                long most = Math.min(left - (leftCount - 1), Math.max(1, 2 * left / leftCount - 1));
                money = most <= 1 ? 1 : ThreadLocalRandom.current().nextLong(1, most + 1);
            }
            redPacket.put("leftFee", left - money);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", ++store.lastInterestId);
            row.put("redpackId", redPacket.get("id"));
            row.put("uuid", user.uuid);
            row.put("money", money);
            row.put("time", store.clock.millis());
            store.redPacketGrabs.add(row);
            if (Boolean.TRUE.equals(redPacket.get("funded"))) {
                user.balance += money;
            }
            if (!user.uuid.equals(redPacket.get("uuid"))) {
                InterestEndpoints.message(store, (String) redPacket.get("uuid"), "receiveRedpack",
                        String.valueOf(redPacket.get("id")), "红包", user.nickName + "领取了您的红包", null);
            }
            return true;
        });
        // RobRedPackageDetailsRequest{id}: a packet with its sender, what the caller took and every grab;
        // leftCount / leftTotalFee are the shares and money already taken (the screens show them as "taken/total")
        server.on("api/redpack/read", call -> {
            Store.User user = store.caller(call);
            expire(store);
            Map<String, Object> redPacket = redPacket(store, call.string("id"));
            Map<String, Object> mine = grab(store, redPacket, user);
            if (mine == null && !user.uuid.equals(redPacket.get("uuid"))) {
                Map<String, Object> group = store.groups.get((String) redPacket.get("groupId"));
                if (group == null || !InterestEndpoints.member(group, user.uuid)) {
                    throw new StubServer.Fail(1, "您不是该圈组成员");
                }
            }
            long total = ((Number) redPacket.get("totalFee")).longValue();
            List<Map<String, Object>> grabs = grabs(store, redPacket);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("totalFee", total);
            bean.put("leftTotalFee", total - ((Number) redPacket.get("leftFee")).longValue());
            bean.put("currentUserTotalFee", mine == null ? 0 : mine.get("money"));
            bean.put("totalCount", redPacket.get("totalCount"));
            bean.put("leftCount", grabs.size());
            bean.put("redpackCategory", redPacket.get("redpackCategory"));
            bean.put("redpackType", redPacket.get("redpackType"));
            bean.put("isExpire", Boolean.TRUE.equals(redPacket.get("refunded")) ? "Y" : "N");
            Store.User sender = store.users.get((String) redPacket.get("uuid"));
            bean.put("users", sender == null ? null : InterestEndpoints.user(sender));
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> grab : grabs) {
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("totalMoney", grab.get("money"));
                record.put("updateDate", InterestEndpoints.date(store, ((Number) grab.get("time")).longValue()));
                Store.User taker = store.users.get((String) grab.get("uuid"));
                record.put("users", taker == null ? null : InterestEndpoints.user(taker));
                records.add(record);
            }
            bean.put("redpackRecordList", records);
            return bean;
        });
        // PageBody{pageIndex, pageSize}: the packets the caller sent, newest first (leftCount = shares taken)
        server.on("api/redpack/pager", call -> {
            Store.User user = store.caller(call);
            expire(store);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> redPacket : store.redPackets) {
                if (user.uuid.equals(redPacket.get("uuid"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", redPacket.get("id"));
                    row.put("redpackCategory", redPacket.get("redpackCategory"));
                    row.put("redpackType", redPacket.get("redpackType"));
                    row.put("totalFee", redPacket.get("totalFee"));
                    row.put("leftCount", grabs(store, redPacket).size());
                    row.put("totalCount", redPacket.get("totalCount"));
                    row.put("updateDate", InterestEndpoints.date(store, ((Number) redPacket.get("time")).longValue()));
                    rows.add(0, row);
                }
            }
            return InterestEndpoints.page(call, rows);
        });
        // PageBody{pageIndex, pageSize}: the shares the caller took, newest first
        server.on("api/redpackrecord/pager", call -> {
            Store.User user = store.caller(call);
            expire(store);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> grab : store.redPacketGrabs) {
                if (!user.uuid.equals(grab.get("uuid"))) {
                    continue;
                }
                Map<String, Object> redPacket = redPacket(store, String.valueOf(grab.get("redpackId")));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", grab.get("id"));
                row.put("redpackId", grab.get("redpackId"));
                row.put("redpackCategory", redPacket.get("redpackCategory"));
                row.put("redpackType", redPacket.get("redpackType"));
                row.put("totalMoney", grab.get("money"));
                row.put("updateDate", InterestEndpoints.date(store, ((Number) grab.get("time")).longValue()));
                Map<String, Object> summary = new LinkedHashMap<>();
                summary.put("leftCount", grabs(store, redPacket).size());
                summary.put("totalCount", redPacket.get("totalCount"));
                row.put("redpack", summary);
                rows.add(0, row);
            }
            return InterestEndpoints.page(call, rows);
        });
    }

    /** A red packet paid from the sender's wallet (which must hold total fen). */
    static Map<String, Object> send(Store store, Store.User sender, String groupId, String title, String type,
                                    String category, String image, long total, int count) {
        WalletEndpoints.debit(sender, total);
        Map<String, Object> redPacket = add(store, sender, groupId, title, type, category, image, total, count);
        redPacket.put("funded", true);
        return redPacket;
    }

    /** A new red packet (not funded until the caller says so), with all its money still to take. */
    static Map<String, Object> add(Store store, Store.User sender, String groupId, String title, String type,
                                   String category, String image, long total, int count) {
        Map<String, Object> redPacket = new LinkedHashMap<>();
        redPacket.put("id", ++store.lastInterestId);
        redPacket.put("groupId", groupId);
        redPacket.put("uuid", sender.uuid);
        redPacket.put("title", title);
        redPacket.put("redpackType", type);
        redPacket.put("redpackCategory", category);
        redPacket.put("redpackImg", image);
        redPacket.put("totalFee", total);
        redPacket.put("totalCount", count);
        redPacket.put("leftFee", total);
        redPacket.put("funded", false);
        redPacket.put("refunded", false);
        redPacket.put("time", store.clock.millis());
        store.redPackets.add(redPacket);
        return redPacket;
    }

    static Map<String, Object> redPacket(Store store, String id) {
        for (Map<String, Object> redPacket : store.redPackets) {
            if (String.valueOf(redPacket.get("id")).equals(InterestEndpoints.trim(id))) {
                return redPacket;
            }
        }
        throw new StubServer.Fail(1, "红包不存在");
    }

    static List<Map<String, Object>> grabs(Store store, Map<String, Object> redPacket) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> grab : store.redPacketGrabs) {
            if (redPacket.get("id").equals(grab.get("redpackId"))) {
                list.add(grab);
            }
        }
        return list;
    }

    static Map<String, Object> grab(Store store, Map<String, Object> redPacket, Store.User user) {
        for (Map<String, Object> grab : grabs(store, redPacket)) {
            if (user.uuid.equals(grab.get("uuid"))) {
                return grab;
            }
        }
        return null;
    }

    /** Not refunded and with shares left. */
    static boolean open(Map<String, Object> redPacket) {
        return !Boolean.TRUE.equals(redPacket.get("refunded")) && ((Number) redPacket.get("leftFee")).longValue() > 0;
    }

    /** Gives the money not taken of packets older than EXPIRY_HOURS back to their senders. */
    static void expire(Store store) {
        long before = store.clock.millis() - EXPIRY_HOURS * 3600L * 1000;
        for (Map<String, Object> redPacket : store.redPackets) {
            if (((Number) redPacket.get("time")).longValue() <= before) {
                refund(store, redPacket);
            }
        }
    }

    /** The packets of a dissolved group: the money not taken goes back. */
    static void refundGroup(Store store, String groupId) {
        for (Map<String, Object> redPacket : store.redPackets) {
            if (groupId.equals(redPacket.get("groupId"))) {
                refund(store, redPacket);
            }
        }
    }

    private static void refund(Store store, Map<String, Object> redPacket) {
        if (Boolean.TRUE.equals(redPacket.get("refunded"))) {
            return;
        }
        redPacket.put("refunded", true);
        long left = ((Number) redPacket.get("leftFee")).longValue();
        Store.User sender = store.users.get((String) redPacket.get("uuid"));
        if (left > 0 && sender != null && Boolean.TRUE.equals(redPacket.get("funded"))) {
            sender.balance += left;
            InterestEndpoints.message(store, sender.uuid, "returnRedpack", String.valueOf(redPacket.get("id")), "红包退回",
                    "您的红包未领取的" + yuan(left) + "元已退回钱包", null);
        }
    }

    /** The payment password check of a wallet payment: -40002 while locked, -40001 for a wrong one (the try counts). */
    private static void checkPassword(Store.User user, String password) {
        if (WalletEndpoints.locked(user)) {
            throw new StubServer.Fail(-40002, "支付密码已锁定");
        }
        if (user.payPassword == null) {
            throw new StubServer.Fail(1, "请先设置支付密码");
        }
        if (!user.payPassword.equals(password)) {
            user.payPasswordFails++;
            if (WalletEndpoints.locked(user)) {
                throw new StubServer.Fail(-40002, "支付密码已锁定");
            }
            throw new StubServer.Fail(-40001, "支付密码错误，还可以输入"
                    + (Store.PAY_PASSWORD_TRIES - user.payPasswordFails) + "次");
        }
        user.payPasswordFails = 0;
    }

    static String yuan(long fen) {
        return String.format("%d.%02d", fen / 100, fen % 100);
    }
}
