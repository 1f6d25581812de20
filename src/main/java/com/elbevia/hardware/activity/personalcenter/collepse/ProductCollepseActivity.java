/*
 * Loads the user's saved goods into a grid one batch at a time. getData sends a GET whose "num"
 * parameter is the number of items already loaded. The response listener parses the batch and
 * appends it to productList, which backs the grid adapter, then stores the new total back in
 * PAGE_SIZE. Pulling the footer calls getData again for the next batch. The loading dialog and the
 * footer spinner are cleared in the listener's finally block.
 */
package com.elbevia.hardware.activity.personalcenter.collepse;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.CollepseProductListAdapter;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.widget.PullToRefreshView;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCollepseActivity extends BaseActivity implements PullToRefreshView.OnFooterRefreshListener {
    private final String TAG = ProductCollepseActivity.class.getSimpleName();
    private PullToRefreshView list_pull_refresh_view;
    private GridView product_gv;
    private CollepseProductListAdapter adapter;
    /**
     * Holds only the most recent batch; it is replaced by a new list on each successful parse.
     */
    private List<GoodsDetailInfo> tempList = new ArrayList<GoodsDetailInfo>();
    private List<GoodsDetailInfo> productList = new ArrayList<GoodsDetailInfo>();
    /**
     * Works as an offset, not a page size. It starts at 0; after a first batch of 10 items it
     * becomes 10, and the next request sends num=10.
     */
    private int PAGE_SIZE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_collepse, 2);
        setTitle("商品收藏");
        showTitleBackButton();
        noShowTitleRightButton();
        list_pull_refresh_view = (PullToRefreshView) findView(R.id.list_pull_refresh_view);
        product_gv = (GridView) findView(R.id.product_gv);
        // Colour 0 is fully transparent ARGB, so tapping a cell shows no selector highlight.
        product_gv.setSelector(new ColorDrawable(0));
        adapter = new CollepseProductListAdapter(this, productList);
        product_gv.setAdapter(adapter);
        list_pull_refresh_view.setOnFooterRefreshListener(this);
        list_pull_refresh_view.setPullDownLock(false);
        getData();
    }

    private void getData() {
        // Dismissed in the response listener's finally block.
        ActivityUtil.showDialog(this);
        HashMap<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("num", "" + PAGE_SIZE);
        // The request map is turned into query parameters and appended to the base address.
        String url = "http://api.shop.example/Public/myapp/index.php?service=Goods.mycollect" + VolleyUtil.params(requestMap);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(
                url, null, getProductListener, new ErrorListerner(ProductCollepseActivity.this)));
    }

    Response.Listener<JsonObject> getProductListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "收藏的商品返回 : " + response.toString());
            try {
                DataArrayInfo detailInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                // Only a ret of "200" counts as success; anything else, including a failed parse
                // to null, goes to the error toast.
                if (!MatchUtil.isEmpty(detailInfo) && "200".equals(detailInfo.getRet())) {
                    // Clearing here does not touch productList, because addAll copied the element
                    // references into productList earlier.
                    tempList.clear();
                    tempList = JsonUtil.jsonArray2List(detailInfo.getData().toString(), new TypeToken<List<GoodsDetailInfo>>() {
                    });
                    // An empty batch leaves productList and the offset unchanged, so the next
                    // footer pull sends the same num again.
                    if (tempList.size() > 0) {
                        productList.addAll(tempList);
                        adapter.notifyDataSetChanged();
                    } else {
                        ActivityUtil.showShortToast(ProductCollepseActivity.this, "没有更多的收藏商品了");
                    }
                    // Recomputed from the full list so the next request starts after every item
                    // shown.
                    PAGE_SIZE = productList.size();
                } else {
                    VolleyUtil.showErrorToast(ProductCollepseActivity.this, detailInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(ProductCollepseActivity.this, R.string.json_error);
            } finally {
                // Runs on success, error and exception alike, so the dialog and footer spinner
                // never stay open after a response.
                ActivityUtil.dismissDialog();
                list_pull_refresh_view.onFooterRefreshComplete();
            }
        }
    };

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Each footer pull requests the batch starting at the current offset.
        getData();
    }

}
