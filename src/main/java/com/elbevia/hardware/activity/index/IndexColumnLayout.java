/*
 * Builds one two-item goods card, attaches it to the given container at once, then fetches that
 * card's goods over the network. The constructor starts a GET request with id and num as query
 * parameters. columnListener parses the reply into ColumnInfo and calls initData, which fills each
 * slot and wires its click listeners. Clicks open GoodsDetailActivity, so the Context passed in
 * must be an Activity.
 */
package com.elbevia.hardware.activity.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.ColumnInfo;
import com.elbevia.hardware.model.ColumnTypeInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.RecommendItemInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexColumnLayout {
    private final String TAG = IndexColumnLayout.class.getSimpleName();

    private Context context;
    private View view;
    private int lineColor;
    private LinearLayout column_ll;
    private TextView column_name_tv;
    private LinearLayout column_more_ll;
    private TextView column_line_tv;
    private LinearLayout column_type_ll;
    private ImageView column_goods1_iv;
    private ImageView car1_iv;
    private ImageView car2_iv;
    private TextView column_name1_tv;
    private TextView column_money1_tv;
    private ImageView column_goods2_iv;
    private TextView column_name2_tv;
    private TextView column_money2_tv;

    private LinearLayout column_goods1_ll;
    private LinearLayout column_goods2_ll;

    private String id;
    private String num;
    private String titelName;

    private List<ColumnTypeInfo> typeInfoList;
    private ColumnInfo columnInfo;

    /**
     * Order matters: init needs the inflated view, and the card is added to column_ll before the
     * request starts, so the empty card is already laid out when data arrives.
     */
    public IndexColumnLayout(Context context, LinearLayout column_ll, int lineColor, String id, String num) {
        this.context = context;
        this.column_ll = column_ll;
        this.lineColor = lineColor;
        this.id = id;
        this.num = num;
        view = ResourcesUtil.getView(context, R.layout.layout_tj_column);
        init();
        column_ll.addView(view);
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("num", num);
        // The same base URL is passed as the queue tag, so every card's request shares one tag
        // whatever its id.
        MyApplication.getInstance().addToRequestQueue(
                new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Goods.IndexGetgoods"
                        + VolleyUtil.params(params), null,
                        columnListener, new ErrorListerner(context)),
                "http://api.shop.example/Public/myapp/index.php?service=Goods.IndexGetgoods");
    }

    /**
     * Created by a field initializer, which Java runs before the constructor body, so it is
     * already non-null when the constructor hands it to the request.
     */
    Response.Listener<JsonObject> columnListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "response : " + response.toString());
            try {
                DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                // Only an envelope whose ret equals the string "200" counts as success; anything
                // else is passed to VolleyUtil.showErrorToast. The data member is turned back into
                // a string with toString and parsed a second time into ColumnInfo.
                if (!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())) {
                    columnInfo = (ColumnInfo) JsonUtil.json2Obj(dataObjectInfo.getData().toString(), ColumnInfo.class);
                    initData();
                    Log.d(TAG, columnInfo.toString());
                } else {
                    VolleyUtil.showErrorToast(context, dataObjectInfo);
                }
            } catch (Exception e) {
                // Reached when parsing or filling throws, for example on malformed JSON. The card
                // keeps whatever was set before the failure.
                e.printStackTrace();
                ActivityUtil.showShortToast(context, R.string.json_error);
            }
        }
    };

    /**
     * Must run before any response arrives, because initData writes to these fields without null
     * checks.
     */
    private void init() {
        column_goods1_ll = (LinearLayout) view.findViewById(R.id.column_goods1_ll);
        column_goods2_ll = (LinearLayout) view.findViewById(R.id.column_goods2_ll);

        column_goods1_iv = (ImageView) view.findViewById(R.id.column_goods1_iv);
        column_goods2_iv = (ImageView) view.findViewById(R.id.column_goods2_iv);
        column_name1_tv = (TextView) view.findViewById(R.id.column_name1_tv);
        column_name2_tv = (TextView) view.findViewById(R.id.column_name2_tv);
        column_money1_tv = (TextView) view.findViewById(R.id.column_money1_tv);
        column_money2_tv = (TextView) view.findViewById(R.id.column_money2_tv);

        car1_iv = (ImageView) view.findViewById(R.id.car1_iv);
        car2_iv = (ImageView) view.findViewById(R.id.car2_iv);


    }

    // 给数据
    private void initData() {
        // Each slot is filled on its own. If goods2 is missing, goods1 is still shown, and the
        // second card keeps its layout defaults with no click listener.
        if (!MatchUtil.isEmpty(columnInfo)) {
            RecommendItemInfo info1 = columnInfo.getGoods1();
            if (!MatchUtil.isEmpty(info1)) {
                VolleyUtil.setImage(column_goods1_iv, info1.getDefault_image(), 300, 300);
                column_name1_tv.setText(info1.getGoods_name());
                // The price is shown as the raw server value with a ￥ prefix, so a price of 12.50
                // becomes ￥12.50; no formatting is applied.
                column_money1_tv.setText("￥" + info1.getPrice());
                // The whole card opens the detail screen with car set to an empty string, while
                // the cart icon passes "car". GoodsDetailActivity receives either value as the car
                // extra.
                column_goods1_ll.setOnClickListener(new MyGoodsOnClickListener(info1, ""));
                car1_iv.setOnClickListener(new MyGoodsOnClickListener(info1, "car"));
            }

            RecommendItemInfo info2 = columnInfo.getGoods2();
            if (!MatchUtil.isEmpty(info2)) {
                VolleyUtil.setImage(column_goods2_iv, info2.getDefault_image(), 300, 300);
                column_name2_tv.setText(info2.getGoods_name());
                column_money2_tv.setText("￥" + info2.getPrice());
                column_goods2_ll.setOnClickListener(new MyGoodsOnClickListener(info2, ""));
                car2_iv.setOnClickListener(new MyGoodsOnClickListener(info2, "car"));
            }
        }
    }

    /**
     * Holds the item and the car flag captured when the slot was filled, so each click opens the
     * goods it was bound to.
     */
    private class MyGoodsOnClickListener implements View.OnClickListener {
        private RecommendItemInfo info;
        private String car;

        public MyGoodsOnClickListener(RecommendItemInfo info, String car) {
            this.info = info;
            this.car = car;
        }

        @Override
        public void onClick(View v) {
            // The cast to Activity below throws ClassCastException if the Context is not an
            // Activity.
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goods_id", info.getGoods_id());
            intent.putExtra("car", car);
            ((Activity) context).startActivity(intent);
        }
    }

}
