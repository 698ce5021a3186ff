// Part of the stand-in for the app's REST server (see StubServer): the serve module's service shops
// (one per user, reviewed by the operator), agreement templates bought with points and downloaded
// from the object storage (oss/<key>), and the project cases.
package com.evteren.stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class ServeEndpoints {

    /** The call tradeId kind of a shop ("shop:<uuid>") and its favourite category (CollectBody.objId). */
    static final String SHOP = "shop";
    static final String SHOP_OBJ_ID = "2";
    /** The shop type that stands for every type (first entry of the shopType dictionary). */
    static final String ALL_TYPES = "全部";
    static final int PAGE_SIZE = 10;
    /** Folder of the template files under the data folder's files/. */
    static final String AGREEMENT_FILES = "agreements";

    /** A user's service shop; its id is the owner's uuid. Every submission waits for the operator's review. */
    public static class Shop {
        public String uuid;
        public String name;
        public String phone;
        /** "province-city-district" from the location picker. */
        public String address;
        public String detailedAddress;
        /** Shop types (shopType dictionary values), comma-separated. */
        public String type;
        public String lng;
        public String lat;
        public String describe;
        /** Photo URLs, comma-separated. */
        public String photos;
        /** 0 waiting for review, 1 passed, 2 refused (reason says why). */
        public int audit;
        public String reason = "";
        /** 1 once the operator took the shop down. */
        public int delFlag;
        public int clicks;
    }

    /** A template category: level one (tab) or level two under parentId. */
    public static class AgreementClass {
        public long id;
        public String className;
        public String classLevel;
        public long parentId;
    }

    /** An agreement template: file and preview are names under files/agreements/ (the object storage keys). */
    public static class Agreement {
        public long id;
        public String fileName;
        public String file;
        public String preview;
        public long scoreCount;
        public long downCount;
        public long classOneId;
        public long classTwoId;
    }

    /** A project case, opened as a web page by its id. */
    public static class ProjectCase {
        public int id;
        public String title;
        /** Cover image, a path under the server (files/...) or a full URL. */
        public String surfacePlot;
    }

    /** The content of data/agreements.json. */
    static class AgreementData {
        List<AgreementClass> classes = new ArrayList<>();
        List<Agreement> templates = new ArrayList<>();
    }

    private ServeEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // AddShopBody{uuid, name, phone, address, detailedAddress, type, lng, lat, describe, photos}:
        // the caller's shop, waiting for review; one shop per user
        server.on("api/shops/add", call -> {
            Store.User user = store.caller(call);
            if (store.shops.containsKey(user.uuid)) {
                throw new StubServer.Fail(1, "您已经创建过店铺了");
            }
            Shop shop = new Shop();
            shop.uuid = user.uuid;
            fill(store, shop, call);
            store.shops.put(shop.uuid, shop);
            return null;
        });
        // AddShopBody: the caller's shop with new content, waiting for review again (also after a take-down)
        server.on("api/shops/update", call -> {
            Store.User user = store.caller(call);
            Shop shop = store.shops.get(user.uuid);
            if (shop == null) {
                throw new StubServer.Fail(1, "店铺不存在");
            }
            fill(store, shop, call);
            return null;
        });
        // ServeDetailBody{uuid}: the caller's shop with its review state, exist "0" when there is none
        server.on("api/shops/read", call -> {
            Store.User user = store.caller(call);
            Shop shop = store.shops.get(user.uuid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("exist", shop == null ? "0" : "1");
            if (shop == null) {
                bean.put("data", null);
                return bean;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uuid", shop.uuid);
            data.put("name", shop.name);
            data.put("phone", shop.phone);
            data.put("address", shop.address);
            data.put("detailedAddress", shop.detailedAddress);
            data.put("type", shop.type);
            data.put("lng", shop.lng);
            data.put("lat", shop.lat);
            data.put("describe", shop.describe);
            data.put("photos", shop.photos);
            data.put("audit", shop.audit);
            data.put("reason", shop.reason);
            data.put("delFlag", shop.delFlag);
            bean.put("data", data);
            return bean;
        });
        // ServeListBody{uuid, type, lat, lng, address, source 0 located|1 not, pageNo}: the shown shops
        // of a type in a place
        server.on("api/shops/pager", call -> {
            Store.User user = store.caller(call);
            String type = call.string("type");
            List<Shop> shops = new ArrayList<>();
            for (Shop shop : shown(store, call)) {
                if (empty(type) || ALL_TYPES.equals(type) || types(shop).contains(type)) {
                    shops.add(shop);
                }
            }
            return page(call, shops, shop -> row(store, user, shop, call));
        });
        // SearchBody{uuid, value, source, lat, lng, address, pageNo}: the shown shops in the place whose
        // name, description, types or address contain the text
        server.on("api/shops/search", call -> {
            Store.User user = store.caller(call);
            String value = call.string("value");
            List<Shop> shops = new ArrayList<>();
            if (!empty(value)) {
                String text = value.trim();
                for (Shop shop : shown(store, call)) {
                    if (get(shop.name).contains(text) || get(shop.describe).contains(text) || get(shop.type).contains(text)
                            || get(shop.address).replace("-", "").contains(text) || get(shop.detailedAddress).contains(text)) {
                        shops.add(shop);
                    }
                }
            }
            return page(call, shops, shop -> row(store, user, shop, call));
        });

        // CommonEmptyRequest: the template categories [{id, className, classLevel one|two, parentId}]
        server.on("api/libraryclass/list", call -> {
            store.caller(call);
            return store.agreementClasses;
        });
        // AgreementListRequest{classOneId, classTwoId (0: the whole level-one class), pageIndex, pageSize}
        // → {pages, records[{id, fileName, resourceId, previewResourceId, scoreCount, downCount, isPay}]}
        server.on("api/library/pager", call -> {
            Store.User user = store.caller(call);
            long one = number(call.string("classOneId"), 0);
            long two = number(call.string("classTwoId"), 0);
            List<Agreement> all = new ArrayList<>();
            for (Agreement a : store.agreements) {
                if ((one == 0 || a.classOneId == one) && (two == 0 || a.classTwoId == two)) {
                    all.add(a);
                }
            }
            int pageIndex = (int) Math.max(1, number(call.string("pageIndex"), 1));
            int pageSize = (int) Math.max(1, number(call.string("pageSize"), PAGE_SIZE));
            List<Map<String, Object>> records = new ArrayList<>();
            for (int i = (pageIndex - 1) * pageSize; i < Math.min(all.size(), pageIndex * pageSize); i++) {
                Agreement a = all.get(i);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("id", a.id);
                record.put("fileName", a.fileName);
                record.put("resourceId", server.url() + "files/" + AGREEMENT_FILES + "/" + a.file);
                record.put("previewResourceId", empty(a.preview) ? "" : server.url() + "files/" + AGREEMENT_FILES + "/" + a.preview);
                record.put("scoreCount", a.scoreCount);
                record.put("downCount", a.downCount);
                record.put("isPay", paid(store, user, a) ? "Y" : "N");
                records.add(record);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("pages", Math.max(1, (all.size() + pageSize - 1) / pageSize));
            bean.put("records", records);
            return bean;
        });
        // AgreementDeductIntegralRequest{libraryId}: buys the template with its points; false when the
        // caller has too few, true when bought now or before (no second charge)
        server.on("api/libraryuserspace/add", call -> {
            Store.User user = store.caller(call);
            Agreement a = agreement(store, call);
            if (paid(store, user, a)) {
                return true;
            }
            if (user.integral < a.scoreCount) {
                return false;
            }
            store.addPoints(user, "兑换模板-" + a.fileName, (int) -a.scoreCount);
            store.agreementSpaces.add(user.uuid + ":" + a.id);
            return true;
        });
        // AgreementDeductIntegralRequest{libraryId}: a finished download of a bought template, kept in
        // the caller's download history; counts the template's downloads
        server.on("api/librarydownrecored/add", call -> {
            Store.User user = store.caller(call);
            Agreement a = agreement(store, call);
            if (!paid(store, user, a)) {
                throw new StubServer.Fail(1, "请先兑换该模板");
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("uuid", user.uuid);
            row.put("libraryId", String.valueOf(a.id));
            row.put("fileName", a.fileName);
            row.put("time", String.valueOf(store.clock.millis()));
            store.agreementDownloads.add(row);
            a.downCount++;
            return true;
        });

        // CaseListBody{pageNo, pageSize} → {data[{id, title, surfacePlot}], lastPage}
        server.on("api/commonprojectcases/pager", call -> {
            store.caller(call);
            return page(call, store.cases, c -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", c.id);
                row.put("title", c.title);
                row.put("surfacePlot", empty(c.surfacePlot) || c.surfacePlot.startsWith("http") ? c.surfacePlot : server.url() + c.surfacePlot);
                return row;
            });
        });
    }

    /**
     * The operator's review of a shop waiting for it: passed, or refused with a reason. The owner gets
     * a system message (serviceCheckSuccess / serviceCheckError).
     */
    static void review(Store store, String uuid, boolean passed, String reason) {
        Shop shop = store.shops.get(uuid);
        if (shop == null || shop.audit != 0) {
            throw new IllegalStateException("no shop waiting for review: " + uuid);
        }
        shop.audit = passed ? 1 : 2;
        shop.reason = passed ? "" : reason;
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("uuid", uuid);
        message.put("messageType", "system");
        message.put("read", false);
        message.put("tradeType", passed ? "serviceCheckSuccess" : "serviceCheckError");
        message.put("tradeId", uuid);
        store.messages.add(message);
    }

    /** A shop others can see and call (passed review, not taken down), or null. */
    static Shop shownShop(Store store, String uuid) {
        Shop shop = store.shops.get(uuid);
        return shop != null && shop.audit == 1 && shop.delFlag == 0 ? shop : null;
    }

    /** The file behind an object storage key: a template file, else a file of the files folder. */
    static File ossFile(Store store, String key) {
        if (store.filesDir() == null || key.isEmpty() || key.contains("/") || key.contains("\\") || key.startsWith(".")) {
            return null;
        }
        File template = new File(new File(store.filesDir(), AGREEMENT_FILES), key);
        if (template.isFile()) {
            return template;
        }
        File file = new File(store.filesDir(), key);
        return file.isFile() ? file : null;
    }

    /** Reads data/agreements.json ({classes, templates}) and data/cases.json ([{id, title, surfacePlot}]). */
    static void load(Store store, File dir) throws IOException {
        File agreements = new File(dir, "agreements.json");
        if (agreements.isFile()) {
            AgreementData data = StubServer.GSON.fromJson(
                    new String(Files.readAllBytes(agreements.toPath()), StandardCharsets.UTF_8), AgreementData.class);
            store.agreementClasses.addAll(data.classes);
            store.agreements.addAll(data.templates);
        }
        File cases = new File(dir, "cases.json");
        if (cases.isFile()) {
            ProjectCase[] list = StubServer.GSON.fromJson(
                    new String(Files.readAllBytes(cases.toPath()), StandardCharsets.UTF_8), ProjectCase[].class);
            Collections.addAll(store.cases, list);
        }
    }

    private static void fill(Store store, Shop shop, StubServer.Call call) {
        for (String key : new String[]{"name", "phone", "address", "type", "describe", "photos"}) {
            if (empty(call.string(key))) {
                throw new StubServer.Fail(1, "请填写完整的店铺信息");
            }
        }
        List<Map<String, String>> known = store.dictionaries.get("shopType");
        for (String type : call.string("type").split(",")) {
            boolean found = false;
            if (known != null) {
                for (Map<String, String> entry : known) {
                    found |= type.trim().equals(entry.get("val")) && !ALL_TYPES.equals(type.trim());
                }
            }
            if (!found) {
                throw new StubServer.Fail(1, "维修类型不正确");
            }
        }
        shop.name = call.string("name").trim();
        shop.phone = call.string("phone").trim();
        shop.address = call.string("address");
        shop.detailedAddress = get(call.string("detailedAddress"));
        shop.type = call.string("type");
        shop.lng = get(call.string("lng"));
        shop.lat = get(call.string("lat"));
        shop.describe = call.string("describe");
        shop.photos = call.string("photos");
        shop.audit = 0;
        shop.reason = "";
        shop.delFlag = 0;
    }

    /**
     * The shown shops in the request's place ("province[-city[-district]]", 全国 = everywhere): nearest
     * first when located (source 0 with coordinates), else newest first.
     */
    private static List<Shop> shown(Store store, StubServer.Call call) {
        String area = call.string("address");
        List<Shop> list = new ArrayList<>();
        for (Shop shop : store.shops.values()) {
            if (shownShop(store, shop.uuid) == null) {
                continue;
            }
            if (!empty(area) && !ListingEndpoints.NATIONWIDE.equals(area)
                    && !get(shop.address).equals(area) && !get(shop.address).startsWith(area + "-")) {
                continue;
            }
            list.add(shop);
        }
        Collections.reverse(list);
        Double[] from = from(call);
        if (from != null) {
            list.sort(Comparator.comparingDouble(shop -> {
                Double km = distance(from, shop);
                return km == null ? Double.MAX_VALUE : km;
            }));
        }
        return list;
    }

    private static Map<String, Object> row(Store store, Store.User user, Shop shop, StubServer.Call call) {
        Store.User owner = store.users.get(shop.uuid);
        Double[] from = from(call);
        Double km = from == null ? null : distance(from, shop);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uuid", shop.uuid);
        row.put("name", shop.name);
        row.put("phone", shop.phone);
        row.put("photos", shop.photos);
        row.put("describe", shop.describe);
        row.put("address", shop.address);
        row.put("detailedAddress", shop.detailedAddress);
        row.put("lat", shop.lat);
        row.put("lng", shop.lng);
        row.put("distance", km == null ? "" : String.format("%.2f", km));
        row.put("clicks", shop.clicks);
        // true while the caller still has to spend points to call (api/scorerecord/app call "shop:<uuid>")
        row.put("callState", !user.paidCalls.contains(SHOP + ":" + shop.uuid));
        row.put("users_photo", owner == null ? "" : owner.headPic);
        // the caller's favourite state: "1" kept, "0" not
        row.put("source", store.enshrined(user.uuid, SHOP_OBJ_ID, shop.uuid) ? "1" : "0");
        return row;
    }

    /** Paging: {pageNo, pageSize (default 10)} → {data: rows of that page, lastPage (at least 1)}. */
    private static <T> Map<String, Object> page(StubServer.Call call, List<T> all, Function<T, Map<String, Object>> row) {
        int pageNo = (int) Math.max(1, number(call.string("pageNo"), 1));
        int pageSize = (int) Math.max(1, number(call.string("pageSize"), PAGE_SIZE));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) {
            rows.add(row.apply(all.get(i)));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("data", rows);
        bean.put("lastPage", Math.max(1, (all.size() + pageSize - 1) / pageSize));
        return bean;
    }

    private static Agreement agreement(Store store, StubServer.Call call) {
        long id = number(call.string("libraryId"), -1);
        for (Agreement a : store.agreements) {
            if (a.id == id) {
                return a;
            }
        }
        throw new StubServer.Fail(1, "模板不存在");
    }

    /** A template the user bought (a free one counts as bought). */
    private static boolean paid(Store store, Store.User user, Agreement a) {
        return a.scoreCount <= 0 || store.agreementSpaces.contains(user.uuid + ":" + a.id);
    }

    private static List<String> types(Shop shop) {
        List<String> list = new ArrayList<>();
        for (String type : get(shop.type).split(",")) {
            list.add(type.trim());
        }
        return list;
    }

    /** The request's position when it says it is located (source 0), else null. */
    private static Double[] from(StubServer.Call call) {
        return "0".equals(call.string("source")) ? point(call.string("lat"), call.string("lng")) : null;
    }

    private static Double[] point(String lat, String lng) {
        try {
            return new Double[]{Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in km from a point to a shop, null when the shop has no coordinates. */
    private static Double distance(Double[] from, Shop shop) {
        Double[] to = point(shop.lat, shop.lng);
        if (to == null) {
            return null;
        }
        double lat1 = Math.toRadians(from[0]);
        double lat2 = Math.toRadians(to[0]);
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(Math.toRadians(to[1] - from[1]) / 2), 2);
        return 6371.0 * 2 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static long number(String s, long fallback) {
        try {
            return (long) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String get(String s) {
        return s == null ? "" : s;
    }
}
