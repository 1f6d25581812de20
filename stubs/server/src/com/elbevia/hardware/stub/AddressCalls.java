/*
 * Stand-in for the app's HTTP backend, which can't be had: the region tree, shipping addresses
 * (type 1, type 2 with a logistics remark), pickup persons (type 3, in the same list), pickup
 * stations, logistics points and the member's friends. A user's first address is the default.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.code;
import static com.elbevia.hardware.stub.Router.notLoggedIn;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class AddressCalls {

    static void register() {
        // Region.getRegionTree (CreateAddressActivity, ModifyAddressActivity, SinceSomeActivity, RegionPicker):
        // HomeCalls answers it from the one region tree

        // ShippingAddressListActivity, HttpHelper (friend_id: a friend's): data is [ShippingAddressInfo], default first
        add("Address.myaddress", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses(c, owner(c))) {
                if (!str(a, "type").equals("3")) {
                    list.add(a.deepCopy());
                }
            }
            return ok(list);
        });

        // ReserveOrderActivity (AddressRequest): data is the default ShippingAddressInfo
        add("Booking.defaultAddress", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject a = CartCalls.address(c, "");
            return ok(a == null ? new JsonObject() : a);
        });

        // CreateAddressActivity: consignee, phone_mob, region_id, region_name "PACAD", address, is_logistics,
        // remark_region_name, remark, friend_id (the friend's address); data is AddAddressInfo, code "1" = added
        add("Address.addaddress", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            if (c.p("consignee").isEmpty() || c.p("region_id").isEmpty() || c.p("address").isEmpty()) {
                return ok(code("0", "请填写完整的收货信息"));
            }
            JsonObject a = new JsonObject();
            a.addProperty("addr_id", c.st.newId());
            a.addProperty("user_id", owner(c));
            fill(c, a);
            c.st.list("addresses").add(a);
            JsonObject o = code("1", "添加成功");
            o.addProperty("addr_id", str(a, "addr_id"));
            return ok(o);
        });

        // ModifyAddressActivity: addr_id and the fields of addaddress; data is DataMsgInfo, code "1" = saved
        add("Address.modifyaddress", c -> {
            JsonObject a = own(c, c.p("addr_id"));
            if (a == null) {
                return ok(code("0", "地址不存在"));
            }
            fill(c, a);
            return ok(code("1", "修改成功"));
        });

        // ModifyAddressActivity, SinceAdapter/ModifySinceActivity, LogisticsPointDetailsActivity: addr_id;
        // data is DataMsgInfo, code "1" = deleted
        add("Address.deladdress", c -> {
            JsonObject a = own(c, c.p("addr_id"));
            JsonObject point = a != null ? null : logistics(c, c.p("addr_id"));
            if (a == null && point == null) {
                return ok(code("0", "地址不存在"));
            }
            c.st.list(a != null ? "addresses" : "logistics").remove(a != null ? a : point);
            return ok(code("1", "删除成功"));
        });

        // AddressListAdapter, SinceAdapter: addr_id; the address moves to the front (the default)
        add("Address.setDefaultAddress", c -> {
            JsonObject a = own(c, c.p("addr_id"));
            if (a == null) {
                return ok(new JsonObject());
            }
            JsonArray moved = new JsonArray();
            moved.add(a);
            for (JsonElement e : c.st.list("addresses")) {
                if (e != a) {
                    moved.add(e);
                }
            }
            c.st.data.add("addresses", moved);
            return ok(code("1", "设置成功"));
        });

        // SinceActivity (type 3), SinceFriendActivity (uid, friend_id): data is SinceListInfo {sinceList}
        add("Address.getSinceList", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses(c, owner(c))) {
                if (str(a, "type").equals("3")) {
                    list.add(a.deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("sinceList", list);
            return ok(o);
        });

        // CreateSinceActivity: consignee, phone_mob, type 3; data is SinceAddInfo, code "1" = added
        add("Address.setSinceAdd", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject a = new JsonObject();
            a.addProperty("addr_id", c.st.newId());
            a.addProperty("user_id", owner(c));
            a.addProperty("consignee", c.p("consignee"));
            a.addProperty("phone_mob", c.p("phone_mob"));
            a.addProperty("type", "3");
            c.st.list("addresses").add(a);
            return ok(code("1", "添加成功"));
        });

        // ModifySinceActivity: addr_id, consignee, phone_mob; data is DataMsgInfo, code "1" = saved
        add("Address.updateSince", c -> {
            JsonObject a = own(c, c.p("addr_id"));
            if (a == null) {
                return ok(code("0", "自提人不存在"));
            }
            a.addProperty("consignee", c.p("consignee"));
            a.addProperty("phone_mob", c.p("phone_mob"));
            return ok(code("1", "修改成功"));
        });

        // SinceSomeActivity: region_name "PACAD" or "PAC" or ""; data is StationListInfo {station_list}
        add("PickupStation.pickupStationList", c -> {
            String region = c.p("region_name").replace("A", " ");
            JsonArray list = new JsonArray();
            for (JsonElement e : c.st.list("pickup_stations")) {
                if (str(e.getAsJsonObject(), "region_name").startsWith(region)) {
                    list.add(e.deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("station_list", list);
            return ok(o);
        });

        // LogisticsPointListActivity (AddressApi): user_id; data is LogisticsInfo {list}
        add("Address.getLogisticsList", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : c.st.list("logistics")) {
                if (str(e.getAsJsonObject(), "user_id").equals(owner(c))) {
                    list.add(e.deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return ok(o);
        });

        // LogisticsPointDetailsActivity: the point's fields, user_id (the member or the friend it is for);
        // data is {code, msg}, code "1" = added
        add("Address.logisticsAdd", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject point = new JsonObject();
            point.addProperty("addr_id", c.st.newId());
            point.addProperty("user_id", owner(c));
            fillPoint(c, point);
            c.st.list("logistics").add(point);
            return ok(code("1", "添加成功"));
        });

        // LogisticsPointDetailsActivity: addr_id and the point's fields; code "1" = saved
        add("Address.logisticsUpdate", c -> {
            JsonObject point = logistics(c, c.p("addr_id"));
            if (point == null) {
                return ok(code("0", "物流点不存在"));
            }
            fillPoint(c, point);
            return ok(code("1", "修改成功"));
        });

        // FriendsPresenter, ValetOrderRequest, FriendsActivity: user_name (part of a friend's user or real name,
        // optional), page, page_size;
        // data is [FriendInfo]
        add("Member.getFriends", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : c.st.list("friends")) {
                JsonObject f = e.getAsJsonObject();
                JsonObject u = c.st.user(str(f, "friend_id"));
                if (u == null || !str(f, "uid").equals(c.uid()) || !(str(u, "user_name") + str(u, "real_name")).contains(c.p("user_name"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("friend_id", str(u, "uid"));
                for (String k : new String[]{"user_name", "real_name", "dianhua"}) {
                    o.addProperty(k, str(u, k));
                }
                o.addProperty("remark_name", str(f, "remark_name"));
                list.add(o);
            }
            int size = c.p("page_size").isEmpty() ? list.size() : Integer.parseInt(c.p("page_size"));
            int from = c.p("page").isEmpty() ? 0 : (Integer.parseInt(c.p("page")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(list.size(), from + size); i++) {
                page.add(list.get(i));
            }
            return ok(page);
        });
    }

    /** The settle list's pickupAddress: the member's first (default) pickup person, {} when none. */
    static JsonObject pickupPerson(Router.Call c) {
        for (JsonObject a : addresses(c, c.uid())) {
            if (str(a, "type").equals("3")) {
                return a.deepCopy();
            }
        }
        return new JsonObject();
    }

    /** Whose addresses a call reads or adds to: the friend (friend_id, user_id) it names, else the member. */
    private static String owner(Router.Call c) {
        if (!c.p("friend_id").isEmpty()) {
            return c.p("friend_id");
        }
        return c.p("user_id").isEmpty() ? c.uid() : c.p("user_id");
    }

    private static java.util.List<JsonObject> addresses(Router.Call c, String userId) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : c.st.list("addresses")) {
            if (str(e.getAsJsonObject(), "user_id").equals(userId)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** An address of the member or of one of the member's friends. */
    private static JsonObject own(Router.Call c, String addrId) {
        JsonObject a = c.st.find("addresses", "addr_id", addrId);
        return a != null && c.user() != null && mine(c, str(a, "user_id")) ? a : null;
    }

    private static JsonObject logistics(Router.Call c, String addrId) {
        JsonObject a = c.st.find("logistics", "addr_id", addrId);
        return a != null && c.user() != null && mine(c, str(a, "user_id")) ? a : null;
    }

    private static boolean mine(Router.Call c, String userId) {
        if (userId.equals(c.uid())) {
            return true;
        }
        for (JsonElement e : c.st.list("friends")) {
            if (str(e.getAsJsonObject(), "uid").equals(c.uid()) && str(e.getAsJsonObject(), "friend_id").equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /** The address fields of addaddress/modifyaddress; region names come joined with "A". */
    private static void fill(Router.Call c, JsonObject a) {
        a.addProperty("consignee", c.p("consignee"));
        a.addProperty("phone_mob", c.p("phone_mob"));
        a.addProperty("region_id", c.p("region_id"));
        a.addProperty("region_name", c.p("region_name").replace("A", " ").trim() + " ");
        a.addProperty("address", c.p("address"));
        boolean logistics = c.p("is_logistics").equals("1");
        a.addProperty("type", logistics ? "2" : "1");
        a.addProperty("receiving_type", "1");
        a.addProperty("remark_region", logistics ? c.p("remark_region_name").replace("A", " ") : "");
        a.addProperty("remark", logistics ? c.p("remark") : "");
    }

    private static void fillPoint(Router.Call c, JsonObject point) {
        for (String k : new String[]{"consignee", "phone_mob", "region_id", "address", "origin_logistics",
                "origin_region_id", "origin_phone", "origin_address", "arrival_logistics", "arrival_region_id",
                "arrival_phone", "arrival_address", "sort", "remark"}) {
            point.addProperty(k, c.p(k));
        }
        for (String k : new String[]{"region_name", "origin_region_name", "arrival_region_name"}) {
            point.addProperty(k, c.p(k).replace("A", " "));
        }
    }
}
