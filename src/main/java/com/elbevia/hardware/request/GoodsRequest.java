/*
 * Fetches goods data through GET requests on the application Volley queue: a recommended list, a
 * paged source-goods list, goods detail, one spec by uid and spec_id, and all specs of a goods
 * item. Each public method stores its context and callback in shared fields, builds a query map
 * that VolleyUtil.params appends to the endpoint, and binds one listener field. List listeners
 * unwrap a DataArrayInfo envelope and convert its JSON array with a Gson TypeToken. Object
 * listeners unwrap DataObjectInfo and parse the data element into a model. No method here opens a
 * dialog, yet every listener calls ActivityUtil.dismissDialog in its finally block.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.AllSpecInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.model.GoodsSpecOneInfo;
import com.elbevia.hardware.model.SourceGoodsInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 商品请求网络类
 */
public class GoodsRequest {

    private final String TAG = GoodsRequest.class.getSimpleName();
    /**
     * Context of the latest call; read by the listeners at reply time and, by
     * recommendGoodsListener, passed to VolleyUtil.showErrorToast.
     */
    private Context context;

    /**
     * Callback of the latest call, shared by all six listeners, so one outstanding request per
     * instance keeps each reply with its own caller.
     */
    private IResponse iResponse;

    /**
     * 推荐商品列表
     *
     * @param instance
     * @param response
     */
    public void getRecommendGoods(Context instance, String cate_id, IResponse response) {

        // Stored before queuing because recommendGoodsListener reads both fields only when the
        // reply arrives.
        this.context = instance;
        this.iResponse = response;

        HashMap<String, String> requestMap = new HashMap<String, String>();
        // The page is fixed at "1", so this call only ever asks for the first page; cate_id is
        // passed through unchanged.
        requestMap.put("page", "1");
        requestMap.put("cate_id", cate_id);

        // A network or HTTP failure goes to the ErrorListerner rather than recommendGoodsListener,
        // so neither the callback nor the dismissal below runs for it.
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=goods.recmond_specialsource"
                        + VolleyUtil.params(requestMap), null,
                        recommendGoodsListener, new ErrorListerner(context)));
    }

    /**
     * Unlike every other listener here, a non-200 or empty envelope shows a toast through
     * VolleyUtil.showErrorToast and returns without calling iResponse, so the caller receives no
     * callback at all in that case.
     */
    Response.Listener<JsonObject> recommendGoodsListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "推荐商品返回 : " + response.toString());

            try {

                // DataArrayInfo is the envelope whose data part is a JSON array, checked by size
                // below.
                DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    VolleyUtil.showErrorToast(context, info);
                    return;
                }

                // An absent or zero-length array gives null rather than an empty list; for example
                // data [] leads to onSuccessResult(null).
                if (info.getData() != null && info.getData().size() > 0) {
                    // The anonymous TypeToken subclass keeps the List<GoodsListInfo> element type
                    // at runtime so Gson builds typed elements; the caller receives this List as
                    // an Object and must cast it.
                    List<GoodsListInfo> list = JsonUtil.jsonArray2List(info.getData().toString(),
                            new TypeToken<List<GoodsListInfo>>() {
                            });
                    // A second emptiness check covers a conversion that yields no elements even
                    // though the raw array had some.
                    if (!MatchUtil.isEmpty(list)) {
                        iResponse.onSuccessResult(list);

                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                // The callback gets null before the stack trace is printed; an exception thrown by
                // the callback itself also lands here and causes a second call with null.
                iResponse.onSuccessResult(null);
                e.printStackTrace();
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 源头好货列表
     *
     * @param instance
     * @param response
     */
    public void getSourceGoods(Context instance, String page, String cate_id, IResponse response) {

        this.context = instance;
        this.iResponse = response;

        HashMap<String, String> requestMap = new HashMap<String, String>();
        // page is the caller's string, sent unchanged; with page "2" and cate_id "5" both pairs go
        // into the query string built by VolleyUtil.params.
        requestMap.put("page", page);
        requestMap.put("cate_id", cate_id);

        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=goods.specialsourcegoods"
                        + VolleyUtil.params(requestMap), null,
                        sourceGoodsListener, new ErrorListerner(context)));
    }

    /**
     * Same array handling as recommendGoodsListener, except that a non-200 reply reports null to
     * the caller instead of showing a toast, and the elements become SourceGoodsInfo.
     */
    Response.Listener<JsonObject> sourceGoodsListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "源头好货列表返回 : " + response.toString());

            try {

                // Parsed from a string rebuilt from the JsonObject; a malformed envelope throws
                // into the catch below and gives null.
                DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null && info.getData().size() > 0) {
                    List<SourceGoodsInfo> list = JsonUtil.jsonArray2List(info.getData().toString(),
                            new TypeToken<List<SourceGoodsInfo>>() {
                            });
                    if (!MatchUtil.isEmpty(list)) {
                        iResponse.onSuccessResult(list);

                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 商品详情
     *
     * @param instance
     * @param response
     */
    public void getGoodsDetail(Context instance, String goods_id, IResponse response) {

        this.context = instance;
        this.iResponse = response;

        HashMap<String, String> requestMap = new HashMap<String, String>();
        // goods_id is the only query parameter; it is not checked here, so null or empty values go
        // to VolleyUtil.params as given.
        requestMap.put("goods_id", goods_id);

        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Goods.goodsDetail"
                        + VolleyUtil.params(requestMap), null,
                        goodsDetailListener, new ErrorListerner(context)));
    }

    /**
     * Parses the data element into GoodsDetailInfo, which comes from the entity package rather
     * than model; ret other than "200" or absent data gives null.
     */
    Response.Listener<JsonObject> goodsDetailListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "商品详情返回 : " + response.toString());

            try {

                // The early return below still runs the finally block, so the dialog is dismissed
                // on every path through this listener.
                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null) {
                    GoodsDetailInfo detailInfo = JsonUtil.json2Obj(info.getData()
                                    .toString(), GoodsDetailInfo.class);
                    iResponse.onSuccessResult(detailInfo);
                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 商品分类
     */
    public void getStoreGoodsList(Context instance, String goods_id, IResponse response) {

        this.context = instance;
        this.iResponse = response;

        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("goods_id", goods_id);

        // Same endpoint and goods_id parameter as getGoodsDetail; only the listener, and so the
        // log text, differs, and the caller again receives a GoodsDetailInfo.
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Goods.goodsDetail"
                        + VolleyUtil.params(requestMap), null,
                        storeGoodsListListener, new ErrorListerner(context)));
    }

    Response.Listener<JsonObject> storeGoodsListListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "店铺商品分类数据返回 : " + response.toString());

            try {

                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null) {
                    GoodsDetailInfo detailInfo = JsonUtil.json2Obj(info.getData().toString(),
                            GoodsDetailInfo.class);
                    iResponse.onSuccessResult(detailInfo);
                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 获取单个商品属性数据
     *
     * @param instance
     * @param response
     */
    public void getOneSpecGoods(Context instance, String uid, String spec_id, IResponse response) {

        this.context = instance;
        this.iResponse = response;

        HashMap<String, String> requestMap = new HashMap<String, String>();
        // uid and spec_id both go into the query string; neither is checked, so empty or null
        // values are passed on as given.
        requestMap.put("uid", uid);
        requestMap.put("spec_id", spec_id);

        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Goods.getOneSpec"
                        + VolleyUtil.params(requestMap), null,
                        getOneSpecGoodsListener, new ErrorListerner(context)));
    }

    /**
     * The caller receives a GoodsSpecOneInfo parsed from the data element, or null for a non-200
     * ret, absent data or any exception.
     */
    Response.Listener<JsonObject> getOneSpecGoodsListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "获取单个商品属性数据返回 : " + response.toString());

            try {

                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null) {
                    GoodsSpecOneInfo goodsSpecInfo = JsonUtil.json2Obj(info.getData().toString(),
                            GoodsSpecOneInfo.class);
                    iResponse.onSuccessResult(goodsSpecInfo);
                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 获取单个商品所有规格数据
     *
     * @param instance
     * @param response
     */
    public void getAllSpecGoods(Context instance, String goods_id, IResponse response) {

        this.context = instance;
        this.iResponse = response;

        HashMap<String, String> requestMap = new HashMap<String, String>();
        // goods_id alone selects the item whose specs are requested.
        requestMap.put("goods_id", goods_id);

        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Goods.getAllSpec"
                        + VolleyUtil.params(requestMap), null,
                        getAllSpecGoodsListener, new ErrorListerner(context)));
    }

    /**
     * The result type here is AllSpecInfo; like the other object listeners, a present data element
     * is parsed without a further emptiness check, so an empty object still produces an
     * AllSpecInfo rather than null.
     */
    Response.Listener<JsonObject> getAllSpecGoodsListener = new Response.Listener<JsonObject>() {

        @Override
        public void onResponse(JsonObject response) {

            Log.d(TAG, "获取单个商品所有规格数据返回 : " + response.toString());

            try {

                DataObjectInfo info = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    iResponse.onSuccessResult(null);
                    return;
                }

                if (info.getData() != null) {
                    AllSpecInfo allSpecInfo = JsonUtil.json2Obj(info.getData().toString(),
                            AllSpecInfo.class);
                    iResponse.onSuccessResult(allSpecInfo);
                } else {
                    iResponse.onSuccessResult(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                iResponse.onSuccessResult(null);
            } finally {
                // 隐藏对话框
                ActivityUtil.dismissDialog();
            }
        }
    };
}
