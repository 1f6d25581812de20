/*
 * Stand-in for the app's HTTP backend, which can't be had: the member's orders by state, order
 * search, cancel, confirm receipt, refund and the goods evaluations. The orders are State.orders,
 * the same store the checkout (CartCalls) adds to.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.function.Predicate;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.code;
import static com.elbevia.hardware.stub.Router.notLoggedIn;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class OrderCalls {

    /** OrderListActivity pages by an offset in "page", ten orders a page. */
    private static final int PAGE = 10;

    static void register() {
        // OrderListActivity types 0-3: data {list: [OrderListInfo]}, newest first
        add("order.allOrder", c -> list(c, o -> true));
        add("order.dfkOrder", c -> list(c, o -> "11".equals(str(o, "status"))));
        add("order.dfhOrder", c -> list(c, o -> "20".equals(str(o, "status"))));
        add("order.dshOrder", c -> list(c, o -> "30".equals(str(o, "status")) || "35".equals(str(o, "status"))));
        // type 4: the finished orders with the goods not evaluated yet
        add("Member.dpjGoods", c -> list(c, o -> "40".equals(str(o, "status")) && listItem(o).getAsJsonArray("goods").size() > 0));

        // OrderSearchActivity: keyword in the order number, the store or a goods name
        add("order.searchOrderList", c -> {
            String key = c.p("keyword").toLowerCase(Locale.ROOT);
            return list(c, o -> {
                StringBuilder text = new StringBuilder(str(o, "order_sn")).append(' ').append(str(o, "seller_name"));
                for (JsonElement g : o.getAsJsonArray("goodsList")) {
                    text.append(' ').append(str(g.getAsJsonObject(), "goods_name"));
                }
                return text.toString().toLowerCase(Locale.ROOT).contains(key);
            });
        });

        // OrderListAdapter / OrderDetailActivity: order_id; data {code "0", msg}
        add("order.cancelOrder", c -> change(c, "11", "0", "订单已取消"));
        add("order.queryOrder", c -> change(c, "30", "40", "确认收货成功"));
        add("order.refundOrder", c -> change(c, "40", "60", "退款申请已提交"));

        // ArefundActivity (RefundRequest): order_sn, reason, type, goods_ids, price, content, remark;
        // data {code, msg}. A paid order not yet finished goes to 申请退款 (60) with the application kept
        add("Order.refund", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject order = c.st.find("orders", "order_sn", c.p("order_sn"));
            if (order == null || !CartCalls.mine(c, order)) {
                return Router.fail(400, "订单不存在");
            }
            if (!"20".equals(str(order, "status")) && !"30".equals(str(order, "status"))) {
                return ok(code(1, "该订单不能申请退款"));
            }
            JsonObject refund = new JsonObject();
            for (String k : new String[]{"reason", "type", "goods_ids", "price", "content", "remark"}) {
                refund.addProperty(k, c.p(k));
            }
            order.add("refund", refund);
            order.addProperty("status", "60");
            return ok(code(0, "退款申请已提交"));
        });

        // OrderStockOutActivity (OrderGoodsRequest): spec_id; data [OrderStockInfo], the other goods in
        // stock of the same category
        add("Goods.recommendSku", c -> {
            JsonObject goods = CartCalls.goodsOfSpec(c.st, c.p("spec_id"));
            if (goods == null) {
                return Router.fail(400, "商品不存在");
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (g != goods && str(g, "cate_id").equals(str(goods, "cate_id")) && CartCalls.toInt(str(g, "stock")) > 0) {
                    a.add(c.st.goodsItem(g));
                }
            }
            return ok(a);
        });

        // QuotationActivity / PopStart (ValetOrderRequest.getMyQuotation): query_status "1" 未转订单, "2" 已转订单,
        // "3" 已失效, empty for all; data [MyQuotationInfo]
        add("quotation.myQuotation", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("quotations")) {
                JsonObject q = e.getAsJsonObject();
                if (str(q, "uid").equals(c.uid()) && (c.p("query_status").isEmpty() || c.p("query_status").equals(str(q, "status_code")))) {
                    a.add(q);
                }
            }
            return ok(a);
        });

        // PricingActivity (ApiClient.getPriceList): spec_id; data {list: [{name, price, discount}]}, the
        // spec's retail, member (9.5折) and wholesale (9折) prices
        add("cart.getPriceList", c -> {
            JsonObject goods = CartCalls.goodsOfSpec(c.st, c.p("spec_id"));
            if (goods == null) {
                return Router.fail(400, "商品不存在");
            }
            BigDecimal price = new BigDecimal(str(c.st.spec(goods, c.p("spec_id")), "price"));
            JsonArray list = new JsonArray();
            String[][] tiers = {{"零售价", "10"}, {"会员价", "9.5"}, {"批发价", "9"}};
            for (String[] t : tiers) {
                JsonObject o = new JsonObject();
                o.addProperty("name", t[0]);
                o.addProperty("price", State.money(price.multiply(new BigDecimal(t[1])).divide(BigDecimal.TEN)));
                o.addProperty("discount", t[1]);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return ok(o);
        });

        // PricingActivity (ApiClient.updateCartTemp): friend_id, rec_id, discount, price; the friend's cart row
        // takes the new price. data {code, msg}
        add("cart.updateCartTemp", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            for (JsonElement e : c.st.list("cart")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "rec_id").equals(c.p("rec_id")) && str(r, "uid").equals(c.p("friend_id"))) {
                    r.addProperty("price", c.p("price"));
                    r.addProperty("discount", c.p("discount"));
                    return ok(code(0, "调价成功"));
                }
            }
            return ok(code(1, "购物车中没有该商品"));
        });

        // SubstituteOrderActivity: page from 1; data {list: [OrderListInfo]}, the orders this member placed
        // for friends (代客下单)
        add("order.assistOrder", c -> page(c, o -> str(o, "assist_uid").equals(c.uid()),
                (Math.max(1, CartCalls.toInt(c.p("page"))) - 1) * PAGE));

        // Member.getFriends (FriendsActivity, ValetOrderRequest.getMemberFriends): AddressCalls answers it

        // AddFriendsActivity: user_name, a member's user name or mobile; data UserInfo {user_id, user_name,
        // real_name}, empty when no other member has it
        add("member.searchUserName", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject o = new JsonObject();
            for (JsonElement e : c.st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!str(u, "uid").equals(c.uid()) && !c.p("user_name").isEmpty()
                        && (c.p("user_name").equals(str(u, "user_name")) || c.p("user_name").equals(str(u, "mobile")))) {
                    o.addProperty("user_id", str(u, "uid"));
                    o.addProperty("user_name", str(u, "user_name"));
                    o.addProperty("real_name", str(u, "real_name"));
                }
            }
            return ok(o);
        });

        // AddFriendsActivity: friend_id; data {code, msg}
        add("member.addFriend", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            if (c.st.user(c.p("friend_id")) == null || c.p("friend_id").equals(c.uid())) {
                return ok(code(1, "该用户不存在"));
            }
            for (JsonElement e : c.st.list("friends")) {
                if (str(e.getAsJsonObject(), "uid").equals(c.uid()) && str(e.getAsJsonObject(), "friend_id").equals(c.p("friend_id"))) {
                    return ok(code(1, "已经是您的好友"));
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("uid", c.uid());
            f.addProperty("friend_id", c.p("friend_id"));
            c.st.list("friends").add(f);
            return ok(code(0, "添加好友成功"));
        });

        // ReserveOrderActivity (ReserveRequest.getGoodsInfo): spec_id; data CarGoodsInfo with seller_id, the goods
        // to book
        add("Booking.getinfo", c -> {
            JsonObject goods = CartCalls.goodsOfSpec(c.st, c.p("spec_id"));
            if (goods == null) {
                return Router.fail(400, "商品不存在");
            }
            JsonObject spec = c.st.spec(goods, c.p("spec_id"));
            JsonObject o = c.st.goodsItem(goods);
            o.addProperty("spec_id", str(spec, "spec_id"));
            o.addProperty("price", str(spec, "price"));
            o.addProperty("seller_id", str(goods, "store_id"));
            o.addProperty("sku", State.specText(goods, spec));
            return ok(o);
        });

        // Booking.defaultAddress (ReserveOrderActivity): AddressCalls answers it

        // ReserveOrderActivity (ReserveRequest.addBooking): seller_id, addr_id, quantity, spec_id, beizhu;
        // data {code "1" = booked, msg}. The booking waits for the store (status "0")
        add("Booking.addBooking", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject goods = CartCalls.goodsOfSpec(c.st, c.p("spec_id"));
            if (goods == null || CartCalls.address(c, c.p("addr_id")) == null || CartCalls.toInt(c.p("quantity")) < 1) {
                return ok(code("0", "订购信息有误"));
            }
            JsonObject b = new JsonObject();
            b.addProperty("id", c.st.newId());
            b.addProperty("uid", c.uid());
            b.addProperty("seller_id", c.p("seller_id"));
            b.addProperty("spec_id", c.p("spec_id"));
            b.addProperty("goods_id", str(goods, "goods_id"));
            b.addProperty("goods_name", str(goods, "goods_name"));
            b.addProperty("sku", State.specText(goods, c.st.spec(goods, c.p("spec_id"))));
            b.addProperty("default_image", str(goods, "default_image"));
            b.addProperty("quantity", c.p("quantity"));
            b.addProperty("beizu", c.p("beizhu"));
            b.addProperty("addr_id", c.p("addr_id"));
            b.addProperty("status", "0");
            b.addProperty("create_time", CartCalls.now());
            b.addProperty("ok_time", "");
            c.st.list("bookings").add(b);
            return ok(code("1", "订购成功"));
        });

        // ReserveListActivity: page from 1; data [MyReserveItemInfo], newest first, ten a page
        add("Booking.mybook", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray all = c.st.list("bookings");
            int skip = (Math.max(1, CartCalls.toInt(c.p("page"))) - 1) * PAGE;
            JsonArray a = new JsonArray();
            for (int i = all.size() - 1; i >= 0 && a.size() < PAGE; i--) {
                if (str(all.get(i).getAsJsonObject(), "uid").equals(c.uid()) && skip-- <= 0) {
                    a.add(all.get(i));
                }
            }
            return ok(a);
        });

        // ReserveListAdapter (ReserveRequest.cancelMyReserve): id; data {code "1" = cancelled}; only a booking
        // still waiting ("0") can be cancelled ("-2")
        add("Booking.concel_book", c -> {
            JsonObject b = c.st.find("bookings", "id", c.p("id"));
            if (b == null || !str(b, "uid").equals(c.uid())) {
                return c.user() == null ? notLoggedIn() : Router.fail(400, "订购不存在");
            }
            if (!"0".equals(str(b, "status"))) {
                return ok(code("0", "该订购不能取消"));
            }
            b.addProperty("status", "-2");
            return ok(code("1", "订购已取消"));
        });

        // OrderLogisticsActivity: order_id; data {invoice_no, list: [{time, context}]}
        add("order.getOrderLog", c -> {
            JsonObject order = CartCalls.order(c);
            if (order == null) {
                return c.user() == null ? notLoggedIn() : Router.fail(400, "订单不存在");
            }
            if (str(order, "invoice_no").isEmpty()) {
                return Router.fail(400, "暂无物流信息");
            }
            JsonObject o = new JsonObject();
            o.addProperty("invoice_no", str(order, "invoice_no"));
            o.add("list", order.getAsJsonArray("logs"));
            return ok(o);
        });

        // OrderEvalueActivity: multipart rec_id, evaluation, comment, comment_image; data {code "0", msg}
        add("Order.orderGoodsEvaluate", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            for (JsonElement e : c.st.orders) {
                JsonObject order = e.getAsJsonObject();
                JsonObject line = str(order, "buyer_id").equals(c.uid()) ? goodsLine(order, c.p("rec_id")) : null;
                if (line == null) {
                    continue;
                }
                if (!"40".equals(str(order, "status")) || line.has("comment")) {
                    return ok(code("1", "该商品不能评价"));
                }
                line.addProperty("evaluation", c.p("evaluation"));
                line.addProperty("comment", c.p("comment"));
                line.addProperty("comment_image", c.p("comment_image"));
                return ok(code("0", "评价成功"));
            }
            return ok(code("1", "商品不存在"));
        });
    }

    /** The user's orders that pass the filter, newest first, from the "page" offset on. */
    static JsonObject list(Router.Call c, Predicate<JsonObject> filter) {
        return page(c, o -> str(o, "buyer_id").equals(c.uid()) && filter.test(o), CartCalls.toInt(c.p("page")));
    }

    /** Ten orders that pass the filter, newest first, after skipping some: data {list: [OrderListInfo]}. */
    static JsonObject page(Router.Call c, Predicate<JsonObject> filter, int skip) {
        if (c.user() == null) {
            return notLoggedIn();
        }
        JsonArray list = new JsonArray();
        for (int i = c.st.orders.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            JsonObject order = c.st.orders.get(i).getAsJsonObject();
            if (filter.test(order) && skip-- <= 0) {
                list.add(listItem(order));
            }
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return ok(o);
    }

    /** CartCalls.listItem with each goods line's rec_id; a finished order lists the goods still to evaluate. */
    static JsonObject listItem(JsonObject order) {
        JsonObject o = CartCalls.listItem(order);
        JsonArray all = o.getAsJsonArray("goods");
        JsonArray goods = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject g = all.get(i).getAsJsonObject();
            g.addProperty("rec_id", str(order, "order_id") + "_" + i);
            if (!"40".equals(str(order, "status")) || !g.has("comment")) {
                goods.add(g);
            }
        }
        o.add("goods", goods);
        return o;
    }

    /** The goods line "<order_id>_<index>" of the order. */
    static JsonObject goodsLine(JsonObject order, String recId) {
        JsonArray goods = order.getAsJsonArray("goodsList");
        for (int i = 0; i < goods.size(); i++) {
            if ((str(order, "order_id") + "_" + i).equals(recId)) {
                return goods.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    /** Moves the user's order from one status to the next; data {code, msg}. */
    static JsonObject change(Router.Call c, String from, String to, String msg) {
        JsonObject order = CartCalls.order(c);
        if (order == null) {
            return c.user() == null ? notLoggedIn() : Router.fail(400, "订单不存在");
        }
        if (!from.equals(str(order, "status"))) {
            return ok(code("1", "订单状态已改变"));
        }
        order.addProperty("status", to);
        if ("40".equals(to)) {
            order.addProperty("finished_time", CartCalls.now());
        }
        return ok(code("0", msg));
    }
}
