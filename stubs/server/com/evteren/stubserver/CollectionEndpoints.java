// Part of the stand-in for the app's REST server (see StubServer): the caller's favourites.
package com.evteren.stubserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class CollectionEndpoints {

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
    }
}
