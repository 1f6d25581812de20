/*
 * Shows a product's SKUs with an editable discount per row and the price that results. Each row
 * displays the original price from getYuanjia behind a ￥ sign. When a rebate is set through
 * setData(String), every bind computes that row's discount price from it. Typing in a row's
 * EditText runs MyTextWatcher, which keeps the input to a 0–10 discount with one decimal,
 * recomputes the price from the displayed original price, and writes the set flag and discount
 * into the row's DiscountGoodInfo.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.DiscountGoodInfo;
import com.elbevia.hardware.model.DiscountGoodsInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 商品折扣明细
 */

public class DiscountsDetailsAdapter extends BaseAdapter {
    private final String TAG = DiscountsDetailsAdapter.class.getSimpleName();
    private Context context;
    /**
     * A discount on the 0–10 scale, applied to every row at bind time. An empty value leaves the
     * discount price text untouched.
     */
    private String rebate;//全部改
    private List<DiscountGoodsInfo> discountGoodsList;
    /**
     * num, numInt, basic_price, discount and discount_price are scratch values shared by all rows
     * and watchers, so they hold whatever the last row to run left there.
     */
    private double num;
    private double numInt;
    private String basic_price;
    private String discount;
    private String discount_price;
    private DiscountGoodInfo discountGoodInfo;

    public DiscountsDetailsAdapter(Context context, List<DiscountGoodsInfo> discountGoodsList) {
        this.context = context;
        this.discountGoodsList = discountGoodsList;
    }

    public void setData(List<DiscountGoodsInfo> discountGoodsList) {
        this.discountGoodsList = discountGoodsList;
    }
    /**
     * The new rebate shows only when rows are rebound, so the list must be refreshed afterwards.
     */
    public void setData(String rebate) {
        this.rebate = rebate;
    }

    @Override
    public int getCount() {
        return discountGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return discountGoodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold vh;
        if (convertView == null) {
            convertView = ResourcesUtil.getView(context, R.layout.item_discounts_details);
            vh = new ViewHold();
            vh.spec_tv = (TextView) convertView.findViewById(R.id.spec_tv);
            vh.member_money_tv = (TextView) convertView.findViewById(R.id.member_money_tv);
            vh.discount_money_tv = (TextView) convertView.findViewById(R.id.discount_money_tv);
            vh.discount_et = (EditText) convertView.findViewById(R.id.discount_et);

            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }
        DiscountGoodsInfo discountGoodsInfo = discountGoodsList.get(position);

        // Both the entry and its product must be non-empty, otherwise the row is not rebound and
        // keeps its previous content and watcher.
        if (!MatchUtil.isEmpty(discountGoodsInfo)&&!MatchUtil.isEmpty(discountGoodsInfo.getAppPcProduct())){
            discountGoodInfo = discountGoodsInfo.getAppPcProduct();

            // Reads whatever text the EditText currently holds; in this method that value only
            // feeds the log line below.
            discount = vh.discount_et.getText().toString().trim();
            // A recycled row drops the watcher of the item it showed before.
            if (vh.discountWatcher != null) {
                vh.discount_et.removeTextChangedListener(vh.discountWatcher);
            }
            // The watcher captures this row's views, the list and the position, so edits write
            // back to the item now shown.
            vh.discountWatcher = new MyTextWatcher(vh.discount_et,vh.member_money_tv,vh.discount_money_tv,discountGoodsList,position);
            vh.discount_et.addTextChangedListener(vh.discountWatcher);
            vh.spec_tv.setText(discountGoodInfo.getSku());
            // The ￥ prefix matters, because the watcher strips exactly one leading character from
            // this text to get the price back.
            vh.member_money_tv.setText("￥"+discountGoodInfo.getYuanjia());

            if (!MatchUtil.isEmpty(rebate)){
                // Discount price is this row's original price times rebate divided by 10,
                // rounded half-up to two places, e.g. 100.00 at rebate 8.5 gives 85.00. Division
                // by 10 always terminates, so the unscaled divide cannot throw. The price and the
                // rebate must parse as decimals.
                discount_price = (new BigDecimal(discountGoodInfo.getYuanjia()).multiply(new BigDecimal(rebate)))
                        .divide(new BigDecimal("10")).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
                Log.d(TAG, "basic_price===" + basic_price);
                Log.d(TAG, "discount===" + discount);
                Log.d(TAG, "discount_price===" + discount_price);
                vh.discount_money_tv.setText(discount_price);
            }

        }
        return convertView;
    }

    /**
     * Validates and normalizes a row's discount text after each edit, then reprices the row and
     * records the result on its product. Each corrective setText reruns this watcher on the new
     * text.
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText numEt;private TextView memtv,tv;private List<DiscountGoodsInfo> discountGoodsList;private int position;
        public MyTextWatcher(EditText numEt, TextView memtv, TextView tv, List<DiscountGoodsInfo> discountGoodsList, int position) {
            this.numEt = numEt;this.memtv = memtv;this.tv = tv;this.discountGoodsList = discountGoodsList;this.position = position;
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
                // More than one digit after the point is cut to one, e.g. "8.56" becomes "8.5".
                // setText runs this watcher again on the shortened text, which stores it.
                if (s.length() - 1 - s.toString().indexOf(".") > 1) {
                    numEt.setText(s.toString().subSequence(0,
                            s.toString().indexOf(".") + 2));
                    numEt.setSelection(numEt.getText().length());
                    ActivityUtil.showShortToast(context, "折扣只能保留一位小数");
                    return;
                }
            }
            // A lone "." becomes "0." with the cursor after the point, and the "0." run stores it.
            if (s.toString().trim().substring(0).equals(".")) {
                numEt.setText("0" + s);
                numEt.setSelection(2);
                return;
            }

            // A leading zero not followed by a point is cut to the single 0, e.g. "05" becomes
            // "0". The rerun then prices 0 as 0.00 and clears the item's set flag.
            if (s.toString().startsWith("0")
                    && s.toString().trim().length() > 1
                    && !s.toString().substring(1, 2).equals(".")) {
                numEt.setText(s.subSequence(0, 1));
                numEt.setSelection(1);
            } else {
                String numString = s.toString();
                // Clearing the box shows 0.00 but leaves the item's set flag and stored discount
                // as they were.
                if (MatchUtil.isEmpty(numString)) {
                    num = 0;
                    tv.setText("0.00");
                } else {
                    // Text that doesn't parse leaves the row as it was.
                    try {
                        numInt = Double.parseDouble(numString);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // Out-of-range values are replaced, e.g. 12 becomes "10". The rerun then
                    // parses 10, which is in range, and prices it.
                    if (numInt < 0) {
                        ActivityUtil.showShortToast(context, "最小折扣为0");
                        numEt.setText("0");
                        numEt.setSelection(1);
                    } else if (numInt > 10) {
                        ActivityUtil.showShortToast(context, "最大折扣为10");
                        numEt.setText("10");
                        numEt.setSelection(1);
                    } else {
                        numEt.setSelection(numEt.getText().toString().length());
                        num = numInt;
                        // The original price is read back from the row text by dropping the first
                        // character, e.g. "￥100" gives "100".
                        basic_price = memtv.getText().toString();
                        try {
                            basic_price = basic_price.substring(1,basic_price.length());
                            // String.valueOf on a double always carries a point, e.g. 8 becomes
                            // "8.0", and this form is what gets stored as the item's discount.
                            discount = String.valueOf(num);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // This uses the same formula as at bind time, e.g. 59.90 and 8.0 give
                        // 479.200 / 10, rounded to 47.92.
                        discount_price = (new BigDecimal(basic_price).multiply(new BigDecimal(discount)))
                                .divide(new BigDecimal("10")).setScale(2,BigDecimal.ROUND_HALF_UP).toString();
                       Log.d(TAG, "basic_price===" + basic_price);
                        Log.d(TAG, "discount===" + discount);
                        Log.d(TAG, "discount_price===" + discount_price);
                        tv.setText(discount_price);
                        // A nonzero price marks the item set and stores the discount; a zero
                        // discount gives 0.00 and unsets it. Writes go to the list captured at
                        // bind, not to one passed to a later setData.
                        if (!MatchUtil.isEmpty(discount_price)&&!"0.00".equals(discount_price)){
                            discountGoodsList.get(position).getAppPcProduct().setSet(true);
                            discountGoodsList.get(position).getAppPcProduct().setIszhekou(discount);
                            Log.d(TAG, "discountGoodsList++++"+discountGoodsList);
                        }else{
                            discountGoodsList.get(position).getAppPcProduct().setSet(false);
                        }
                    }
                }
            }
        }

    }

    public class ViewHold {
        TextView spec_tv,member_money_tv,discount_money_tv;
        EditText discount_et;
        /**
         * Holds the one watcher attached to discount_et, so getView can detach it. Without this,
         * each rebind would stack another watcher writing to older positions.
         */
        TextWatcher discountWatcher;
    }
}
