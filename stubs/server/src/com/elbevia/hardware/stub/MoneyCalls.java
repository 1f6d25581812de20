/*
 * Stand-in for the app's HTTP backend, which can't be had: the member's money (balance, finance
 * flows, withdrawal accounts and withdrawals), profit orders, purchase records and the region tree.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.code;
import static com.elbevia.hardware.stub.Router.notLoggedIn;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class MoneyCalls {

    private static final String[] ACCOUNT_FIELDS = {"depositBank", "province", "city", "county", "subbranchName",
            "accountName", "cardNumber", "bankImagePath", "accountType"};

    static void register() {
        // Region.getRegionTree (BankFragment, AccountsEditorActivity: [ProvinceInfo {region_id, region_name, child:
        // [CityInfo {.., child: [DistrictInfo]}]}]): HomeCalls answers it from the one region tree

        // MyAccountActivity, WithdrawalsFragment, StoreWithdrawalsFragment (memberAccount): JsonObjectInfo, content
        // MyAccountInfo {balance, cashBalance, shopBalance}
        add("memberGateway/getByAccount", c -> {
            JsonObject u = member(c);
            if (u == null) {
                return gateway("200", null, "会员不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("balance", str(u, "balance"));
            o.addProperty("cashBalance", str(u, "cashBalance"));
            o.addProperty("shopBalance", str(u, "shopBalance"));
            return gateway("100", o, "");
        });

        // MyAccountActivity, StoreWithdrawalsFragment (operationType 5, order settlements): memberAccount, operationType,
        // operationTimeStart/End, pageNo, pageSize; JsonObjectInfo, content FinanceInfo {list: [FlowingInfo]} (with
        // fjaId, state "1" withdrawable for settlements), newest first
        add("fjaGateway/listPage", c -> page(c, "finance_flows", "operationTime", r ->
                str(r, "memberAccount").equals(c.p("memberAccount"))
                        && (c.p("operationType").isEmpty() || str(r, "operationType").equals(c.p("operationType")))
                        && inDates(str(r, "operationTime"), c.p("operationTimeStart"), c.p("operationTimeEnd"))));

        // CashAccountActivity, WithdrawalsListActivity: JsonArrayInfo, content [CashWithdrawalInfo]
        add("cashAccountGateway/listByMemberAccount", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("cash_accounts")) {
                if (str(e.getAsJsonObject(), "memberAccount").equals(c.p("memberAccount"))) {
                    a.add(e.deepCopy());
                }
            }
            return gateway("100", a, "");
        });

        // BankFragment, AccountsEditorActivity (cardNum): JsonObjectInfo, content BankNameInfo {bankName, returnPath}
        // from the card's leading digits
        add("cashAccountGateway/getBankName", c -> {
            for (JsonElement e : c.st.list("banks")) {
                JsonObject b = e.getAsJsonObject();
                if (c.p("cardNum").startsWith(str(b, "prefix"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("bankName", str(b, "bankName"));
                    o.addProperty("returnPath", str(b, "returnPath"));
                    return gateway("100", o, "");
                }
            }
            return gateway("100", null, "无法识别该银行卡");
        });

        // BankFragment, ThreePartyFragment (JSON body): JsonMsgInfo, content the new id
        add("cashAccountGateway/save", c -> {
            String error = checkAccount(c);
            if (error != null) {
                return gateway("200", null, error);
            }
            JsonObject a = new JsonObject();
            a.addProperty("id", c.st.newId());
            a.addProperty("memberAccount", c.p("memberAccount"));
            for (String f : ACCOUNT_FIELDS) {
                a.addProperty(f, c.p(f));
            }
            c.st.list("cash_accounts").add(a);
            return gateway("100", str(a, "id"), "保存成功");
        });

        // AccountEditorActivity, AccountsEditorActivity (JSON body with id): JsonMsgInfo
        add("cashAccountGateway/update", c -> {
            JsonObject a = c.st.find("cash_accounts", "id", c.p("id"));
            if (a == null || !str(a, "memberAccount").equals(c.p("memberAccount"))) {
                return gateway("200", null, "提现账户不存在");
            }
            String error = checkAccount(c);
            if (error != null) {
                return gateway("200", null, error);
            }
            for (String f : ACCOUNT_FIELDS) {
                a.addProperty(f, c.p(f));
            }
            return gateway("100", str(a, "id"), "修改成功");
        });

        // CashAccountAdapter (id): JsonMsgInfo
        add("cashAccountGateway/delete", c -> {
            JsonObject a = c.st.find("cash_accounts", "id", c.p("id"));
            if (a == null) {
                return gateway("200", null, "提现账户不存在");
            }
            c.st.list("cash_accounts").remove(a);
            return gateway("100", c.p("id"), "删除成功");
        });

        // CashConfirmActivity (JSON body): JsonMsgInfo; the amount leaves the balance (what WithdrawalsFragment
        // offers), is added to the withdrawn sum (cashBalance) and waits for review (cashState "0")
        add("memberCashGateway/save", c -> {
            JsonObject u = member(c);
            JsonObject account = c.st.find("cash_accounts", "id", c.p("cashAccountId"));
            if (u == null || account == null) {
                return gateway("200", null, "请选择提现账户");
            }
            BigDecimal money;
            try {
                money = new BigDecimal(c.p("cashMoney"));
            } catch (NumberFormatException e) {
                return gateway("200", null, "请输入正确的提现金额");
            }
            BigDecimal balance = new BigDecimal(str(u, "balance"));
            if (money.signum() <= 0 || money.compareTo(balance) > 0) {
                return gateway("200", null, "可提现额度为" + str(u, "balance"));
            }
            u.addProperty("balance", State.money(balance.subtract(money)));
            u.addProperty("cashBalance", State.money(new BigDecimal(str(u, "cashBalance")).add(money)));
            JsonObject r = new JsonObject();
            r.addProperty("id", c.st.newId());
            r.addProperty("memberAccount", c.p("memberAccount"));
            r.addProperty("realName", str(u, "real_name"));
            r.addProperty("cashAccountId", str(account, "id"));
            r.addProperty("cashMoney", State.money(money));
            r.addProperty("cashState", "0");
            r.addProperty("creatTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            r.addProperty("nopassReason", "");
            c.st.list("cash_records").add(r);
            return gateway("100", str(r, "id"), "提交成功");
        });

        // CashRegisterFragment, CashRegisterActivity: memberAccount, cashState, startDate, endDate, pageNo, pageSize;
        // JsonObjectInfo, content CashListInfo {list: [ManagementListInfo + pageCashAccount]}, newest first
        add("memberCashGateway/list", c -> {
            JsonObject reply = page(c, "cash_records", "creatTime", r ->
                    str(r, "memberAccount").equals(c.p("memberAccount"))
                            && (c.p("cashState").isEmpty() || str(r, "cashState").equals(c.p("cashState")))
                            && inDates(str(r, "creatTime"), c.p("startDate"), c.p("endDate")));
            for (JsonElement e : reply.getAsJsonObject("content").getAsJsonArray("list")) {
                withAccount(c, e.getAsJsonObject());
            }
            return reply;
        });

        // RecordDetailsActivity (id): JsonObjectInfo, content ManagementListInfo + pageCashAccount
        add("memberCashGateway/get", c -> {
            JsonObject r = c.st.find("cash_records", "id", c.p("id"));
            return r == null ? gateway("200", null, "提现记录不存在") : gateway("100", withAccount(c, r.deepCopy()), "");
        });

        // MyProfitActivity (rewardMember): JsonObjectInfo, content MyProfitInfo {orderCount, yjScale (frozen),
        // kjsScale (settleable), dzScale (settled), totalCount}
        add("orderGateway/getByRewardMember", c -> {
            // by scaleState 1, 2, 3, then all
            BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            int count = 0;
            for (JsonElement e : c.st.list("profits")) {
                JsonObject p = e.getAsJsonObject();
                if (str(p, "rewardMember").equals(c.p("rewardMember"))) {
                    count++;
                    BigDecimal amount = new BigDecimal(str(p, "rewardAmount"));
                    int state = Integer.parseInt(str(p, "scaleState")) - 1;
                    sums[state] = sums[state].add(amount);
                    sums[3] = sums[3].add(amount);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("orderCount", String.valueOf(count));
            o.addProperty("yjScale", State.money(sums[0]));
            o.addProperty("kjsScale", State.money(sums[1]));
            o.addProperty("dzScale", State.money(sums[2]));
            o.addProperty("totalCount", State.money(sums[3]));
            return gateway("100", o, "");
        });

        // MyProfitActivity: rewardMember, pageNo, pageSize; content MyProfitListInfo {list: [MyListInfo]}
        add("orderGateway/listByRewardMember", c -> page(c, "profits", "createTime",
                p -> str(p, "rewardMember").equals(c.p("rewardMember"))));

        // ProfitOrderActivity: infoAccount (area admin's user_name for infoType 4, seller's uid for 3), scaleState,
        // orderCode, pageNo, pageSize; content ProfitListInfo {list: [ProfitInfo]}
        add("orderGateway/listPage", c -> page(c, "profits", "createTime", p ->
                str(p, "4".equals(c.p("infoType")) ? "rewardMember" : "sellerId").equals(c.p("infoAccount"))
                        && !c.p("infoAccount").isEmpty()
                        && (c.p("scaleState").isEmpty() || str(p, "scaleState").equals(c.p("scaleState")))
                        && str(p, "orderCode").contains(c.p("orderCode"))));

        // ProfitDetailsActivity (orderCode): content ProfitDetailsInfo (the order's head)
        add("orderGateway/getShopOrderDetailTop", c -> {
            JsonObject p = c.st.find("profits", "orderCode", c.p("orderCode"));
            if (p == null) {
                return gateway("200", null, "订单不存在");
            }
            JsonObject o = p.deepCopy();
            o.remove("details");
            return gateway("100", o, "");
        });

        // ProfitDetailsActivity: orderCode, productName, specName; JsonArrayInfo, content [ProfitDetailsListInfo]
        add("orderGateway/listShopOrderDetail", c -> {
            JsonObject p = c.st.find("profits", "orderCode", c.p("orderCode"));
            JsonArray a = new JsonArray();
            if (p != null) {
                for (JsonElement e : p.getAsJsonArray("details")) {
                    JsonObject d = e.getAsJsonObject();
                    if (str(d, "goodsName").contains(c.p("productName")) && str(d, "specName").contains(c.p("specName"))) {
                        a.add(d.deepCopy());
                    }
                }
            }
            return gateway("100", a, "");
        });

        // Needs.uploadHeadImg (WithdrawalsUploadActivity's UploadRequest): StoreCalls answers it

        // PurchaseRecordActivity (session): keywords, types (1 goods name, 2 spec), page, page_size;
        // data is ShopListInfo {code "0", shop_list: [PurchaseInfo], pagination}, stock from the goods' spec
        add("Shoprecord.getShopRecord", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            String field = "2".equals(c.p("types")) ? "specification" : "good_name";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : c.st.list("shop_records")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "uid").equals(c.uid()) && str(r, field).contains(c.p("keywords"))) {
                    JsonObject o = r.deepCopy();
                    JsonObject g = c.st.goods(str(r, "good_id"));
                    o.addProperty("stock", g == null ? "0" : str(c.st.spec(g, str(r, "spec_id")), "stock"));
                    rows.add(o);
                }
            }
            JsonObject o = code("0", "");
            o.add("shop_list", slice(rows, c.p("page"), c.p("page_size")));
            JsonObject pagination = new JsonObject();
            pagination.addProperty("total", rows.size());
            o.add("pagination", pagination);
            return ok(o);
        });

        // PurchaseRecordActivity (del_id): data is ReturnCodeInfo, code "0" = deleted
        add("Shoprecord.delShopRecord", c -> {
            JsonObject r = c.st.find("shop_records", "id", c.p("del_id"));
            if (c.user() == null) {
                return notLoggedIn();
            }
            if (r == null || !str(r, "uid").equals(c.uid())) {
                return ok(code("1", "记录不存在"));
            }
            c.st.list("shop_records").remove(r);
            return ok(code("0", "删除成功"));
        });
    }

    /** {"code":..,"message":..,"content":..} as the gateway callers read it (JsonObjectInfo, JsonArrayInfo, JsonMsgInfo). */
    static JsonObject gateway(String code, Object content, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (content instanceof JsonElement) {
            o.add("content", (JsonElement) content);
        } else if (content != null) {
            o.addProperty("content", content.toString());
        }
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject member(Router.Call c) {
        return c.st.find("users", "user_name", c.p("memberAccount"));
    }

    /** The rules an account's fields must meet: the same the forms check, and a known owner. */
    private static String checkAccount(Router.Call c) {
        if (member(c) == null) {
            return "会员不存在";
        }
        if (c.p("accountName").isEmpty() || c.p("cardNumber").isEmpty()) {
            return "户名和账号不能为空";
        }
        if ("0".equals(c.p("accountType")) && (c.p("depositBank").isEmpty() || c.p("province").isEmpty())) {
            return "请填写开户银行和所在地区";
        }
        return null;
    }

    private static JsonObject withAccount(Router.Call c, JsonObject record) {
        JsonObject a = c.st.find("cash_accounts", "id", str(record, "cashAccountId"));
        JsonObject o = new JsonObject();
        for (String f : new String[]{"accountType", "accountName", "cardNumber", "depositBank"}) {
            o.addProperty(f, a == null ? str(record, f) : str(a, f));
        }
        record.add("pageCashAccount", o);
        return record;
    }

    /** Whether the time's date lies between the given dates (yyyy-M-d as the date pickers write them); an empty bound is open. */
    private static boolean inDates(String time, String start, String end) {
        String day = date(time.length() >= 10 ? time.substring(0, 10) : time);
        return (start.isEmpty() || day.compareTo(date(start)) >= 0) && (end.isEmpty() || day.compareTo(date(end)) <= 0);
    }

    /** "2024-3-5" as "2024-03-05". */
    private static String date(String d) {
        String[] p = d.trim().split("-");
        return p.length == 3 ? String.format("%s-%02d-%02d", p[0], toInt(p[1], 0), toInt(p[2], 0)) : d;
    }

    /** One page (pageNo, pageSize) of the list's rows that match, newest first by the time field: content {list, totalCount}. */
    private static JsonObject page(Router.Call c, String key, String timeField, Predicate<JsonObject> match) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : c.st.list(key)) {
            if (match.test(e.getAsJsonObject())) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> str(b, timeField).compareTo(str(a, timeField)));
        JsonArray list = slice(rows, c.p("pageNo"), c.p("pageSize"));
        for (JsonElement e : list) {
            e.getAsJsonObject().remove("details");
        }
        JsonObject content = new JsonObject();
        content.add("list", list);
        content.addProperty("totalCount", String.valueOf(rows.size()));
        return gateway("100", content, "");
    }

    /** Copies of the rows of page pageNo (from 1, default 1) of pageSize rows (default 10). */
    private static JsonArray slice(List<JsonObject> rows, String pageNo, String pageSize) {
        int size = toInt(pageSize, 10);
        int from = (toInt(pageNo, 1) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, from); i < rows.size() && i < from + size; i++) {
            list.add(rows.get(i).deepCopy());
        }
        return list;
    }

    private static int toInt(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
