/*
 * Stand-in for the app's HTTP backend, which can't be had: the home page's features, that is goods and store
 * search, articles, brands and a brand's goods, regions and cities (the picked city is kept as
 * history), source goods, goods around and special sellers.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class HomeCalls {

    static void register() {
        // IndexSearchActivity: store_name, num, page; list of SearchStoreInfo {store_id, store_name}
        add("Search.getStoreListByStoreName", c -> byName(c, "stores", "store_id", "store_name"));

        // ArticleListActivity: page; list of ArticleInfo, ten a page; past the end an empty list and a message
        add("Article.Articlelist", c -> {
            JsonObject r = ok(GoodsCalls.pageOf(c.st.list("articles"), c.p("page"), 10));
            if (r.getAsJsonArray("data").size() == 0) {
                r.addProperty("msg", "没有更多文章了");
            }
            return r;
        });

        // ArticleDetailActivity: id; data is ArticleInfo with the articles before and after it as "pre" and "next"
        // (null at either end)
        add("Article.ArticleDetail", c -> {
            JsonArray all = c.st.list("articles");
            for (int i = 0; i < all.size(); i++) {
                JsonObject o = all.get(i).getAsJsonObject().deepCopy();
                if (str(o, "article_id").equals(c.p("id"))) {
                    o.add("pre", i > 0 ? all.get(i - 1).deepCopy() : JsonNull.INSTANCE);
                    o.add("next", i + 1 < all.size() ? all.get(i + 1).deepCopy() : JsonNull.INSTANCE);
                    return ok(o);
                }
            }
            return Router.fail(404, "文章不存在");
        });

        // BrandRequest: data is BrandListInfo {name, list of BrandItemInfo} of the recommended brands
        add("Brand.getListrecmond", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.st.list("brands")) {
                if ("1".equals(str(e.getAsJsonObject(), "recommend"))) {
                    list.add(e.deepCopy());
                }
            }
            return ok(zone("推荐品牌", list));
        });

        // BrandRequest: list of BrandListInfo, one a zone
        add("Brand.getList", c -> {
            Map<String, JsonArray> zones = new LinkedHashMap<>();
            for (JsonElement e : c.st.list("brands")) {
                zones.computeIfAbsent(str(e.getAsJsonObject(), "zone"), k -> new JsonArray()).add(e.deepCopy());
            }
            JsonArray a = new JsonArray();
            for (Map.Entry<String, JsonArray> z : zones.entrySet()) {
                a.add(zone(z.getKey(), z.getValue()));
            }
            return ok(a);
        });

        // BrandGoodListActivity: brand_name, sort ("price asc", "add_time desc"), page; list of GoodsListInfo
        Router.Service brandGoods = c -> ok(GoodsCalls.pageOf(goodsItems(c, sorted(match(c.st, c.st.list("goods"),
                c.p("brand_name"), c.p("cate_id")), c.p("sort"))), c.p("page"), 10));
        add("Search.getGoodsListByGoodsBrand", brandGoods);
        add("Gcategory.getGoodsList", brandGoods);

        // SelectProvinceActivity, the address and region screens: list of ProvinceInfo, cities and districts as child
        add("Region.getRegionTree", c -> ok(c.st.list("regions").deepCopy()));

        // CityListActivity: lists of CityInfo: every city, the hot ones, the ones picked before
        add("Region.getCityList", c -> ok(cities(c.st, false)));
        add("Region.getHotCity", c -> ok(cities(c.st, true)));
        add("Region.getHistoryCity", c -> ok(c.st.list("city_history").deepCopy()));

        // CityListActivity: region_id of the picked city; data is its CityInfo, kept first in the history
        add("Region.getcity", c -> {
            for (JsonElement e : cities(c.st, false)) {
                JsonObject city = e.getAsJsonObject();
                if (str(city, "region_id").equals(c.p("region_id"))) {
                    JsonArray h = c.st.list("city_history");
                    for (int i = h.size() - 1; i >= 0; i--) {
                        if (str(h.get(i).getAsJsonObject(), "region_id").equals(c.p("region_id"))) {
                            h.remove(i);
                        }
                    }
                    JsonArray nh = new JsonArray();
                    nh.add(city);
                    nh.addAll(h);
                    c.st.data.add("city_history", nh);
                    return ok(city);
                }
            }
            return Router.fail(404, "城市不存在");
        });

        // SourceGoodsActivity (GoodsRequest): cate_id; the recommended source goods, list of GoodsListInfo
        add("goods.recmond_specialsource", c -> ok(goodsItems(c, match(c.st, section(c.st, "source_recommend"), "", c.p("cate_id")))));
        // SourceGoodsActivity: page, cate_id; list of SourceGoodsInfo, ten a page
        add("goods.specialsourcegoods", c -> ok(GoodsCalls.pageOf(goodsItems(c, match(c.st, section(c.st, "source"), "",
                c.p("cate_id"))), c.p("page"), 10)));

        // GoodsAroundActivity (AroundRequest): brand, cate_id, page; list of CarGoodsInfo, ten a page
        add("goods.sbhhGoods", c -> ok(GoodsCalls.pageOf(goodsItems(c, match(c.st, section(c.st, "around"),
                c.p("brand"), c.p("cate_id"))), c.p("page"), 10)));
        add("goods.sbhhRecommendGoods", c -> ok(goodsItems(c, section(c.st, "around_recommend"))));
        // GoodsSellersSelectActivity: the brands of the goods around, list of SpecialSellerBrandInfo {brand}
        add("goods.sbhhBrand", c -> ok(brands(section(c.st, "around"))));

        // SpacialSellersActivity (SpecialSellersRequest): brand, cate_id, page; list of GoodsListInfo, ten a page
        add("goods.specialgoods", c -> ok(GoodsCalls.pageOf(goodsItems(c, match(c.st, section(c.st, "special"),
                c.p("brand"), c.p("cate_id"))), c.p("page"), 10)));
        // SpecialSellersSelectActivity: the brands of the special goods
        add("goods.specialbrand", c -> ok(brands(section(c.st, "special"))));

        // ResultsFragmentFactory (search results, goods tab): goods_name, num, page; list of SearchGoodsInfo
        // {goods_id, goods_name}
        add("Search.getGoodsListByGoodsName", c -> byName(c, "goods", "goods_id", "goods_name"));
    }

    /** The rows of the list whose name holds the asked name, as {id, name}, a page of num (20 when not given). */
    private static JsonObject byName(Router.Call c, String list, String id, String name) {
        JsonArray a = new JsonArray();
        for (JsonElement e : c.st.list(list)) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, name).contains(c.p(name).trim())) {
                JsonObject o = new JsonObject();
                o.addProperty(id, str(s, id));
                o.addProperty(name, str(s, name));
                a.add(o);
            }
        }
        String num = c.p("num");
        return ok(GoodsCalls.pageOf(a, c.p("page"), num.isEmpty() ? 20 : CartCalls.toInt(num)));
    }

    private static JsonObject zone(String name, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.add("list", list);
        return o;
    }

    /** The goods a home section names (data.json "home_sections"), in its order. */
    private static List<JsonObject> section(State st, String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject sections = st.data.getAsJsonObject("home_sections");
        for (JsonElement id : sections.getAsJsonArray(name)) {
            JsonObject g = st.goods(id.getAsString());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    /** The goods of the brand and in the category (or below it); an empty filter takes all. */
    private static List<JsonObject> match(State st, Iterable<?> goods, String brand, String cateId) {
        JsonArray inCate = cateId.isEmpty() ? null : GoodsCalls.inCategory(st, cateId);
        List<JsonObject> out = new ArrayList<>();
        for (Object o : goods) {
            JsonObject g = ((JsonElement) o).getAsJsonObject();
            if ((brand.isEmpty() || str(g, "brand").equals(brand)) && (inCate == null || inCate.contains(g))) {
                out.add(g);
            }
        }
        return out;
    }

    /** Sorted as the goods lists ask: "price asc|desc" or "add_time asc|desc"; else as they stand. */
    private static List<JsonObject> sorted(List<JsonObject> goods, String sort) {
        List<JsonObject> out = new ArrayList<>(goods);
        if (sort.startsWith("price")) {
            out.sort((a, b) -> new BigDecimal(str(a, "price")).compareTo(new BigDecimal(str(b, "price"))));
        } else if (sort.startsWith("add_time")) {
            out.sort((a, b) -> str(a, "add_time").compareTo(str(b, "add_time")));
        }
        if (sort.endsWith("desc")) {
            java.util.Collections.reverse(out);
        }
        return out;
    }

    private static JsonArray goodsItems(Router.Call c, List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonObject g : goods) {
            a.add(c.st.goodsItem(g));
        }
        return a;
    }

    private static JsonArray brands(List<JsonObject> goods) {
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject g : goods) {
            names.add(str(g, "brand"));
        }
        JsonArray a = new JsonArray();
        for (String n : names) {
            JsonObject o = new JsonObject();
            o.addProperty("brand", n);
            a.add(o);
        }
        return a;
    }

    /** Every city of the region tree as CityInfo; with hot, only those marked hot. */
    private static JsonArray cities(State st, boolean hot) {
        JsonArray a = new JsonArray();
        for (JsonElement p : st.list("regions")) {
            JsonObject province = p.getAsJsonObject();
            for (JsonElement e : province.getAsJsonArray("child")) {
                JsonObject city = e.getAsJsonObject();
                if (!hot || "1".equals(str(city, "hot"))) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"region_id", "region_name", "parent_id"}) {
                        o.addProperty(k, str(city, k));
                    }
                    a.add(o);
                }
            }
        }
        return a;
    }
}
