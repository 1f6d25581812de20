/*
 * Stand-in for the app's HTTP backend, which can't be had: banners, categories, goods lists,
 * goods detail and specs, collects, browsing history, comments and search.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class GoodsCalls {

    static void register() {
        // IndexFragment: data is a list of IndexBannerInfo
        add("Ad.banner", c -> ok(c.st.list("banners").deepCopy()));

        // GCategoryFragment: data is a list of CategoryInfo (cate_id, cate_name, child)
        add("Gcategory.getGcategory", c -> ok(c.st.list("categories").deepCopy()));

        // IndexFragment: data is RecommendGoodsInfo {recommend, history}
        add("Goods.IndexGetgoods_new", c -> {
            JsonObject o = new JsonObject();
            JsonArray recommend = new JsonArray();
            for (JsonElement e : c.st.list("goods")) {
                recommend.add(c.st.goodsItem(e.getAsJsonObject()));
            }
            o.add("recommend", recommend);
            o.add("history", history(c));
            return ok(o);
        });

        // IndexColumnLayout: id = category, data is ColumnInfo {goods1, goods2, cat}
        add("Goods.IndexGetgoods", c -> {
            JsonArray in = inCategory(c.st, c.p("id"));
            if (in.size() == 0) {
                in = c.st.list("goods");
            }
            JsonObject o = new JsonObject();
            if (in.size() > 0) {
                o.add("goods1", c.st.goodsItem(in.get(0).getAsJsonObject()));
            }
            if (in.size() > 1) {
                o.add("goods2", c.st.goodsItem(in.get(1).getAsJsonObject()));
            }
            o.add("cat", new JsonArray());
            return ok(o);
        });

        // GoodsRecommendActivity / IndexTjTabViewPager: data is RecommendInfo {jp, cx, xp, tj}
        add("Goods.IndexRecommend", c -> {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"jp", "cx", "xp", "tj"}) {
                JsonArray a = new JsonArray();
                for (JsonElement e : c.st.list("goods")) {
                    if (str(e.getAsJsonObject(), "recommend").equals(k)) {
                        a.add(c.st.goodsItem(e.getAsJsonObject()));
                    }
                }
                o.add(k, a);
            }
            return ok(o);
        });

        // GoodsDetailActivity / GoodsRequest: goods_id (uid); data is entity.GoodsDetailInfo, code "0" = gone.
        // Viewing a goods adds it to the user's browsing history.
        add("Goods.goodsDetail", c -> {
            JsonObject g = c.st.goods(c.p("goods_id"));
            if (g == null) {
                return ok(Router.code("0", "该商品不存在或已下架"));
            }
            String uid = c.uid();
            if (!uid.isEmpty()) {
                JsonArray h = c.st.list("history");
                JsonObject old = null;
                for (JsonElement e : h) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "uid").equals(uid) && str(r, "goods_id").equals(str(g, "goods_id"))) {
                        old = r;
                    }
                }
                if (old != null) {
                    h.remove(old);
                }
                JsonObject r = new JsonObject();
                r.addProperty("uid", uid);
                r.addProperty("goods_id", str(g, "goods_id"));
                h.add(r);
            }
            return ok(detail(c, g));
        });

        // PopGoodsDetailBuy (GoodsDetailActivity specListener): list of GoodsSpecInfo {spec_id, sku, stock, detail}
        add("Goods.getSpecName", c -> {
            JsonObject g = c.st.goods(c.p("goods_id"));
            if (g == null) {
                return Router.fail(400, "该商品不存在或已下架");
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("specs")) {
                JsonObject sp = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("spec_id", str(sp, "spec_id"));
                o.addProperty("sku", sku(sp));
                o.addProperty("stock", str(sp, "stock"));
                o.addProperty("price", str(sp, "price"));
                o.addProperty("detail", State.specText(g, sp));
                a.add(o);
            }
            return ok(a);
        });

        // GoodsDetailProperty: a list of strings, one per spec, "key:value" entries joined by ",";
        // the last two entries (price, stock) are not shown
        add("Goods.getSpec", c -> {
            JsonObject g = c.st.goods(c.p("goods_id"));
            if (g == null) {
                return Router.fail(400, "该商品不存在或已下架");
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("specs")) {
                JsonObject sp = e.getAsJsonObject();
                StringBuilder sb = new StringBuilder("商品编码:" + sku(sp) + ",品牌:" + str(g, "brand"));
                for (int i = 1; i <= 2; i++) {
                    if (!str(sp, "spec_" + i).isEmpty()) {
                        sb.append(',').append(str(g, "spec_name_" + i)).append(':').append(str(sp, "spec_" + i));
                    }
                }
                sb.append(",价格:").append(str(sp, "price")).append(",库存:").append(str(sp, "stock"));
                a.add(sb.toString());
            }
            return ok(a);
        });

        // GoodsRequest.getOneSpecGoods: spec_id; data is GoodsSpecOneInfo
        add("Goods.getOneSpec", c -> {
            JsonObject g = CartCalls.goodsOfSpec(c.st, c.p("spec_id"));
            if (g == null) {
                return Router.fail(400, "该规格不存在");
            }
            JsonObject sp = c.st.spec(g, c.p("spec_id"));
            JsonObject o = new JsonObject();
            o.addProperty("spec_id", str(sp, "spec_id"));
            o.addProperty("goods_id", str(g, "goods_id"));
            o.addProperty("goods_name", str(g, "goods_name"));
            o.addProperty("default_image", str(g, "default_image"));
            o.addProperty("spec_1", str(sp, "spec_1"));
            o.addProperty("spec_2", str(sp, "spec_2"));
            o.addProperty("spec_3", "");
            o.addProperty("yuanjia", str(g, "market_price"));
            o.addProperty("price", str(sp, "price"));
            o.addProperty("stock", CartCalls.toInt(str(sp, "stock")));
            o.addProperty("sku", sku(sp));
            o.addProperty("pack", "1");
            o.addProperty("inter_stock", str(sp, "stock"));
            o.addProperty("out_stock", "0");
            return ok(o);
        });

        // GoodsRequest.getAllSpecGoods: goods_id; data is AllSpecInfo {goods_name, default_image, spec: [SpecInfo]}
        add("Goods.getAllSpec", c -> {
            JsonObject g = c.st.goods(c.p("goods_id"));
            if (g == null) {
                return Router.fail(400, "该商品不存在或已下架");
            }
            JsonObject o = new JsonObject();
            o.addProperty("goods_name", str(g, "goods_name"));
            o.addProperty("default_image", str(g, "default_image"));
            JsonArray a = new JsonArray();
            for (JsonElement e : g.getAsJsonArray("specs")) {
                JsonObject sp = e.getAsJsonObject();
                JsonObject s1 = new JsonObject();
                s1.addProperty("spec_id", str(sp, "spec_id"));
                s1.addProperty("sku", sku(sp));
                s1.addProperty("price", str(sp, "price"));
                s1.addProperty("stock", str(sp, "stock"));
                s1.addProperty("quantity", "0");
                a.add(s1);
            }
            o.add("spec", a);
            return ok(o);
        });

        // GoodsDetailRecommend: store_id, cate_id; list of GoodsStoreRecommend {goods_id, goods_name, price, default_image}
        add("Goods.storeRecommend", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : inCategory(c.st, c.p("cate_id"))) {
                if (str(e.getAsJsonObject(), "store_id").equals(c.p("store_id"))) {
                    a.add(c.st.goodsItem(e.getAsJsonObject()));
                }
            }
            return ok(a);
        });

        // GoodsDetailActivity (WithdrawalsRequest.getBargain): id = the member's region_id;
        // {"code":"100","message":..,"content":BargainInfo {admin, realName, phone}}, content null when none
        add("parkGateway/getAdminByParkId", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("code", "100");
            o.addProperty("message", "该区域暂无议价联系人");
            JsonObject park = c.st.find("parks", "id", c.p("id"));
            if (park != null) {
                JsonObject admin = new JsonObject();
                for (String k : new String[]{"admin", "realName", "phone"}) {
                    admin.addProperty(k, str(park, k));
                }
                o.add("content", admin);
                o.addProperty("message", "");
            }
            return o;
        });

        // GoodsDetailActivity: goods_id; DataMsgInfo msg is toasted
        add("Goods.addCollect", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            if (c.st.goods(c.p("goods_id")) == null) {
                return Router.fail(400, "该商品不存在或已下架");
            }
            if (collected(c, "collects", "goods_id", c.p("goods_id")) == null) {
                JsonObject r = new JsonObject();
                r.addProperty("uid", c.uid());
                r.addProperty("goods_id", c.p("goods_id"));
                c.st.list("collects").add(r);
                return ok(Router.code("1", "收藏成功"));
            }
            return ok(Router.code("1", "您已经收藏过该商品"));
        });

        // CollepseProductListAdapter: goods_id; only ret is read
        add("Goods.delcollect", c -> uncollect(c, "collects", "goods_id"));

        // ProductCollepseActivity: num = offset; list of entity.GoodsDetailInfo
        add("Goods.mycollect", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : page(mine(c, "collects"), c.p("num"))) {
                JsonObject g = c.st.goods(str(e.getAsJsonObject(), "goods_id"));
                if (g != null) {
                    a.add(detail(c, g));
                }
            }
            return ok(a);
        });

        // ShopCollepseActivity: num = offset; list of ShopInfo {store_id, store_name, store_logo}
        add("Store.mycollect", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : page(mine(c, "store_collects"), c.p("num"))) {
                JsonObject s = c.st.store(str(e.getAsJsonObject(), "store_id"));
                if (s != null) {
                    a.add(s.deepCopy());
                }
            }
            return ok(a);
        });

        // ShopCollepseActivity / ShopForDetailsActivity: store_id; only ret is read
        add("Store.delcollect", c -> uncollect(c, "store_collects", "store_id"));

        add("store.addCollect", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            if (c.st.store(c.p("store_id")) == null) {
                return Router.fail(400, "该店铺不存在");
            }
            if (collected(c, "store_collects", "store_id", c.p("store_id")) == null) {
                JsonObject r = new JsonObject();
                r.addProperty("uid", c.uid());
                r.addProperty("store_id", c.p("store_id"));
                c.st.list("store_collects").add(r);
            }
            return ok(Router.code("1", "收藏成功"));
        });

        // GoodsCommentActivity / GoodsDetailActivity (limit): GoodsCommentListInfo {all, sum, hp, hpsum, zp, zpsum, cp, cpsum}
        add("Goods.getComment", GoodsCalls::comments);
        add("Goods.getAllComment", GoodsCalls::comments);

        // HistyorGoodsActivity (UserRequest.historyGoods): list of GoodsListInfo
        add("Goods.getHistoryGoods", c -> c.user() == null ? Router.notLoggedIn() : ok(history(c)));

        // HistyorGoodsActivity (UserRequest.delHistoryGoods): goods_id ("" = all); DataMsgInfo code "1" = removed
        add("Goods.delHistoryGoods", c -> {
            if (c.user() == null) {
                return Router.notLoggedIn();
            }
            JsonArray h = c.st.list("history");
            int removed = 0;
            for (int i = h.size() - 1; i >= 0; i--) {
                JsonObject r = h.get(i).getAsJsonObject();
                if (str(r, "uid").equals(c.uid())
                        && (c.p("goods_id").isEmpty() || CartCalls.has(c.p("goods_id"), str(r, "goods_id")))) {
                    h.remove(i);
                    removed++;
                }
            }
            return ok(removed > 0 ? Router.code("1", "删除成功") : Router.code("0", "删除失败"));
        });

        // GoodsListActivity (store mode): store_id, cate_id, page; list of GoodsListInfo
        add("store.getGoodsList", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "store_id").equals(c.p("store_id"))
                        && (c.p("cate_id").isEmpty() || inCategory(c.st, c.p("cate_id")).contains(g))) {
                    a.add(c.st.goodsItem(g));
                }
            }
            return ok(pageOf(a, c.p("page"), 10));
        });

        // GoodsListActivity (search and category mode): keyword, brand, cate_id, price "a-b", order, page, page_num;
        // data is SearchInfo {total_count, by_category, by_brand, by_region, by_price, by_props, goods_list}
        add("Search.searchGoods", c -> {
            String keyword = c.p("keyword").trim();
            JsonArray found = new JsonArray();
            JsonArray cats = c.p("cate_id").isEmpty() ? null : inCategory(c.st, c.p("cate_id"));
            for (JsonElement e : c.st.list("goods")) {
                JsonObject g = e.getAsJsonObject();
                if ((keyword.isEmpty() || str(g, "goods_name").contains(keyword) || str(g, "brand").contains(keyword))
                        && (c.p("brand").isEmpty() || str(g, "brand").equals(c.p("brand")))
                        && (cats == null || cats.contains(g))
                        && inPrice(str(g, "price"), c.p("price"))) {
                    found.add(g);
                }
            }
            java.util.List<JsonObject> sorted = new java.util.ArrayList<>();
            for (JsonElement e : found) {
                sorted.add(e.getAsJsonObject());
            }
            String order = c.p("order");
            if (order.contains("price")) {
                sorted.sort((a, b) -> new java.math.BigDecimal(str(a, "price")).compareTo(new java.math.BigDecimal(str(b, "price"))));
                if (order.contains("desc")) {
                    java.util.Collections.reverse(sorted);
                }
            } else if (order.contains("sales")) {
                sorted.sort((a, b) -> Integer.compare(CartCalls.toInt(str(b, "sales")), CartCalls.toInt(str(a, "sales"))));
            } else if (order.contains("add_time")) {
                // GoodsListActivity's 销量 tab sends "add_time asc|desc"
                sorted.sort((a, b) -> str(a, "add_time").compareTo(str(b, "add_time")));
                if (order.contains("desc")) {
                    java.util.Collections.reverse(sorted);
                }
            }
            JsonArray items = new JsonArray();
            java.util.Map<String, Integer> byCate = new java.util.LinkedHashMap<>();
            java.util.Set<String> brands = new java.util.LinkedHashSet<>();
            for (JsonObject g : sorted) {
                items.add(c.st.goodsItem(g));
                byCate.merge(str(g, "cate_id"), 1, Integer::sum);
                brands.add(str(g, "brand"));
            }
            JsonObject o = new JsonObject();
            o.addProperty("total_count", String.valueOf(items.size()));
            JsonArray bc = new JsonArray();
            for (java.util.Map.Entry<String, Integer> en : byCate.entrySet()) {
                JsonObject x = new JsonObject();
                x.addProperty("id", en.getKey());
                x.addProperty("cate_name", cateName(c.st.list("categories"), en.getKey()));
                x.addProperty("count", String.valueOf(en.getValue()));
                bc.add(x);
            }
            o.add("by_category", bc);
            JsonArray bb = new JsonArray();
            for (String b : brands) {
                JsonObject x = new JsonObject();
                x.addProperty("brand", b);
                bb.add(x);
            }
            o.add("by_brand", bb);
            o.add("by_region", new JsonArray());
            o.add("by_price", new JsonArray());
            o.add("by_props", new JsonArray());
            String pageNum = c.p("page_num");
            o.add("goods_list", pageOf(items, c.p("page"), pageNum.isEmpty() ? 10 : CartCalls.toInt(pageNum)));
            return ok(o);
        });
    }

    /** The goods as entity.GoodsDetailInfo reads it. */
    static JsonObject detail(Router.Call c, JsonObject g) {
        JsonObject o = c.st.goodsItem(g);
        JsonObject store = c.st.store(str(g, "store_id"));
        o.addProperty("description", str(g, "description"));
        o.addProperty("tags", "满99元包邮");
        JsonArray img = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("images")) {
            JsonObject i = new JsonObject();
            i.addProperty("image_url", e.getAsString());
            i.addProperty("thumbnail", e.getAsString());
            img.add(i);
        }
        o.add("img", img);
        o.addProperty("image_url", str(g, "default_image"));
        o.addProperty("thumbnail", str(g, "default_image"));
        o.addProperty("store_logo", str(store, "store_logo"));
        o.addProperty("region_name", str(store, "region_name"));
        java.math.BigDecimal min = null, max = null;
        for (JsonElement e : g.getAsJsonArray("specs")) {
            java.math.BigDecimal p = new java.math.BigDecimal(str(e.getAsJsonObject(), "price"));
            min = min == null || p.compareTo(min) < 0 ? p : min;
            max = max == null || p.compareTo(max) > 0 ? p : max;
        }
        o.addProperty("interval", min == null ? str(g, "price")
                : min.compareTo(max) == 0 ? State.money(min) : State.money(min) + "-" + State.money(max));
        o.addProperty("collect", collected(c, "collects", "goods_id", str(g, "goods_id")) == null ? "0" : "1");
        o.addProperty("istax", "0");
        o.addProperty("code", "1");
        o.addProperty("msg", "");
        return o;
    }

    static String sku(JsonObject spec) {
        String sku = str(spec, "sku");
        return sku.isEmpty() ? "HW" + str(spec, "spec_id") : sku;
    }

    private static JsonObject comments(Router.Call c) {
        JsonArray all = new JsonArray(), hp = new JsonArray(), zp = new JsonArray(), cp = new JsonArray();
        for (JsonElement e : c.st.list("comments")) {
            JsonObject r = e.getAsJsonObject();
            if (!str(r, "goods_id").equals(c.p("goods_id"))) {
                continue;
            }
            all.add(r.deepCopy());
            String ev = str(r, "evaluation");
            ("3".equals(ev) ? hp : "2".equals(ev) ? zp : cp).add(r.deepCopy());
        }
        int limit = CartCalls.toInt(c.p("limit"));
        JsonObject o = new JsonObject();
        o.add("all", limit > 0 ? pageOf(all, "1", limit) : all);
        o.addProperty("sum", all.size());
        o.add("hp", hp);
        o.addProperty("hpsum", hp.size());
        o.add("zp", zp);
        o.addProperty("zpsum", zp.size());
        o.add("cp", cp);
        o.addProperty("cpsum", cp.size());
        return ok(o);
    }

    private static JsonObject collected(Router.Call c, String list, String key, String id) {
        for (JsonElement e : c.st.list(list)) {
            JsonObject r = e.getAsJsonObject();
            if (!c.uid().isEmpty() && str(r, "uid").equals(c.uid()) && str(r, key).equals(id)) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject uncollect(Router.Call c, String list, String key) {
        if (c.user() == null) {
            return Router.notLoggedIn();
        }
        JsonObject r = collected(c, list, key, c.p(key));
        if (r == null) {
            return Router.fail(400, "未收藏");
        }
        c.st.list(list).remove(r);
        return ok(Router.code("1", "取消收藏成功"));
    }

    /** The user's rows of a list, newest first. */
    private static JsonArray mine(Router.Call c, String list) {
        JsonArray a = new JsonArray();
        JsonArray all = c.st.list(list);
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "uid").equals(c.uid())) {
                a.add(all.get(i));
            }
        }
        return a;
    }

    /** Ten rows from the offset. */
    private static JsonArray page(JsonArray a, String offset) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, CartCalls.toInt(offset));
        for (int i = from; i < a.size() && i < from + 10; i++) {
            out.add(a.get(i));
        }
        return out;
    }

    /** Page n (from 1) of the given size. */
    static JsonArray pageOf(JsonArray a, String page, int size) {
        int p = Math.max(1, CartCalls.toInt(page));
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * size; i < a.size() && i < p * size; i++) {
            out.add(a.get(i));
        }
        return out;
    }

    private static boolean inPrice(String price, String range) {
        if (range.isEmpty() || !range.contains("-")) {
            return true;
        }
        String[] r = range.split("-", 2);
        java.math.BigDecimal p = new java.math.BigDecimal(price);
        try {
            return (r[0].isEmpty() || p.compareTo(new java.math.BigDecimal(r[0])) >= 0)
                    && (r[1].isEmpty() || p.compareTo(new java.math.BigDecimal(r[1])) <= 0);
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static String cateName(JsonArray cats, String id) {
        for (JsonElement e : cats) {
            JsonObject cat = e.getAsJsonObject();
            if (str(cat, "cate_id").equals(id)) {
                return str(cat, "cate_name");
            }
            if (cat.has("child")) {
                String n = cateName(cat.getAsJsonArray("child"), id);
                if (!n.isEmpty()) {
                    return n;
                }
            }
        }
        return "";
    }

    /** The logged-in user's browsing history, newest first. */
    static JsonArray history(Router.Call c) {
        JsonArray a = new JsonArray();
        String uid = c.uid();
        JsonArray h = c.st.list("history");
        for (int i = h.size() - 1; i >= 0; i--) {
            JsonObject e = h.get(i).getAsJsonObject();
            JsonObject g = c.st.goods(str(e, "goods_id"));
            if (!uid.isEmpty() && str(e, "uid").equals(uid) && g != null) {
                a.add(c.st.goodsItem(g));
            }
        }
        return a;
    }

    /** Goods of a category or of any of its sub-categories. */
    static JsonArray inCategory(State st, String cateId) {
        JsonArray a = new JsonArray();
        for (JsonElement e : st.list("goods")) {
            String gc = str(e.getAsJsonObject(), "cate_id");
            if (!cateId.isEmpty() && (gc.equals(cateId) || parentOf(st.list("categories"), gc, cateId))) {
                a.add(e);
            }
        }
        return a;
    }

    private static boolean parentOf(JsonArray cats, String child, String parent) {
        for (JsonElement e : cats) {
            JsonObject cat = e.getAsJsonObject();
            JsonArray kids = cat.has("child") ? cat.getAsJsonArray("child") : new JsonArray();
            if (str(cat, "cate_id").equals(parent)) {
                return contains(kids, child);
            }
            if (parentOf(kids, child, parent)) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JsonArray cats, String id) {
        for (JsonElement e : cats) {
            JsonObject cat = e.getAsJsonObject();
            if (str(cat, "cate_id").equals(id)
                    || (cat.has("child") && contains(cat.getAsJsonArray("child"), id))) {
                return true;
            }
        }
        return false;
    }
}
