/*
 * Stand-in for the app's HTTP backend, which can't be had: the store pages, that is a store's
 * front page and new goods, its details, contact, certification and categories, the store list
 * and its top three; a store gathered by a user (its id is the user's id), its edits, and uploaded
 * pictures ("uploads"). A store's details (owner, trade, place, photos) are "store_details" in
 * data.json.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class StoreCalls {

    static void register() {
        // StoreIndexActivity / WuJinStoreIndexActivity: store_id, page, type ("1" by sales, else as they stand);
        // data is StoreIndexInfo {info: StoreInfo, goods: list of GoodsListInfo}, ten a page
        add("Store.index", c -> front(c, "1".equals(c.p("type")) ? "sales" : ""));
        // the same, the newest goods first
        add("store.newgoods", c -> front(c, "add_time"));

        // StoreIndexActivity / StoreListActivity / StoreListAdapter: store_id; StoreDetailInfo {store_id}
        add("Store.Storedetail", c -> {
            JsonObject s = c.st.store(c.p("store_id"));
            if (s == null) {
                return Router.fail(404, "店铺不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("store_id", str(s, "store_id"));
            return ok(o);
        });

        // StoreIndexActivity: store_id; StoreContactInfo {tel, shouji}
        add("Store.Storecontact", c -> {
            JsonObject s = c.st.store(c.p("store_id"));
            if (s == null) {
                return Router.fail(404, "店铺不存在");
            }
            JsonObject o = new JsonObject();
            o.addProperty("tel", str(s, "tel"));
            o.addProperty("shouji", str(details(c.st, s), "shouji"));
            return ok(o);
        });

        // StoreDetailActivity / ShopForDetailsActivity: store_id; ProveInfo {info: [{name, text}], store, member},
        // the store with is_collect for the caller
        add("Store.Storeprove", c -> {
            JsonObject s = c.st.store(c.p("store_id"));
            if (s == null) {
                return Router.fail(404, "店铺不存在");
            }
            JsonObject d = details(c.st, s);
            JsonObject store = s.deepCopy();
            for (String k : d.keySet()) {
                if (!k.equals("member") && !k.equals("prove")) {
                    store.add(k, d.get(k).deepCopy());
                }
            }
            store.addProperty("store_logo_url", str(s, "store_logo"));
            boolean collected = false;
            for (JsonElement e : c.st.list("store_collects")) {
                JsonObject r = e.getAsJsonObject();
                collected |= c.user() != null && str(r, "uid").equals(c.uid()) && str(r, "store_id").equals(str(s, "store_id"));
            }
            store.addProperty("is_collect", collected ? "1" : "0");
            JsonObject o = new JsonObject();
            o.add("info", d.has("prove") ? d.get("prove").deepCopy() : new JsonArray());
            o.add("store", store);
            o.add("member", d.has("member") ? d.get("member").deepCopy() : new JsonObject());
            return ok(o);
        });

        // StoreCategoryActivity: store_id, cate_id ("0" = top); the child categories of cate_id that hold the
        // store's goods, list of CategoryInfo {cate_id, cate_name}; none when cate_id has no children
        add("Store.Store_category", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : children(c.st.list("categories"), c.p("cate_id"))) {
                JsonObject cat = e.getAsJsonObject();
                for (JsonElement g : GoodsCalls.inCategory(c.st, str(cat, "cate_id"))) {
                    if (str(g.getAsJsonObject(), "store_id").equals(c.p("store_id"))) {
                        JsonObject o = new JsonObject();
                        o.addProperty("cate_id", str(cat, "cate_id"));
                        o.addProperty("cate_name", str(cat, "cate_name"));
                        a.add(o);
                        break;
                    }
                }
            }
            return ok(a);
        });

        // StoreFilterLayout: page, type ("<key> ASC|DESC" or empty); list of StoreListInfo with region_name
        // and up to three recommendgoods, ten a page
        add("store.Storelist", c -> {
            List<JsonObject> stores = sorted(c.st, c.p("type"));
            JsonArray a = new JsonArray();
            for (JsonObject s : stores) {
                JsonObject o = listItem(s);
                o.addProperty("region_name", str(s, "region_name"));
                JsonArray goods = new JsonArray();
                for (JsonElement g : c.st.list("goods")) {
                    if (goods.size() < 3 && str(g.getAsJsonObject(), "store_id").equals(str(s, "store_id"))) {
                        goods.add(c.st.goodsItem(g.getAsJsonObject()));
                    }
                }
                o.add("recommendgoods", goods);
                a.add(o);
            }
            return ok(GoodsCalls.pageOf(a, c.p("page"), 10));
        });

        // StoreGatherPresenter / ModifyStorePresenterImpl, the declare screens (UploadHelper, ImageUploader), WithdrawalsUploadActivity: multipart
        // "header_image";
        // ComplaintImageInfo {img_id, img_url}, kept in "uploads"
        add("Needs.uploadHeadImg", c -> {
            if (c.p("header_image").isEmpty()) {
                return Router.fail(400, "请选择图片");
            }
            String id = c.st.newId();
            JsonObject o = new JsonObject();
            o.addProperty("img_id", id);
            o.addProperty("img_url", "http://api.shop.example/images/upload" + id + ".png");
            c.st.list("uploads").add(o);
            return ok(o.deepCopy());
        });

        // StoreGatherPresenter: store_name, owner_name, address, tel, province, city, district, remark, longitude,
        // latitude, facade_img and licence_img (uploaded image ids, comma separated); the signed-in user's own
        // store (its id is the user's id) is made anew, of store_type "0" (the form names none); AddCollectAppInfo {store_id}
        add("Store.addCollectApp", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            if (c.p("store_name").trim().isEmpty()) {
                return Router.fail(400, "请填写店铺名称");
            }
            JsonObject store = new JsonObject();
            store.addProperty("store_id", c.uid());
            store.addProperty("isProprietary", "0");
            JsonObject d = new JsonObject();
            d.addProperty("store_id", c.uid());
            d.addProperty("store_type", "0");
            d.add("product_img", new JsonArray());
            d.add("licence_img", images(c.st, c.p("licence_img"), new JsonArray(), false));
            d.add("member", new JsonObject());
            d.add("prove", new JsonArray());
            remove(c.st.list("stores"), c.uid());
            remove(c.st.list("store_details"), c.uid());
            c.st.list("stores").add(store);
            c.st.list("store_details").add(d);
            edit(c, store, d, c.p("facade_img"));
            JsonObject o = new JsonObject();
            o.addProperty("store_id", c.uid());
            return ok(o);
        });

        // ModifyStorePresenterImpl: the same fields with main_products, and img_ids (the shop front's and then
        // the products' image ids); an id that was a product picture stays one, the others show the shop front
        add("Store.editStore", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            JsonObject store = c.st.store(c.uid());
            if (store == null) {
                return Router.fail(404, "店铺不存在");
            }
            edit(c, store, details(c.st, store), c.p("img_ids"));
            return ok(Router.code("1", "修改成功"));
        });

        // StoreListActivity: the first three stores by sort_order, list of StoreInfo
        add("store.topthree", c -> {
            JsonArray a = new JsonArray();
            for (JsonObject s : sorted(c.st, "sort_order ASC")) {
                if (a.size() < 3) {
                    a.add(listItem(s));
                }
            }
            return ok(a);
        });
    }

    private static JsonObject front(Router.Call c, String sortKey) {
        JsonObject s = c.st.store(c.p("store_id"));
        if (s == null) {
            return Router.fail(404, "店铺不存在");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : c.st.list("goods")) {
            if (str(e.getAsJsonObject(), "store_id").equals(str(s, "store_id"))) {
                goods.add(e.getAsJsonObject());
            }
        }
        if (sortKey.equals("sales")) {
            goods.sort((a, b) -> CartCalls.toInt(str(b, "sales")) - CartCalls.toInt(str(a, "sales")));
        } else if (!sortKey.isEmpty()) {
            goods.sort((a, b) -> str(b, sortKey).compareTo(str(a, sortKey)));
        }
        JsonArray items = new JsonArray();
        for (JsonObject g : goods) {
            items.add(c.st.goodsItem(g));
        }
        JsonObject o = new JsonObject();
        o.add("info", listItem(s));
        o.add("goods", GoodsCalls.pageOf(items, c.p("page"), 10));
        return ok(o);
    }

    /** Sets the store's fields that were sent; the images of the ids are the shop front's and the products'. */
    private static void edit(Router.Call c, JsonObject store, JsonObject d, String imgIds) {
        for (String k : new String[]{"store_name", "tel", "address"}) {
            if (c.p.containsKey(k)) {
                store.addProperty(k, c.p(k));
            }
        }
        if (c.p.containsKey("province") || c.p.containsKey("city") || c.p.containsKey("district")) {
            store.addProperty("region_name", c.p("province") + c.p("city") + c.p("district"));
        }
        for (String k : new String[]{"owner_name", "main_products", "remark", "longitude", "latitude"}) {
            if (c.p.containsKey(k)) {
                d.addProperty(k, c.p(k));
            }
        }
        JsonArray products = d.has("product_img") ? d.getAsJsonArray("product_img") : new JsonArray();
        d.add("facade_img", images(c.st, imgIds, products, false));
        d.add("product_img", images(c.st, imgIds, products, true));
    }

    /** The uploaded images of the ids, as {file_id, file_path}; with products given, only those in it or not. */
    static JsonArray images(State st, String ids, JsonArray products, boolean inProducts) {
        JsonArray a = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject up = st.find("uploads", "img_id", id.trim());
            if (up == null) {
                continue;
            }
            boolean product = false;
            for (JsonElement e : products) {
                product |= str(e.getAsJsonObject(), "file_id").equals(id.trim());
            }
            if (product == inProducts) {
                JsonObject o = new JsonObject();
                o.addProperty("file_id", str(up, "img_id"));
                o.addProperty("file_path", str(up, "img_url"));
                a.add(o);
            }
        }
        return a;
    }

    private static void remove(JsonArray list, String storeId) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (str(list.get(i).getAsJsonObject(), "store_id").equals(storeId)) {
                list.remove(i);
            }
        }
    }

    private static JsonObject listItem(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"store_id", "store_name", "store_logo", "isProprietary"}) {
            o.addProperty(k, str(s, k));
        }
        return o;
    }

    /** The store's entry in "store_details"; empty when it has none. */
    static JsonObject details(State st, JsonObject store) {
        JsonObject d = st.find("store_details", "store_id", str(store, "store_id"));
        return d == null ? new JsonObject() : d;
    }

    /** The stores sorted by "<key> ASC|DESC", the key read from the store or its details. */
    private static List<JsonObject> sorted(State st, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("stores")) {
            out.add(e.getAsJsonObject());
        }
        String[] t = type.trim().split("\\s+");
        if (!t[0].isEmpty()) {
            String key = t[0];
            out.sort((a, b) -> value(st, a, key).compareTo(value(st, b, key)));
            if (t.length > 1 && t[1].equalsIgnoreCase("DESC")) {
                java.util.Collections.reverse(out);
            }
        }
        return out;
    }

    private static String value(State st, JsonObject s, String key) {
        return s.has(key) ? str(s, key) : str(details(st, s), key);
    }

    /** The categories under cate_id ("0" or empty = the top level) in the category tree. */
    private static JsonArray children(JsonArray cats, String cateId) {
        if (cateId.isEmpty() || cateId.equals("0")) {
            return cats;
        }
        for (JsonElement e : cats) {
            JsonObject cat = e.getAsJsonObject();
            JsonArray child = cat.has("child") ? cat.getAsJsonArray("child") : new JsonArray();
            if (str(cat, "cate_id").equals(cateId)) {
                return child;
            }
            JsonArray found = children(child, cateId);
            if (found.size() > 0) {
                return found;
            }
        }
        return new JsonArray();
    }
}
