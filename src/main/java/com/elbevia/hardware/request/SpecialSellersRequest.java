/*
 * Loads the data behind the special-offer goods screen: the brand list, the category list and a
 * page of discounted goods filtered by brand and category. Each public method stores the Context
 * and IResponse in fields, shows a progress dialog and queues a GET request whose listener reads
 * those fields on reply. The three listeners share one shape: parse a DataArrayInfo envelope,
 * require ret "200", and convert its array into a typed list through a TypeToken. They deliver
 * that list, or null when the array or list is empty or an exception is thrown; a non-200 envelope
 * shows an error toast instead of calling back.
 */
package com.elbevia.hardware.request;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.CategoryInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.GoodsListInfo;
import com.elbevia.hardware.model.SpecialSellerBrandInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 特价品
 */

public class SpecialSellersRequest {

    private final String TAG = SpecialSellersRequest.class.getSimpleName();
    /**
     * Read by all three listeners when a reply arrives; each public call overwrites them, so only
     * the latest caller is reached.
     */
    private Context context;
    private IResponse iResponse;

    /**
     * 特价品品牌列表
     */
    public void getSellersBrand(Context ctx, IResponse response) {
        this.context = ctx;
        this.iResponse = response;
        ActivityUtil.showDialog(context);
        // The brand request has no parameters and, unlike the other two, is queued with no second
        // argument to addToRequestQueue.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.hardware.example/Public/myapp/index.php?service=goods.specialbrand", null,
                sellersBrandListener, new ErrorListerner(context)));
    }

    Response.Listener<JsonObject> sellersBrandListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "特卖品品牌列表返回: " + response.toString());
            try {
                DataArrayInfo arrayInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                if (!MatchUtil.isEmpty(arrayInfo) && "200".equals(arrayInfo.getRet())) {
                    // A zero-length array is reported as null, not as an empty list, so callers
                    // must null-check the result before using it.
                    if (arrayInfo.getData() != null && arrayInfo.getData().size() > 0) {
                        List<SpecialSellerBrandInfo> list = (List<SpecialSellerBrandInfo>) JsonUtil.jsonArray2List
                                (arrayInfo.getData().toString(), new TypeToken<List<SpecialSellerBrandInfo>>() {
                                });
                        if (!MatchUtil.isEmpty(list)) {
                            iResponse.onSuccessResult(list);
                        } else {
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    // A non-200 envelope only toasts the error; no callback is made, so the caller
                    // waits without a result.
                    VolleyUtil.showErrorToast(context, arrayInfo);
                }

            } catch (Exception e) {
                iResponse.onSuccessResult(null);
                e.printStackTrace();
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 获取特卖品全部分类
     */
    public void getSellersType(Context ctx, IResponse response) {
        this.context = ctx;
        this.iResponse = response;
        ActivityUtil.showDialog(context);
        // The category list comes from the Gcategory service with no parameters; the same URL is
        // repeated as the second argument to addToRequestQueue.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.hardware.example/Public/myapp/index.php?service=Gcategory.getGcategory", null,
                typeListListener, new ErrorListerner(context)),
                "http://api.hardware.example/Public/myapp/index.php?service=Gcategory.getGcategory");
    }

    Response.Listener<JsonObject> typeListListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "获取特卖品全部分类返回: " + response.toString());
            try {
                DataArrayInfo arrayInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                if (!MatchUtil.isEmpty(arrayInfo) && "200".equals(arrayInfo.getRet())) {
                    // As with brands, an empty category array or an empty parsed list is delivered
                    // as null.
                    if (arrayInfo.getData() != null && arrayInfo.getData().size() > 0) {
                        List<CategoryInfo> list = (List<CategoryInfo>) JsonUtil.jsonArray2List(arrayInfo.getData()
                                .toString(), new TypeToken<List<CategoryInfo>>() {
                        });
                        if (!MatchUtil.isEmpty(list)) {
                            iResponse.onSuccessResult(list);
                        } else {
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, arrayInfo);
                }
            } catch (Exception e) {
                iResponse.onSuccessResult(null);
                e.printStackTrace();
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * 特卖品列表
     */
    public void getSellerList(Context ctx, String brand, String cate_id, int page, IResponse response) {
        this.context = ctx;
        this.iResponse = response;
        ActivityUtil.showDialog(context);
        HashMap<String, String> mapParam = new HashMap<>();
        // A filter that MatchUtil.isEmpty reports as empty is left out of the query entirely. For
        // example, with only cate_id "7" set and page 2, the map holds cate_id=7 and page=2.
        if (!MatchUtil.isEmpty(brand)) {
            mapParam.put("brand", brand);
        }
        if (!MatchUtil.isEmpty(cate_id)) {
            mapParam.put("cate_id", cate_id);
        }
        // page is always sent, turned into text by concatenation, so 2 becomes "2"; no lower bound
        // is checked.
        mapParam.put("page", page + "");
        // The filters are appended to the GET URL, while the second addToRequestQueue argument is
        // the bare endpoint without them.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                "http://api.hardware.example/Public/myapp/index.php?service=goods.specialgoods"
                + VolleyUtil.params(mapParam), null, sellerListListener, new ErrorListerner(context)),
                "http://api.hardware.example/Public/myapp/index.php?service=goods.specialgoods");
    }

    Response.Listener<JsonObject> sellerListListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "获取特卖品列表返回: " + response.toString());
            try {
                DataArrayInfo arrayInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                if (!MatchUtil.isEmpty(arrayInfo) && "200".equals(arrayInfo.getRet())) {
                    if (arrayInfo.getData() != null && arrayInfo.getData().size() > 0) {
                        // Each array element becomes a GoodsListInfo. An exception during the
                        // conversion goes to the catch and yields null, the same result as an
                        // empty page.
                        List<GoodsListInfo> list = (List<GoodsListInfo>) JsonUtil.jsonArray2List(arrayInfo.getData()
                        .toString(), new TypeToken<List<GoodsListInfo>>() {
                        });
                        if (!MatchUtil.isEmpty(list)) {
                            iResponse.onSuccessResult(list);
                        } else {
                            iResponse.onSuccessResult(null);
                        }
                    } else {
                        iResponse.onSuccessResult(null);
                    }
                } else {
                    VolleyUtil.showErrorToast(context, arrayInfo);
                }
            } catch (Exception e) {
                // The callback gets null here before finally closes the dialog, so a thrown
                // exception and an empty page look alike to the caller.
                iResponse.onSuccessResult(null);
                e.printStackTrace();
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };
}
