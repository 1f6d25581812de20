/*
 * Stand-in for the app's HTTP backend, which can't be had: region management. An area admin's
 * members (region_members), the discounts the admin sets for a member per goods spec
 * (member_discounts, within region_discount's [min, max)), one-key purchase records.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.code;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class RegionCalls {

    static void register() {
        // MyRegionActivity (MyRegionRequest.getMyMember): dealerAccount (the admin's user_name), memberAccount,
        // realNmae, pageNo, pageSize; {code "100", content: MyRegionInfo {child_dealer_count,
        // child_member_count, appMemberList {list: [UserInfo]}}}
        add("dealerGateway/getAppChildMember", c -> {
            JsonObject admin = MemberCalls.byMobile(c.st, c.p("dealerAccount"));
            JsonArray all = new JsonArray();
            int dealers = 0;
            for (JsonElement e : c.st.list("region_members")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject u = c.st.user(str(m, "uid"));
                if (admin == null || u == null || !str(m, "admin").equals(str(admin, "uid"))) {
                    continue;
                }
                dealers += "1".equals(str(u, "is_dealer")) ? 1 : 0;
                if (str(u, "user_name").contains(c.p("memberAccount")) && str(u, "real_name").contains(c.p("realNmae"))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"user_id", "user_name", "real_name"}) {
                        o.addProperty(k, str(u, k));
                    }
                    o.addProperty("dealBalance", str(m, "dealBalance"));
                    all.add(o);
                }
            }
            JsonObject list = new JsonObject();
            list.add("list", GoodsCalls.pageOf(all, c.p("pageNo"), CartCalls.toInt(c.p("pageSize"))));
            JsonObject o = new JsonObject();
            o.addProperty("child_dealer_count", String.valueOf(dealers));
            o.addProperty("child_member_count", String.valueOf(all.size()));
            o.add("appMemberList", list);
            return gateway(o);
        });

        // SetStoreDiscountsActivity: memberId, shopName; {code "100", content: [SetDiscountStoreInfo]}
        add("productGateway/listShopByMemberId", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("stores")) {
                JsonObject s = e.getAsJsonObject();
                if (str(s, "store_name").contains(c.p("shopName"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("store_id", str(s, "store_id"));
                    o.addProperty("store_name", str(s, "store_name"));
                    a.add(o);
                }
            }
            return gateway(a);
        });

        // AddDiscountsActivity: memberId, goodName, shopId, pageNo, pageSize; {code "100", content:
        // DiscountGoddsInfo {list: [AddGoodListInfo {goodId, goodName, shopId, shopName}]}}
        add("productGateway/listGoodsNameByShopId", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "store_id").equals(c.p("shopId")) && str(g, "goods_name").contains(c.p("goodName"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("goodId", str(g, "goods_id"));
                    o.addProperty("goodName", str(g, "goods_name"));
                    o.addProperty("shopId", str(g, "store_id"));
                    o.addProperty("shopName", str(c.st.store(str(g, "store_id")), "store_name"));
                    a.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", GoodsCalls.pageOf(a, c.p("pageNo"), CartCalls.toInt(c.p("pageSize"))));
            return gateway(o);
        });

        // DiscountsDetailsActivity: goodId, memberId; {code "100", content: [DiscountGoodsInfo]}, one a spec
        add("productGateway/getProductApp", c -> {
            JsonObject g = c.st.goods(c.p("goodId"));
            JsonArray a = new JsonArray();
            for (JsonElement e : g == null ? new JsonArray() : g.getAsJsonArray("specs")) {
                JsonObject spec = e.getAsJsonObject();
                JsonObject set = discount(c.st, c.p("memberId"), str(spec, "spec_id"));
                JsonObject o = new JsonObject();
                o.addProperty("discount", bound(c.st, "min"));
                o.addProperty("maxDiscount", bound(c.st, "max"));
                o.addProperty("memberDiscount", str(set, "discount"));
                o.addProperty("discountPrice", set == null ? "" : price(spec, str(set, "discount")));
                o.add("appPcProduct", product(c.st, g, spec));
                a.add(o);
            }
            return gateway(a);
        });

        // EditDiscountActivity: goodId, specId, memberId; {code "100", content: EditDiscountGoodsInfo}
        add("productGateway/getGoodsByPidAndSpecId", c -> {
            JsonObject g = c.st.goods(c.p("goodId"));
            if (g == null) {
                return gatewayFail("商品不存在");
            }
            JsonObject o = product(c.st, g, c.st.spec(g, c.p("specId")));
            o.addProperty("baseDiscount", bound(c.st, "min"));
            o.addProperty("maxDiscount", bound(c.st, "max"));
            return gateway(o);
        });

        // EditDiscountActivity / DiscountsDetailsActivity: JSON memberAccount, goodId, specId, discount;
        // {code "100"} once kept, else the reason
        add("productGateway/saveOrUpdateMemberGoods", c -> {
            String error = setDiscount(c.st, c.p("memberAccount"), c.p("goodId"), c.p("specId"), c.p("discount"));
            return error == null ? gateway(new JsonObject()) : gatewayFail(error);
        });

        // SetGoodsActivity: memberId, goodId; {code "100", content: [SearchDiscountInfo with minDiscount,
        // maxDiscount]}: every spec of the goods with the member's discount, if any
        add("productGateway/listMemberGoodsDetailByGoodId", c -> {
            JsonObject g = c.st.goods(c.p("goodId"));
            JsonArray a = new JsonArray();
            for (JsonElement e : g == null ? new JsonArray() : g.getAsJsonArray("specs")) {
                JsonObject spec = e.getAsJsonObject();
                JsonObject set = discount(c.st, c.p("memberId"), str(spec, "spec_id"));
                JsonObject o = new JsonObject();
                o.addProperty("goodId", str(g, "goods_id"));
                o.addProperty("specId", str(spec, "spec_id"));
                o.addProperty("goods_name", str(g, "goods_name"));
                o.addProperty("sku", State.specText(g, spec));
                o.addProperty("discount", str(set, "discount"));
                o.addProperty("discountPrice", set == null ? "" : price(spec, str(set, "discount")));
                o.addProperty("minDiscount", bound(c.st, "min"));
                o.addProperty("maxDiscount", bound(c.st, "max"));
                a.add(o);
            }
            return gateway(a);
        });

        // SetGoodsActivity: JSON memberId, goodId, discount, specIds ("1011,1012"); {code "100"} once every
        // spec has it, else the reason (nothing kept)
        add("productGateway/updateMemberDiscount", c -> {
            for (String spec : c.p("specIds").split(",")) {
                String error = setDiscount(c.st, c.p("memberId"), c.p("goodId"), spec, c.p("discount"), true);
                if (error != null) {
                    return gatewayFail(error);
                }
            }
            for (String spec : c.p("specIds").split(",")) {
                setDiscount(c.st, c.p("memberId"), c.p("goodId"), spec, c.p("discount"));
            }
            return gateway(new JsonObject());
        });

        // SetDiscountsActivity: memberId, shopId, goodName, skuName, types, pageNo, pageSize; {code "100",
        // content: SetDiscountsInfo {list: [SearchDiscountInfo]}}: the member's discounted specs in the shop
        add("productGateway/listMGoodsByShopIdAndMemberId", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("member_discounts")) {
                JsonObject set = e.getAsJsonObject();
                JsonObject g = c.st.goods(str(set, "goodId"));
                JsonObject spec = c.st.spec(g, str(set, "specId"));
                String sku = State.specText(g, spec);
                if (str(set, "memberAccount").equals(c.p("memberId")) && str(g, "store_id").equals(c.p("shopId"))
                        && str(g, "goods_name").contains(c.p("goodName")) && sku.contains(c.p("skuName"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("goodId", str(g, "goods_id"));
                    o.addProperty("specId", str(spec, "spec_id"));
                    o.addProperty("goods_name", str(g, "goods_name"));
                    o.addProperty("sku", sku);
                    o.addProperty("discount", str(set, "discount"));
                    o.addProperty("discountPrice", price(spec, str(set, "discount")));
                    a.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", GoodsCalls.pageOf(a, c.p("pageNo"), CartCalls.toInt(c.p("pageSize"))));
            return gateway(o);
        });

        // SetDiscountsActivity one-key: user_id, spec_id_list ("1011,1012"); data {code "0"} once recorded
        // as the member's rows of 我的物料 (shop_records, read by Shoprecord.getShopRecord)
        add("Shoprecord.addShopRecord", c -> {
            if (c.st.user(c.p("user_id")) == null || c.p("spec_id_list").isEmpty()) {
                return ok(code("1", "会员不存在"));
            }
            for (String spec : c.p("spec_id_list").split(",")) {
                JsonObject g = CartCalls.goodsOfSpec(c.st, spec);
                JsonObject r = new JsonObject();
                r.addProperty("id", c.st.newId());
                r.addProperty("uid", c.p("user_id"));
                r.addProperty("good_id", str(g, "goods_id"));
                r.addProperty("good_name", str(g, "goods_name"));
                r.addProperty("specification", g == null ? "" : State.specText(g, c.st.spec(g, spec)));
                r.addProperty("spec_id", spec);
                r.addProperty("add_time", CartCalls.now());
                c.st.list("shop_records").add(r);
            }
            return ok(code("0", "加入成功"));
        });

        // Region.getRegionTree (ApplyMessageActivity: ProvinceInfo {region_id, region_name, child: [CityInfo
        // {child: [DistrictInfo]}]}): HomeCalls answers it from the one region tree

        // ApplyMessageActivity: user_id, link_name, mobile, email, id_card, city, area_name; data {code 0} once
        // kept as pending (status 3), one application a user
        add("AreaManager.applyAreaManager", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            if (c.st.find("area_managers", "user_id", c.uid()) != null) {
                return ok(code(1, "您已提交过申请"));
            }
            for (String k : new String[]{"link_name", "mobile", "email", "id_card", "city", "area_name"}) {
                if (c.p(k).isEmpty()) {
                    return ok(code(1, "信息填写不完整"));
                }
            }
            JsonObject a = new JsonObject();
            a.addProperty("user_id", c.uid());
            for (String k : new String[]{"link_name", "mobile", "email", "id_card", "city", "area_name"}) {
                a.addProperty(k, c.p(k));
            }
            a.addProperty("status", "3");
            c.st.list("area_managers").add(a);
            return ok(code(0, "申请已提交"));
        });

        // RegionApplyActivity: user_id; data is the user's application {city, area_name, status}
        add("AreaManager.getAreaManager", c -> {
            JsonObject a = c.st.find("area_managers", "user_id", c.uid());
            return a == null ? Router.fail(404, "未申请区域") : ok(a.deepCopy());
        });

        // MySubordinatesActivity: user_id, branch_name, branch_user_name, page; data GetAreaBranchListInfo
        // {count, page, list}: the admin's accepted subordinates, 10 a page
        add("AreaBranch.getAreaBranchList", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : c.st.list("area_branches")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "user_id").equals(c.uid()) && "1".equals(str(b, "status"))
                        && str(b, "branch_name").contains(c.p("branch_name"))
                        && str(b, "branch_user_name").contains(c.p("branch_user_name"))) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("role_type_name", roleName(c.st, str(b, "role_type")));
                    all.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", all.size());
            o.addProperty("page", CartCalls.toInt(c.p("page")));
            o.add("list", GoodsCalls.pageOf(all, c.p("page"), 10));
            return ok(o);
        });

        // AddSubordinateActivity: user_id, user_name (account, mobile or name), page, pageSize; data {list}:
        // members who are not the admin nor already his subordinates
        add("member.searchAreaUserList", c -> {
            JsonArray all = new JsonArray();
            for (JsonElement e : c.st.list("users")) {
                JsonObject u = e.getAsJsonObject();
                String key = c.p("user_name");
                if (!str(u, "uid").equals(c.uid()) && branch(c.st, c.uid(), str(u, "uid")) == null
                        && (str(u, "user_name").contains(key) || str(u, "mobile").contains(key) || str(u, "real_name").contains(key))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"user_id", "user_name", "real_name"}) {
                        o.addProperty(k, str(u, k));
                    }
                    o.addProperty("remark_name", "");
                    all.add(o);
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", GoodsCalls.pageOf(all, c.p("page"), CartCalls.toInt(c.p("pageSize"))));
            return ok(o);
        });

        // user_id; data {data: [{id, role_name, role_type, role_fy_ratio, role_fr_ratio}]}: the admin's area roles
        add("AreaRole.getAreaRoleList", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("area_roles")) {
                if (str(e.getAsJsonObject(), "user_id").equals(c.uid())) {
                    a.add(e.deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("data", a);
            return ok(o);
        });

        // data {data: [{role_name, role_type}]}
        add("AreaRole.RoleList", c -> {
            JsonObject o = new JsonObject();
            o.add("data", c.st.list("role_types").deepCopy());
            return ok(o);
        });

        // RoleofProportionActivity: user_id, role_type, role_fr_ratio, role_fy_ratio, role_name; ratios 0-50
        add("AreaRole.updateAreaRole", c -> {
            JsonObject role = null;
            for (JsonElement e : c.st.list("area_roles")) {
                JsonObject r = e.getAsJsonObject();
                if (str(r, "user_id").equals(c.uid()) && str(r, "role_type").equals(c.p("role_type"))) {
                    role = r;
                }
            }
            if (role == null) {
                return Router.fail(404, "角色不存在");
            }
            if (!ratio(c.p("role_fr_ratio")) || !ratio(c.p("role_fy_ratio"))) {
                return Router.fail(400, "比例需在0到50之间");
            }
            role.addProperty("role_fr_ratio", c.p("role_fr_ratio"));
            role.addProperty("role_fy_ratio", c.p("role_fy_ratio"));
            return ok(code(0, "保存成功"));
        });

        // RoleCompileActivity (new): user_id, branch_user_id, branch_user_name, role_type, the four ratios,
        // branch_name; data {code 0} once the member is the admin's subordinate
        add("AreaBranch.addAreaBranch", c -> {
            JsonObject u = c.st.user(c.p("branch_user_id"));
            if (u == null || roleName(c.st, c.p("role_type")).isEmpty()) {
                return ok(code(1, "会员或角色不存在"));
            }
            if (branch(c.st, c.uid(), c.p("branch_user_id")) != null) {
                return ok(code(1, "该会员已是您的下属"));
            }
            JsonObject b = newBranch(c, u, "1");
            JsonObject reply = setBranch(c, b, "添加成功");
            if (b.has("role_type")) {
                c.st.list("area_branches").add(b);
            }
            return reply;
        });

        // CharacterSelectActivity: user_id, branch_user_id, branch_user_name, role_id (one of the admin's area
        // roles); the member becomes a subordinate with that role and its ratios
        add("AreaBranch.addAreaAreaBranch", c -> {
            JsonObject role = c.st.find("area_roles", "id", c.p("role_id"));
            JsonObject u = c.st.user(c.p("branch_user_id"));
            if (role == null || u == null || !str(role, "user_id").equals(c.uid())) {
                return ok(code(1, "会员或角色不存在"));
            }
            if (branch(c.st, c.uid(), str(u, "uid")) != null) {
                return ok(code(1, "该会员已是您的下属"));
            }
            JsonObject b = newBranch(c, u, "1");
            b.addProperty("role_type", str(role, "role_type"));
            b.addProperty("customer_fy_ratio", str(role, "role_fy_ratio"));
            b.addProperty("customer_fr_ratio", str(role, "role_fr_ratio"));
            b.addProperty("driver_fy_ratio", "0");
            b.addProperty("driver_fr_ratio", "0");
            c.st.list("area_branches").add(b);
            return ok(code(0, "添加成功"));
        });

        // RoleManagementActivity: id; data {code 0} once the admin's area role is gone, unless a subordinate has it
        add("AreaRole.deleteAreaRole", c -> {
            JsonObject role = c.st.find("area_roles", "id", c.p("id"));
            if (role == null || !str(role, "user_id").equals(c.uid())) {
                return ok(code(1, "角色不存在"));
            }
            for (JsonElement e : c.st.list("area_branches")) {
                JsonObject b = e.getAsJsonObject();
                if (str(b, "user_id").equals(c.uid()) && str(b, "role_type").equals(str(role, "role_type"))) {
                    return ok(code(1, "该角色下还有下属，不能删除"));
                }
            }
            c.st.list("area_roles").remove(role);
            return ok(code(0, "删除成功"));
        });

        // RoleCompileActivity (edit): id, user_id, branch_name, role_type, the four ratios
        add("AreaBranch.updateAreaBranch", c -> {
            JsonObject b = c.st.find("area_branches", "id", c.p("id"));
            if (b == null || !str(b, "user_id").equals(c.uid())) {
                return ok(code(1, "下属不存在"));
            }
            return setBranch(c, b, "修改成功");
        });

        // RoleCompileActivity: id, branch_user_id; data {success, msg}
        add("AreaBranch.deleteAreaBranch", c -> {
            JsonObject b = c.st.find("area_branches", "id", c.p("id"));
            JsonObject o = new JsonObject();
            boolean mine = b != null && str(b, "user_id").equals(c.uid());
            if (mine) {
                c.st.list("area_branches").remove(b);
            }
            o.addProperty("success", mine);
            o.addProperty("msg", mine ? "删除成功" : "下属不存在");
            return ok(o);
        });

        // AddMemberActivity: user_id, branch_user_name (account or mobile); data {code 0} once the member is
        // invited (a subordinate row with status 0 until he agrees)
        add("AreaBranchApply.applyAreaBranch", c -> {
            JsonObject u = MemberCalls.byMobile(c.st, c.p("branch_user_name"));
            if (u == null) {
                return ok(code(1, "该会员不存在"));
            }
            if (str(u, "uid").equals(c.uid()) || branch(c.st, c.uid(), str(u, "uid")) != null) {
                return ok(code(1, "该会员已是您的下属或已邀请"));
            }
            c.st.list("area_branches").add(newBranch(c, u, "0"));
            return ok(code(0, "邀请已发送，等待对方同意"));
        });

        // BecomeSubordinatexActivity: user_id; data {id, msg}: the invitation waiting for the user
        add("AreaBranch.getInvite", c -> {
            JsonObject b = invite(c);
            if (b == null) {
                return Router.fail(404, "暂无邀请");
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(b, "id"));
            o.addProperty("msg", str(c.st.user(str(b, "user_id")), "real_name") + "邀请您成为TA的下属");
            return ok(o);
        });

        // BecomeSubordinatexActivity: user_id, status 1 agree / 2 refuse; data {code, msg}
        add("AreaBranch.agreeOrNot", c -> {
            JsonObject b = invite(c);
            if (b == null) {
                return ok(code(1, "暂无邀请"));
            }
            if ("1".equals(c.p("status"))) {
                b.addProperty("status", "1");
                return ok(code(0, "已同意，您已成为下属"));
            }
            c.st.list("area_branches").remove(b);
            return ok(code(0, "已拒绝邀请"));
        });
    }

    /** The subordinate row of the admin for the member, or null. */
    static JsonObject branch(State st, String admin, String member) {
        for (JsonElement e : st.list("area_branches")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "user_id").equals(admin) && str(b, "branch_user_id").equals(member)) {
                return b;
            }
        }
        return null;
    }

    /** A subordinate row of the calling admin for the member: status 0 invited, 1 accepted. */
    static JsonObject newBranch(Router.Call c, JsonObject member, String status) {
        JsonObject b = new JsonObject();
        b.addProperty("id", c.st.newId());
        b.addProperty("user_id", c.uid());
        b.addProperty("branch_user_id", str(member, "uid"));
        b.addProperty("branch_user_name", str(member, "user_name"));
        b.addProperty("branch_name", str(member, "real_name"));
        b.addProperty("status", status);
        b.addProperty("add_time", CartCalls.now());
        return b;
    }

    /** The invitation (status 0) waiting for the calling user. */
    static JsonObject invite(Router.Call c) {
        for (JsonElement e : c.st.list("area_branches")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "branch_user_id").equals(c.uid()) && "0".equals(str(b, "status"))) {
                return b;
            }
        }
        return null;
    }

    static String roleName(State st, String roleType) {
        return str(st.find("role_types", "role_type", roleType), "role_name");
    }

    static boolean ratio(String value) {
        try {
            int v = Integer.parseInt(value);
            return v >= 0 && v <= 50;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Keeps a subordinate's name, role and ratios from the call. */
    static JsonObject setBranch(Router.Call c, JsonObject b, String msg) {
        for (String k : new String[]{"customer_fy_ratio", "customer_fr_ratio", "driver_fy_ratio", "driver_fr_ratio"}) {
            if (!ratio(c.p(k))) {
                return ok(code(1, "比例需在0到50之间"));
            }
        }
        for (String k : new String[]{"branch_name", "role_type", "customer_fy_ratio", "customer_fr_ratio", "driver_fy_ratio", "driver_fr_ratio"}) {
            b.addProperty(k, c.p(k));
        }
        return ok(code(0, msg));
    }

    /** {"code":"100","content":...,"message":""} */
    static JsonObject gateway(JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "100");
        o.add("content", content);
        o.addProperty("message", "");
        return o;
    }

    static JsonObject gatewayFail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "101");
        o.addProperty("message", message);
        return o;
    }

    /** Keeps the member's discount on a spec; the reason when it can't. */
    static String setDiscount(State st, String member, String goodId, String specId, String discount) {
        return setDiscount(st, member, goodId, specId, discount, false);
    }

    /** With checkOnly, only says whether the discount could be kept. */
    static String setDiscount(State st, String member, String goodId, String specId, String discount, boolean checkOnly) {
        JsonObject g = st.goods(goodId);
        BigDecimal d;
        try {
            d = new BigDecimal(discount);
        } catch (NumberFormatException e) {
            return "折扣格式不正确";
        }
        if (g == null || MemberCalls.byMobile(st, member) == null) {
            return "会员或商品不存在";
        }
        if (d.compareTo(new BigDecimal(bound(st, "min"))) < 0 || d.compareTo(new BigDecimal(bound(st, "max"))) >= 0) {
            return "折扣超出范围";
        }
        if (checkOnly) {
            return null;
        }
        JsonObject set = discount(st, member, specId);
        if (set == null) {
            set = new JsonObject();
            set.addProperty("memberAccount", member);
            set.addProperty("goodId", goodId);
            set.addProperty("specId", str(st.spec(g, specId), "spec_id"));
            st.list("member_discounts").add(set);
        }
        set.addProperty("discount", discount);
        return null;
    }

    /** The member's discount on a spec, or null. */
    static JsonObject discount(State st, String member, String specId) {
        for (JsonElement e : st.list("member_discounts")) {
            JsonObject set = e.getAsJsonObject();
            if (str(set, "memberAccount").equals(member) && str(set, "specId").equals(specId)) {
                return set;
            }
        }
        return null;
    }

    static String bound(State st, String key) {
        return str(st.data.getAsJsonObject("region_discount"), key);
    }

    /** price x discount / 10 */
    static String price(JsonObject spec, String discount) {
        return State.money(new BigDecimal(str(spec, "price")).multiply(new BigDecimal(discount)).divide(BigDecimal.TEN));
    }

    /** A spec as DiscountGoodInfo / EditDiscountGoodsInfo read it. */
    static JsonObject product(State st, JsonObject g, JsonObject spec) {
        JsonObject o = new JsonObject();
        o.addProperty("store_name", str(st.store(str(g, "store_id")), "store_name"));
        o.addProperty("goods_name", str(g, "goods_name"));
        o.addProperty("sku", State.specText(g, spec));
        o.addProperty("yuanjia", str(spec, "price"));
        o.addProperty("price", str(spec, "price"));
        o.addProperty("specId", str(spec, "spec_id"));
        o.addProperty("floorPrice", price(spec, bound(st, "min")));
        return o;
    }
}
