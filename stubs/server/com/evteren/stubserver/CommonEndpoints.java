// Part of the stand-in for the app's REST server (see StubServer): common endpoints (adverts, slides,
// version, uploads).
package com.evteren.stubserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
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
        // BannerRequest{fromType}: the slides of that place, images as full URLs
        server.on("api/contentslideShow/list", call -> {
            store.caller(call);
            String fromType = call.string("fromType");
            List<Map<String, String>> list = new ArrayList<>();
            for (Map<String, String> banner : store.banners) {
                if (banner.get("fromType") == null || banner.get("fromType").equals(fromType)) {
                    Map<String, String> bean = new LinkedHashMap<>();
                    bean.put("title", banner.get("title"));
                    bean.put("appImage", fileUrl(server, banner.get("appImage")));
                    bean.put("appImageSkip", banner.get("appImageSkip"));
                    list.add(bean);
                }
            }
            return list;
        });
        // multipart parts "file": keeps each file's bytes, served back under files/<md5>.<ext>
        server.on("api/commonfile/upload", call -> {
            store.caller(call);
            List<Map<String, String>> list = new ArrayList<>();
            for (StubServer.Part part : call.parts) {
                if (part.fileName == null) {
                    continue;
                }
                String md5 = md5(part.bytes);
                int dot = part.fileName.lastIndexOf('.');
                String name = md5 + (dot >= 0 ? part.fileName.substring(dot).toLowerCase() : "");
                store.uploads.put(name, part.bytes);
                Map<String, String> bean = new LinkedHashMap<>();
                bean.put("url", server.url() + "files/" + name);
                bean.put("md5", md5);
                list.add(bean);
            }
            if (list.isEmpty()) {
                throw new StubServer.Fail(1, "请选择要上传的文件");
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

    private static String fileUrl(StubServer server, String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : server.url() + path;
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
