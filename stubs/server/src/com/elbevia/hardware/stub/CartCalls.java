/*
 * Stand-in for the app's HTTP backend, which can't be had: the cart (grouped by store), the
 * settle list, order coupons, orders and the offline and credit payments.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.code;
import static com.elbevia.hardware.stub.Router.notLoggedIn;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class CartCalls {

    static void register() {
        // CarFragment: data is CarJsonObjectInfo {cartList: [CarStoreInfo], subtotal, cartGoodsNumber}
        add("cart.getCartList", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            return ok(cart(c, null));
        });

        // CarGoodsLayout: rec_id, quantity; only ret is read
        add("cart.updateCartGoodsNumber", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject rec = rec(c, c.p("rec_id"));
            if (rec == null) {
                return ok(code("1", "购物车中没有该商品"));
            }
            rec.addProperty("quantity", c.p("quantity"));
            return ok(code("0", "修改成功"));
        });

        // CarFragment: rec_ids "12A34"; data is ReturnCodeInfo, code "0" = success
        add("cart.deleteCartGoods", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            int removed = 0;
            for (String id : c.p("rec_ids").split("A")) {
                JsonObject rec = rec(c, id);
                if (rec != null) {
                    c.st.list("cart").remove(rec);
                    removed++;
                }
            }
            return ok(removed > 0 ? code("0", "删除成功") : code("1", "删除失败"));
        });

        // PopGoodsDetailBuy / ScanOrderActivity: spec_id, quantity; data is ReturnCodeInfo
        add("cart.addCartGoods", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject g = goodsOfSpec(c.st, c.p("spec_id"));
            if (g == null) {
                return ok(code("1", "商品不存在"));
            }
            // the quantity as sent: an empty or non-numeric one is refused, not read as 1
            int qty = toInt(c.p("quantity"));
            if (qty < 1) {
                return Router.fail(400, "请输入正确的购买数量");
            }
            for (JsonElement e : c.st.list("cart")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "uid").equals(c.uid()) && str(r, "spec_id").equals(c.p("spec_id"))) {
                    r.addProperty("quantity", String.valueOf(toInt(str(r, "quantity")) + qty));
                    return ok(code("0", "添加购物车成功"));
                }
            }
            JsonObject r = new JsonObject();
            r.addProperty("uid", c.uid());
            r.addProperty("rec_id", c.st.newId());
            r.addProperty("goods_id", str(g, "goods_id"));
            r.addProperty("spec_id", c.p("spec_id"));
            r.addProperty("quantity", String.valueOf(qty));
            c.st.list("cart").add(r);
            return ok(code("0", "添加购物车成功"));
        });

        add("cart.getCartGoodsNumber", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("cartGoodsNumber", c.user() == null ? 0 : count(c));
            return ok(o);
        });

        // CarSettleActivity: rec_ids "12A34", addr_id, friend_id (代客下单: the friend's address); data is CarSettleInfo
        // {subtotal, cartGoodsNumber, shipFee, address, cartList: [CarStoreInfo + amount, quantity, shipFee, couponMoney,
        // manMoney, mid]}
        add("cart.getCartSettleList", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject o = cart(c, c.p("rec_ids"));
            if (o.getAsJsonArray("cartList").size() == 0) {
                return Router.fail(400, "请先选择结算商品");
            }
            for (JsonElement e : o.getAsJsonArray("cartList")) {
                JsonObject store = e.getAsJsonObject();
                int qty = 0;
                for (JsonElement g : store.getAsJsonArray("goodsList")) {
                    qty += toInt(str(g.getAsJsonObject(), "quantity"));
                }
                store.addProperty("quantity", String.valueOf(qty));
                store.addProperty("shipFee", "0.00");
                store.addProperty("couponMoney", "");
                store.addProperty("manMoney", "");
                store.addProperty("mid", "");
            }
            o.addProperty("cartGoodsNumber", String.valueOf(o.get("cartGoodsNumber").getAsInt()));
            o.addProperty("shipFee", "0.00");
            JsonObject addr = address(c, c.p("addr_id"));
            o.add("address", addr == null ? new JsonObject() : addr);
            o.add("pickupAddress", AddressCalls.pickupPerson(c));
            return ok(o);
        });

        // CarSettleActivity: rec_ids "12A34", addr_id, store_data {store_id: message}; one order per store,
        // the rows leave the cart. data is SubmitOrderInfo, code "0" opens PayOrderActivity with order_ids "a,b"
        add("order.newCreateOrder", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject addr = address(c, c.p("addr_id"));
            if (addr == null) {
                return ok(code("1", "请先选择收货地址"));
            }
            JsonObject settle = cart(c, c.p("rec_ids"));
            if (settle.getAsJsonArray("cartList").size() == 0) {
                return ok(code("1", "购物车中没有要结算的商品"));
            }
            JsonObject messages = new JsonObject();
            try {
                messages = com.google.gson.JsonParser.parseString(c.p("store_data")).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // no buyer messages
            }
            // coupon_id_list {"store_id_<id>": [{mId, couponAmount}]}: a store's coupon comes off its order
            JsonObject coupons = new JsonObject();
            try {
                coupons = com.google.gson.JsonParser.parseString(c.p("coupon_id_list")).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // no coupons chosen
            }
            StringBuilder ids = new StringBuilder();
            for (JsonElement e : settle.getAsJsonArray("cartList")) {
                JsonObject store = e.getAsJsonObject();
                JsonObject order = new JsonObject();
                String id = c.st.newId();
                order.addProperty("order_id", id);
                order.addProperty("order_sn", "HW" + java.time.LocalDate.now().toString().replace("-", "") + id);
                // a substitute order (代客下单, friend_id) is the friend's, placed by this member (assist_uid)
                order.addProperty("buyer_id", c.p("friend_id").isEmpty() ? c.uid() : c.p("friend_id"));
                order.addProperty("assist_uid", c.p("friend_id").isEmpty() ? "" : c.uid());
                order.addProperty("store_id", str(store, "store_id"));
                order.addProperty("seller_name", str(store, "store_name"));
                order.addProperty("status", "11");
                order.addProperty("offline_fail", "0");
                order.addProperty("payment_name", "");
                order.addProperty("postscript", str(messages, str(store, "store_id")));
                order.addProperty("add_time", now());
                order.addProperty("pay_time", "");
                BigDecimal amount = new BigDecimal(str(store, "amount"));
                JsonObject coupon = coupon(c, coupons.get("store_id_" + str(store, "store_id")), str(store, "store_id"), amount);
                BigDecimal discount = coupon == null ? BigDecimal.ZERO : new BigDecimal(str(coupon, "couponMoney"));
                if (coupon != null) {
                    coupon.addProperty("used", "1");
                }
                order.addProperty("goods_amount", str(store, "amount"));
                order.addProperty("freight", "0.00");
                order.addProperty("discount", State.money(discount));
                order.addProperty("coupon_money", coupon == null ? "" : str(coupon, "couponMoney"));
                order.addProperty("order_amount", State.money(amount.subtract(discount)));
                order.add("address", addr);
                JsonArray goods = new JsonArray();
                for (JsonElement g : store.getAsJsonArray("goodsList")) {
                    JsonObject line = g.getAsJsonObject();
                    JsonObject og = new JsonObject();
                    for (String k : new String[]{"goods_id", "goods_image", "goods_name", "quantity", "price", "specification", "spec_id"}) {
                        og.addProperty(k, str(line, k));
                    }
                    goods.add(og);
                    c.st.list("cart").remove(rec(c, str(line, "rec_id")));
                }
                order.add("goodsList", goods);
                c.st.orders.add(order);
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
            JsonObject o = code("0", "订单提交成功");
            o.addProperty("order_ids", ids.toString());
            o.addProperty("merge_order_id", "");
            o.addProperty("wjcs_flag", "0");
            return ok(o);
        });

        // PayOrderRequest.getPayOrderList: order_ids "a,b"; list of PayOrderInfo
        add("Order.getOrderListByids", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.orders) {
                JsonObject order = e.getAsJsonObject();
                if (mine(c, order) && has(c.p("order_ids"), str(order, "order_id"))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"order_id", "order_sn", "seller_name", "goods_amount", "order_amount", "freight", "status"}) {
                        o.addProperty(k, str(order, k));
                    }
                    // WaitPayOrderListAdapter: "0" = the method is refused, "2" = paid with it, else payable
                    String paidBy = "11".equals(str(order, "status")) ? "" : str(order, "payment_name");
                    o.addProperty("cod_enabled", "货到付款".equals(paidBy) ? "2" : "1");
                    o.addProperty("credit_enabled", "账期支付".equals(paidBy) ? "2" : creditStore(c.st, str(order, "store_id")) ? "1" : "0");
                    o.addProperty("offline_enabled", "线下支付".equals(paidBy) ? "2" : "1");
                    a.add(o);
                }
            }
            return a.size() == 0 ? Router.fail(400, "订单不存在") : ok(a);
        });

        // PayOrderRequest.getOrderDetail: order_id; data is entity.OrderDetailInfo
        add("order.getOrderDetail", c -> {
            JsonObject order = order(c);
            if (order == null) {
                return c.user() == null ? notLoggedIn() : Router.fail(400, "订单不存在");
            }
            JsonObject o = new JsonObject();
            o.add("address", order.get("address"));
            o.add("sender_info", new JsonObject());
            o.add("goodsList", order.get("goodsList"));
            JsonArray used = new JsonArray();
            if (!str(order, "coupon_money").isEmpty()) {
                JsonObject k = new JsonObject();
                k.addProperty("couponMoney", str(order, "coupon_money"));
                used.add(k);
            }
            o.add("coupon", used);
            JsonObject d = new JsonObject();
            for (String k : new String[]{"order_sn", "status", "offline_fail", "postscript", "order_amount", "payment_name", "add_time", "pay_time", "credit_repay_time",
                    "invoice_no", "ship_time", "finished_time"}) {
                d.addProperty(k, str(order, k));
            }
            d.addProperty("discount", order.has("discount") ? str(order, "discount") : "0.00");
            o.add("orderDetail", d);
            JsonObject store = c.st.store(str(order, "store_id"));
            JsonObject s = new JsonObject();
            s.addProperty("store_name", str(store, "store_name"));
            s.addProperty("tel", str(store, "tel"));
            s.addProperty("shouji", str(store, "tel"));
            s.addProperty("im_qq", "");
            s.addProperty("address", str(store, "address"));
            s.addProperty("description", "");
            o.add("store", s);
            return ok(o);
        });

        // PayOrderRequest.offLinePay: multipart order_id + "pay_img"; the order waits for the platform (status 55)
        add("pay.payOffline", c -> {
            JsonObject order = order(c);
            if (order == null) {
                return c.user() == null ? notLoggedIn() : Router.fail(400, "订单不存在");
            }
            if (!"11".equals(str(order, "status")) && !"55".equals(str(order, "status"))) {
                return Router.fail(400, "该订单不是待付款订单");
            }
            order.addProperty("status", "55");
            order.addProperty("offline_fail", "0");
            order.addProperty("payment_name", "线下支付");
            return ok(code("0", "支付凭证已上传，等待平台确认"));
        });

        // WaitPayOrderListAdapter (paycredit): order_id; data code "0" = paid on the store's credit terms,
        // the order goes to 待发货 and is due in 30 days; stores listed in credit_stores give credit
        add("pay.payCredit", c -> {
            JsonObject order = order(c);
            if (order == null) {
                return c.user() == null ? notLoggedIn() : Router.fail(400, "订单不存在");
            }
            if (!"11".equals(str(order, "status"))) {
                return ok(code("1", "该订单不是待付款订单"));
            }
            if (!creditStore(c.st, str(order, "store_id"))) {
                return ok(code("1", "该店铺未开启账期支付"));
            }
            order.addProperty("status", "20");
            order.addProperty("payment_name", "账期支付");
            order.addProperty("pay_time", now());
            order.addProperty("credit_repay_time", java.time.LocalDate.now().plusDays(30).toString());
            return ok(code("0", "账期支付成功"));
        });

        // OrderListActivity type "5" (待确认): data {list: [OrderListInfo]}, the offline payments the
        // platform has not confirmed yet (status 55)
        add("order.dqrOrder", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : c.st.orders) {
                JsonObject order = e.getAsJsonObject();
                if (str(order, "buyer_id").equals(c.uid()) && "55".equals(str(order, "status"))) {
                    list.add(listItem(order));
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return ok(o);
        });

        // PopCouponOdrer (CouponRequest.getCouponUser): JSON goodsType, goodsMoney, shopId, memberAccount
        // (user_name); JsonArrayInfo {code "100", content: [CouponOrderInfo]}: the member's usable coupons
        // of the store whose threshold the store's amount reaches
        add("couponMemberGateway/listCouponByOrderUsed", c -> {
            BigDecimal money = new BigDecimal(c.p("goodsMoney").isEmpty() ? "0" : c.p("goodsMoney"));
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("coupons")) {
                JsonObject k = e.getAsJsonObject();
                if (str(k, "user_name").equals(c.p("memberAccount")) && str(k, "store_id").equals(c.p("shopId"))
                        && "1".equals(CouponCalls.state(k)) && money.compareTo(new BigDecimal(str(k, "conditionsMoney"))) >= 0) {
                    JsonObject o = new JsonObject();
                    for (String f : new String[]{"mId", "couponName", "couponMoney", "conditionsMoney", "useDateStart", "useDateEnd"}) {
                        o.addProperty(f, str(k, f));
                    }
                    a.add(o);
                }
            }
            for (JsonElement e : a) {
                e.getAsJsonObject().addProperty("totalCount", String.valueOf(a.size()));
            }
            JsonObject o = new JsonObject();
            o.addProperty("code", "100");
            o.add("content", a);
            o.addProperty("message", "");
            return o;
        });
    }

    static JsonObject order(Router.Call c) {
        for (JsonElement e : c.st.orders) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "order_id").equals(c.p("order_id")) && mine(c, order)) {
                return order;
            }
        }
        return null;
    }

    /** The user's own order, or a substitute order the user placed for a friend. */
    static boolean mine(Router.Call c, JsonObject order) {
        return str(order, "buyer_id").equals(c.uid()) || str(order, "assist_uid").equals(c.uid());
    }

    /** An order as OrderListInfo reads it. */
    static JsonObject listItem(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"order_id", "seller_name", "order_amount", "status", "offline_fail"}) {
            o.addProperty(k, str(order, k));
        }
        o.addProperty("representative_id", str(order, "assist_uid").isEmpty() ? "0" : str(order, "assist_uid"));
        o.addProperty("wjcs_flag", "0");
        o.addProperty("fare", str(order, "freight"));
        int sum = 0;
        JsonArray goods = new JsonArray();
        for (JsonElement g : order.getAsJsonArray("goodsList")) {
            JsonObject line = g.getAsJsonObject().deepCopy();
            line.addProperty("sku", str(line, "specification"));
            sum += toInt(str(line, "quantity"));
            goods.add(line);
        }
        o.addProperty("sum", String.valueOf(sum));
        o.add("goods", goods);
        return o;
    }

    /** The chosen coupon of a store ([{mId, couponAmount}]) if it is the user's, unused and its threshold is met. */
    static JsonObject coupon(Router.Call c, JsonElement chosen, String storeId, BigDecimal amount) {
        if (chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().size() == 0
                || !chosen.getAsJsonArray().get(0).isJsonObject()) {
            return null;
        }
        String mid = str(chosen.getAsJsonArray().get(0).getAsJsonObject(), "mId");
        JsonObject k = c.st.find("coupons", "mId", mid);
        if (k == null || mid.isEmpty() || !str(k, "user_name").equals(str(c.user(), "user_name"))
                || !str(k, "store_id").equals(storeId) || !"1".equals(CouponCalls.state(k))
                || amount.compareTo(new BigDecimal(str(k, "conditionsMoney"))) < 0) {
            return null;
        }
        return k;
    }

    /** Whether the store gives its buyers credit terms (账期支付). */
    static boolean creditStore(State st, String storeId) {
        for (JsonElement e : st.list("credit_stores")) {
            if (e.getAsString().equals(storeId)) {
                return true;
            }
        }
        return false;
    }

    /** The user's address by id (the friend's when ordering for one, friend_id); the first one when the id is empty. */
    static JsonObject address(Router.Call c, String addrId) {
        String owner = c.p("friend_id").isEmpty() ? c.uid() : c.p("friend_id");
        for (JsonElement e : c.st.list("addresses")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "user_id").equals(owner) && (addrId.isEmpty() || str(a, "addr_id").equals(addrId))) {
                return a.deepCopy();
            }
        }
        return null;
    }

    static String now() {
        return java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
    }

    /** The user's cart rows, optionally only the rec ids given ("12A34"), grouped by store. */
    static JsonObject cart(Router.Call c, String recIds) {
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        BigDecimal subtotal = BigDecimal.ZERO;
        int number = 0;
        for (JsonElement e : c.st.list("cart")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "uid").equals(c.uid()) || (recIds != null && !has(recIds, str(r, "rec_id")))) {
                continue;
            }
            JsonObject line = line(c.st, r);
            String storeId = str(line, "store_id");
            JsonObject store = stores.get(storeId);
            if (store == null) {
                store = new JsonObject();
                store.addProperty("store_id", storeId);
                store.addProperty("store_name", str(c.st.store(storeId), "store_name"));
                store.add("goodsList", new JsonArray());
                stores.put(storeId, store);
            }
            store.getAsJsonArray("goodsList").add(line);
            subtotal = subtotal.add(new BigDecimal(str(line, "subtotal")));
            number++;
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : stores.values()) {
            BigDecimal amount = BigDecimal.ZERO;
            for (JsonElement g : s.getAsJsonArray("goodsList")) {
                amount = amount.add(new BigDecimal(str(g.getAsJsonObject(), "subtotal")));
            }
            s.addProperty("amount", State.money(amount));
            list.add(s);
        }
        JsonObject o = new JsonObject();
        o.add("cartList", list);
        o.addProperty("subtotal", State.money(subtotal));
        o.addProperty("cartGoodsNumber", number);
        return o;
    }

    /** One cart row as CarGoodsInfo reads it. */
    static JsonObject line(State st, JsonObject r) {
        JsonObject g = st.goods(str(r, "goods_id"));
        JsonObject spec = st.spec(g, str(r, "spec_id"));
        JsonObject o = new JsonObject();
        o.addProperty("rec_id", str(r, "rec_id"));
        o.addProperty("goods_id", str(g, "goods_id"));
        o.addProperty("goods_name", str(g, "goods_name"));
        o.addProperty("goods_image", str(g, "default_image"));
        o.addProperty("store_id", str(g, "store_id"));
        o.addProperty("spec_id", str(spec, "spec_id"));
        o.addProperty("specification", State.specText(g, spec));
        // a price set by cart.updateCartTemp (调价) wins over the spec's
        String price = r.has("price") ? str(r, "price") : str(spec, "price");
        o.addProperty("price", price);
        o.addProperty("quantity", str(r, "quantity"));
        o.addProperty("stock", str(spec, "stock"));
        o.addProperty("special", str(g, "special"));
        o.addProperty("subtotal", State.money(new BigDecimal(price)
                .multiply(new BigDecimal(toInt(str(r, "quantity"))))));
        return o;
    }

    static JsonObject rec(Router.Call c, String recId) {
        for (JsonElement e : c.st.list("cart")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "rec_id").equals(recId) && str(r, "uid").equals(c.uid())) {
                return r;
            }
        }
        return null;
    }

    static int count(Router.Call c) {
        int n = 0;
        for (JsonElement e : c.st.list("cart")) {
            if (str(e.getAsJsonObject(), "uid").equals(c.uid())) {
                n++;
            }
        }
        return n;
    }

    static JsonObject goodsOfSpec(State st, String specId) {
        for (JsonElement e : st.list("goods")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("specs")) {
                if (str(s.getAsJsonObject(), "spec_id").equals(specId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static boolean has(String ids, String id) {
        for (String s : ids.split("[A,]")) {
            if (s.trim().equals(id)) {
                return true;
            }
        }
        return false;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
