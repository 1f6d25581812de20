/*
 * Lists one category of recommended goods, chosen by the intent extra "type" with values "1" to
 * "4". onCreate reads the type, sets the matching title and starts a GET request.
 * recommendListener parses the reply, picks the list for that type from the four that
 * RecommendInfo carries, and binds it to the ListView through a new RecommendGoodsAdapter. The
 * same type value drives both the title chain and the list chain, so the two must stay in step.
 */
package com.elbevia.hardware.activity.goods;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.RecommendGoodsAdapter;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.RecommendInfo;
import com.elbevia.hardware.model.RecommendItemInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.List;

/**
 * 推荐商品
 */
public class GoodsRecommendActivity extends BaseActivity {
    private final String TAG = GoodsRecommendActivity.class.getSimpleName();
    /**
     * Any value other than "1" to "4" gets no title and no list.
     */
    private String type;
    private ListView recommend_lv;
    /**
     * Holds all four category lists from the reply, although only one is shown.
     */
    private RecommendInfo recommendInfo;
    private List<RecommendItemInfo> recommendList;
    private RecommendGoodsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_goods, 1);
        type = getIntent().getStringExtra("type");
        loadView();
        getRecommendGoods();
    }

    /**
     * 初始化视图
     */
    private void loadView() {
        showTitleBackButton();
        recommend_lv = (ListView) findView(R.id.recommend_lv);

        // Title mapping: "1" jp, "2" cx, "3" xp, "4" tj, matching the branches in
        // recommendListener.
        if ("1".equals(type)) {
            setTitle("精品推荐");
        } else if ("2".equals(type)) {
            setTitle("促销爆款");
        } else if ("3".equals(type)) {
            setTitle("新品上市");
        } else if ("4".equals(type)) {
            setTitle("特价专区");
        }
    }

    /**
     * 获取推荐商品
     */
    private void getRecommendGoods() {
        // The dialog is shown before the request and dismissed in recommendListener's finally
        // block.
        ActivityUtil.showDialog(GoodsRecommendActivity.this);
        // A GET with no parameters; one reply carries every category. The second argument repeats
        // the request address.
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Goods.IndexRecommend", null,
                        recommendListener, new ErrorListerner(GoodsRecommendActivity.this)),
                "http://api.shop.example/Public/myapp/index.php?service=Goods.IndexRecommend");
    }

    /**
     * 推荐商品监听器
     */
    Response.Listener<JsonObject> recommendListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "推荐response : " + response.toString());
            try {
                DataObjectInfo info = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                // Only a non-empty reply with ret "200" is treated as success; any other reply
                // goes to VolleyUtil.showErrorToast.
                if (!MatchUtil.isEmpty(info) && "200".equals(info.getRet())) {
                    // data is a JSON element that is serialised with toString and parsed a second
                    // time into RecommendInfo.
                    recommendInfo = (RecommendInfo) JsonUtil.json2Obj(info.getData().toString(), RecommendInfo.class);
                    Log.d(TAG, recommendInfo.getJp().toString());
                    if (!MatchUtil.isEmpty(recommendInfo)) {
                        if ("1".equals(type)) {
                            // 精品推荐
                            recommendList = recommendInfo.getJp();
                            Log.d(TAG, "recommendList"+String.valueOf(recommendList));
                            // A new adapter is built for each response and replaces any earlier
                            // one on the list.
                            adapter = new RecommendGoodsAdapter(GoodsRecommendActivity.this, recommendList);
                            recommend_lv.setAdapter(adapter);
                        }else if ("2".equals(type)){
                            // 促销爆款
                            recommendList = recommendInfo.getCx();
                            Log.d(TAG, "recommendList"+String.valueOf(recommendList));
                            adapter = new RecommendGoodsAdapter(GoodsRecommendActivity.this, recommendList);
                            recommend_lv.setAdapter(adapter);
                        }else if ("3".equals(type)){
                            // 新品上市
                            recommendList = recommendInfo.getXp();
                            Log.d(TAG, "recommendList"+String.valueOf(recommendList));
                            adapter = new RecommendGoodsAdapter(GoodsRecommendActivity.this, recommendList);
                            recommend_lv.setAdapter(adapter);
                        } else if ("4".equals(type)) {
                            // 特价专区
                            recommendList = recommendInfo.getTj();
                            Log.d(TAG, "recommendList"+String.valueOf(recommendList));
                            adapter = new RecommendGoodsAdapter(GoodsRecommendActivity.this, recommendList);
                            recommend_lv.setAdapter(adapter);
                        }
                    } else {
                        // An empty RecommendInfo is reported as a JSON error.
                        ActivityUtil.showShortToast(GoodsRecommendActivity.this, R.string.json_error);
                    }
                } else {
                    VolleyUtil.showErrorToast(GoodsRecommendActivity.this, info);
                }
            } catch (Exception e) {
                // Any exception during parsing or binding ends here and shows the same JSON error
                // toast.
                e.printStackTrace();
                ActivityUtil.showShortToast(GoodsRecommendActivity.this, R.string.json_error);
            } finally {
                // Runs on every path through onResponse, so the dialog from getRecommendGoods is
                // always dismissed.
                ActivityUtil.dismissDialog();
            }
        }
    };
}
