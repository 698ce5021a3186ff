// Part of the stand-in for the app's REST server (see StubServer): the caller's favourites, added,
// listed by category with the items' display fields, searched and cancelled.
package com.evteren.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CollectionEndpoints {

    /** The categories (objId) whose enshrineId is a JSON object: a chat file, a chat location. */
    static final String CHAT_FILE = "0";
    static final String CHAT_LOCATION = "1";
    /** objId of the "all" tab. */
    static final String ALL = "6";

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private CollectionEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // CollectionBody{uuid, enshrineId (the item id), objId (category), searchText}; a listing
        // (objId 3 vehicle/machine, 4 team, 5 company project) must exist
        server.on("api/userenshrine/add", call -> {
            Store.User user = store.caller(call);
            String objId = call.string("objId");
            String enshrineId = call.string("enshrineId");
            if (objId == null || enshrineId == null) {
                throw new StubServer.Fail(1, "收藏内容不能为空");
            }
            Store.Listing listing = store.listings.get(enshrineId);
            for (String kind : new String[]{ListingEndpoints.MECHANICAL_VEHICLE, ListingEndpoints.TEAM, ListingEndpoints.FIRM}) {
                if (ListingEndpoints.objId(kind).equals(objId) && (listing == null || !listing.kind.equals(kind))) {
                    throw new StubServer.Fail(1, "信息不存在");
                }
            }
            if (ServeEndpoints.SHOP_OBJ_ID.equals(objId) && ServeEndpoints.shownShop(store, enshrineId) == null) {
                throw new StubServer.Fail(1, "信息不存在");
            }
            if (store.enshrined(user.uuid, objId, enshrineId)) {
                throw new StubServer.Fail(1, "已经收藏过了");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("id", String.valueOf(++store.lastEnshrineId));
            row.put("uuid", user.uuid);
            row.put("objId", objId);
            row.put("enshrineId", enshrineId);
            row.put("searchText", call.string("searchText") == null ? "" : call.string("searchText"));
            row.put("time", String.valueOf(store.clock.millis()));
            store.enshrines.add(row);
            return null;
        });
        // DelCollectionBody{uuid, enshrineId, objId}
        server.on("api/userenshrine/cancel", call -> {
            Store.User user = store.caller(call);
            Iterator<Map<String, String>> it = store.enshrines.iterator();
            while (it.hasNext()) {
                Map<String, String> row = it.next();
                if (row.get("uuid").equals(user.uuid) && row.get("objId").equals(call.string("objId"))
                        && row.get("enshrineId").equals(call.string("enshrineId"))) {
                    it.remove();
                    return null;
                }
            }
            throw new StubServer.Fail(1, "还没有收藏这条信息");
        });
        // MyCollectBody{uuid, objId (6: all), pageNo, searchText}: the caller's favourites, newest first (paging b,
        // 10 a page); a search keeps those whose title or saved search text holds it
        server.on("api/userenshrine/pager", call -> {
            Store.User user = store.caller(call);
            String objId = trim(call.string("objId"));
            String search = trim(call.string("searchText"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, String> row : store.enshrines) {
                if (!user.uuid.equals(row.get("uuid")) || !objId.isEmpty() && !ALL.equals(objId) && !objId.equals(row.get("objId"))) {
                    continue;
                }
                Map<String, Object> bean = bean(server, user, row);
                if (bean == null || !search.isEmpty() && !String.valueOf(bean.get("title")).contains(search)
                        && !String.valueOf(bean.get("searchText")).contains(search)) {
                    continue;
                }
                rows.add(0, bean);
            }
            int pageNo = Math.max(1, number(call.string("pageNo"), 1));
            int pageSize = Math.max(1, number(call.string("pageSize"), 10));
            int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize))));
            bean.put("lastPage", Math.max(1, (rows.size() + pageSize - 1) / pageSize));
            return bean;
        });
        // MyCollectDeleteRequest{uuid, id}: cancels one of the caller's favourites by its row id
        server.on("api/userenshrine/delete", call -> {
            Store.User user = store.caller(call);
            String id = trim(call.string("id"));
            for (Map<String, String> row : store.enshrines) {
                if (user.uuid.equals(row.get("uuid")) && id.equals(id(store, row))) {
                    store.enshrines.remove(row);
                    return "取消收藏成功";
                }
            }
            throw new StubServer.Fail(1, "收藏不存在");
        });
    }

    /** A favourite's row id, given to rows kept without one. */
    private static String id(Store store, Map<String, String> row) {
        if (row.get("id") == null) {
            row.put("id", String.valueOf(++store.lastEnshrineId));
        }
        return row.get("id");
    }

    /**
     * MyCollectBean.DataBean for a favourite: a chat file or location as kept (its JSON enshrineId, a file's URL made
     * absolute), a listing with its display fields (null once the listing is gone), a shop with its stored name, other
     * items with their search text.
     */
    private static Map<String, Object> bean(StubServer server, Store.User user, Map<String, String> row) {
        Store store = server.store;
        String objId = row.get("objId");
        String enshrineId = row.get("enshrineId");
        String searchText = row.get("searchText") == null ? "" : row.get("searchText");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", Long.parseLong(id(store, row)));
        bean.put("objId", objId);
        bean.put("enshrineId", enshrineId);
        bean.put("searchText", searchText);
        String title = searchText;
        String type = "";
        String username = "";
        String usersPhoto = "";
        String photo = "";
        String phone = "";
        String price = "";
        String demand = "";
        String describe = "";
        String address = "";
        String state = "";
        long time = row.get("time") == null ? store.clock.millis() : Long.parseLong(row.get("time"));
        String releasetime = LocalDateTime.ofInstant(Instant.ofEpochMilli(time), store.clock.getZone()).format(MINUTE);
        if (CHAT_FILE.equals(objId) || CHAT_LOCATION.equals(objId)) {
            try {
                JsonObject item = JsonParser.parseString(enshrineId).getAsJsonObject();
                if (item.has("fileUrl") && !item.get("fileUrl").getAsString().startsWith("http")) {
                    item.addProperty("fileUrl", server.url() + item.get("fileUrl").getAsString().replaceFirst("^/+", ""));
                    bean.put("enshrineId", item.toString());
                }
                title = item.has("fileName") ? item.get("fileName").getAsString()
                        : item.has("address") ? item.get("address").getAsString() : title;
            } catch (RuntimeException e) {
                return null;
            }
        } else {
            String kind = null;
            for (String k : new String[]{ListingEndpoints.MECHANICAL_VEHICLE, ListingEndpoints.TEAM, ListingEndpoints.FIRM}) {
                if (ListingEndpoints.objId(k).equals(objId)) {
                    kind = k;
                }
            }
            if (kind != null) {
                Store.Listing l = store.listings.get(enshrineId);
                if (l == null || !l.kind.equals(kind)) {
                    return null;
                }
                Store.User owner = store.users.get(l.ownerUuid);
                title = ListingEndpoints.MECHANICAL_VEHICLE.equals(kind) ? l.get("text") : l.get("name");
                if (title.isEmpty()) {
                    title = searchText.isEmpty() ? l.get("scope") : searchText;
                }
                username = l.get("username").isEmpty() && owner != null ? owner.nickName : l.get("username");
                usersPhoto = owner == null ? "" : owner.headPic;
                String imgs = l.get("imgs");
                photo = imgs.isEmpty() ? "" : imgs.split(",")[0];
                phone = l.get("phone");
                price = l.get("offer");
                demand = l.get("demand");
                describe = l.get("describe");
                address = l.get("address").isEmpty() ? l.get("area") : l.get("address");
                state = ListingEndpoints.FIRM.equals(kind) ? l.get("type") : l.get("state");
                releasetime = l.created.format(DAY);
            } else if (ServeEndpoints.SHOP_OBJ_ID.equals(objId) && store.shops.containsKey(enshrineId)) {
                title = store.shops.get(enshrineId).name;
            }
        }
        bean.put("title", title);
        bean.put("type", type);
        bean.put("username", username);
        bean.put("users_photo", usersPhoto);
        bean.put("photo", photo);
        bean.put("phone", phone);
        bean.put("price", price);
        bean.put("demand", demand);
        bean.put("describe", describe);
        bean.put("address", address);
        bean.put("detailedAddress", "");
        bean.put("state", state);
        bean.put("releasetime", releasetime);
        // the collections screen pays for a call with tradeId "shop:" + enshrineId (api/scorerecord/app)
        bean.put("callState", !user.paidCalls.contains("shop:" + enshrineId));
        return bean;
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
