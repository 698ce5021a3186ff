// Part of the stand-in for the app's REST server (see StubServer): the message centre. Messages to a
// user are kept in Store.messages (system, friend and group ones, the same events a push would
// announce); the centre lists them by type, marks them read and clears the group ones. Their unread
// counts are api/push/count (UserEndpoints).
package com.evteren.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MessageEndpoints {

    private MessageEndpoints() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        // MessageListRequest{messageType system|friend|group, pageIndex, pageSize}: the caller's messages of
        // that type, newest first (paging a)
        server.on("api/push/pager", call -> {
            Store.User user = store.caller(call);
            String type = ContactsEndpoints.trim(call.string("messageType"));
            numberMessages(store);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> message : store.messages) {
                if (user.uuid.equals(message.get("uuid")) && type.equals(message.get("messageType"))) {
                    rows.add(0, row(store, message));
                }
            }
            return ContactsEndpoints.pageA(call, rows);
        });
        // MessageReadRequest{id}: marks one of the caller's messages read
        server.on("api/push/update", call -> {
            Store.User user = store.caller(call);
            numberMessages(store);
            String id = ContactsEndpoints.trim(call.string("id"));
            for (Map<String, Object> message : store.messages) {
                if (user.uuid.equals(message.get("uuid")) && id.equals(String.valueOf(id(message.get("id"))))) {
                    message.put("read", true);
                    return true;
                }
            }
            throw new StubServer.Fail(1, "消息不存在");
        });
        // CommonEmptyRequest: removes all the caller's group messages (the 圈组消息 list's 清空)
        server.on("api/push/clear", call -> {
            Store.User user = store.caller(call);
            store.messages.removeIf(message -> user.uuid.equals(message.get("uuid")) && "group".equals(message.get("messageType")));
            return true;
        });
    }

    /** See Store.addMessage. */
    static long add(Store store, String uuid, String messageType, String tradeType, String tradeId, String title,
                    String content, String tradeData) {
        numberMessages(store);
        long id = lastId(store) + 1;
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", id);
        message.put("uuid", uuid);
        message.put("messageType", messageType);
        message.put("read", false);
        message.put("tradeType", tradeType);
        message.put("tradeId", tradeId == null ? "" : tradeId);
        message.put("tradeData", tradeData == null ? "" : tradeData);
        message.put("title", title == null ? "" : title);
        message.put("content", content == null ? "" : content);
        message.put("time", store.clock.millis());
        store.messages.add(message);
        return id;
    }

    /** Gives an id to the messages other endpoints added without one, after the highest id given so far. */
    private static void numberMessages(Store store) {
        long last = lastId(store);
        for (Map<String, Object> message : store.messages) {
            if (message.get("id") == null) {
                message.put("id", ++last);
            }
        }
    }

    private static long lastId(Store store) {
        long last = 0;
        for (Map<String, Object> message : store.messages) {
            Object id = message.get("id");
            if (id != null) {
                last = Math.max(last, id(id));
            }
        }
        return last;
    }

    private static Map<String, Object> row(Store store, Map<String, Object> message) {
        Object time = message.get("time");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id(message.get("id")));
        row.put("title", text(message.get("title")));
        row.put("content", text(message.get("content")));
        row.put("createDate", time instanceof Number ? ContactsEndpoints.time(store, ((Number) time).longValue()) : "");
        row.put("isRead", Boolean.TRUE.equals(message.get("read")) ? "Y" : "N");
        row.put("tradeType", message.get("tradeType"));
        row.put("tradeId", text(message.get("tradeId")));
        row.put("tradeData", text(message.get("tradeData")));
        row.put("fromUuid", text(message.get("fromUuid")));
        row.put("toUuid", text(message.get("uuid")));
        return row;
    }

    private static long id(Object id) {
        return id instanceof Number ? ((Number) id).longValue() : Long.parseLong(String.valueOf(id).trim());
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
