/*
 * Stand-in for the app's HTTP backend, which can't be had: the member's coupons (the "coupons"
 * list that the checkout's coupon popup reads too), the goods a coupon may be spent on, the
 * dealer's reward money (bonus) and gifts: claiming one gives the member a barcode (a gift order,
 * status "30") that the shop's counter checks off (status "31").
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class CouponCalls {

    static void register() {
        // CouponListActivity: couponType, memberAccount; JsonObjectInfo {code "100", content: CouponDateInfo
        // {jjdq: usable coupons that end within 30 days, zjhq: the 5 usable coupons received last}}
        add("couponMemberGateway/listCouponUsedByData", c -> {
            List<JsonObject> usable = coupons(c, "1");
            JsonArray jjdq = new JsonArray();
            usable.sort(Comparator.comparing(k -> date(str(k, "useDateEnd"))));
            for (JsonObject k : usable) {
                if (!date(str(k, "useDateEnd")).isAfter(LocalDate.now().plusDays(30))) {
                    jjdq.add(item(c.st, k));
                }
            }
            JsonArray zjhq = new JsonArray();
            usable.sort(Comparator.comparing(CouponCalls::received).reversed());
            for (int i = 0; i < usable.size() && i < 5; i++) {
                zjhq.add(item(c.st, usable.get(i)));
            }
            JsonObject o = new JsonObject();
            o.add("jjdq", jjdq);
            o.add("zjhq", zjhq);
            return reply(o);
        });

        // CouponAllActivity (state "1": usable) / CouponInvalidActivity (state "2": used or expired):
        // couponType, type ("2" = by end date, else by date received, newest first), memberAccount;
        // JsonArrayInfo {code "100", content: [CouponListInfo]}
        add("couponMemberGateway/listCouponByMemberAccount", c -> {
            List<JsonObject> list = new ArrayList<>();
            for (String state : "2".equals(c.p("state")) ? new String[]{"2", "3"} : new String[]{"1"}) {
                list.addAll(coupons(c, state));
            }
            list.sort("2".equals(c.p("type")) ? Comparator.comparing(k -> date(str(k, "useDateEnd")))
                    : Comparator.comparing(CouponCalls::received).reversed());
            JsonArray a = new JsonArray();
            for (JsonObject k : list) {
                a.add(item(c.st, k));
            }
            return reply(a);
        });

        // CouponActivity: useState ("1" usable, "2" used, "3" expired), memberAccount, pageNo, pageSize;
        // JsonObjectInfo {code "100", content: CouponListsInfo {list: [CouponListInfo]}}
        add("couponMemberGateway/listCouponByMemberUseState", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject k : coupons(c, c.p("useState"))) {
                a.add(item(c.st, k));
            }
            JsonObject o = new JsonObject();
            o.add("list", GoodsCalls.pageOf(a, c.p("pageNo"), Math.max(1, CartCalls.toInt(c.p("pageSize")))));
            return reply(o);
        });

        // CouponDetailsActivity: store "7,5" (the coupon's shops), amount (its threshold); data is a list
        // of GoodsDetailInfo: the shops' goods whose price reaches the threshold
        add("Goods.mayLikeByCoupon", c -> {
            BigDecimal amount = new BigDecimal(c.p("amount").isEmpty() ? "0" : c.p("amount"));
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (CartCalls.has(c.p("store").replace(',', 'A'), str(g, "store_id"))
                        && new BigDecimal(str(g, "price")).compareTo(amount) >= 0) {
                    a.add(c.st.goodsItem(g));
                }
            }
            return ok(a);
        });

        // BonusActivity: dealerAccount; JsonObjectInfo {code "100", content: BonusMoneyInfo {usableBonus,
        // freezeBonus, balance}}: the sums of the dealer's usable (state "1") and frozen rewards, and both
        add("bonusGateway/selectSumBonus", c -> {
            BigDecimal usable = BigDecimal.ZERO;
            BigDecimal freeze = BigDecimal.ZERO;
            for (JsonObject b : bonus(c, "", "", "")) {
                BigDecimal v = new BigDecimal(str(b, "bonus"));
                if ("1".equals(str(b, "state"))) {
                    usable = usable.add(v);
                } else {
                    freeze = freeze.add(v);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("usableBonus", State.money(usable));
            o.addProperty("freezeBonus", State.money(freeze));
            o.addProperty("balance", State.money(usable.add(freeze)));
            return reply(o);
        });

        // ProfitRequest.getBonusList: dealerAccount, state ("1", "0" or "" for all), startDate, endDate
        // ("2026-3-1", either may be empty), pageNo, pageSize; JsonObjectInfo {code "100", content:
        // BonusInfo {list: [BonusListInfo]}}, newest first
        add("bonusGateway/list", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject b : bonus(c, c.p("state"), c.p("startDate"), c.p("endDate"))) {
                JsonObject o = b.deepCopy();
                o.addProperty("stateStr", "1".equals(str(b, "state")) ? "可用" : "不可用");
                a.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", GoodsCalls.pageOf(a, c.p("pageNo"), Math.max(1, CartCalls.toInt(c.p("pageSize")))));
            return reply(o);
        });
        gifts();
    }

    private static void gifts() {
        // GiftModelImpl.loadGift: gift_id or gift_sn; data is GetGiftInfo
        add("Gift.getGift", c -> {
            JsonObject g = gift(c);
            return g == null ? Router.fail(400, "礼品不存在") : ok(g.deepCopy());
        });

        // GiftModelImpl.applyGift: gift_id; data is ApplyGiftInfo. The member's order of the gift if there is
        // one, else a new one while the gift lasts (quantity)
        add("Gift.applyGift", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            JsonObject g = gift(c);
            if (g == null) {
                return Router.fail(400, "礼品不存在");
            }
            JsonObject order = null;
            for (JsonElement e : c.st.list("gift_orders")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "uid").equals(c.uid()) && str(o, "gift_id").equals(str(g, "id"))) {
                    order = o;
                }
            }
            if (order == null) {
                if (CartCalls.toInt(str(g, "quantity")) <= 0) {
                    return Router.fail(400, "礼品已领完");
                }
                g.addProperty("quantity", String.valueOf(CartCalls.toInt(str(g, "quantity")) - 1));
                order = new JsonObject();
                order.addProperty("uid", c.uid());
                order.addProperty("gift_id", str(g, "id"));
                order.addProperty("gift_order_number", "6901" + c.st.newId() + c.uid());
                order.addProperty("status", "30");
                order.addProperty("create_time", CartCalls.now());
                c.st.list("gift_orders").add(order);
            }
            JsonObject o = new JsonObject();
            for (String f : new String[]{"gift_img", "gift_name", "title"}) {
                o.addProperty(f, str(g, f));
            }
            o.addProperty("status", str(order, "status"));
            o.addProperty("gift_order_number", str(order, "gift_order_number"));
            o.addProperty("desc", "31".equals(str(order, "status")) ? "礼品已领取" : "请到店出示条形码领取礼品");
            return ok(o);
        });

        // RecordOfGiftActivity: the member's gift orders, newest first; a list of MyGiftInfo
        add("Gift.myGift", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            JsonArray a = new JsonArray();
            JsonArray orders = c.st.list("gift_orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (str(order, "uid").equals(c.uid())) {
                    JsonObject g = c.st.find("gifts", "id", str(order, "gift_id"));
                    JsonObject o = new JsonObject();
                    o.addProperty("gift_name", str(g, "gift_name"));
                    o.addProperty("gift_img", str(g, "gift_img"));
                    o.addProperty("gift_order_number", str(order, "gift_order_number"));
                    o.addProperty("status_text", "31".equals(str(order, "status")) ? "已领取" : "待领取");
                    o.addProperty("create_time", str(order, "create_time"));
                    a.add(o);
                }
            }
            return ok(a);
        });
    }

    /** The gift by gift_id, else by gift_sn; none when deleted. */
    private static JsonObject gift(Router.Call c) {
        JsonObject g = c.p("gift_id").isEmpty() ? c.st.find("gifts", "gift_sn", c.p("gift_sn"))
                : c.st.find("gifts", "id", c.p("gift_id"));
        return g == null || "1".equals(str(g, "is_delete")) ? null : g;
    }

    /** The gateway's reply: {code "100", content, message}. */
    private static JsonObject reply(JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "100");
        o.add("content", content);
        o.addProperty("message", "");
        return o;
    }

    /** The coupons of the member (memberAccount) in a state: "1" usable, "2" used, "3" expired unused. */
    private static List<JsonObject> coupons(Router.Call c, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.st.list("coupons")) {
            JsonObject k = e.getAsJsonObject();
            if (str(k, "user_name").equals(c.p("memberAccount")) && state(k).equals(state)) {
                out.add(k);
            }
        }
        return out;
    }

    /** "1" usable, "2" used, "3" expired unused (its end day before today). */
    static String state(JsonObject k) {
        if ("1".equals(str(k, "used"))) {
            return "2";
        }
        return date(str(k, "useDateEnd")).isBefore(LocalDate.now()) ? "3" : "1";
    }

    /** "2026.01.01" */
    private static LocalDate date(String s) {
        return LocalDate.parse(s.replace('.', '-'));
    }

    /** When the member got the coupon (receiveTime, else its first day). */
    private static LocalDate received(JsonObject k) {
        return date(str(k, "receiveTime").isEmpty() ? str(k, "useDateStart") : str(k, "receiveTime"));
    }

    /** A coupon as CouponListInfo reads it; the coupon's store is its one shop (useRange) and goods range. */
    private static JsonObject item(State st, JsonObject k) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"mId", "couponName", "couponMoney", "conditionsMoney", "useDateStart", "useDateEnd"}) {
            o.addProperty(f, str(k, f));
        }
        o.addProperty("useState", state(k));
        String storeName = str(st.store(str(k, "store_id")), "store_name");
        JsonArray goodsRange = new JsonArray();
        goodsRange.add(storeName);
        o.add("goodsRange", goodsRange);
        JsonObject shop = new JsonObject();
        shop.addProperty("shopId", str(k, "store_id"));
        shop.addProperty("shopName", storeName);
        JsonArray useRange = new JsonArray();
        useRange.add(shop);
        o.add("useRange", useRange);
        return o;
    }

    /** The dealer's (dealerAccount) rewards in a state ("" = all) made between two days ("" = open), newest first. */
    private static List<JsonObject> bonus(Router.Call c, String state, String start, String end) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern("y-M-d");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : c.st.list("bonus")) {
            JsonObject b = e.getAsJsonObject();
            LocalDate day = LocalDate.parse(str(b, "creatTime").substring(0, 10));
            if (str(b, "dealerAccount").equals(c.p("dealerAccount"))
                    && (state.isEmpty() || str(b, "state").equals(state))
                    && (start.isEmpty() || !day.isBefore(LocalDate.parse(start, f)))
                    && (end.isEmpty() || !day.isAfter(LocalDate.parse(end, f)))) {
                out.add(b);
            }
        }
        out.sort(Comparator.comparing((JsonObject b) -> str(b, "creatTime")).reversed());
        return out;
    }
}
