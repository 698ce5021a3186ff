// Part of the stand-in for the app's REST server (see StubServer): listings published by users (company
// projects 发活/接活, car and machinery teams, vehicles and machines for rent), their lists, search,
// the home page lists, details, the "接单" click log, the dictionaries of the publish screens and the
// owner's "my publications" (listed, taken down, deleted).
package com.evteren.stubserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

final class ListingEndpoints {

    static final String FIRM = "firm";
    static final String TEAM = "team";
    static final String MECHANICAL_VEHICLE = "mechanicalvehicle";
    /** How many rows of each list the home page shows. */
    static final int HOME_ROWS = 10;
    static final String NATIONWIDE = "全国";

    private ListingEndpoints() {
    }

    /** The favourite category (CollectBody.objId) the detail screen sends for each kind. */
    static String objId(String kind) {
        return MECHANICAL_VEHICLE.equals(kind) ? "3" : TEAM.equals(kind) ? "4" : "5";
    }

    static void register(StubServer server) {
        Store store = server.store;

        // FaHuoPublishBody (type "0": name, startTime, predict, demand, address, area, lat, lng, ...)
        // or JieHuoPublishBody (type "1": scope, demand, ...): answers the new listing's id
        server.on("api/firm/add", call -> {
            Store.User user = store.caller(call);
            String type = call.string("type");
            if ("0".equals(type)) {
                require(call, "name", "demand", "phone");
            } else if ("1".equals(type)) {
                require(call, "scope", "demand", "phone");
            } else {
                throw new StubServer.Fail(1, "发布类型不正确");
            }
            Store.Listing listing = store.addListing(FIRM, user, call.body);
            store.finishTask(user, "everydayFirstCompanyIssue");
            return listing.id;
        });
        // PublicTeammachineryBody{type, describe, name, scope, demand, userId, username, phone, timeLimit, imgs}
        server.on("api/teams/add", call -> {
            Store.User user = store.caller(call);
            require(call, "name", "phone");
            store.addListing(TEAM, user, call.body);
            store.finishTask(user, "everydayFirstUserIssue");
            return null;
        });
        // PublicDetatilBody{type 0 vehicle|1 machine, mechanicalvehicleType, text, describe, offer,
        // state 0 出租|1 求租, timeLimit, userId, username, phone, imgs, address, area, lat, lng}
        server.on("api/mechanicalvehicles/add", call -> {
            Store.User user = store.caller(call);
            if (!"0".equals(call.string("type")) && !"1".equals(call.string("type"))
                    || !"0".equals(call.string("state")) && !"1".equals(call.string("state"))) {
                throw new StubServer.Fail(1, "发布类型不正确");
            }
            require(call, "text", "phone");
            store.addListing(MECHANICAL_VEHICLE, user, call.body);
            store.finishTask(user, "everydayFirstUserIssue");
            return null;
        });

        // FaHuoBody / JirHuoBody{type 0 发活|1 接活, lng, lat, content, pageNo, pageSize, area}
        server.on("api/firm/pager", call -> {
            store.caller(call);
            String type = call.string("type");
            return page(store, call, FIRM, l -> l.get("type").equals(type), l -> firmRow(store, l, call));
        });
        // CarTeamBody{content, pageNo, pageSize, type}
        server.on("api/teams/pager", call -> {
            store.caller(call);
            String type = call.string("type");
            return page(store, call, TEAM, l -> empty(type) || l.get("type").equals(type), l -> teamRow(store, l));
        });
        // CheLiangJiXieBody{type, mechanicalvehicleType, state, lng, lat, content, pageNo, pageSize, area}
        // or JixieCheLiangSearchListBody (no state: both)
        server.on("api/mechanicalvehicles/pager", call -> {
            store.caller(call);
            String type = call.string("type");
            String subType = call.string("mechanicalvehicleType");
            String state = call.string("state");
            return page(store, call, MECHANICAL_VEHICLE, l -> (empty(type) || l.get("type").equals(type))
                    && (empty(subType) || l.get("mechanicalvehicleType").equals(subType))
                    && (empty(state) || l.get("state").equals(state)), l -> vehicleRow(store, l, call));
        });
        // HomeSearchBody{type 0 vehicles|1 machines|2 company projects|3 teams, lng, lat, content, pageNo,
        // pageSize, area}: the rows of the matching list; MyPublishBody{userId, type, pageNo, pageSize}: the
        // caller's own listings of that type, shown or not
        server.on("api/home/search", call -> {
            Store.User user = store.caller(call);
            String type = call.string("type");
            if (call.body.has("userId")) {
                return published(store, call, user, type);
            }
            if ("0".equals(type) || "1".equals(type)) {
                return page(store, call, MECHANICAL_VEHICLE, l -> l.get("type").equals(type), l -> vehicleRow(store, l, call));
            } else if ("2".equals(type)) {
                return page(store, call, FIRM, l -> true, l -> firmRow(store, l, call));
            } else if ("3".equals(type)) {
                return page(store, call, TEAM, l -> true, l -> teamRow(store, l));
            }
            throw new StubServer.Fail(1, "搜索类型不正确");
        });
        // HomePageBody{lng, lat, address}: the newest (or nearest) company projects and vehicles/machines
        server.on("api/home/index/list", call -> {
            store.caller(call);
            List<Map<String, Object>> firms = new ArrayList<>();
            for (Store.Listing l : select(store, call, FIRM, call.string("address"), x -> true)) {
                if (firms.size() < HOME_ROWS) {
                    firms.add(firmRow(store, l, call));
                }
            }
            List<Map<String, Object>> vehicles = new ArrayList<>();
            for (Store.Listing l : select(store, call, MECHANICAL_VEHICLE, call.string("address"), x -> true)) {
                if (vehicles.size() < HOME_ROWS) {
                    vehicles.add(vehicleRow(store, l, call));
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("firmList", firms);
            bean.put("mechanicalvehicleList", vehicles);
            return bean;
        });

        // ProjectGoodsCommonDetailsRequest{id, userId, type}: one listing with the caller's favourite
        // and call state
        server.on("api/mechanicalvehicles/read", call -> detail(store, call, MECHANICAL_VEHICLE));
        server.on("api/firm/read", call -> detail(store, call, FIRM));
        server.on("api/teams/read", call -> detail(store, call, TEAM));

        // UpdateShowStateBody{id, type (as in MyPublishBody)}: the owner takes a listing down; the home page
        // lists, search and ordering no longer show it (answer data null)
        server.on("api/home/state/update", call -> {
            Store.Listing l = own(store, call);
            if (l.down) {
                throw new StubServer.Fail(1, "信息已下架");
            }
            l.down = true;
            return null;
        });
        // UpdateShowStateBody{id, type}: the owner deletes a listing, and the favourites of it go too (answer data null)
        server.on("api/home/remove", call -> {
            Store.Listing l = own(store, call);
            store.listings.remove(l.id);
            store.enshrines.removeIf(row -> objId(l.kind).equals(row.get("objId")) && l.id.equals(row.get("enshrineId")));
            return null;
        });

        // SetRecordBody{projectId, projectName, projectType, sendUuid}
        server.on("api/orderbehaviorlog/add", call -> {
            Store.User user = store.caller(call);
            if (store.listings.get(call.string("projectId")) == null) {
                throw new StubServer.Fail(1, "信息不存在");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("uuid", user.uuid);
            row.put("projectId", call.string("projectId"));
            row.put("projectName", call.string("projectName"));
            row.put("projectType", call.string("projectType"));
            row.put("sendUuid", call.string("sendUuid"));
            row.put("time", String.valueOf(store.clock.millis()));
            store.behaviourLog.add(row);
            return true;
        });

        // PublicSonBody{uuid, key}: the entries [{k, val}] under a dictionary key
        server.on("web/commondict/list", call -> {
            List<Map<String, String>> list = store.dictionaries.get(call.string("key"));
            return list == null ? new ArrayList<>() : list;
        });
        // the quantities a project can ask for: [vehicle sub-types, machine sub-types], each {list:[{val, num}]}
        server.on("api/home/demand/list", call -> {
            store.caller(call);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String key : new String[]{"carType", "machineryType"}) {
                List<Map<String, Object>> items = new ArrayList<>();
                List<Map<String, String>> entries = store.dictionaries.get(key);
                if (entries != null) {
                    for (Map<String, String> entry : entries) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("val", entry.get("val"));
                        item.put("num", 0);
                        items.add(item);
                    }
                }
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("list", items);
                groups.add(group);
            }
            return groups;
        });
    }

    private static void require(StubServer.Call call, String... keys) {
        for (String key : keys) {
            if (empty(call.string(key))) {
                throw new StubServer.Fail(1, "请填写完整的发布信息");
            }
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** The last day a listing is shown; null = long-term (timeLimit 0 or none). */
    static LocalDate lastDay(Store.Listing l) {
        int days = number(l.get("timeLimit"), 0);
        return days <= 0 ? null : l.created.plusDays(days);
    }

    static boolean enabled(Store store, Store.Listing l) {
        if (l.down) {
            return false;
        }
        LocalDate last = lastDay(l);
        return last == null || !LocalDate.now(store.clock).isAfter(last);
    }

    /**
     * The shown listings of a kind that pass the filter, the content keyword and the area (a listing
     * without an area, e.g. 接活 or a team, is not bound to one); nearest first when the request and the
     * listing have coordinates, else newest first.
     */
    private static List<Store.Listing> select(Store store, StubServer.Call call, String kind, String area,
                                              Predicate<Store.Listing> filter) {
        String content = call.string("content");
        List<Store.Listing> list = new ArrayList<>();
        for (Store.Listing l : store.listings.values()) {
            if (!l.kind.equals(kind) || !enabled(store, l) || !filter.test(l)) {
                continue;
            }
            if (!empty(area) && !NATIONWIDE.equals(area) && !l.get("area").isEmpty() && !l.get("area").startsWith(area)) {
                continue;
            }
            if (!empty(content) && !contains(store, l, content.trim())) {
                continue;
            }
            list.add(l);
        }
        Comparator<Store.Listing> newest = Comparator.comparingInt(l -> -Integer.parseInt(l.id));
        Double[] from = point(call.string("lat"), call.string("lng"));
        if (from != null) {
            list.sort(Comparator.comparingDouble((Store.Listing l) -> {
                Double km = distance(from, l);
                return km == null ? Double.MAX_VALUE : km;
            }).thenComparing(newest));
        } else {
            list.sort(newest);
        }
        return list;
    }

    private static boolean contains(Store store, Store.Listing l, String content) {
        for (String key : new String[]{"name", "text", "describe", "demand", "scope", "address", "area", "username"}) {
            if (l.get(key).contains(content)) {
                return true;
            }
        }
        return subTypeName(store, l).contains(content);
    }

    /** Paging convention b: {pageNo, pageSize} → {data: rows of that page, lastPage}. */
    private static Map<String, Object> page(Store store, StubServer.Call call, String kind, Predicate<Store.Listing> filter,
                                            Function<Store.Listing, Map<String, Object>> row) {
        List<Store.Listing> all = select(store, call, kind, call.string("area"), filter);
        int pageNo = Math.max(1, number(call.string("pageNo"), 1));
        int pageSize = Math.max(1, number(call.string("pageSize"), 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            rows.add(row.apply(all.get(i)));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("data", rows);
        bean.put("lastPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        return bean;
    }

    private static Double[] point(String lat, String lng) {
        try {
            return new Double[]{Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in km from a point to a listing, null when the listing has no coordinates. */
    private static Double distance(Double[] from, Store.Listing l) {
        Double[] to = point(l.get("lat"), l.get("lng"));
        if (to == null) {
            return null;
        }
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(to[0]);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(to[1] - from[1]) / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** "juli": km from the request's lng/lat with two decimals, "" when either side has no coordinates. */
    private static String juli(StubServer.Call call, Store.Listing l) {
        Double[] from = point(call.string("lat"), call.string("lng"));
        Double km = from == null ? null : distance(from, l);
        return km == null ? "" : String.format("%.2f", km);
    }

    /** The dictionary name of a vehicle's or machine's sub-type. */
    private static String subTypeName(Store store, Store.Listing l) {
        List<Map<String, String>> entries = store.dictionaries.get("0".equals(l.get("type")) ? "carType" : "machineryType");
        if (MECHANICAL_VEHICLE.equals(l.kind) && entries != null) {
            for (Map<String, String> entry : entries) {
                if (l.get("mechanicalvehicleType").equals(entry.get("k"))) {
                    return entry.get("val");
                }
            }
        }
        return "";
    }

    private static Map<String, Object> firmRow(Store store, Store.Listing l, StubServer.Call call) {
        Store.User owner = store.users.get(l.ownerUuid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", l.id);
        row.put("type", number(l.get("type"), 0));
        row.put("name", l.get("name"));
        row.put("area", l.get("area"));
        row.put("juli", juli(call, l));
        row.put("demand", l.get("demand"));
        row.put("scope", l.get("scope"));
        row.put("imgs", l.get("imgs"));
        row.put("enterpriseName", owner.nickName);
        row.put("enterpriseLogo", owner.headPic);
        row.put("enterpriseCredit", 0);
        return row;
    }

    private static Map<String, Object> teamRow(Store store, Store.Listing l) {
        Store.User owner = store.users.get(l.ownerUuid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", l.id);
        row.put("name", l.get("name"));
        row.put("demand", l.get("demand"));
        row.put("imgs", l.get("imgs"));
        row.put("photo", owner.headPic);
        row.put("username", l.get("username"));
        row.put("credit", owner.credit);
        return row;
    }

    private static Map<String, Object> vehicleRow(Store store, Store.Listing l, StubServer.Call call) {
        Store.User owner = store.users.get(l.ownerUuid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", l.id);
        row.put("text", l.get("text"));
        row.put("offer", l.get("offer"));
        row.put("state", l.get("state"));
        row.put("area", l.get("area"));
        row.put("juli", juli(call, l));
        row.put("imgs", l.get("imgs"));
        row.put("photo", owner.headPic);
        row.put("username", l.get("username"));
        row.put("credit", owner.credit);
        return row;
    }

    /** The kind of a MyPublishBody / UpdateShowStateBody type: 0 vehicles, 1 machines, 2 company projects, 3 teams. */
    private static String kindOf(String type) {
        return "0".equals(type) || "1".equals(type) ? MECHANICAL_VEHICLE : "2".equals(type) ? FIRM : "3".equals(type) ? TEAM : null;
    }

    /** The caller's listing of the request's id and type. */
    private static Store.Listing own(Store store, StubServer.Call call) {
        Store.User user = store.caller(call);
        String type = call.string("type");
        String kind = kindOf(type);
        Store.Listing l = store.listings.get(call.string("id"));
        if (kind == null || l == null || !l.kind.equals(kind) || MECHANICAL_VEHICLE.equals(kind) && !l.get("type").equals(type)) {
            throw new StubServer.Fail(1, "信息不存在");
        }
        if (!l.ownerUuid.equals(user.uuid)) {
            throw new StubServer.Fail(1, "只能操作自己发布的信息");
        }
        return l;
    }

    /** "My publications" (paging b): the caller's listings of a type, newest first, with audit (always passed here) and enabled. */
    private static Map<String, Object> published(Store store, StubServer.Call call, Store.User user, String type) {
        String userId = call.string("userId");
        if (!empty(userId) && !userId.equals(user.uuid)) {
            throw new StubServer.Fail(1, "只能查看自己的发布");
        }
        String kind = kindOf(type);
        if (kind == null) {
            throw new StubServer.Fail(1, "搜索类型不正确");
        }
        List<Store.Listing> all = new ArrayList<>();
        for (Store.Listing l : store.listings.values()) {
            if (l.ownerUuid.equals(user.uuid) && l.kind.equals(kind) && (!MECHANICAL_VEHICLE.equals(kind) || l.get("type").equals(type))) {
                all.add(0, l);
            }
        }
        int pageNo = Math.max(1, number(call.string("pageNo"), 1));
        int pageSize = Math.max(1, number(call.string("pageSize"), 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            Store.Listing l = all.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", l.id);
            if (MECHANICAL_VEHICLE.equals(kind)) {
                row.put("text", l.get("text"));
                row.put("mechanicalvehicleTypeName", subTypeName(store, l));
                row.put("offer", l.get("offer"));
                row.put("state", l.get("state"));
            } else {
                if (FIRM.equals(kind)) {
                    row.put("type", number(l.get("type"), 0));
                    row.put("enterpriseName", store.users.get(l.ownerUuid).nickName);
                }
                row.put("name", l.get("name"));
                row.put("demand", l.get("demand"));
            }
            row.put("imgs", l.get("imgs"));
            row.put("audit", 1);
            row.put("enabled", enabled(store, l) ? 1 : 0);
            rows.add(row);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("data", rows);
        bean.put("lastPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        return bean;
    }

    private static Map<String, Object> detail(Store store, StubServer.Call call, String kind) {
        Store.User user = store.caller(call);
        Store.Listing l = store.listings.get(call.string("id"));
        if (l == null || !l.kind.equals(kind)) {
            throw new StubServer.Fail(1, "信息不存在");
        }
        Store.User owner = store.users.get(l.ownerUuid);
        LocalDate last = lastDay(l);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", l.id);
        bean.put("type", number(l.get("type"), 0));
        bean.put("objType", MECHANICAL_VEHICLE.equals(kind) ? l.get("type") : FIRM.equals(kind) ? "2" : "3");
        bean.put("name", l.get("name"));
        bean.put("text", l.get("text"));
        bean.put("describe", l.get("describe"));
        bean.put("demand", l.get("demand"));
        // the edit forms read the counts ("val-num,val-num") back as demandType
        bean.put("demandType", l.get("demand"));
        bean.put("imgs", l.get("imgs"));
        bean.put("mechanicalvehicleType", l.get("mechanicalvehicleType"));
        bean.put("mechanicalvehicleTypeName", subTypeName(store, l));
        bean.put("startTime", l.get("startTime"));
        bean.put("endTime", last == null ? "9999-12-31" : last.toString());
        bean.put("timeLimit", number(l.get("timeLimit"), 0));
        bean.put("offer", l.get("offer"));
        bean.put("predict", l.get("predict"));
        bean.put("scope", l.get("scope"));
        bean.put("address", l.get("address"));
        bean.put("area", l.get("area"));
        bean.put("lat", l.get("lat"));
        bean.put("lng", l.get("lng"));
        bean.put("state", l.get("state"));
        bean.put("enabled", enabled(store, l) ? 1 : 0);
        bean.put("enshrineState", store.enshrined(user.uuid, objId(kind), l.id) ? 1 : 0);
        // true while the caller still has to spend points to see the publisher's phone (api/scorerecord/app call)
        bean.put("callState", !user.paidCalls.contains(kind + ":" + l.id));
        bean.put("userId", l.ownerUuid);
        bean.put("username", l.get("username"));
        bean.put("linkman", l.get("username"));
        bean.put("phone", l.get("phone"));
        bean.put("photo", owner.headPic);
        bean.put("credit", owner.credit);
        bean.put("companyId", "");
        bean.put("enterpriseName", owner.nickName);
        bean.put("enterpriseLogo", owner.headPic);
        bean.put("enterpriseCredit", 0);
        return bean;
    }
}
