/*
 * Stand-in for the app's HTTP backend, which can't be had: the in-memory state, seeded from
 * data.json (path from system property stub.data, default stubs/server/data.json). Calls change
 * it (cart, sessions, collects, orders, ...) and later calls see the change.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

class State {

    private static State current;

    final JsonObject data;
    /** PHPSESSID -> session */
    final Map<String, Session> sessions = new HashMap<>();
    /** mobile -> last code sent by Member.sendCode / Member.sendfindCode */
    final Map<String, String> codes = new HashMap<>();
    /** data.json's "orders": the orders made by calls, and any a test puts there first */
    final JsonArray orders;
    /** qr login uuid -> state */
    final Map<String, String> qrLogins = new HashMap<>();
    private int nextId = 1000;

    private State(JsonObject data) {
        this.data = data;
        this.orders = list("orders");
    }

    static synchronized State get() {
        if (current == null) {
            current = load();
        }
        return current;
    }

    static synchronized void reset() {
        current = load();
    }

    private static State load() {
        String path = System.getProperty("stub.data", "stubs/server/data.json");
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(r).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("backend stub: cannot read " + path + ": " + e, e);
        }
    }

    String newId() {
        return String.valueOf(++nextId);
    }

    /** What the backend keeps per PHPSESSID: the logged-in user, the mobile verified by Member.checkfindCode. */
    static class Session {
        String uid;
        String findMobile;
    }

    String newSession(Session s) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, s);
        return sid;
    }

    JsonArray list(String key) {
        if (!data.has(key)) {
            data.add(key, new JsonArray());
        }
        return data.getAsJsonArray(key);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject user(String uid) {
        return find("users", "uid", uid);
    }

    JsonObject goods(String goodsId) {
        return find("goods", "goods_id", goodsId);
    }

    JsonObject store(String storeId) {
        return find("stores", "store_id", storeId);
    }

    /** The spec of a goods by id; the first spec when the id is empty or unknown. */
    JsonObject spec(JsonObject goods, String specId) {
        JsonArray specs = goods.getAsJsonArray("specs");
        for (JsonElement e : specs) {
            if (str(e.getAsJsonObject(), "spec_id").equals(specId)) {
                return e.getAsJsonObject();
            }
        }
        return specs.size() > 0 ? specs.get(0).getAsJsonObject() : new JsonObject();
    }

    /** "功率:650W 套装:标配" */
    static String specText(JsonObject goods, JsonObject spec) {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 2; i++) {
            String name = str(goods, "spec_name_" + i);
            String value = str(spec, "spec_" + i);
            if (!value.isEmpty()) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(name.isEmpty() ? "" : name + ":").append(value);
            }
        }
        return sb.toString();
    }

    /** A goods as the list models read it (RecommendItemInfo, HistoryInfo, goods lists). */
    JsonObject goodsItem(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goods_id", "goods_name", "default_image", "price", "market_price",
                "store_id", "cate_id", "stock", "sales", "special", "brand"}) {
            o.addProperty(k, str(g, k));
        }
        JsonObject spec = spec(g, "");
        o.addProperty("spec_id", str(spec, "spec_id"));
        o.addProperty("goods_image", str(g, "default_image"));
        o.addProperty("store_name", str(store(str(g, "store_id")), "store_name"));
        o.addProperty("sum", str(g, "sales"));
        o.addProperty("isProprietary", str(store(str(g, "store_id")), "isProprietary"));
        return o;
    }

    /** The user as AccountInfo reads it: no passwords, order counts from the user's orders. */
    JsonObject account(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("pay_password");
        String uid = str(u, "uid");
        int dfk = 0, dfh = 0, dsh = 0, dpj = 0, dqr = 0;
        for (JsonElement e : orders) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "buyer_id").equals(uid)) {
                switch (str(order, "status")) {
                    case "11": dfk++; break;        // 待付款
                    case "20": dfh++; break;        // 待发货
                    case "30": dsh++; break;        // 待收货
                    case "40": dpj++; break;        // 待评价
                    case "55": dqr++; break;        // 线下支付待确认
                    default: break;
                }
            }
        }
        o.addProperty("dfk", dfk);
        o.addProperty("dfh", dfh);
        o.addProperty("dsh", dsh);
        o.addProperty("dpj", dpj);
        o.addProperty("dqr", dqr);
        return o;
    }

    static String money(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
