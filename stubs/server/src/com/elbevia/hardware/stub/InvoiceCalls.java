/*
 * Stand-in for the app's HTTP backend, which can't be had: invoices (the finished orders still to
 * invoice, invoice contents, applying, history, details), the user's addresses (list, add) and
 * the region tree the address forms pick from.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.code;
import static com.elbevia.hardware.stub.Router.notLoggedIn;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class InvoiceCalls {

    static void register() {
        // Region.getRegionTree (HomeCalls), Address.myaddress and Address.addaddress (AddressCalls) serve the
        // invoice address fragments too

        // InvoiceApplyActivity: data is InvoiceInfo {code "0", invoice_orders: [{times: month, orders: [ApplyInfo]}]};
        // the user's finished orders (status 40) that no invoice holds yet, by month finished
        add("Invoice.getOrders", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            Map<String, JsonArray> months = new LinkedHashMap<>();
            for (JsonElement e : c.st.orders) {
                JsonObject order = e.getAsJsonObject();
                if (!invoiceable(c, order)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String k : new String[]{"order_id", "order_sn", "seller_name", "order_amount", "finished_time"}) {
                    row.addProperty(k, str(order, k));
                }
                int goods = 0;
                for (JsonElement g : order.getAsJsonArray("goodsList")) {
                    goods += CartCalls.toInt(str(g.getAsJsonObject(), "quantity"));
                }
                row.addProperty("good_num", String.valueOf(goods));
                row.addProperty("create_ts", str(order, "add_time"));
                String month = String.valueOf(Integer.parseInt(str(order, "finished_time").substring(5, 7)));
                months.computeIfAbsent(month, m -> new JsonArray()).add(row);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> m : months.entrySet()) {
                JsonObject month = new JsonObject();
                month.addProperty("times", m.getKey());
                month.add("orders", m.getValue());
                list.add(month);
            }
            JsonObject o = code("0", "");
            o.add("invoice_orders", list);
            return ok(o);
        });

        // invoice fragments' spinner: data is InvoiceCommentInfo {code "0", invoice_comment_list: [{id, comment}]}
        add("Invoice.getInvoiceComment", c -> {
            JsonObject o = code("0", "");
            o.add("invoice_comment_list", c.st.list("invoice_comments").deepCopy());
            return ok(o);
        });

        // invoice fragments: user_id, types (1 ordinary, 2 special), invoice_title, rate_pay_num, order_sn "a,b",
        // comment_id, price, addr_id, address, telphone, bank, bank_num; data is InvoiceIdInfo, code "0" = applied
        add("Invoice.submitInovice", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            if (c.p("invoice_title").isEmpty() || c.p("rate_pay_num").isEmpty()) {
                return ok(code("1", "请填写发票抬头和纳税人识别号"));
            }
            if ("2".equals(c.p("types")) && (c.p("address").isEmpty() || c.p("telphone").isEmpty()
                    || c.p("bank").isEmpty() || c.p("bank_num").isEmpty())) {
                return ok(code("1", "专用发票请填写完整的开票信息"));
            }
            if (comment(c.st, c.p("comment_id")) == null) {
                return ok(code("1", "请选择发票内容"));
            }
            if (c.p("addr_id").isEmpty() || CartCalls.address(c, c.p("addr_id")) == null) {
                return ok(code("1", "请选择收件地址"));
            }
            BigDecimal price = BigDecimal.ZERO;
            for (String sn : c.p("order_sn").split(",")) {
                JsonObject order = order(c, sn.trim());
                if (order == null || !invoiceable(c, order)) {
                    return ok(code("1", "订单" + sn + "不能开具发票"));
                }
                price = price.add(new BigDecimal(str(order, "order_amount")));
            }
            JsonObject invoice = new JsonObject();
            invoice.addProperty("invoice_id", c.st.newId());
            invoice.addProperty("user_id", c.uid());
            for (String k : new String[]{"types", "invoice_title", "rate_pay_num", "order_sn", "comment_id", "addr_id",
                    "address", "telphone", "bank", "bank_num"}) {
                invoice.addProperty(k, c.p(k));
            }
            invoice.addProperty("price", State.money(price));
            invoice.addProperty("status", "待开票");
            invoice.addProperty("add_time", CartCalls.now());
            JsonArray record = new JsonArray();
            JsonObject applied = new JsonObject();
            applied.addProperty("add_time", CartCalls.now());
            applied.addProperty("comment", "发票申请已提交，等待开票");
            record.add(applied);
            invoice.add("record", record);
            c.st.list("invoices").add(invoice);
            return ok(code("0", "提交成功"));
        });

        // BillingHistoryActivity: data is InvoiceHistoryInfo {code "0", invoice_history: [HistoryListInfo]}, newest first
        add("Invoice.getInoviceHistory", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : c.st.list("invoices")) {
                JsonObject invoice = e.getAsJsonObject();
                if (str(invoice, "user_id").equals(c.uid())) {
                    JsonObject row = new JsonObject();
                    for (String k : new String[]{"invoice_id", "add_time", "status", "price"}) {
                        row.addProperty(k, str(invoice, k));
                    }
                    row.addProperty("order_num", String.valueOf(str(invoice, "order_sn").split(",").length));
                    list.add(row);
                }
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            JsonObject o = code("0", "");
            o.add("invoice_history", newestFirst);
            return ok(o);
        });

        // InvoiceDetailsActivity: invoice_id; data is InvoiceDetailsInfo {code "0", invoice_details: [InvoiceDetailInfo
        // + shipping_address: [ShippAddressInfo], record: [RecordInfo], order_sn_list: [{order_info, good_info}]]}
        add("Invoice.getInoviceDetails", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject invoice = c.st.find("invoices", "invoice_id", c.p("invoice_id"));
            if (invoice == null || !str(invoice, "user_id").equals(c.uid())) {
                return ok(code("1", "发票不存在"));
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"status", "invoice_title", "rate_pay_num", "price", "address", "telphone", "bank", "bank_num"}) {
                d.addProperty(k, str(invoice, k));
            }
            d.addProperty("comment", str(comment(c.st, str(invoice, "comment_id")), "comment"));
            JsonArray shipping = new JsonArray();
            JsonObject addr = CartCalls.address(c, str(invoice, "addr_id"));
            if (addr != null && !str(invoice, "addr_id").isEmpty()) {
                shipping.add(addr);
            }
            d.add("shipping_address", shipping);
            d.add("record", invoice.get("record").deepCopy());
            JsonArray orders = new JsonArray();
            for (String sn : str(invoice, "order_sn").split(",")) {
                JsonObject order = order(c, sn);
                if (order == null) {
                    continue;
                }
                JsonObject info = new JsonObject();
                for (String k : new String[]{"order_id", "order_sn", "seller_name", "goods_amount", "order_amount", "add_time", "freight"}) {
                    info.addProperty(k, str(order, k));
                }
                JsonArray goods = new JsonArray();
                for (JsonElement g : order.getAsJsonArray("goodsList")) {
                    JsonObject line = new JsonObject();
                    for (String k : new String[]{"goods_name", "price", "quantity"}) {
                        line.addProperty(k, str(g.getAsJsonObject(), k));
                    }
                    goods.add(line);
                }
                JsonObject o = new JsonObject();
                o.add("order_info", info);
                o.add("good_info", goods);
                orders.add(o);
            }
            d.add("order_sn_list", orders);
            JsonArray details = new JsonArray();
            details.add(d);
            JsonObject o = code("0", "");
            o.add("invoice_details", details);
            return ok(o);
        });
    }

    /** The user's finished order (status 40) that no invoice of the user holds yet. */
    private static boolean invoiceable(Router.Call c, JsonObject order) {
        if (!str(order, "buyer_id").equals(c.uid()) || !"40".equals(str(order, "status"))) {
            return false;
        }
        for (JsonElement e : c.st.list("invoices")) {
            JsonObject invoice = e.getAsJsonObject();
            if (str(invoice, "user_id").equals(c.uid()) && Arrays.asList(str(invoice, "order_sn").split(",")).contains(str(order, "order_sn"))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject order(Router.Call c, String orderSn) {
        for (JsonElement e : c.st.orders) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "order_sn").equals(orderSn) && str(order, "buyer_id").equals(c.uid())) {
                return order;
            }
        }
        return null;
    }

    private static JsonObject comment(State st, String id) {
        return id.isEmpty() ? null : st.find("invoice_comments", "id", id);
    }
}
