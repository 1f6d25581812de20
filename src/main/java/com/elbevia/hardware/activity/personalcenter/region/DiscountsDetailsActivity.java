/*
 * Edits the per-spec discounts of one good and submits the ones that were set. getSpecials loads
 * the specs into goodsList, and showList draws one row per spec showing its price, an editable
 * discount and the resulting discounted price. Each row's watcher writes the typed discount, the
 * set flag and the price back into that spec's objects. The confirm button instead applies one
 * batch discount to every spec through notifyData and then redraws the rows. Submit collects the
 * specs marked as set, checks each one against its allowed range and sends one request per passing
 * spec. The reply callback counts the answers and leaves for SetDiscountsActivity only when every
 * answer succeeded.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.DiscountGoodInfo;
import com.elbevia.hardware.model.DiscountGoodsInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.MyRegionRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.MyAlertDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 折扣详情界面
 */
public class DiscountsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = DiscountsDetailsActivity.class.getSimpleName();
    private Button confirm_btn;//确定按钮
    private TextView submit_tv;//提交按钮
    private TextView store_tv;//店铺名
    private TextView goods_tv;//商品名称
    private EditText discount_et;//批量设置折扣
    private LinearLayout containner_ll;//规格列表的父控件
    /**
     * A single request object is shared by the spec load and every per-spec submit request.
     */
    private MyRegionRequest myRegionRequest = new MyRegionRequest();//网络请求

    private String specs = "";
    private String store_name;//店铺名称
    private String store_id;//店铺ID
    private String goods_name;//商品名称
    private String goods_id;//商品ID
    private String user_name;//用户名
    private String user_id;
    private String dealBalance;
    private String basic_price;
    private String discount_price;
    private String real_name;
    private String discount;
    private String discountStr;
    private double min;
    private double max;
    private String number;
    private String num;
    private String Mix;
    private String Max;
    /**
     * getSpecials replaces this list with the server's list. The drawn rows keep references to its
     * entries, so it must not be swapped without calling showList again.
     */
    private List<DiscountGoodsInfo> goodsList = new ArrayList<>();//商品规格列表
    /**
     * Holds the specs whose set flag is true when submit is pressed. Its size is the number of
     * replies getBatchSettings waits for.
     */
    private List<DiscountGoodsInfo> isOKList = new ArrayList<>();
    private double discount_dou;
    private String zhekou;
    private String spec = "";
    private String discount_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discounts_details, 1);
        showTitleBackButton();
        goods_name = getIntent().getStringExtra("goods_name");
        dealBalance = getIntent().getStringExtra("dealBalance");
        goods_id = getIntent().getStringExtra("goods_id");
        user_name = getIntent().getStringExtra("user_name");
        user_id = getIntent().getStringExtra("user_id");
        real_name = getIntent().getStringExtra("real_name");
        store_name = getIntent().getStringExtra("store_name");
        store_id = getIntent().getStringExtra("store_id");
        loadView();
        getSpecials();
    }

    private void loadView() {
        setTitle("增加折扣");
        discount_et = (EditText) findView(R.id.discount_et);
        confirm_btn = (Button) findView(R.id.confirm_btn);
        store_tv = (TextView) findView(R.id.store_tv);
        goods_tv = (TextView) findView(R.id.goods_tv);
        submit_tv = (TextView) findView(R.id.submit_tv);
        containner_ll = (LinearLayout) findView(R.id.containner_ll);
        confirm_btn.setOnClickListener(this);
        submit_tv.setOnClickListener(this);
        discount_et.addTextChangedListener(new MyTextWatcher(discount_et));
        if (!MatchUtil.isEmpty(goods_name)) {
            goods_tv.setText(goods_name);
        }
        if (!MatchUtil.isEmpty(store_name)) {
            store_tv.setText(store_name);
        }
    }

    private boolean isfiest;//批量设置请求的结果
    private int replies;//已返回的批量设置请求数

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                // Resetting the list, the success flag and the reply count keeps an earlier submit
                // from affecting the count for this one.
                isOKList.clear();
                isfiest = true;
                replies = 0;
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getAppPcProduct().isSet()) {
                        isOKList.add(goodsList.get(i));
                    }
                }
                for (int i = 0; i < isOKList.size(); i++) {
                    try {
                        discount_str = isOKList.get(i).getAppPcProduct().getIszhekou();
                        // The range bounds are rounded half-up to two places, so a minimum of
                        // 6.125 becomes "6.13". These strings are also used in the error dialog
                        // text.
                        number = new BigDecimal(isOKList.get(i).getDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        num = new BigDecimal(isOKList.get(i).getMaxDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        min = Double.parseDouble(number);
                        max = Double.parseDouble(num);
                        discount_dou = Double.parseDouble(discount_str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.d(TAG, "min===" + min);
                    Log.d(TAG, "max===" + max);
                    Log.d(TAG, "discount===" + discount);
                    // The lower bound is inclusive and the upper bound is exclusive. With a range
                    // of 6.00 to 9.50, a discount of 6 passes and 9.5 fails.
                    if ((min <= discount_dou) && discount_dou < max) {

                        // spec and zhekou are passed as arguments when getBatchSettings builds its
                        // request, so they must be set just before that call for the current row.
                        spec = isOKList.get(i).getAppPcProduct().getSpecId();
                        zhekou = isOKList.get(i).getAppPcProduct().getIszhekou();
                        Log.d(TAG, isOKList.size() + "");
                        Log.d(TAG, i + "");
                        // Each valid row sends its own request as soon as it passes. Rows before
                        // an invalid one are therefore already sent when the dialog appears. The
                        // first out-of-range row stops the loop at the break below.
                        getBatchSettings();
                    } else {
                        // The dialog names the spec's SKU and its allowed range. Its callback does
                        // nothing, so the user simply goes back to edit the value.
                        new MyAlertDialog(this, "", "“" + isOKList.get(i).getAppPcProduct().getSku() + "”此商品规格分润折扣需大于等于" + number + "小于" + num, "返回修改", false, new MyAlertDialog.MyAlertDialogUser() {
                            @Override
                            public void onResult(boolean confirm, Bundle bundle) {
                            }
                        }).show();
                        break;
                    }
                }

                break;
            case R.id.confirm_btn:
                // The batch value is only applied when confirm is pressed, not while it is being
                // typed.
                discount = discount_et.getText().toString().trim();
                if (MatchUtil.isEmpty(discount)) {
                    ActivityUtil.showShortToast(DiscountsDetailsActivity.this, "请输入折扣");
                } else {
                    notifyData(discount);
                }
                break;
        }


    }

    /*
     * 批量设置折扣并刷新列表
     * @param discount 折扣
     */
    private void notifyData(String discount) {

        // Every spec is marked as set, so a submit after a batch apply sends all specs unless a
        // row is cleared afterwards.
        for (DiscountGoodsInfo temp : goodsList) {
            String yuanjia_str = temp.getAppPcProduct().getYuanjia();
            try {
                Double.parseDouble(yuanjia_str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            temp.getAppPcProduct().setSet(true);
            temp.getAppPcProduct().setIszhekou(discount);
            // The discounted price is the base price × discount / 10, rounded half-up to two
            // places: a price of 120 with 8.5 gives 1020 / 10 = "102.00". Dividing by 10 always
            // gives an exact decimal, so the plain divide cannot hit a non-terminating result.
            temp.getAppPcProduct().setIszhekoujia(new BigDecimal(yuanjia_str).multiply(new BigDecimal(discount)).divide(new BigDecimal("10")).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        // Redrawing the rows makes each one show the batch discount and the new price, because
        // showList prefers Iszhekou over the member discount.
        showList();
    }

    /*
    * 批量更改折扣
    */
    private void getBatchSettings() {
        myRegionRequest.getBatchSettings(DiscountsDetailsActivity.this, user_name, goods_id, spec, zhekou, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                // The request layer delivers the success of a single spec update as a Boolean.
                boolean result = (Boolean) obj;
                if (!result) {
                    isfiest = false;
                }
                // The screen only moves on once every collected row has passed and the server has
                // kept each of them. A rejected row leaves it open with the server's message.
                if (++replies == isOKList.size() && isfiest) {
                    Intent intent = new Intent();
                    intent.setClass(DiscountsDetailsActivity.this, SetDiscountsActivity.class);
                    intent.putExtra("user_name", user_name);
                    intent.putExtra("real_name", real_name);
                    intent.putExtra("store_id", store_id);
                    intent.putExtra("store", store_name);
                    intent.putExtra("dealBalance", dealBalance);
                    intent.putExtra("user_id", user_id);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    // Finishing removes this screen, so going back from SetDiscountsActivity does
                    // not return to the edit form.
                    finish();
                }
            }
        });
    }

    /*
     * 折扣商品详情
     */
    private void getSpecials() {
        myRegionRequest.getDiscountGoods(this, goods_id, user_name, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                // The server list replaces goodsList, and when it is empty no rows are drawn.
                goodsList = (List<DiscountGoodsInfo>) obj;
                if (!MatchUtil.isEmpty(goodsList)) {
                    showList();
                }
            }
        });
    }

    private void showList() {
        // Removing the old rows first keeps repeated calls, such as after a batch apply, from
        // stacking duplicate rows.
        containner_ll.removeAllViews();
        for (DiscountGoodsInfo temp : goodsList) {
            final DiscountGoodInfo discountGoodInfo = temp.getAppPcProduct();
            View dataView = ResourcesUtil.getView(DiscountsDetailsActivity.this, R.layout.item_discounts_details);
            TextView spec_tv = (TextView) dataView.findViewById(R.id.spec_tv);
            TextView member_money_tv = (TextView) dataView.findViewById(R.id.member_money_tv);
            TextView discount_money_tv = (TextView) dataView.findViewById(R.id.discount_money_tv);
            final EditText discount_et = (EditText) dataView.findViewById(R.id.discount_et);
            spec_tv.setText(discountGoodInfo.getSku());
            member_money_tv.setText("￥" + discountGoodInfo.getYuanjia());
            try {
                // These rounded bounds form the hint, for example "6.00~9.50", which is shown only
                // when the spec has no member discount.
                Mix = new BigDecimal(temp.getDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                Max = new BigDecimal(temp.getMaxDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!MatchUtil.isEmpty(temp.getMemberDiscount())) {
                discount_et.setText(temp.getMemberDiscount());
            } else {
                discount_et.setText("");
                discount_et.setHint(Mix + "~" + Max);
            }
            // A discount already entered for the spec, from a batch apply or earlier typing,
            // overrides the member discount shown above.
            if (!MatchUtil.isEmpty(temp.getAppPcProduct().getIszhekou())) {
                discountStr = temp.getAppPcProduct().getIszhekou();
                discount_et.setText(discountStr);
            }
            if (!MatchUtil.isEmpty(temp.getAppPcProduct().getIszhekoujia())) {
                String discountMoney = temp.getAppPcProduct().getIszhekoujia();
                discount_money_tv.setText(discountMoney);
            }
            // The watcher is attached after the initial setText calls, so filling the row does not
            // count as the user setting a discount.
            discount_et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().contains(".")) {
                        // More than two digits after the point are cut off, so "8.567" becomes
                        // "8.56". The setText call runs this watcher again with the shortened
                        // text, and that second run computes the price, which is why this one
                        // returns.
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            discount_et.setText(s.toString().subSequence(0, s.toString().indexOf(".") + 3));
                            discount_et.setSelection(discount_et.getText().length());
                            ActivityUtil.showShortToast(DiscountsDetailsActivity.this, "折扣只能保留两位小数");
                            return;
                        }
                    }
                    // A lone "." becomes "0." with the cursor placed after the point.
                    if (s.toString().trim().substring(0).equals(".")) {
                        discount_et.setText("0" + s);
                        discount_et.setSelection(2);
                        return;
                    }
                    // A leading zero not followed by a point is cut down to "0", so "05" becomes
                    // "0".
                    if (s.toString().startsWith("0")
                            && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            discount_et.setText(s.subSequence(0, 1));
                            discount_et.setSelection(1);
                            return;
                        }
                    }
                    String discountStr = s.toString();
                    double discount = 0;
                    // Clearing the field unmarks the spec, so submit skips it.
                    if (MatchUtil.isEmpty(discountStr)) {
                        temp.getAppPcProduct().setSet(false);
                    } else {
                        try {
                            discount = Double.parseDouble(discountStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (discount < 0) {
                            ActivityUtil.showShortToast(DiscountsDetailsActivity.this, "最小折扣为0");
                            discount_et.setText("0");
                            temp.getAppPcProduct().setSet(false);
                            discount_et.setSelection(1);
                        } else {
                            discount_et.setSelection(discount_et.getText().toString().length());
                            // The row price uses the same formula as the batch apply: a price of
                            // 80 with "7.5" gives "60.00".
                            temp.setDiscountPrice(new BigDecimal(temp.getAppPcProduct().getYuanjia()).multiply(new BigDecimal(discountStr)).divide(new BigDecimal("10")).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                            temp.getAppPcProduct().setSet(true);
                            // The raw typed text is stored as Iszhekou, which submit later parses
                            // and checks against the range.
                            temp.getAppPcProduct().setIszhekou(discountStr);
                            discount_money_tv.setText(temp.getDiscountPrice());
                        }
                    }

                }
            });

            containner_ll.addView(dataView);
        }
    }

    /**
     * Applies the same decimal, lone-point and leading-zero fixes to the batch discount field. It
     * does not compute prices or mark specs; the value is only used when confirm is pressed.
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText numEt;

        public MyTextWatcher(EditText numEt) {
            this.numEt = numEt;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().contains(".")) {
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    numEt.setText(s.toString().subSequence(0, s.toString().indexOf(".") + 3));
                    numEt.setSelection(numEt.getText().length());
                    ActivityUtil.showShortToast(DiscountsDetailsActivity.this, "折扣只能保留两位小数");
                }
            }
            // Unlike the row watcher, the two-decimal fix above does not return. Both of these
            // checks still read the original Editable s, and the setText calls start nested runs
            // of this watcher.
            if (s.toString().trim().substring(0).equals(".")) {
                numEt.setText("0" + s);
                numEt.setSelection(2);
            }
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1) {
                if (!s.toString().substring(1, 2).equals(".")) {
                    // Here too a leading zero followed by anything other than a point is cut down
                    // to just "0".
                    numEt.setText(s.subSequence(0, 1));
                    numEt.setSelection(1);
                    return;
                }
            }
        }
    }
}
