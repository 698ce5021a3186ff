// Stand-in for the app's REST server, which can't be had here: a small HTTP server on 127.0.0.1 that
// keeps its data in memory (Store) and answers the endpoints the app's jobs call, in the server's
// envelope {code, msg, data}. Each resource group registers its endpoints from its own class.
package com.evteren.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.logging.Logger;

public class StubServer {

    /** Thrown by an endpoint to answer with a business error code and message. */
    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One part of a multipart/form-data body. */
    public static class Part {
        public final String name;
        public final String fileName;
        public final byte[] bytes;

        Part(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One call: the JSON body (empty object when none), the parts of a multipart body and the caller's token header. */
    public static class Call {
        public final String path;
        public final JsonObject body;
        public final String token;
        public final List<Part> parts;

        Call(String path, JsonObject body, String token) {
            this(path, body, token, new ArrayList<>());
        }

        Call(String path, JsonObject body, String token, List<Part> parts) {
            this.path = path;
            this.body = body;
            this.token = token;
            this.parts = parts;
        }

        public String string(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    public interface Endpoint {
        Object answer(Call call);
    }

    static final Logger LOG = Logger.getLogger("stubserver");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private HttpServer http;

    public StubServer(Store store) {
        this.store = store;
        CommonEndpoints.register(this);
        SessionEndpoints.register(this);
        UserEndpoints.register(this);
        ListingEndpoints.register(this);
        CollectionEndpoints.register(this);
        WalletEndpoints.register(this);
        MineProfileEndpoints.register(this);
        OrderEndpoints.register(this);
        PointsShopEndpoints.register(this);
        ServeEndpoints.register(this);
        ContactsEndpoints.register(this);
        MessageEndpoints.register(this);
        CompanyEndpoints.register(this);
        // after the endpoints they pass other cases on to (api/order/add, api/commonfeedback/add)
        InterestEndpoints.register(this);
        RedPacketEndpoints.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The endpoint of a path, or null: a later class may extend it for its own cases. */
    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "").trim();
        byte[] in = ex.getRequestBody().readAllBytes();
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("files/")) {
            String name = path.substring("files/".length());
            byte[] uploaded;
            synchronized (store) {
                uploaded = store.uploads.get(name);
            }
            File file = new File(store.filesDir(), name);
            if (uploaded != null) {
                send(ex, 200, uploaded);
            } else if (store.filesDir() != null && file.isFile()) {
                send(ex, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(ex, 404, new byte[0]);
            }
            return;
        }
        if ("GET".equals(ex.getRequestMethod()) && path.startsWith("oss/")) {
            File file = ServeEndpoints.ossFile(store, path.substring("oss/".length()));
            send(ex, file == null ? 404 : 200, file == null ? new byte[0] : Files.readAllBytes(file.toPath()));
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            envelope.put("code", 404);
            envelope.put("msg", "接口不存在: " + path);
            envelope.put("data", null);
        } else {
            try {
                JsonObject body = new JsonObject();
                List<Part> parts = new ArrayList<>();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) {
                    parts = parts(in, type);
                } else {
                    String text = new String(in, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{")) {
                        body = JsonParser.parseString(text).getAsJsonObject();
                    }
                }
                Object data;
                synchronized (store) {
                    data = endpoint.answer(new Call(path, body, ex.getRequestHeaders().getFirst("token"), parts));
                }
                envelope.put("code", 0);
                envelope.put("msg", "成功");
                envelope.put("data", data);
            } catch (Fail fail) {
                envelope.put("code", fail.code);
                envelope.put("msg", fail.getMessage());
                envelope.put("data", null);
            }
        }
        LOG.info(path + " -> " + envelope.get("code"));
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** Splits a multipart body at its boundary; each part's headers give its name and file name. */
    private static List<Part> parts(byte[] in, String contentType) {
        List<Part> parts = new ArrayList<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            return parts;
        }
        byte[] delimiter = ("\r\n--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // the first boundary has no CRLF before it: search from a virtual CRLF
        byte[] data = new byte[in.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(in, 0, data, 2, in.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int end = indexOf(data, delimiter, headerStart);
            if (end < 0 || headerStart > data.length) {
                break;
            }
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headerEnd = indexOf(data, blank, headerStart);
            if (headerEnd > 0 && headerEnd < end) {
                String headers = new String(data, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
                byte[] bytes = Arrays.copyOfRange(data, headerEnd + blank.length, end);
                parts.add(new Part(param(headers, "name"), param(headers, "filename"), bytes));
            }
            start = end;
        }
        return parts;
    }

    private static String param(String headers, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int status, byte[] out) throws IOException {
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Runs the server alone: java ... StubServer [port] [data folder]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Store store = args.length > 1 ? Store.load(new File(args[1])) : new Store();
        StubServer server = new StubServer(store).start(port);
        System.out.println("server replacement at " + server.url());
    }
}
