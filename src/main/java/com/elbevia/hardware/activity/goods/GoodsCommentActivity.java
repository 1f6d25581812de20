/*
 * Shows a goods item's reviews. onCreate shows a progress dialog, wires the four filter tabs and
 * an empty list adapter, then queues a GET request carrying the goods_id extra from the launching
 * intent. When the reply's ret is "200", the parsed GoodsCommentListInfo is kept in
 * commentListInfo, the all-reviews list is loaded, and initData fills in the counts, rounded
 * percentages and progress bars. A tap on a tab goes through checkTab, which swaps in that tab's
 * list from commentListInfo and moves the selected state across the tab views. A non-200 reply or
 * a parse failure shows a toast and closes the screen, and the listener dismisses the dialog
 * however it ends.
 */
package com.elbevia.hardware.activity.goods;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.GoodsCommentListAdapter;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.GoodsCommentInfo;
import com.elbevia.hardware.model.GoodsCommentListInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.StringUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:商品评价列表提供查询接口 <br/>
 */
public class GoodsCommentActivity extends BaseActivity {

    private final String TAG = GoodsCommentActivity.class.getSimpleName();

    /**
     * Whole-number percentages set by initData, used both as label text and as progress-bar
     * values.
     */
    private int                       cpRate;                                                                                               //差评率
    private int                       hpRate;                                                                                               //好评率
    private int                       zpRate;                                                                                               //中评率

    private LinearLayout              tab_all_ll;                                                                                           //全部评价
    private LinearLayout              tab_good_ll;                                                                                          //好评
    private LinearLayout              tab_medium_ll;                                                                                        //中评
    private LinearLayout              tab_differ_ll;                                                                                        //差评
    private ListViewForScrollView     goods_comment_lv;                                                                                     //商品评论列表

    private TextView                  tab_all_word_tv;          //全部评价
    private TextView                  tab_all_num_tv;
    private TextView                  tab_good_word_tv;         //好评
    private TextView                  tab_good_num_tv;
    private TextView                  tab_medium_word_tv;       //中评
    private TextView                  tab_medium_num_tv;
    private TextView                  tab_differ_word_tv;       //差评
    private TextView                  tab_differ_num_tv;
    private TextView                  good_rate_tv;             //好评率
    private TextView                  good_percent_tv;          //好评率百分比
    private TextView                  medium_percent_tv;        //中评率百分比
    private TextView                  differ_percent_tv;        //差评率百分比
    private ProgressBar               good_progressbar;
    private ProgressBar               medium_progressbar;
    private ProgressBar               differ_progressbar;

    private GoodsCommentListAdapter   adapter;
    /**
     * Currently selected tab: 0 all, 1 good, 2 medium, 3 poor. It starts at -1 rather than 0 so
     * that the checkTab(0) call in initView passes its "different tab" guard and the first tab
     * really gets marked selected.
     */
    private int                       index = -1;               //标签滤标

    /**
     * Stays null until a 200 reply has been parsed, so checkTab skips reloading the list before
     * then.
     */
    private GoodsCommentListInfo      commentListInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_comment, 1);
        showTitleBackButton();
        // The dialog shown here is dismissed in the listener's finally block once the reply has
        // been handled.
        ActivityUtil.showDialog(this);
        initView();
        Map<String, String> maps = new HashMap<String, String>();
        // goods_id comes from the launching intent; getStringExtra yields null if the extra is
        // absent.
        maps.put("goods_id", getIntent().getStringExtra("goods_id"));
        String url = "http://api.store.example/Public/myapp/index.php?service=Goods.getComment";
        // The request URL is the base URL followed by the query string built from maps.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(url + VolleyUtil.params(maps), null, listener, errorListener), url);

    }

    /**
     * Parses the reply in two steps: first the envelope into DataObjectInfo to read ret, then its
     * data member, turned back into text with toString, into GoodsCommentListInfo.
     */
    Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {

                                               @Override
                                               public void onResponse(JsonObject response) {
                                                   Log.d(TAG, "评论response : " + response.toString());

                                                   try {
                                                       DataObjectInfo responseObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                                                       // Only a ret of "200" counts as success. The
                                                       // comparison is written constant-first, so a null
                                                       // ret falls into the error branch instead of
                                                       // throwing.
                                                       if (!MatchUtil.isEmpty(responseObjectInfo) && "200".equals(responseObjectInfo.getRet())) {
                                                           commentListInfo = (GoodsCommentListInfo) JsonUtil.json2Obj(responseObjectInfo.getData().toString(), GoodsCommentListInfo.class);
                                                           if (!MatchUtil.isEmpty(commentListInfo)) {
                                                               // The all-reviews list is loaded because tab 0 was
                                                               // selected in initView. initData needs
                                                               // commentListInfo, which was assigned just above.
                                                               refreshAdapter(commentListInfo.getAll());
                                                               initData();
                                                           }
                                                       } else {
                                                           // A non-200 or empty envelope shows the server's
                                                           // error and closes the screen, since there is
                                                           // nothing to display.
                                                           VolleyUtil.showErrorToast(GoodsCommentActivity.this, responseObjectInfo);
                                                           finish();
                                                       }

                                                   } catch (Exception e) {
                                                       // Any exception from parsing or from initData ends
                                                       // up here, including a null data member, and is
                                                       // reported as a JSON error before the screen closes.
                                                       e.printStackTrace();
                                                       ActivityUtil.showShortToast(GoodsCommentActivity.this, R.string.json_error);
                                                       finish();
                                                   } finally {
                                                       // Runs on success, error and exception alike,
                                                       // closing the dialog opened in onCreate.
                                                       ActivityUtil.dismissDialog();
                                                   }

                                               }
                                           };

    /**
     * Looks up every view and attaches an adapter over an empty list, so the list can render
     * before data arrives. It then selects tab 0 and gives each tab a listener that carries its
     * fixed index.
     */
    private void initView() {
        tab_all_ll = (LinearLayout) findView(R.id.tab_all_ll);
        tab_good_ll = (LinearLayout) findView(R.id.tab_good_ll);
        tab_medium_ll = (LinearLayout) findView(R.id.tab_medium_ll);
        tab_differ_ll = (LinearLayout) findView(R.id.tab_differ_ll);
        goods_comment_lv = (ListViewForScrollView) findView(R.id.goods_comment_lv);

        tab_all_word_tv = (TextView) findView(R.id.tab_all_word_tv);
        tab_all_num_tv = (TextView) findView(R.id.tab_all_num_tv);
        tab_good_word_tv = (TextView) findView(R.id.tab_good_word_tv);
        tab_good_num_tv = (TextView) findView(R.id.tab_good_num_tv);
        tab_medium_word_tv = (TextView) findView(R.id.tab_medium_word_tv);
        tab_medium_num_tv = (TextView) findView(R.id.tab_medium_num_tv);
        tab_differ_word_tv = (TextView) findView(R.id.tab_differ_word_tv);
        tab_differ_num_tv = (TextView) findView(R.id.tab_differ_num_tv);
        good_rate_tv = (TextView) findView(R.id.good_rate_tv);
        good_percent_tv = (TextView) findView(R.id.good_percent_tv);
        medium_percent_tv = (TextView) findView(R.id.medium_percent_tv);
        differ_percent_tv = (TextView) findView(R.id.differ_percent_tv);

        good_progressbar = (ProgressBar) findView(R.id.good_progressbar);
        medium_progressbar = (ProgressBar) findView(R.id.medium_progressbar);
        differ_progressbar = (ProgressBar) findView(R.id.differ_progressbar);

        adapter = new GoodsCommentListAdapter(this, new ArrayList<GoodsCommentInfo>());
        goods_comment_lv.setAdapter(adapter);

        // No data exists yet at this point, so this only sets the selection state; the list stays
        // empty until the reply arrives.
        checkTab(0);
        // 全部评价
        tab_all_ll.setOnClickListener(new MyTabOnClickListener(0));

        // 好评
        tab_good_ll.setOnClickListener(new MyTabOnClickListener(1));

        // 中评
        tab_medium_ll.setOnClickListener(new MyTabOnClickListener(2));

        // 差评
        tab_differ_ll.setOnClickListener(new MyTabOnClickListener(3));
    }

    /**
     * Needs commentListInfo to be non-null. Each rate is its count divided by the total, times
     * 100, formatted with DecimalFormat("0") to a whole number and parsed back into an int;
     * DecimalFormat rounds half-even by default. For example, hpsum 2, zpsum 1, cpsum 0 and sum 3
     * give 66.67 → 67, 33.33 → 33, and 0.
     */
    private void initData() {
        // 计算好评率
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // With no reviews the division is skipped, because 0/0 gives NaN, which Integer.valueOf
        // cannot parse. The good rate is then shown as 100.
        if (commentListInfo.getSum() == 0) {
            hpRate = 100;
            zpRate = 0;
            cpRate = 0;
        } else {
            // The three rates are rounded separately, so they need not add up to 100: counts of 1,
            // 1 and 1 out of 3 give 33 each.
            hpRate = Integer.valueOf(decimalFormat.format((((double) commentListInfo.getHpsum()) / ((double) commentListInfo.getSum())) * 100.0));
            zpRate = Integer.valueOf(decimalFormat.format((((double) commentListInfo.getZpsum()) / ((double) commentListInfo.getSum())) * 100.0));
            cpRate = Integer.valueOf(decimalFormat.format((((double) commentListInfo.getCpsum()) / ((double) commentListInfo.getSum())) * 100.0));
        }
        good_rate_tv.setText("" + StringUtil.toString(hpRate));
        good_percent_tv.setText("(" + StringUtil.toString(hpRate) + "%)");
        medium_percent_tv.setText("(" + StringUtil.toString(zpRate) + "%)");
        differ_percent_tv.setText("(" + StringUtil.toString(cpRate) + "%)");
        good_progressbar.setProgress(hpRate);
        medium_progressbar.setProgress(zpRate);
        differ_progressbar.setProgress(cpRate);
        // Tab counters show the raw counts in parentheses, for example "(3)".
        tab_all_num_tv.setText("(" + StringUtil.toString(commentListInfo.getSum()) + ")");
        tab_good_num_tv.setText("(" + StringUtil.toString(commentListInfo.getHpsum()) + ")");
        tab_medium_num_tv.setText("(" + StringUtil.toString(commentListInfo.getZpsum()) + ")");
        tab_differ_num_tv.setText("(" + StringUtil.toString(commentListInfo.getCpsum()) + ")");
    }

    /**
     * 选项卡
     */
    private class MyTabOnClickListener implements View.OnClickListener {
        /**
         * Fixed per tab at construction and separate from the activity's index, which tracks the
         * current selection.
         */
        private int index;

        public MyTabOnClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            checkTab(index);
        }
    }

    /**
     * Each case acts only when the requested tab differs from the current one, so tapping the
     * selected tab again neither reloads the list nor touches the views. A case records the new
     * index and swaps in that tab's list once data has arrived. It marks only that tab's layout,
     * word and count views selected, clearing the other three of each. Indexes outside 0–3 fall to
     * default and change nothing.
     */
    private void checkTab(int index) {
        switch (index) {
            case 0:
                if (this.index != 0) {
                    this.index = 0;
                    if (!MatchUtil.isEmpty(commentListInfo)) {
                        // 全部
                        refreshAdapter(commentListInfo.getAll());
                    }
                    tab_all_ll.setSelected(true);
                    tab_good_ll.setSelected(false);
                    tab_medium_ll.setSelected(false);
                    tab_differ_ll.setSelected(false);
                    tab_all_word_tv.setSelected(true);
                    tab_good_word_tv.setSelected(false);
                    tab_medium_word_tv.setSelected(false);
                    tab_differ_word_tv.setSelected(false);
                    tab_all_num_tv.setSelected(true);
                    tab_good_num_tv.setSelected(false);
                    tab_medium_num_tv.setSelected(false);
                    tab_differ_num_tv.setSelected(false);
                }
                break;
            case 1:
                if (this.index != 1) {
                    this.index = 1;
                    if (!MatchUtil.isEmpty(commentListInfo)) {
                        // 好评
                        refreshAdapter(commentListInfo.getHp());
                    }
                    tab_all_ll.setSelected(false);
                    tab_good_ll.setSelected(true);
                    tab_medium_ll.setSelected(false);
                    tab_differ_ll.setSelected(false);
                    tab_all_word_tv.setSelected(false);
                    tab_good_word_tv.setSelected(true);
                    tab_medium_word_tv.setSelected(false);
                    tab_differ_word_tv.setSelected(false);
                    tab_all_num_tv.setSelected(false);
                    tab_good_num_tv.setSelected(true);
                    tab_medium_num_tv.setSelected(false);
                    tab_differ_num_tv.setSelected(false);
                }
                break;
            case 2:
                if (this.index != 2) {
                    this.index = 2;
                    if (!MatchUtil.isEmpty(commentListInfo)) {
                        // 中评
                        refreshAdapter(commentListInfo.getZp());
                    }
                    tab_all_ll.setSelected(false);
                    tab_good_ll.setSelected(false);
                    tab_medium_ll.setSelected(true);
                    tab_differ_ll.setSelected(false);
                    tab_all_word_tv.setSelected(false);
                    tab_good_word_tv.setSelected(false);
                    tab_medium_word_tv.setSelected(true);
                    tab_differ_word_tv.setSelected(false);
                    tab_all_num_tv.setSelected(false);
                    tab_good_num_tv.setSelected(false);
                    tab_medium_num_tv.setSelected(true);
                    tab_differ_num_tv.setSelected(false);
                }
                break;
            case 3:
                if (this.index != 3) {
                    this.index = 3;
                    if (!MatchUtil.isEmpty(commentListInfo)) {
                        // 差评
                        refreshAdapter(commentListInfo.getCp());
                    }
                    tab_all_ll.setSelected(false);
                    tab_good_ll.setSelected(false);
                    tab_medium_ll.setSelected(false);
                    tab_differ_ll.setSelected(true);
                    tab_all_word_tv.setSelected(false);
                    tab_good_word_tv.setSelected(false);
                    tab_medium_word_tv.setSelected(false);
                    tab_differ_word_tv.setSelected(true);
                    tab_all_num_tv.setSelected(false);
                    tab_good_num_tv.setSelected(false);
                    tab_medium_num_tv.setSelected(false);
                    tab_differ_num_tv.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * When MatchUtil.isEmpty reports the list empty, a new empty list is handed over instead, so a
     * tab with no reviews still replaces what the previous tab showed. notifyDataSetChanged has to
     * follow setData for the ListView to redraw.
     */
    private void refreshAdapter(List<GoodsCommentInfo> commentInfos) {
        if (MatchUtil.isEmpty(commentInfos)) {
            commentInfos = new ArrayList<GoodsCommentInfo>();
        }
        adapter.setData(commentInfos);
        adapter.notifyDataSetChanged();
    }

}
