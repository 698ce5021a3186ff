// Part of the stand-in for the app's REST server (see StubServer): the caller's work orders (listed by
// state, searched, shown, cancelled, finished, deleted from the caller's list, paid, appraised). An
// order has a sender half ("send", who ordered) and a receiver half ("get", who publishes the work);
// each pays its guarantee or the project money, and the order runs once both halves are paid. An
// order is made unpaid by api/orderwork/add (see WalletEndpoints). Paying online is billing: the answer
// carries the payment parameters the app hands to its Alipay/WeChat stand-in, which answers not paid,
// so the half stays unpaid; a wallet payment takes the money from the payer's balance.
package com.evteren.stubserver;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderEndpoints {

    static final String UNPAID = "unpaid";
    static final String PROCEED = "proceed";
    static final String COMPLETE = "complete";
    static final String CANCEL = "cancel";
    static final List<String> PAY_TYPES = List.of("noGuarantee", "guarantee", "projectFunds");
    /** How a half is paid (ScoreTradeType's payment methods). */
    static final List<String> PAY_WAYS = List.of("alipay", "wxpay", "account");
    /** Credit an appraisal gives the appraised user (CreditTradeType: orderGood/orderMiddleAddCredit, orderBadSubtractCredit). */
    static final int GOOD_CREDIT = 2;
    static final int MIDDLE_CREDIT = 1;
    static final int BAD_CREDIT = -2;

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private OrderEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // OrderListBody{status (none: all), searchContent, pageIndex, pageSize}: the caller's orders, newest first
        server.on("api/orderwork/pager", call -> {
            Store.User user = store.caller(call);
            String status = trim(call.string("status"));
            String content = trim(call.string("searchContent"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : store.workOrders.values()) {
                if (!shownTo(order, user) || !status.isEmpty() && !status.equals(order.get("status"))) {
                    continue;
                }
                if (!content.isEmpty() && !matches(store, order, content)) {
                    continue;
                }
                rows.add(0, bean(store, order, user));
            }
            int pageIndex = Math.max(1, number(call.string("pageIndex"), 1));
            int pageSize = Math.max(1, number(call.string("pageSize"), 10));
            int from = Math.min(rows.size(), (pageIndex - 1) * pageSize);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("records", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
            bean.put("pages", Math.max(1, (rows.size() + pageSize - 1) / pageSize));
            bean.put("total", rows.size());
            return bean;
        });
        // OrderDetailsRequest{id}
        server.on("api/orderwork/read", call -> {
            Store.User user = store.caller(call);
            return bean(store, order(store, call, user), user);
        });
        // UpdateOrderStateBody{status cancel|complete, id}: cancels an unpaid order; the caller confirms a running
        // order finished, and it is complete once both halves confirmed (answer data null)
        server.on("api/orderwork/update", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> order = order(store, call, user);
            String status = trim(call.string("status"));
            if (CANCEL.equals(status)) {
                if (!UNPAID.equals(order.get("status"))) {
                    throw new StubServer.Fail(1, "只有待支付的订单可以取消");
                }
                order.put("status", CANCEL);
            } else if (COMPLETE.equals(status)) {
                if (!PROCEED.equals(order.get("status"))) {
                    throw new StubServer.Fail(1, "只有施工中的订单可以确认完工");
                }
                String half = half(order, user);
                if ("Y".equals(order.get(half + "Ok"))) {
                    throw new StubServer.Fail(1, "您已确认完工，请等待对方确认");
                }
                order.put(half + "Ok", "Y");
                if ("Y".equals(order.get("sendOk")) && "Y".equals(order.get("getOk"))) {
                    order.put("status", COMPLETE);
                    order.put("finished", store.clock.millis());
                }
            } else {
                throw new StubServer.Fail(1, "订单状态不正确");
            }
            order.put("updated", store.clock.millis());
            return null;
        });
        // DelOrderBody{id}: removes a cancelled or finished order from the caller's list
        server.on("api/orderwork/delete", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> order = order(store, call, user);
            if (!CANCEL.equals(order.get("status")) && !COMPLETE.equals(order.get("status"))) {
                throw new StubServer.Fail(1, "只有已取消或已完工的订单可以删除");
            }
            order.put(half(order, user) + "Show", "N");
            return true;
        });
        // OrderListPayRequest{id, payType alipay|wxpay|account, payChannel, password}: pays the caller's half, as
        // pay does, a wallet payment after the password; an account payment without a password (the member's free
        // guarantee) needs a membership nobody has here
        server.on("api/orderwork/orderpay", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> order = order(store, call, user);
            String half = half(order, user);
            if (!UNPAID.equals(order.get("status")) || !trim((String) order.get(half + "OrderNo")).isEmpty()) {
                throw new StubServer.Fail(1, "订单无需支付");
            }
            String payType = trim(call.string("payType"));
            if (!PAY_WAYS.contains(payType)) {
                throw new StubServer.Fail(1, "请选择支付方式");
            }
            String password = call.string("password");
            if ("account".equals(payType)) {
                if (password == null || password.isEmpty()) {
                    if ("projectFunds".equals(order.get(half + "PayType"))) {
                        throw new StubServer.Fail(1, "请输入支付密码");
                    }
                    throw new StubServer.Fail(1, "您还不是平台认证会员，请支付保障金");
                }
                WalletEndpoints.checkPassword(store, user, password);
            }
            return pay(store, order, half, payType);
        });
        // OrderCommentDetailsRequest{id}: the work of an order for its appraisal, and whom the caller appraises
        server.on("api/orderwork/iteminformation", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> order = order(store, call, user);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("text", order.get("workName"));
            bean.put("workTime", time(store, ((Number) order.get("created")).longValue()));
            bean.put("workAddress", order.get("workAddress"));
            bean.put("replyUuid", other(order, user));
            return bean;
        });
        // OrderCommentDetailsCommitRequest{workId, workNo, replyUuid, levelType good|middle|bad, content, images}:
        // the caller's appraisal of the other side of a finished order, once; kept with the person-centre comments
        server.on("api/ordercomment/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> order = store.workOrders.get(id(call.string("workId")));
            if (order == null || half(order, user) == null) {
                throw new StubServer.Fail(1, "订单不存在");
            }
            if (!COMPLETE.equals(order.get("status"))) {
                throw new StubServer.Fail(1, "订单完工后才能评价");
            }
            String toUuid = other(order, user);
            String replyUuid = trim(call.string("replyUuid"));
            if (!replyUuid.isEmpty() && !replyUuid.equals(toUuid)) {
                throw new StubServer.Fail(1, "评价对象不正确");
            }
            String level = trim(call.string("levelType"));
            int credit = "good".equals(level) ? GOOD_CREDIT : "middle".equals(level) ? MIDDLE_CREDIT : "bad".equals(level) ? BAD_CREDIT : 0;
            String creditType = "good".equals(level) ? "orderGoodAddCredit" : "middle".equals(level) ? "orderMiddleAddCredit"
                    : "orderBadSubtractCredit";
            if (credit == 0) {
                throw new StubServer.Fail(1, "请选择评价等级");
            }
            if (commented(store, order, user)) {
                throw new StubServer.Fail(1, "您已评价过该订单");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("uuid", user.uuid);
            comment.put("toUuid", toUuid);
            comment.put("content", trim(call.string("content")));
            comment.put("images", trim(call.string("images")));
            comment.put("time", store.clock.millis());
            comment.put("workId", order.get("id"));
            comment.put("levelType", level);
            store.orderComments.add(comment);
            Store.User appraised = store.users.get(toUuid);
            if (appraised != null) {
                MineProfileEndpoints.addCredit(store, appraised, creditType, credit, "订单评价：" + order.get("workName"));
            }
            return true;
        });
    }

    /** See Store.addOrder. */
    static Map<String, Object> newOrder(Store store, Store.Listing work, Store.User sender, Store.User receiver,
                                        String sendPayType, long sendTotalFee, String getPayType, long getTotalFee,
                                        String status) {
        if (!PAY_TYPES.contains(sendPayType) || !PAY_TYPES.contains(getPayType)
                || !List.of(UNPAID, PROCEED, COMPLETE, CANCEL).contains(status)) {
            throw new IllegalArgumentException("pay types " + PAY_TYPES + ", status unpaid|proceed|complete|cancel");
        }
        long id = ++store.lastOrderId;
        long now = store.clock.millis();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", id);
        order.put("workNo", "GD" + LocalDate.now(store.clock).format(DAY) + String.format("%06d", id));
        order.put("workId", work.id);
        order.put("workType", work.kind);
        String name = ListingEndpoints.MECHANICAL_VEHICLE.equals(work.kind) ? work.get("text") : work.get("name");
        order.put("workName", name.isEmpty() ? work.get("scope") : name);
        order.put("workAddress", work.get("address").isEmpty() ? work.get("area") : work.get("address"));
        LocalDate last = ListingEndpoints.lastDay(work);
        order.put("workEndTime", last == null ? "长期有效" : last.toString());
        order.put("sendUuid", sender.uuid);
        order.put("getUuid", receiver.uuid);
        order.put("sendPayType", sendPayType);
        order.put("getPayType", getPayType);
        order.put("sendTotalFee", sendTotalFee);
        order.put("getTotalFee", getTotalFee);
        boolean paid = !UNPAID.equals(status);
        for (String half : new String[]{"send", "get"}) {
            order.put(half + "OrderNo", paid ? payNo(order, half) : "");
            order.put(half + "PayDate", paid ? now : null);
            order.put(half + "Ok", COMPLETE.equals(status) ? "Y" : "N");
            order.put(half + "Show", "Y");
        }
        order.put("status", status);
        order.put("created", now);
        order.put("updated", now);
        order.put("finished", COMPLETE.equals(status) ? now : null);
        store.workOrders.put(id, order);
        return order;
    }

    /**
     * Pays one half (send|get) of an unpaid order: from the payer's wallet (the order runs once both halves are
     * paid), answering an OrderPayResponse without parameters; online, the Alipay order string or the WeChat pay
     * request for this payment, which leave the half unpaid.
     */
    static Map<String, Object> pay(Store store, Map<String, Object> order, String half, String payType) {
        long fee = ((Number) order.get(half + "TotalFee")).longValue();
        Map<String, Object> answer = new LinkedHashMap<>();
        if ("alipay".equals(payType)) {
            answer.put("aliAppResponse", "out_trade_no=" + payNo(order, half) + "&total_amount=" + WalletEndpoints.yuan(fee)
                    + "&subject=" + order.get("workName"));
        } else if ("wxpay".equals(payType)) {
            Map<String, Object> request = new LinkedHashMap<>();
            request.put("prepayId", payNo(order, half));
            request.put("nonceStr", Long.toHexString(store.clock.millis()));
            request.put("timeStamp", String.valueOf(store.clock.millis() / 1000));
            request.put("packageValue", "Sign=WXPay");
            answer.put("wxAppApiResponse", request);
        } else {
            WalletEndpoints.debit(store.users.get((String) order.get(half + "Uuid")), fee);
            order.put(half + "OrderNo", payNo(order, half));
            order.put(half + "PayDate", store.clock.millis());
            if (!trim((String) order.get("sendOrderNo")).isEmpty() && !trim((String) order.get("getOrderNo")).isEmpty()) {
                order.put("status", PROCEED);
            }
            order.put("updated", store.clock.millis());
        }
        return answer;
    }

    private static String payNo(Map<String, Object> order, String half) {
        return "PAY" + half.toUpperCase() + order.get("workNo");
    }

    /** The order of the request's id, one of the caller's. */
    private static Map<String, Object> order(Store store, StubServer.Call call, Store.User user) {
        Map<String, Object> order = store.workOrders.get(id(call.string("id")));
        if (order == null || !shownTo(order, user)) {
            throw new StubServer.Fail(1, "订单不存在");
        }
        return order;
    }

    /** "send" or "get": the caller's half of an order, null when not a party to it. */
    private static String half(Map<String, Object> order, Store.User user) {
        return user.uuid.equals(order.get("sendUuid")) ? "send" : user.uuid.equals(order.get("getUuid")) ? "get" : null;
    }

    private static String other(Map<String, Object> order, Store.User user) {
        return (String) order.get("send".equals(half(order, user)) ? "getUuid" : "sendUuid");
    }

    private static boolean shownTo(Map<String, Object> order, Store.User user) {
        String half = half(order, user);
        return half != null && "Y".equals(order.get(half + "Show"));
    }

    private static boolean commented(Store store, Map<String, Object> order, Store.User user) {
        for (Map<String, Object> comment : store.orderComments) {
            if (user.uuid.equals(comment.get("uuid")) && order.get("id").equals(comment.get("workId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(Store store, Map<String, Object> order, String content) {
        return String.valueOf(order.get("workName")).contains(content) || String.valueOf(order.get("workNo")).contains(content)
                || name(store, order.get("sendUuid")).contains(content) || name(store, order.get("getUuid")).contains(content);
    }

    private static String name(Store store, Object uuid) {
        Store.User user = store.users.get(String.valueOf(uuid));
        return user == null ? "" : user.nickName;
    }

    private static String statusName(Object status) {
        return UNPAID.equals(status) ? "待支付" : PROCEED.equals(status) ? "施工中" : COMPLETE.equals(status) ? "已完工" : "已取消";
    }

    /** OrderListBean.DataBean as the caller sees it (uuid: the other side; updateDate: when ordered; createDate: when finished). */
    private static Map<String, Object> bean(Store store, Map<String, Object> order, Store.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", order.get("id"));
        bean.put("workNo", order.get("workNo"));
        bean.put("workId", order.get("workId"));
        bean.put("workType", order.get("workType"));
        bean.put("workName", order.get("workName"));
        bean.put("workEndTime", order.get("workEndTime"));
        bean.put("uuid", other(order, user));
        for (String half : new String[]{"send", "get"}) {
            bean.put(half + "Uuid", order.get(half + "Uuid"));
            bean.put(half + "Name", name(store, order.get(half + "Uuid")));
            bean.put(half + "OrderNo", order.get(half + "OrderNo"));
            Object payDate = order.get(half + "PayDate");
            bean.put(half + "PayDate", payDate == null ? "" : time(store, ((Number) payDate).longValue()));
            bean.put(half + "PayType", order.get(half + "PayType"));
            bean.put(half + "TotalFee", order.get(half + "TotalFee"));
            bean.put(half + "Ok", order.get(half + "Ok"));
            bean.put(half + "Show", order.get(half + "Show"));
        }
        bean.put("status", order.get("status"));
        bean.put("orderWorkStatusName", statusName(order.get("status")));
        bean.put("deleteTag", "N");
        Object finished = order.get("finished");
        bean.put("updateDate", time(store, ((Number) order.get("created")).longValue()));
        bean.put("createDate", time(store, finished == null ? ((Number) order.get("created")).longValue() : ((Number) finished).longValue()));
        bean.put("userGetScore", null);
        bean.put("commentStatus", commented(store, order, user));
        return bean;
    }

    private static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String time(Store store, long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), store.clock.getZone()).format(DATE_TIME);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
