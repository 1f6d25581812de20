/*
 * Stand-in for the app's HTTP backend, which can't be had: the needs (declarations) a member
 * makes, one-key (type "2": a comment and photos) or goods by goods (type "1"), their operation
 * records (the member's replies and the administrator's answers with goods to buy), closing with a
 * reason and an evaluation, and the photos uploaded for them.
 */
package com.elbevia.hardware.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.elbevia.hardware.stub.Router.add;
import static com.elbevia.hardware.stub.Router.code;
import static com.elbevia.hardware.stub.Router.fail;
import static com.elbevia.hardware.stub.Router.notLoggedIn;
import static com.elbevia.hardware.stub.Router.ok;
import static com.elbevia.hardware.stub.State.str;

class NeedCalls {

    static void register() {
        // Needs.uploadHeadImg (UploadHelper / ImageUploader, multipart field header_image): StoreCalls answers it

        // DeclareApi.declareGoods: one goods of a need to come; data is DeclareGoodsInfo {code, msg, rec_id}
        add("Needs.saveGoods", c -> {
            for (String k : new String[]{"goods_name", "specification", "quantity", "needs_time"}) {
                if (c.p(k).isEmpty()) {
                    return ok(code("1", "商品信息不完整"));
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("rec_id", c.st.newId());
            g.addProperty("needs_id", "");
            g.addProperty("good_name", c.p("goods_name"));
            g.addProperty("specification", c.p("specification"));
            g.addProperty("quantity", c.p("quantity"));
            g.addProperty("needs_time", c.p("needs_time"));
            g.addProperty("imgurl", c.p("imgurl"));
            c.st.list("need_goods").add(g);
            JsonObject o = code("0", "保存成功");
            o.addProperty("rec_id", str(g, "rec_id"));
            return ok(o);
        });

        // DeclareService.loadGoods / DeclareRequest.getGoodsDetail: rec_id "15,12"; data is [GoodsInformationInfo]
        add("Needs.getGoodsInfo", c -> {
            JsonArray a = new JsonArray();
            for (String id : c.p("rec_id").split(",")) {
                JsonObject g = c.st.find("need_goods", "rec_id", id.trim());
                if (g != null) {
                    a.add(goodsInfo(g));
                }
            }
            return ok(a);
        });

        // DeclareService.submitDeclare (types "1"): needs_good the rec ids; data is ReturnCodeInfo, code "0" = success
        add("Needs.submitneedsOne", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray goods = new JsonArray();
            for (String id : c.p("needs_good").split(",")) {
                JsonObject g = c.st.find("need_goods", "rec_id", id.trim());
                if (g != null && str(g, "needs_id").isEmpty()) {
                    goods.add(g);
                }
            }
            if (goods.size() == 0) {
                return ok(code("1", "请先添加申报商品"));
            }
            JsonObject need = newNeed(c, c.p("types").isEmpty() ? "1" : c.p("types"), "");
            for (String k : new String[]{"company", "c_name", "c_telphone"}) {
                need.addProperty(k, c.p(k));
            }
            for (JsonElement g : goods) {
                g.getAsJsonObject().addProperty("needs_id", str(need, "needs_id"));
            }
            return ok(code("0", "申报成功"));
        });

        // NeedsApi.submitNeeds (types "2"): comment, imgurl "a,b"; data is ReturnCodeInfo, code "0" = success
        add("Needs.oneKeysubmit", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            if (c.p("comment").isEmpty()) {
                return ok(code("1", "请输入申报内容"));
            }
            JsonObject need = newNeed(c, c.p("types").isEmpty() ? "2" : c.p("types"), c.p("comment"));
            need.addProperty("imgurl", c.p("imgurl"));
            return ok(code("0", "申报成功"));
        });

        // MyDeclareActivity (DeclareRequest.getDeclareList, uid): data is DeclareListInfo {code, need_list}, newest first
        add("Needs.getListneeds", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray list = new JsonArray();
            JsonArray needs = c.st.list("needs");
            for (int i = needs.size() - 1; i >= 0; i--) {
                JsonObject n = needs.get(i).getAsJsonObject();
                if (str(n, "user_id").equals(c.uid())) {
                    JsonObject o = new JsonObject();
                    for (String k : new String[]{"needs_id", "status", "add_time", "type"}) {
                        o.addProperty(k, str(n, k));
                    }
                    list.add(o);
                }
            }
            JsonObject o = code("0", "");
            o.add("need_list", list);
            return ok(o);
        });

        // OneKeyFragment (NeesreplyInfo: good_list {img}) and DeclareDetailsFragment (NeedsInfo: good_list
        // [GoodsInformationInfo]): data {code, msg, needs_detail}
        add("Needs.getNeedsDetail", c -> {
            JsonObject n = c.st.find("needs", "needs_id", c.p("needs_id"));
            if (n == null) {
                return ok(code("1", "申报不存在"));
            }
            JsonObject d = new JsonObject();
            for (String k : new String[]{"needs_id", "user_id", "company", "c_name", "c_telphone", "type", "status",
                    "add_time", "finished_time", "evaluate", "comment", "reason"}) {
                d.addProperty(k, str(n, k));
            }
            if ("2".equals(str(n, "type"))) {
                JsonObject photos = new JsonObject();
                photos.add("img", images(str(n, "imgurl")));
                d.add("good_list", photos);
            } else {
                JsonArray goods = new JsonArray();
                for (JsonElement e : c.st.list("need_goods")) {
                    if (str(e.getAsJsonObject(), "needs_id").equals(str(n, "needs_id"))) {
                        goods.add(goodsInfo(e.getAsJsonObject()));
                    }
                }
                d.add("good_list", goods);
            }
            JsonObject o = code("0", "");
            o.add("needs_detail", d);
            return ok(o);
        });

        // OperationFragment: data is [OperationRecordInfo]; an administrator's answer lists the specs
        // of rec_id_list as good_list (OperationRecordAdapter adds them to the cart)
        add("Needs.getNeesreply", c -> {
            JsonArray a = new JsonArray();
            for (JsonElement e : c.st.list("need_records")) {
                JsonObject r = e.getAsJsonObject();
                if (!str(r, "needs_id").equals(c.p("needs_id"))) {
                    continue;
                }
                JsonObject o = r.deepCopy();
                JsonArray goods = new JsonArray();
                for (String specId : str(r, "rec_id_list").split(",")) {
                    JsonObject g = CartCalls.goodsOfSpec(c.st, specId.trim());
                    if (g != null) {
                        JsonObject item = new JsonObject();
                        item.addProperty("good_id", str(g, "goods_id"));
                        item.addProperty("good_name", str(g, "goods_name"));
                        item.addProperty("spec_id", specId.trim());
                        item.addProperty("specification", State.specText(g, c.st.spec(g, specId.trim())));
                        goods.add(item);
                    }
                }
                o.add("good_list", goods);
                a.add(o);
            }
            return ok(a);
        });

        // PopReplyActivity (DeclareRequest.getDeclareReply): needs_id, comment; data is ReturnCodeInfo
        add("Needs.setNeedsComment", c -> {
            JsonObject n = own(c);
            JsonObject refused = notOpen(c, n);
            if (refused != null) {
                return refused;
            }
            if (c.p("comment").isEmpty()) {
                return ok(code("1", "请输入回复内容"));
            }
            record(c, n, c.p("comment"));
            return ok(code("0", "回复成功"));
        });

        // DeclareCloseActivity / PopClose (DeclareRequest.getDeclareClose): needs_id, reason, evaluate; ReturnCodeInfo
        add("Needs.setCloseNeeds", c -> {
            JsonObject n = own(c);
            JsonObject refused = notOpen(c, n);
            if (refused != null) {
                return refused;
            }
            if (c.p("reason").isEmpty() || c.p("evaluate").isEmpty()) {
                return ok(code("1", "请选择关闭原因和评价"));
            }
            n.addProperty("status", "2");
            n.addProperty("reason", c.p("reason"));
            n.addProperty("evaluate", c.p("evaluate"));
            n.addProperty("finished_time", CartCalls.now());
            record(c, n, "关闭申报：" + c.p("reason") + "，评价：" + c.p("evaluate"));
            return ok(code("0", "关闭成功"));
        });
    }

    /** A need of the logged-in member, with its first operation record. */
    private static JsonObject newNeed(Router.Call c, String type, String comment) {
        JsonObject n = new JsonObject();
        n.addProperty("needs_id", c.st.newId());
        n.addProperty("user_id", c.uid());
        n.addProperty("type", type);
        n.addProperty("status", "1");
        n.addProperty("add_time", CartCalls.now());
        n.addProperty("comment", comment);
        c.st.list("needs").add(n);
        record(c, n, "提交申报");
        return n;
    }

    /** The need of needs_id when it belongs to the logged-in member. */
    private static JsonObject own(Router.Call c) {
        JsonObject n = c.st.find("needs", "needs_id", c.p("needs_id"));
        return n != null && c.user() != null && str(n, "user_id").equals(c.uid()) ? n : null;
    }

    /** The reply refusing a change when the need is not an open one of the logged-in member, else null. */
    private static JsonObject notOpen(Router.Call c, JsonObject n) {
        if (n == null) {
            return c.user() == null ? notLoggedIn() : ok(code("1", "申报不存在"));
        }
        return "1".equals(str(n, "status")) ? null : ok(code("1", "申报已关闭"));
    }

    private static void record(Router.Call c, JsonObject need, String comment) {
        JsonObject r = new JsonObject();
        r.addProperty("id", c.st.newId());
        r.addProperty("needs_id", str(need, "needs_id"));
        r.addProperty("user_id", c.uid());
        r.addProperty("operator", str(c.user(), "user_name"));
        r.addProperty("add_time", CartCalls.now());
        r.addProperty("comment", comment);
        r.addProperty("rec_id_list", "");
        c.st.list("need_records").add(r);
    }

    /** A saved goods as GoodsInformationInfo reads it. */
    private static JsonObject goodsInfo(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"rec_id", "good_name", "specification", "quantity", "needs_time"}) {
            o.addProperty(k, str(g, k));
        }
        o.add("img", images(str(g, "imgurl")));
        return o;
    }

    /** "a,b" as [{image_url}] (ImageInfo). */
    private static JsonArray images(String urls) {
        JsonArray a = new JsonArray();
        for (String url : urls.split(",")) {
            if (!url.trim().isEmpty()) {
                JsonObject i = new JsonObject();
                i.addProperty("image_url", url.trim());
                a.add(i);
            }
        }
        return a;
    }
}
