/*
 * Stand-in for the app's HTTP backend, which can't be had: the goods specs a member has bought
 * (购买记录, the my tab's 我的物料), the quotations (报价单) a member made, and purchase orders (采购单) a member fills
 * in (contact, times, ways of transport, pay and shipping, licence and WeChat images, anti-harassment
 * level), kept as drafts or submitted, and the images uploaded for them. The purchase gateway
 * answers {ret, data: {code, msg, data}} (DataNewObject), code "0" = success.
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

class PurchaseCalls {

    /** The basic fields of a purchase order, as addPurchase sends and PurchasePreviewTheInfo reads them. */
    private static final String[] FIELDS = {"companyName", "linkName", "linkPhone", "address", "style", "isTax",
            "hopeTime", "transportType", "payType", "shipType", "license", "goodsType", "fixedLine", "fax", "idStr",
            "closingTime", "wechat_img", "anti_harassment"};

    static void register() {
        // MyQuotationActivity (QuotationLoader.load): the counts its red dots show, accepted (status "2")
        // and not accepted ("3")
        add("quotationGateway/countMyQuotation", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject d = new JsonObject();
            d.addProperty("accepted", quotations(c, "2").size());
            d.addProperty("notAccepted", quotations(c, "3").size());
            return reply("0", "", d);
        });

        // QuotationListFragment (QuotationLoader.loadList): the member's quotations of a status (OfferDetailsInfo)
        add("quotationGateway/listMyQuotation", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            return reply("0", "", page(quotations(c, c.p("status")), c.p("page")));
        });

        // 我的物料 (Shoprecord.getShopRecord, delShopRecord): MoneyCalls answers it

        // OrderService.requestQuotationDetail: the member's last basic information (DetailQuotationInfo), {} if none
        add("purchaseGateway/detailQuotationOrderByuid", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonObject last = null;
            for (JsonElement e : c.st.list("purchases")) {
                if (str(e.getAsJsonObject(), "uid").equals(c.uid())) {
                    last = e.getAsJsonObject();
                }
            }
            JsonObject d = new JsonObject();
            if (last != null) {
                for (String k : new String[]{"companyName", "linkName", "linkPhone", "address", "fixedLine", "fax", "license"}) {
                    d.addProperty(k, str(last, k));
                }
                d.addProperty("license_url", url(str(last, "license")));
                d.addProperty("wechat_img_path", str(last, "wechat_img"));
                d.addProperty("wechat_img", url(str(last, "wechat_img")));
            }
            return reply("0", "", d);
        });

        // ActivityTracker (anti-harassment levels): data.data {list: [{id, title}]}
        add("purchaseGateway/listAntiHarassment", c -> {
            JsonObject d = new JsonObject();
            d.add("list", c.st.list("anti_harassment"));
            return reply("0", "", d);
        });

        // InquiryUploadPresenter.uploadImage (multipart: type, belong, file_id, file): data.data {img_path, img_url}
        add("purchaseGateway/upImg", c -> {
            if (c.p("file").isEmpty()) {
                return reply("1", "请选择图片", null);
            }
            JsonObject d = new JsonObject();
            d.addProperty("img_path", "purchase/" + c.p("belong") + "_" + c.st.newId() + ".png");
            d.addProperty("img_url", url(str(d, "img_path")));
            d.addProperty("img_id", str(d, "img_path"));
            // file_id given: the uploaded image takes that picture's place in an inquiry
            for (JsonElement e : c.st.list("purchase_pictures")) {
                if (!c.p("file_id").isEmpty() && str(e.getAsJsonObject(), "file_id").equals(c.p("file_id"))) {
                    e.getAsJsonObject().addProperty("file_id", str(d, "img_id"));
                    e.getAsJsonObject().addProperty("file_path", str(d, "img_path"));
                }
            }
            return reply("0", "上传成功", d);
        });

        // InquiryUploadPresenter.submitPurchase: status "1" submits, "0" keeps a draft, "" saves an edit of pid
        add("purchaseGateway/addPurchase", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            if (!"0".equals(c.p("status"))) {
                String[][] required = {{"companyName", "请填写公司名称"}, {"linkName", "请填写联系人"},
                        {"linkPhone", "请填写联系电话"}, {"closingTime", "请选择报价截止时间"}};
                for (String[] r : required) {
                    if (c.p(r[0]).trim().isEmpty()) {
                        return reply("1", r[1], null);
                    }
                }
            }
            JsonObject p = c.st.find("purchases", "pid", c.p("pid"));
            if (p == null || !str(p, "uid").equals(c.uid())) {
                p = new JsonObject();
                p.addProperty("pid", c.st.newId());
                p.addProperty("uid", c.uid());
                p.addProperty("add_time", CartCalls.now());
                c.st.list("purchases").add(p);
            }
            for (String k : FIELDS) {
                p.addProperty(k, c.p(k));
            }
            if (!c.p("status").isEmpty()) {
                p.addProperty("status", c.p("status"));
            }
            JsonObject d = new JsonObject();
            d.addProperty("pid", str(p, "pid"));
            return reply("0", "0".equals(c.p("status")) ? "已保存到我的采购单" : "提交成功", d);
        });

        // PurchasingCenterActivity (OrderFragmentFactory): every member's submitted orders, status "1"
        // those still open for quotes, "0" those past their closing time; ten a page, newest first
        add("purchaseGateway/allListPurchase", c -> {
            String today = CartCalls.now().substring(0, 10);
            JsonArray list = new JsonArray();
            JsonArray all = c.st.list("purchases");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i).getAsJsonObject();
                boolean open = str(p, "closingTime").compareTo(today) >= 0;
                if ("1".equals(str(p, "status")) && open == "1".equals(c.p("status"))) {
                    list.add(info(p));
                }
            }
            return reply("0", "", page(list, c.p("page")));
        });

        // MyPurchaseOrderActivity (OrderListFragment): the member's own purchase orders of a status, newest first
        add("purchaseGateway/listPurchase", c -> {
            if (c.user() == null) {
                return notLoggedIn();
            }
            JsonArray list = new JsonArray();
            JsonArray all = c.st.list("purchases");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i).getAsJsonObject();
                if (str(p, "uid").equals(c.uid()) && str(p, "status").equals(c.p("status"))) {
                    list.add(info(p));
                }
            }
            return reply("0", "", page(list, c.p("page")));
        });

        // PurchaseRequestManager.requestData: the ads of one position (ad_position_type) of `purchase_ads` (IndexBannerInfo)
        add("adGateway/getAdListByType", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : c.st.list("purchase_ads")) {
                if (str(e.getAsJsonObject(), "ad_position_type").equals(c.p("ad_position_type"))) {
                    list.add(e);
                }
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            return reply("0", "", d);
        });

        // InquiryFillFragment (addPurchaseGoods, goodsjsonstr) and InquiryUploadFragment (addPurchasePic,
        // picturesJson): the goods rows or inquiry sheet pictures of a new order, kept under new ids; data.data {idStr}
        add("purchaseGateway/addPurchaseGoods", c -> addRows(c, "purchase_goods", c.p("goodsjsonstr")));
        add("purchaseGateway/addPurchasePic", c -> addRows(c, "purchase_pictures", c.p("picturesJson")));

        // PurchasePreviewTheActivity (detailPurchase): an order with its status and its goods rows (purchaseGoods,
        // each image's address in file_path) or pictures (purchasePictures), by its idStr
        add("purchaseGateway/detailPurchase", c -> {
            JsonObject p = c.st.find("purchases", "pid", c.p("pid"));
            if (p == null) {
                return reply("1", "采购单不存在", null);
            }
            JsonObject d = info(p);
            d.addProperty("status", str(p, "status"));
            // PurchaseDetailsActivity: whether quotations came in ("0" none), the anti-harassment level's title
            d.addProperty("is_offer", ofPurchase(c, str(p, "pid")).size() > 0 ? "1" : "0");
            JsonObject level = c.st.find("anti_harassment", "id", str(p, "anti_harassment"));
            d.addProperty("anti_harassment_name", str(level, "title"));
            JsonArray goods = new JsonArray();
            JsonArray pictures = new JsonArray();
            for (String id : str(p, "idStr").split(",")) {
                JsonObject g = c.st.find("purchase_goods", "id", id);
                if (g != null) {
                    g = g.deepCopy();
                    JsonArray images = new JsonArray();
                    for (JsonElement path : g.remove("img_path").getAsJsonArray()) {
                        JsonObject image = new JsonObject();
                        image.addProperty("file_id", path.getAsString());
                        image.addProperty("file_path", url(path.getAsString()));
                        images.add(image);
                    }
                    g.add("complaintImageInfoList", images);
                    goods.add(g);
                }
                JsonObject picture = c.st.find("purchase_pictures", "id", id);
                if (picture != null) {
                    picture = picture.deepCopy();
                    picture.addProperty("file_path", url(str(picture, "file_path")));
                    pictures.add(picture);
                }
            }
            d.add("purchaseGoods", goods);
            d.add("purchasePictures", pictures);
            // OfferDetailsActivity, PurchasingInformationActivity: number, release time, goods count, publisher, quotations
            // made, and the numbers others see
            d.addProperty("purchaseSn", "CG" + str(p, "pid"));
            d.addProperty("releaseTime", str(p, "add_time"));
            d.addProperty("purchaseGoodsCount", String.valueOf(goods.size()));
            d.addProperty("user_id", str(p, "uid"));
            d.addProperty("callCount", String.valueOf(ofPurchase(c, str(p, "pid")).size()));
            d.addProperty("fixedLine_new", str(p, "fixedLine").replaceAll("(?<=.{3}).(?=.{2})", "*"));
            d.addProperty("fax_new", str(p, "fax").replaceAll("(?<=.{3}).(?=.{2})", "*"));
            return reply("0", "", d);
        });

        // PurchasePreviewPresenterImpl.publish (updatePurchaseStatus): the member's order takes the status
        add("purchaseGateway/updatePurchaseStatus", c -> {
            JsonObject p = c.st.find("purchases", "pid", c.p("pid"));
            if (c.user() == null || p == null || !str(p, "uid").equals(c.uid())) {
                return reply("1", "采购单不存在", null);
            }
            p.addProperty("status", c.p("status"));
            return reply("0", "发布成功", null);
        });

        // PurchaseFillRepositoryImpl.submitGoods (addOnePurchaseGoods): one more goods row (img_path: the uploaded
        // images, comma separated) joins the member's order
        add("purchaseGateway/addOnePurchaseGoods", c -> {
            JsonObject p = c.st.find("purchases", "pid", c.p("pid"));
            if (c.user() == null || p == null || !str(p, "uid").equals(c.uid())) {
                return reply("1", "采购单不存在", null);
            }
            if (c.p("goodsName").trim().isEmpty()) {
                return reply("1", "请填写商品名称", null);
            }
            JsonObject g = new JsonObject();
            for (String k : new String[]{"goodsName", "sku", "unit", "quantity", "weight", "remark"}) {
                g.addProperty(k, c.p(k));
            }
            JsonArray paths = new JsonArray();
            for (String path : c.p("img_path").split(",")) {
                if (!path.isEmpty()) {
                    paths.add(path);
                }
            }
            g.add("img_path", paths);
            JsonArray rows = new JsonArray();
            rows.add(g);
            JsonObject added = addRows(c, "purchase_goods", rows.toString());
            JsonArray goods = c.st.list("purchase_goods");
            String ids = str(p, "idStr");
            p.addProperty("idStr", (ids.isEmpty() ? "" : ids + ",") + str(goods.get(goods.size() - 1).getAsJsonObject(), "id"));
            return added;
        });

        // PurchaseFillRepositoryImpl.addPicture (addOnePurchaseGoodsPic): one more inquiry sheet picture joins the
        // member's order
        add("purchaseGateway/addOnePurchaseGoodsPic", c -> {
            JsonObject p = c.st.find("purchases", "pid", c.p("pid"));
            if (c.user() == null || p == null || !str(p, "uid").equals(c.uid())) {
                return reply("1", "采购单不存在", null);
            }
            JsonObject picture = new JsonObject();
            for (String k : new String[]{"goods_name", "file_id", "file_path", "cate_id", "cate_name", "remark", "quantity"}) {
                picture.addProperty(k, c.p(k));
            }
            JsonArray rows = new JsonArray();
            rows.add(picture);
            JsonObject added = addRows(c, "purchase_pictures", rows.toString());
            JsonArray pictures = c.st.list("purchase_pictures");
            String ids = str(p, "idStr");
            p.addProperty("idStr", (ids.isEmpty() ? "" : ids + ",") + str(pictures.get(pictures.size() - 1).getAsJsonObject(), "id"));
            return added;
        });

        // GoodsItemChildClickListener (deletePurchaseGoods: id the order, goods_id the row): the row leaves the order
        add("purchaseGateway/deletePurchaseGoods", c -> {
            JsonObject p = c.st.find("purchases", "pid", c.p("id"));
            if (c.user() == null || p == null || !str(p, "uid").equals(c.uid())) {
                return reply("1", "采购单不存在", null);
            }
            StringBuilder ids = new StringBuilder();
            for (String id : str(p, "idStr").split(",")) {
                if (!id.isEmpty() && !id.equals(c.p("goods_id"))) {
                    ids.append(ids.length() == 0 ? "" : ",").append(id);
                }
            }
            p.addProperty("idStr", ids.toString());
            return reply("0", "删除成功", null);
        });

        // PayRequestTask (payWeiXinOffer: unique_sn the quotation's quotation_sn): a WeChat pay order of the quotation,
        // kept unpaid in quotation_pays; data.data the merchant order number and the prepay parameters
        add("payGateway/payWeiXinOffer", c -> {
            JsonObject q = c.st.find("purchase_quotations", "quotation_sn", c.p("unique_sn"));
            if (c.user() == null || q == null) {
                return reply("1", "报价单不存在", null);
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("mchnt_order_no", "WX" + c.st.newId());
            pay.addProperty("unique_sn", c.p("unique_sn"));
            pay.addProperty("paid", "0");
            c.st.list("quotation_pays").add(pay);
            JsonObject d = new JsonObject();
            d.addProperty("mchnt_order_no", str(pay, "mchnt_order_no"));
            for (String k : new String[]{"partnerid", "prepayid", "noncestr", "timestamp", "package", "sign"}) {
                d.addProperty(k, k + "-" + str(pay, "mchnt_order_no"));
            }
            return reply("0", "", d);
        });

        // PayQueryTask (pay.commonQuery: mchnt_order_no): code "0" once the order is paid, and a draft quotation is
        // then sent (status "1"). Billing: an order is paid only when a test sets its paid to "1"
        add("pay.commonQuery", c -> {
            JsonObject pay = c.st.find("quotation_pays", "mchnt_order_no", c.p("mchnt_order_no"));
            if (pay == null || !str(pay, "paid").equals("1")) {
                return reply("1", "订单未支付", null);
            }
            JsonObject q = c.st.find("purchase_quotations", "quotation_sn", str(pay, "unique_sn"));
            if (q != null && "0".equals(str(q, "status"))) {
                q.addProperty("status", "1");
            }
            return reply("0", "支付成功", null);
        });

        // FillInPresenterImpl (addOrEditQuotationOrder): the basics of the member's quotation qid, its
        // otherCertificates (uploaded image ids) kept as the pictures the details hand back; data.data the
        // quotation to pay (AddQuotationInfo), its amount the quotation fee
        add("purchaseGateway/addOrEditQuotationOrder", c -> {
            JsonObject q = c.st.find("purchase_quotations", "id", c.p("qid"));
            if (c.user() == null || q == null || !str(q, "user_id").equals(c.uid())) {
                return reply("1", "报价单不存在", null);
            }
            if (c.p("linkName").isEmpty() || c.p("linkPhone").isEmpty()) {
                return reply("1", "请填写联系人和联系电话", null);
            }
            for (String k : new String[]{"companyName", "linkName", "linkPhone", "expectTime", "limitTime", "license",
                    "fixedLine", "fax", "advanceCharge"}) {
                q.addProperty(k, c.p(k));
            }
            q.add("otherCertificates", StoreCalls.images(c.st, c.p("otherCertificates"), new JsonArray(), false));
            JsonObject d = new JsonObject();
            d.addProperty("qid", str(q, "id"));
            d.addProperty("quotation_sn", str(q, "quotation_sn"));
            d.addProperty("amount", str(c.st.data.getAsJsonObject("quotation_fee"), "amount"));
            d.addProperty("desc", "报价单" + str(q, "quotation_sn") + "的报价费");
            d.addProperty("method", "quotation");
            return reply("0", "", d);
        });
        registerQuotations();
    }

    /** Keeps each row of the JSON array under a new id in the list key; data.data {idStr: the ids, comma separated} */
    private static JsonObject addRows(Router.Call c, String key, String json) {
        if (c.user() == null) {
            return notLoggedIn();
        }
        StringBuilder ids = new StringBuilder();
        for (JsonElement e : com.google.gson.JsonParser.parseString(json).getAsJsonArray()) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("id", c.st.newId());
            row.addProperty("uid", c.uid());
            c.st.list(key).add(row);
            ids.append(ids.length() == 0 ? "" : ",").append(str(row, "id"));
        }
        JsonObject d = new JsonObject();
        d.addProperty("idStr", ids.toString());
        return reply("0", "", d);
    }

    /** The logged-in member's quotations, newest first, of one status ("" for all). */
    private static JsonArray quotations(Router.Call c, String status) {
        JsonArray rows = new JsonArray();
        JsonArray all = c.st.list("purchase_quotations");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject q = all.get(i).getAsJsonObject();
            if (str(q, "user_id").equals(c.uid()) && (status.isEmpty() || str(q, "status").equals(status))) {
                rows.add(q);
            }
        }
        return rows;
    }

    /** A purchase order as PurchasePreviewTheInfo reads it. */
    static JsonObject info(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(p, "pid"));
        for (String k : FIELDS) {
            o.addProperty(k, str(p, k));
        }
        return o;
    }

    /** {list: the ten rows of page (from 1)} */
    static JsonObject page(JsonArray rows, String page) {
        int from = (Math.max(1, page.isEmpty() ? 1 : Integer.parseInt(page)) - 1) * 10;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(rows.size(), from + 10); i++) {
            list.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    /** {ret 200, data {code, msg, data}} */
    static JsonObject reply(String code, String msg, JsonElement data) {
        JsonObject o = code(code, msg);
        if (data != null) {
            o.add("data", data);
        }
        return ok(o);
    }

    /** The address an uploaded image path is shown from ("" for none). */
    static String url(String path) {
        return path.isEmpty() ? "" : "http://api.shop.example/images/" + path.replace('/', '_');
    }
    /**
     * A quotation (报价单, `purchase_quotations`) on a purchase order: its details, its prices (goods, a price a
     * row, in `goods`) or pictures (`pictures`) while it is a draft (status "0") of its maker, the order's
     * quotations, and the buyer's adoption (status "2"; the order's other quotations "3").
     */
    private static void registerQuotations() {
        // QuotationDetailsPageActivity (LoadCallback): data.data {info, offer, goods, previews, images}
        add("quotationGateway/quotationOrderDetail", c -> {
            JsonObject q = c.st.find("purchase_quotations", "id", c.p("qid"));
            JsonObject p = q == null ? null : c.st.find("purchases", "pid", str(q, "pid"));
            if (p == null) {
                return reply("1", "报价单不存在", null);
            }
            JsonArray goods = new JsonArray();
            JsonArray previews = new JsonArray();
            double total = 0;
            for (String id : str(p, "idStr").split(",")) {
                JsonObject g = c.st.find("purchase_goods", "id", id);
                if (g != null) {
                    g = g.deepCopy();
                    g.remove("img_path");
                    String price = str(priced(q, id), "quotationprice");
                    g.addProperty("quotationprice", price);
                    total += price.isEmpty() ? 0 : Double.parseDouble(price);
                    goods.add(g);
                }
                JsonObject picture = c.st.find("purchase_pictures", "id", id);
                if (picture != null) {
                    picture = picture.deepCopy();
                    picture.addProperty("file_path", url(str(picture, "file_path")));
                    previews.add(picture);
                }
            }
            JsonObject info = new JsonObject();
            String[][] keys = {{"title", "companyName"}, {"supplierName", "linkName"}, {"supplierContact", "address"},
                    {"phone", "linkPhone"}, {"backupPhone", "fixedLine"}, {"type", "goodsType"}, {"quotationId", "pid"},
                    {"license", "license"}, {"userId", "uid"}};
            for (String[] k : keys) {
                info.addProperty(k[0], str(p, k[1]));
            }
            info.addProperty("code", str(q, "quotation_sn"));
            info.addProperty("quantity", String.valueOf(goods.size()));
            info.addProperty("totalPrice", String.valueOf(total));
            info.addProperty("contactCount", String.valueOf(ofPurchase(c, str(p, "pid")).size()));
            info.addProperty("quotationPhone", str(q, "linkPhone"));
            info.addProperty("quotationBackupPhone", str(q, "fixedLine"));
            JsonObject d = new JsonObject();
            d.add("info", info);
            d.add("offer", q);
            d.add("goods", goods);
            d.add("previews", previews);
            d.add("images", q.has("pictures") ? q.get("pictures") : new JsonArray());
            return reply("0", "", d);
        });

        // AssociatedWithQuotationActivity (PurchaseRequester.loadPublished): the order's quotations, ten a page
        add("purchaseGateway/listQuotationOrderByPid", c -> reply("0", "", page(ofPurchase(c, c.p("pid")), c.p("page"))));

        // PurchasePresenterImpl.submitFillin / submitPictures: the draft's prices or pictures; data.data AddQuotationInfo
        add("purchaseGateway/addQuotationOrderGoods", c -> keepDraft(c, "goods", c.p("goodsjsonstr")));
        add("purchaseGateway/addQuotationOrderPic", c -> keepDraft(c, "pictures", c.p("picturesJson")));

        // OperationPresenterImpl.confirmTransaction: the buyer adopts one quotation of his order
        add("purchaseGateway/adoptionQuotationOrder", c -> {
            JsonObject p = c.st.find("purchases", "pid", c.p("pid"));
            if (c.user() == null || p == null || !str(p, "uid").equals(c.uid())) {
                return reply("1", "采购单不存在", null);
            }
            for (JsonElement e : ofPurchase(c, c.p("pid"))) {
                JsonObject q = e.getAsJsonObject();
                q.addProperty("status", str(q, "id").equals(c.p("qid")) ? "2" : "3");
            }
            return reply("0", "已确认交易", null);
        });

        // PurchaseDetailsActivity: the owner changes his order's anti-harassment level, or deletes an ended order
        add("purchaseGateway/editAntiHarassment", c -> {
            JsonObject p = c.st.find("purchases", "pid", c.p("pid"));
            if (c.user() == null || p == null || !str(p, "uid").equals(c.uid())) {
                return reply("1", "采购单不存在", null);
            }
            p.addProperty("anti_harassment", c.p("anti_harassment"));
            return reply("0", "修改成功", null);
        });
        add("purchaseGateway/deletePurchase", c -> {
            JsonObject p = c.st.find("purchases", "pid", c.p("pid"));
            if (c.user() == null || p == null || !str(p, "uid").equals(c.uid())) {
                return reply("1", "采购单不存在", null);
            }
            c.st.list("purchases").remove(p);
            return reply("0", "删除成功", null);
        });

        // QuotationRepository.recommendQuotation: the quotation is shown to the buyer as recommended
        add("quotationGateway/recommendQuotation", c -> {
            JsonObject q = c.st.find("purchase_quotations", "id", c.p("qid"));
            if (q == null) {
                return reply("1", "报价单不存在", null);
            }
            q.addProperty("recommend", "1");
            return reply("0", "推荐成功", null);
        });
    }

    /** The quotations of purchase order pid (status "0", drafts, left out), oldest first. */
    private static JsonArray ofPurchase(Router.Call c, String pid) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.st.list("purchase_quotations")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "pid").equals(pid) && !"0".equals(str(q, "status"))) {
                rows.add(q);
            }
        }
        return rows;
    }

    /** The priced row of goods id in quotation q (null for none). */
    private static JsonObject priced(JsonObject q, String id) {
        for (JsonElement e : q.has("goods") ? q.getAsJsonArray("goods") : new JsonArray()) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps the rows under key of the member's draft quotation qid; data.data {qid, quotation_sn, amount} */
    private static JsonObject keepDraft(Router.Call c, String key, String json) {
        JsonObject q = c.p("qid").isEmpty() ? newDraft(c) : c.st.find("purchase_quotations", "id", c.p("qid"));
        if (c.user() == null || q == null || !str(q, "user_id").equals(c.uid())) {
            return reply("1", "报价单不存在", null);
        }
        if (!"0".equals(str(q, "status"))) {
            return reply("1", "报价单已提交，不能修改", null);
        }
        JsonArray rows = com.google.gson.JsonParser.parseString(json).getAsJsonArray();
        double amount = 0;
        for (JsonElement e : rows) {
            String price = str(e.getAsJsonObject(), "quotationprice");
            amount += price.isEmpty() ? 0 : Double.parseDouble(price) * Double.parseDouble(str(e.getAsJsonObject(), "quantity"));
        }
        q.add(key, rows);
        JsonObject d = new JsonObject();
        d.addProperty("qid", str(q, "id"));
        d.addProperty("quotation_sn", str(q, "quotation_sn"));
        d.addProperty("amount", String.format("%.2f", amount));
        return reply("0", "保存成功", d);
    }

    /** OfferDetailsActivity's first prices or pictures (qid ""): a new draft quotation of the member on order pid. */
    private static JsonObject newDraft(Router.Call c) {
        if (c.user() == null || c.st.find("purchases", "pid", c.p("pid")) == null) {
            return null;
        }
        JsonObject q = new JsonObject();
        q.addProperty("id", c.st.newId());
        q.addProperty("user_id", c.uid());
        q.addProperty("pid", c.p("pid"));
        q.addProperty("quotation_sn", "BJ" + q.get("id").getAsString());
        q.addProperty("status", "0");
        c.st.list("purchase_quotations").add(q);
        return q;
    }
}
