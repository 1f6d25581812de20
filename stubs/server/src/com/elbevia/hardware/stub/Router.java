/*
 * Stand-in for the app's HTTP backend, which can't be had: routes every request by path and
 * query (never by host). .../Public/myapp/index.php?service=X and .../Public/v2/index.php?service=X
 * go to the service X (case-insensitive), .../gateway/<name>Gateway/<method> to "<name>Gateway/<method>",
 * index.php?app=..&act=.. to the web pages of MemberCalls.webPage,
 * /images/*.png to a generated picture and /download/app.apk to a small file.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Handles each exchange in a fixed order. Picture and download paths are answered from the path
 * alone. Otherwise parse fills a Call from the PHPSESSID cookie, the query and the body
 * (multipart, JSON or form). When there is neither a gateway path nor a service but there is an
 * act, a web page is tried. Failing that, the lower-cased name picks a Service added in the static
 * block, which runs while holding the State object's lock. An unknown service still gets status
 * 200 with ret 400 in its JSON; only a RuntimeException gives status 500.
 */
class Router implements HttpHandler {

    /** One service: reads the call, changes the state, returns the whole reply body. */
    interface Service {
        JsonObject handle(Call c);
    }

    /** One request: its parameters (query, form or JSON body) and its session. */
    static class Call {
        final State st;
        final Map<String, String> p = new HashMap<>();
        JsonObject json;
        String session;
        String setCookie;

        Call(State st) {
            this.st = st;
        }

        String p(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        /** The logged-in user: from the PHPSESSID cookie, else from a uid/user_id parameter. */
        JsonObject user() {
            State.Session s = session == null ? null : st.sessions.get(session);
            String uid = s == null ? null : s.uid;
            if (uid == null && !p("uid").isEmpty()) {
                uid = p("uid");
            }
            if (uid == null && !p("user_id").isEmpty()) {
                uid = p("user_id");
            }
            return uid == null ? null : st.user(uid);
        }

        String uid() {
            return State.str(user(), "uid");
        }

        /** This request's session; a new one (sent back as Set-Cookie) when it has none. */
        State.Session session() {
            State.Session s = session == null ? null : st.sessions.get(session);
            if (s == null) {
                s = new State.Session();
                session = st.newSession(s);
                setCookie = "PHPSESSID=" + session + "; path=/";
            }
            return s;
        }
    }

    private static final Map<String, Service> SERVICES = new HashMap<>();

    static void add(String name, Service s) {
        SERVICES.put(name.toLowerCase(Locale.ROOT), s);
    }

    static {
        MemberCalls.register();
        GoodsCalls.register();
        CartCalls.register();
        HomeCalls.register();
        NeedCalls.register();
        CouponCalls.register();
        AddressCalls.register();
        OrderCalls.register();
        RegionCalls.register();
        StoreCalls.register();
        MoneyCalls.register();
        InvoiceCalls.register();
        PurchaseCalls.register();
    }

    /** {"ret":200,"data":...,"msg":""} */
    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", 200);
        o.add("data", data == null ? new JsonObject() : data);
        o.addProperty("msg", "");
        return o;
    }

    /** The service-level error the callers pass to VolleyUtil.showErrorToast. */
    static JsonObject fail(int ret, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret", ret);
        o.add("data", new JsonObject());
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject notLoggedIn() {
        return fail(401, "请先登录");
    }

    /** The nested {"code":..,"msg":..} most callers read from data (BaseReplyInfo, DataMsgInfo, ReturnCodeInfo). */
    static JsonObject code(Object code, String msg) {
        JsonObject o = new JsonObject();
        if (code instanceof Number) {
            o.addProperty("code", (Number) code);
        } else {
            o.addProperty("code", String.valueOf(code));
        }
        o.addProperty("msg", msg);
        return o;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive",
                        "stub apk: the backend stand-in has no newer build.\n".getBytes(StandardCharsets.UTF_8));
                return;
            }
            State st = State.get();
            Call c = new Call(st);
            parse(ex, c);
            String name;
            int gw = path.indexOf("/gateway/");
            if (gw >= 0) {
                name = path.substring(gw + "/gateway/".length());
            } else {
                name = c.p("service");
            }
            if (gw < 0 && name.isEmpty() && !c.p("act").isEmpty()) {
                String page;
                synchronized (st) {
                    page = MemberCalls.webPage(c);
                }
                if (page != null) {
                    send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Service s = SERVICES.get(name.toLowerCase(Locale.ROOT));
            JsonObject reply;
            synchronized (st) {
                reply = s != null ? s.handle(c) : fail(400, "非法请求：接口服务[" + name + "]不存在");
            }
            System.err.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> "
                    + (s == null ? "unknown" : String.valueOf(reply.get("ret"))));
            if (c.setCookie != null) {
                ex.getResponseHeaders().set("Set-Cookie", c.setCookie);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    fail(500, "服务器错误").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(HttpExchange ex, Call c) throws IOException {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("PHPSESSID")) {
                    c.session = kv[1];
                }
            }
        }
        form(ex.getRequestURI().getRawQuery(), c.p);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length == 0) {
            return;
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("multipart/")) {
            // the boundary is case-sensitive: read it from the header as sent
            multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), c.p);
            return;
        }
        String trimmed = text.trim();
        if (type.contains("json") || trimmed.startsWith("{")) {
            try {
                JsonElement e = JsonParser.parseString(trimmed);
                if (e.isJsonObject()) {
                    c.json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> en : c.json.entrySet()) {
                        if (en.getValue().isJsonPrimitive()) {
                            c.p.put(en.getKey(), en.getValue().getAsString());
                        }
                    }
                }
                return;
            } catch (RuntimeException ignored) {
                // not JSON after all: read it as a form
            }
        }
        form(text, c.p);
    }

    /** The text fields of a multipart body; a file part gives its file name under its field name. */
    private static void multipart(byte[] body, String type, Map<String, String> into) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so text fields can be turned back into UTF-8
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            into.put(name.group(1), file.find() ? file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] kv = pair.split("=", 2);
            into.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 120x120 PNG in a colour taken from the file name, with a darker frame. */
    private static byte[] png(String name) throws IOException {
        int size = 120;
        int h = name.hashCode();
        int r = 80 + (h & 0x7f), g = 80 + ((h >> 8) & 0x7f), b = 80 + ((h >> 16) & 0x7f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                boolean frame = x < 6 || y < 6 || x >= size - 6 || y >= size - 6;
                raw.write(frame ? r / 2 : r);
                raw.write(frame ? g / 2 : g);
                raw.write(frame ? b / 2 : b);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        byte[] ihdr = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int len = data.length;
        out.write(new byte[]{(byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
    }
}
