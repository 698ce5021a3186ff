// Part of the stand-in for the app's REST server (see StubServer): the caller's points history and the
// points shop: goods from data/goods.json (each with specifications that have a points price and a
// stock), an order for one specification (api/order/add, tradeType mallGoods, checked against the
// balance and the stock), its delivery details, which spend the points and record the exchange, and
// the exchange records of a goods. Points are the app's own currency earned in the app; nothing here
// buys them with money.
package com.evteren.stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PointsShopEndpoints {

    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PointsShopEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // CommonEmptyPageRequest{pageIndex, pageSize}: the balance and the caller's points changes, newest first
        server.on("api/scorerecord/pager", call -> {
            Store.User user = store.caller(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> change : store.pointsLog) {
                if (user.uuid.equals(change.get("uuid"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("tradeName", change.get("tradeName"));
                    row.put("total", change.get("total"));
                    row.put("createDate", change.get("createDate"));
                    rows.add(0, row);
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("integral", user.integral);
            bean.put("scoreRecordPage", page(call, rows));
            return bean;
        });
        // IntegralShopListRequest{pageIndex, pageSize, sortStauts timeSort (newest) | up | down (by points)}
        server.on("api/mallgoods/pager", call -> {
            store.caller(call);
            List<Map<String, Object>> list = new ArrayList<>(store.goods);
            String sort = trim(call.string("sortStauts"));
            Comparator<Map<String, Object>> byPoints = Comparator.comparingInt(PointsShopEndpoints::lowestIntegral);
            if ("up".equals(sort)) {
                list.sort(byPoints);
            } else if ("down".equals(sort)) {
                list.sort(byPoints.reversed());
            } else {
                list.sort(Comparator.comparing((Map<String, Object> g) -> String.valueOf(g.get("created")))
                        .thenComparingInt(g -> num(g.get("id"))).reversed());
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> goods : list) {
                Map<String, Object> cheapest = cheapest(goods);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", num(goods.get("id")));
                row.put("goodsName", goods.get("goodsName"));
                row.put("goodsImages", url(server, goods.get("goodsImages")));
                row.put("integral", cheapest == null ? 0 : num(cheapest.get("integral")));
                row.put("originalPrice", cheapest == null ? 0 : num(cheapest.get("originalPrice")));
                rows.add(row);
            }
            return page(call, rows);
        });
        // IntegralGoodsDetailRequest{id}
        server.on("api/mallgoods/read", call -> {
            store.caller(call);
            Map<String, Object> goods = goods(store, call.string("id"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("goodsName", goods.get("goodsName"));
            bean.put("goodsImages", url(server, goods.get("goodsImages")));
            List<String> views = new ArrayList<>();
            for (String view : String.valueOf(goods.get("goodsListView")).split(",")) {
                if (!view.trim().isEmpty()) {
                    views.add(url(server, view.trim()));
                }
            }
            bean.put("goodsListView", String.join(",", views));
            bean.put("goodsDetails", url(server, goods.get("goodsDetails")));
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> spec : specifications(goods)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", num(spec.get("id")));
                row.put("specificationName", spec.get("specificationName"));
                row.put("integral", num(spec.get("integral")));
                row.put("originalPrice", num(spec.get("originalPrice")));
                row.put("choose", false);
                specs.add(row);
            }
            bean.put("specificationList", specs);
            return bean;
        });
        // IntegralOrderCommitRequest{orderId, consigneeName, consigneePhone, consigneeArea, shippingAddress}: where to
        // send an order's goods; spends its points and records the exchange
        server.on("api/mallgoodsdispatching/add", call -> {
            Store.User user = store.caller(call);
            Map<String, Object> order = null;
            for (Map<String, Object> row : store.mallOrders) {
                if (user.uuid.equals(row.get("uuid")) && String.valueOf(row.get("id")).equals(trim(call.string("orderId")))) {
                    order = row;
                }
            }
            if (order == null) {
                throw new StubServer.Fail(1, "订单不存在");
            }
            if (Boolean.TRUE.equals(order.get("done"))) {
                throw new StubServer.Fail(1, "该订单已兑换");
            }
            String name = trim(call.string("consigneeName"));
            String phone = trim(call.string("consigneePhone"));
            String area = trim(call.string("consigneeArea"));
            String address = trim(call.string("shippingAddress"));
            if (name.isEmpty() || area.isEmpty() || address.isEmpty()) {
                throw new StubServer.Fail(1, "请填写完整的收货信息");
            }
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.Fail(1, "手机号格式不正确");
            }
            Map<String, Object> goods = goods(store, String.valueOf(order.get("goodsId")));
            Map<String, Object> spec = specification(goods, String.valueOf(order.get("specificationId")));
            int orderNum = num(order.get("orderNum"));
            int realFee = num(order.get("realFee"));
            if (num(spec.get("stock")) < orderNum) {
                throw new StubServer.Fail(1, "库存不足");
            }
            if (user.integral < realFee) {
                throw new StubServer.Fail(1, "积分余额不足");
            }
            spec.put("stock", num(spec.get("stock")) - orderNum);
            addPoints(store, user, "积分兑换-" + goods.get("goodsName"), -realFee);
            order.put("consigneeName", name);
            order.put("consigneePhone", phone);
            order.put("consigneeArea", area);
            order.put("shippingAddress", address);
            order.put("done", true);
            order.put("time", store.clock.millis());
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("resultStatus", true);
            bean.put("integral", user.integral);
            return bean;
        });
        // IntegralExchangeRecordRequest{goodsId, pageIndex, pageSize}: who exchanged that goods, newest first
        server.on("api/mallgoodsdispatching/pager", call -> {
            store.caller(call);
            String goodsId = trim(call.string("goodsId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : store.mallOrders) {
                Store.User buyer = store.users.get(String.valueOf(order.get("uuid")));
                if (!Boolean.TRUE.equals(order.get("done")) || buyer == null
                        || !goodsId.isEmpty() && !"0".equals(goodsId) && !goodsId.equals(String.valueOf(order.get("goodsId")))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uuid", buyer.uuid);
                row.put("nickName", buyer.nickName);
                row.put("headPic", buyer.headPic);
                row.put("createDate", time(store, ((Number) order.get("time")).longValue()));
                rows.add(0, row);
            }
            return page(call, rows);
        });
    }

    /**
     * api/order/add with tradeType mallGoods (IntegralOrderRequest{goodsId, specificationId, orderNum, payType
     * integral}): an order waiting for its delivery details, when the balance and the stock cover it.
     */
    static Map<String, Object> order(StubServer server, Store.User user, StubServer.Call call) {
        Store store = server.store;
        if (!"integral".equals(trim(call.string("payType")))) {
            throw new StubServer.Fail(1, "积分商品只能用积分兑换");
        }
        Map<String, Object> goods = goods(store, call.string("goodsId"));
        Map<String, Object> spec = specification(goods, trim(call.string("specificationId")));
        int orderNum = (int) Math.min(Integer.MAX_VALUE, Math.max(0, parse(call.string("orderNum"))));
        if (orderNum < 1) {
            throw new StubServer.Fail(1, "请选择兑换数量");
        }
        if (num(spec.get("stock")) < orderNum) {
            throw new StubServer.Fail(1, "库存不足");
        }
        long realFee = (long) num(spec.get("integral")) * orderNum;
        if (user.integral < realFee) {
            throw new StubServer.Fail(1, "积分余额不足");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", ++store.lastMallOrderId);
        order.put("uuid", user.uuid);
        order.put("goodsId", num(goods.get("id")));
        order.put("specificationId", num(spec.get("id")));
        order.put("orderNum", orderNum);
        order.put("realFee", (int) realFee);
        order.put("done", false);
        store.mallOrders.add(order);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("orderId", order.get("id"));
        bean.put("orderNum", orderNum);
        bean.put("goodsName", goods.get("goodsName"));
        bean.put("goodsImages", url(server, goods.get("goodsImages")));
        bean.put("specificationName", spec.get("specificationName"));
        bean.put("realFee", (int) realFee);
        bean.put("resultStatus", true);
        bean.put("integral", user.integral);
        return bean;
    }

    /** See Store.addPoints. */
    static void addPoints(Store store, Store.User user, String tradeName, int change) {
        user.integral += change;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uuid", user.uuid);
        row.put("tradeName", tradeName);
        row.put("total", change);
        row.put("createDate", time(store, store.clock.millis()));
        store.pointsLog.add(row);
    }

    /** Reads data/goods.json (a list of goods, see Store.goods) when it is there. */
    static void load(Store store, File file) throws IOException {
        if (file.isFile()) {
            List<Map<String, Object>> list = StubServer.GSON.fromJson(
                    new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, Object>>>() {}.getType());
            store.goods.addAll(list);
        }
    }

    private static Map<String, Object> goods(Store store, String id) {
        for (Map<String, Object> goods : store.goods) {
            if (String.valueOf(num(goods.get("id"))).equals(trim(id))) {
                return goods;
            }
        }
        throw new StubServer.Fail(1, "商品不存在");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> specifications(Map<String, Object> goods) {
        Object specs = goods.get("specificationList");
        return specs instanceof List ? (List<Map<String, Object>>) specs : new ArrayList<>();
    }

    private static Map<String, Object> specification(Map<String, Object> goods, String id) {
        for (Map<String, Object> spec : specifications(goods)) {
            if (String.valueOf(num(spec.get("id"))).equals(id)) {
                return spec;
            }
        }
        throw new StubServer.Fail(1, "请选择商品规格");
    }

    private static Map<String, Object> cheapest(Map<String, Object> goods) {
        Map<String, Object> cheapest = null;
        for (Map<String, Object> spec : specifications(goods)) {
            if (cheapest == null || num(spec.get("integral")) < num(cheapest.get("integral"))) {
                cheapest = spec;
            }
        }
        return cheapest;
    }

    private static int lowestIntegral(Map<String, Object> goods) {
        Map<String, Object> cheapest = cheapest(goods);
        return cheapest == null ? 0 : num(cheapest.get("integral"));
    }

    /** Paging convention a: {pageIndex, pageSize} → {records, pages, total}. */
    private static Map<String, Object> page(StubServer.Call call, List<Map<String, Object>> all) {
        int pageIndex = (int) Math.max(1, parse(call.string("pageIndex")));
        int pageSize = parse(call.string("pageSize")) > 0 ? (int) parse(call.string("pageSize")) : 10;
        int from = Math.min(all.size(), (pageIndex - 1) * pageSize);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize))));
        bean.put("pages", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        bean.put("total", all.size());
        return bean;
    }

    /** A data file path (files/...) as a full URL of this server. */
    private static String url(StubServer server, Object path) {
        String s = path == null ? "" : String.valueOf(path);
        return s.isEmpty() || s.startsWith("http") ? s : server.url() + s;
    }

    private static int num(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return (int) parse(value == null ? null : String.valueOf(value));
    }

    private static long parse(String s) {
        try {
            return Math.round(Double.parseDouble(s.trim()));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static String time(Store store, long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), store.clock.getZone()).format(DATE_TIME);
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
