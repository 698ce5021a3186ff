// Part of the stand-in for the app's REST server (see StubServer): common endpoints (adverts, version).
package com.evteren.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CommonEndpoints {

    private CommonEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // AdvertRequest{type}: the adverts of that place; an advert without a type shows everywhere.
        server.on("web/commonadvertising/list", call -> {
            String type = call.string("type");
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> advert : store.adverts) {
                String place = advert.get("type");
                if (place == null || place.equals(type)) {
                    Map<String, String> copy = new LinkedHashMap<>(advert);
                    String path = copy.get("path");
                    if (path != null && !path.startsWith("http")) {
                        copy.put("path", server.url() + path);
                    }
                    list.add(copy);
                }
            }
            return list;
        });
        // VersionBody{versionType}: the newest version of the app
        server.on("web/systemversion/read", call -> {
            Map<String, String> bean = new LinkedHashMap<>();
            bean.put("versionNo", store.versionNo);
            bean.put("forceUpdate", "N");
            bean.put("url", server.url() + "files/app-" + store.versionNo + ".apk");
            bean.put("versionSize", "");
            bean.put("updateDate", "");
            bean.put("versionShow", "");
            return bean;
        });
    }
}
