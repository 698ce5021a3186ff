// Part of the stand-in for the app's REST server (see StubServer): sign-in by phone and SMS code,
// session tokens and push ids. The SMS gateway itself is a plain stand-in: the code it would send
// is written to the server's log.
package com.evteren.stubserver;

import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class SessionEndpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private SessionEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // CodeRequestBody{phone}: a new code for that phone
        server.on("web/user/msg", call -> {
            String phone = call.string("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new StubServer.Fail(1, "手机号格式不正确");
            }
            Store.Code code = new Store.Code();
            code.code = String.format("%06d", RANDOM.nextInt(1000000));
            code.sentAt = store.clock.instant();
            store.codes.put(phone, code);
            StubServer.LOG.info("SMS to " + phone + ": 验证码 " + code.code);
            return null;
        });
        // LoginRequestBody{phone, code, channel}: signs in, creating the user on the first login
        server.on("web/userinfo/bind/login", call -> {
            String phone = call.string("phone");
            Store.Code code = store.codes.get(phone);
            if (code == null || !code.code.equals(call.string("code"))) {
                throw new StubServer.Fail(1, "验证码错误");
            }
            if (Duration.between(code.sentAt, store.clock.instant()).toMinutes() >= Store.CODE_MINUTES) {
                throw new StubServer.Fail(1, "验证码已过期");
            }
            MineProfileEndpoints.refuseCancelled(store, phone);
            store.codes.remove(phone);
            Store.User user = store.userByPhone(phone);
            if (user == null) {
                user = new Store.User();
                user.created = store.clock.instant();
                user.uuid = UUID.randomUUID().toString().replace("-", "");
                user.phone = phone;
                user.nickName = "用户" + phone.substring(7);
                store.users.put(user.uuid, user);
            }
            newSession(store, user);
            Map<String, Object> bean = session(user);
            bean.put("phone", user.phone);
            bean.put("username", user.nickName);
            bean.put("integral", user.integral);
            bean.put("credit", user.credit);
            bean.put("binding", "Y");
            return bean;
        });
        // JPushSendServiceRequest{registrationId}
        server.on("api/pushjpush/add", call -> {
            Store.User user = store.caller(call);
            user.registrationId = call.string("registrationId");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("registrationId", user.registrationId);
            return bean;
        });
        // extends the signed-in caller's session; its token stays valid for requests already sent
        server.on("api/user/refresh", call -> {
            Store.User user = store.caller(call);
            user.expireDate = expiry(store);
            return session(user);
        });
    }

    private static void newSession(Store store, Store.User user) {
        user.token = UUID.randomUUID().toString();
        user.imToken = UUID.randomUUID().toString();
        user.expireDate = expiry(store);
    }

    private static String expiry(Store store) {
        return LocalDateTime.now(store.clock).plusDays(30).format(DATE);
    }

    private static Map<String, Object> session(Store.User user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uuid", user.uuid);
        bean.put("token", user.token);
        bean.put("expireDate", user.expireDate);
        bean.put("imToken", user.imToken);
        return bean;
    }
}
