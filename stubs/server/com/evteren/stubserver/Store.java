// Part of the stand-in for the app's REST server (see StubServer): everything it keeps, in memory.
// A data folder (stubs/server/data) can fill it at start.
package com.evteren.stubserver;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.List;
import java.util.Map;

public class Store {

    /** A signed-up user, by uuid. */
    public static class User {
        public String uuid;
        public String phone;
        public String nickName;
        public String headPic = "";
        public String token;
        public String imToken;
        public String expireDate;
        public String registrationId;
        public int integral;
        public int credit = 100;
        public final Set<LocalDate> signDays = new HashSet<>();
        /** Once-only point awards already given (ScoreTradeType names). */
        public final Set<String> earned = new HashSet<>();
    }

    /** A code sent to a phone, refused after CODE_MINUTES. */
    static class Code {
        String code;
        Instant sentAt;
    }

    static final int CODE_MINUTES = 5;
    static final int SIGN_POINTS = 5;
    static final int FIRST_LANDING_POINTS = 10;

    /** Server time: tests may move it. */
    public Clock clock = Clock.systemDefaultZone();
    /** The app version the server offers (web/systemversion/read). */
    public String versionNo = "1.0";
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Messages to users: {uuid, messageType (system|friend|group), read}. */
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** Friend requests: {uuid (to), fromUuid, remark, greet, state ("3" waiting), time (epoch ms)}. */
    public final List<Map<String, Object>> friendRequests = new ArrayList<>();
    /** The notice shown on the main screen, if any: {noticeTitle, noticeContent, noticeSkipType, noticeSrc}. */
    public Map<String, Object> notice;
    final Map<String, Code> codes = new HashMap<>();

    /** Adverts by place (AdvertRequest.type, e.g. "entryPage"): each {path, title, url}. */
    public final List<Map<String, String>> adverts = new ArrayList<>();
    private File filesDir;

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The caller of an api/ endpoint, by its token header; an unknown token is answered 401. */
    public User caller(StubServer.Call call) {
        for (User user : users.values()) {
            if (user.token != null && user.token.equals(call.token)) {
                return user;
            }
        }
        throw new StubServer.Fail(401, "登录已过期，请重新登录");
    }

    public File filesDir() {
        return filesDir;
    }

    public static Store load(File dir) throws IOException {
        Store store = new Store();
        File adverts = new File(dir, "adverts.json");
        if (adverts.isFile()) {
            List<Map<String, String>> list = StubServer.GSON.fromJson(
                    new String(Files.readAllBytes(adverts.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<List<Map<String, String>>>() {}.getType());
            store.adverts.addAll(list);
        }
        store.filesDir = new File(dir, "files");
        return store;
    }
}
