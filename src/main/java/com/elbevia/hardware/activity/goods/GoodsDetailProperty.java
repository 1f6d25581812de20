/*
 * Fills a given LinearLayout with a goods item's specification rows. The constructor shows a
 * progress dialog and queues a GET request carrying uid and the item's goods_id. On a ret of
 * "200", the listener turns the reply's data into a list of strings, which initData renders. Each
 * string becomes one white, left-padded group of key-value rows, with dividers between rows and
 * between groups. Error replies and parse failures only show a toast, and the listener dismisses
 * the dialog however it ends.
 */
package com.elbevia.hardware.activity.goods;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.entity.GoodsDetailInfo;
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

/**
 * Description:商品属性提供查询接口 <br/>
 */
public class GoodsDetailProperty {

    private final String TAG = GoodsDetailProperty.class.getSimpleName();
    private Context      context;
    private LinearLayout goods_property_ll;
    /**
     * Set by the listener from the reply; initData reads it, so it must be assigned before
     * initData runs.
     */
    private List<String> dataList;

    /**
     * goodsInfo must be non-null, since getGoods_id is called on it. The request goes out
     * immediately, but views are added to goods_property_ll only when the reply arrives. They are
     * appended without removing anything already in the layout.
     */
    public GoodsDetailProperty(Context context, GoodsDetailInfo goodsInfo, LinearLayout goods_property_ll, String uid) {
        this.context = context;
        this.goods_property_ll = goods_property_ll;
        ActivityUtil.showDialog(context);
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("uid", uid);
        maps.put("goods_id", goodsInfo.getGoods_id());
        String url = "http://api.store.example/Public/myapp/index.php?service=Goods.getSpec";
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(url + VolleyUtil.params(maps), null, listener, new ErrorListerner(context)), url);

    }

    Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {

                                               @Override
                                               public void onResponse(JsonObject response) {
                                                   Log.d(TAG, "同店推荐response : " + response.toString());

                                                   try {
                                                       DataArrayInfo responseObjectInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                                                       if (!MatchUtil.isEmpty(responseObjectInfo) && "200".equals(responseObjectInfo.getRet())) {
                                                           // Cleared only on a 200 reply and before the data is
                                                           // parsed, so it stays false even if the list then
                                                           // turns out empty or parsing fails.
                                                           GoodsImageDetailPager.propertyFlag = false;
                                                           // A TypeToken carries the generic List<String> type,
                                                           // which a plain class literal cannot express.
                                                           dataList = JsonUtil.jsonArray2List(responseObjectInfo.getData().toString(), new TypeToken<List<String>>() {});
                                                           // An empty list adds no views at all.
                                                           if (!MatchUtil.isEmpty(dataList)) {
                                                               initData();
                                                           }
                                                       } else {
                                                           // Nothing is closed on failure; the toast is the
                                                           // only feedback.
                                                           VolleyUtil.showErrorToast(context, responseObjectInfo);
                                                       }

                                                   } catch (Exception e) {
                                                       e.printStackTrace();
                                                       ActivityUtil.showShortToast(context, R.string.json_error);
                                                   } finally {
                                                       ActivityUtil.dismissDialog();
                                                   }

                                               }
                                           };

    /**
     * Each list entry is split on "," into pieces, and each piece on ":" into key and value.
     * Example: "Color:Red,Size:L,a,b" has four pieces, and the loop bound length - 2 gives i = 0
     * and 1. So rows "Color：" Red and "Size：" L are built, and the last two pieces are not
     * rendered. An entry with two or fewer pieces yields no rows, only the group's dividers.
     */
    private void initData() {
        for (int m = 0; m < dataList.size(); m++) {
            LinearLayout.LayoutParams allParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout allLayout = new LinearLayout(context);
            allLayout.setOrientation(LinearLayout.VERTICAL);
            allLayout.setLayoutParams(allParams);
            allLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            // Groups are indented 40dp on the left, and each key adds a 12dp margin on top of
            // that.
            allLayout.setPadding(ResourcesUtil.dip2px(context, 40), 0, 0, 0);
            String[] arry = dataList.get(m).split(",");
            if (!MatchUtil.isEmpty(arry)) {
                for (int i = 0; i < arry.length - 2; i++) {
                    String[] param = arry[i].split(":");
                    LinearLayout layout = new LinearLayout(context);
                    // Each row is 45dp high, with key and value centred vertically.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResourcesUtil.dip2px(context, 45));
                    layout.setLayoutParams(layoutParams);
                    layout.setGravity(Gravity.CENTER_VERTICAL);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    keyParams.setMargins(ResourcesUtil.dip2px(context, 12), 0, 0, 0);
                    TextView key = new TextView(context);
                    key.setLayoutParams(keyParams);
                    key.setGravity(Gravity.CENTER_VERTICAL);
                    key.setTextAppearance(context, R.style.goods_detail_property_key_text);
                    try {
                        // A full-width colon is appended to the key text.
                        key.setText(param[0] + "：");
                    } catch (Exception e) {
                        // a missing key leaves the label blank
                    }
                    TextView vuale = new TextView(context);
                    vuale.setTextAppearance(context, R.style.goods_detail_property_value_text);
                    try {
                        // A piece with no ":" splits into one element, so param[1] throws and is
                        // caught, leaving the value blank.
                        vuale.setText(param[1]);
                    } catch (Exception e) {
                        // a missing value leaves the label blank
                    }
                    layout.addView(key);
                    layout.addView(vuale);
                    allLayout.addView(layout);
                    // 横线
                    if (i != arry.length - 1) {
                        // Every row built in this loop is followed by a one-pixel divider in
                        // line_color.
                        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        TextView line = new TextView(context);
                        line.setLayoutParams(lineParams);
                        line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                        line.setTextAppearance(context, R.style.horizontal_line);
                        allLayout.addView(line);
                    }
                }

            }
            // Each group is added, then followed by a one-pixel divider.
            goods_property_ll.addView(allLayout);
            // 横线
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
            TextView line = new TextView(context);
            line.setLayoutParams(lineParams);
            line.setBackgroundColor(context.getResources().getColor(R.color.line_color));
            line.setTextAppearance(context, R.style.horizontal_line);
            goods_property_ll.addView(line);

            // Groups other than the last get a second divider with a 20dp top margin, which leaves
            // a gap before the next group starts.
            if (m != dataList.size() - 1) {
                TextView line2 = new TextView(context);
                LinearLayout.LayoutParams lineParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lineParams2.setMargins(0, ResourcesUtil.dip2px(context, 20), 0, 0);
                line2.setLayoutParams(lineParams2);
                line2.setBackgroundColor(context.getResources().getColor(R.color.line_color));
                line2.setTextAppearance(context, R.style.horizontal_line);
                goods_property_ll.addView(line2);
            }

        }

    }
}
