/*
 * Edits a member's discount for one goods item across all of its specs. onCreate reads the store,
 * goods and member details from the launching intent, shows the store and goods names, and
 * requests the spec discount list. The response either fills a list adapter or shows a tip when no
 * specs come back. A result from a row's child screen updates that row. Save checks the typed
 * discount against every row's allowed range and sends one batch update only when every row
 * passes. The shared discountControl has its context and callback replaced before each request.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.common.helper.support.RequestHelper;
import app.hardware.core.activity.personal.region.DiscountItemClickListener;
import app.hardware.core.activity.personal.region.UpdateDiscountCallback;
import app.hardware.core.adapter.DiscountAdapter;
import app.hardware.core.widget.ConfirmDialog;
import app.hardware.core.service.ApiService;
import app.hardware.core.service.DiscountControl;
import app.hardware.core.service.ObjectCallback;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.CheckUtil;
import app.hardware.core.util.PreferencesUtil;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.SearchDiscountInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectJsonPostRequest;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SetGoodsActivity extends BaseActivity implements View.OnClickListener {

    public String realName;
    public String dealBalance;
    public Button save_discount;
    public EditText goods_input_discount;
    public DiscountAdapter discountAdapter;
    public String storeName;
    public String goodsName;
    public String discount;
    public String discountPrice;
    public String positionText;
    /**
     * Row index taken from the child screen's result. It keeps its previous value, 0 at first,
     * when the returned text does not parse.
     */
    public int position;
    public String userName;
    public final String tag = SetGoodsActivity.class.getSimpleName();

    public TextView tv_store;
    public TextView tv_goods;
    public ListViewForScrollView loadListView;
    public String inputDiscountText;
    public String maxDiscountText;
    public String minDiscountText;
    public double minDiscount;
    public double maxDiscount;
    public double inputDiscount;
    // Comma-terminated list of spec ids collected while validating
    public String specIdList = "";
    // specIdList without the trailing comma, as sent to the server
    public String specIds = "";
    public String goodsId;
    /**
     * Shared by the list and save requests; each request sets its context and callback just before
     * it is queued.
     */
    public DiscountControl discountControl = new DiscountControl();
    /**
     * Replaced entirely by each list response. Index positions here match the adapter rows.
     */
    public List<SearchDiscountInfo> discountInfos = new ArrayList<SearchDiscountInfo>();
    public TextView tv_tip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_goods_discount);
        initViews();


        // Intent extras, any of which may be null if the launcher omits them. user_name is sent as
        // memberId in both requests.
        storeName = getIntent().getStringExtra("store");
        goodsId = getIntent().getStringExtra("goods_id");
        userName = getIntent().getStringExtra("user_name");
        realName = getIntent().getStringExtra("real_name");
        goodsName = getIntent().getStringExtra("goods");
        dealBalance = getIntent().getStringExtra("dealBalance");

        AccountInfo accountInfo = (AccountInfo) PreferencesUtil.getObject(this, "account_user");
        setTitle("设置折扣商品详情");
        tv_store = (TextView) findView(R.id.tv_store);
        tv_tip = (TextView) findView(R.id.tv_tip);
        goods_input_discount = (EditText) findView(R.id.goods_input_discount);
        save_discount = (Button) findView(R.id.save_discount);
        tv_goods = (TextView) findView(R.id.tv_goods);
        loadListView = (ListViewForScrollView) findView(R.id.loadListView);
        save_discount.setOnClickListener(this);
        tv_store.setText(storeName);
        tv_goods.setText(goodsName);
        // Row clicks are handled outside this class. That handler receives the activity, and its
        // result comes back through onActivityResult.
        loadListView.setOnItemClickListener(new DiscountItemClickListener(this));
        AppUtil.showLoading(this);
        loadDiscountList();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result code 1 is handled. The intent then carries the row
        // position, discount and discount price as strings.
        if (requestCode == 1 && resultCode == 1) {
            positionText = data.getExtras().getString("position");
            discountPrice = data.getExtras().getString("discount_price");
            discount = data.getExtras().getString("discount");
            String price = "discount_price===" + discountPrice;
            String discount = "discount===" + this.discount;
            String position = "position===" + positionText;
            try {
                this.position = Integer.valueOf(positionText);
            } catch (Exception e) {

            }
            // The returned values overwrite the fields of the row at that position, and
            // notifyDataSetChanged redraws the list.
            discountInfos.get(this.position).setDiscount(this.discount);
            discountInfos.get(this.position).setDiscountPrice(discountPrice);
            discountAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.save_discount:
                inputDiscountText = goods_input_discount.getText().toString();
                // Cleared on each press so spec ids from an earlier attempt are not carried over.
                specIdList = "";

                for (int i = 0; i < discountInfos.size(); i++) {
                    try {
                        // Each row's bounds are rounded HALF_UP to two decimal places, so a
                        // minimum of 7.125 becomes "7.13". Any bound or typed value that fails to
                        // parse prints the stack trace and ends the press without a request.
                        BigDecimal bdM = new BigDecimal(discountInfos.get(i).getMinDiscount());
                        minDiscountText = bdM.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        BigDecimal bdN = new BigDecimal(discountInfos.get(i).getMaxDiscount());
                        maxDiscountText = bdN.setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                        minDiscount = Double.parseDouble(minDiscountText);
                        maxDiscount = Double.parseDouble(maxDiscountText);
                        inputDiscount = Double.parseDouble(inputDiscountText);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return;
                    }

                    String minSet = "min===" + minDiscount;
                    String maxSet = "max===" + maxDiscount;
                    String discountSet = "discount===" + discount;
                    // The range is closed at the minimum and open at the maximum. With bounds 7.00
                    // and 9.00, an input of 7 passes and 9 fails.
                    if (minDiscount <= inputDiscount && inputDiscount < maxDiscount) {
                        String specId = discountInfos.get(i).getSpecId();
                        // Each passing row appends its spec id plus a comma. specIds then drops
                        // the last character, so "a,b," becomes "a,b".
                        specIdList = specIdList + specId + ",";

                        specIds = specIdList.substring(0, specIdList.length() - 1);
                        // The request goes out only at the last index. That index is reached only
                        // if every earlier row passed, because a failing row leaves the loop. An
                        // empty list runs no iterations and sends nothing.
                        if (discountInfos.size() - 1 == i) {
                            DiscountControl control = discountControl;
                            UpdateDiscountCallback callback = new UpdateDiscountCallback(this);
                            control.context = this;
                            control.callback = callback;
                            // memberId, goodId, the raw typed discount and the comma-joined spec
                            // ids are posted as JSON. The response goes to the control's
                            // discountListener, and failures go to an ErrorListerner bound to this
                            // activity.
                            HashMap map = RequestHelper.newParams(control.context, "memberId", userName, "goodId", goodsId);
                            RequestHelper.logRequest(RequestHelper.putParams(map, "discount", inputDiscountText, "specIds", specIds),
                                    " 设置折扣批量设置折扣接口 : ", map)
                                    .addToRequestQueue(new JsonObjectJsonPostRequest("http://gateway.shop.example/gateway/productGateway/updateMemberDiscount",
                                    map, control.discountListener, new ErrorListerner(control.context)),
                                    "http://gateway.shop.example/gateway/productGateway/updateMemberDiscount");
                        }
                    } else {

                        // The dialog names the failing row's SKU and its rounded range. Its
                        // listener does nothing, so the user stays on the screen to correct the
                        // value.
                        new ConfirmDialog(SetGoodsActivity.this, "",
                                "“" + discountInfos.get(i).getSku() + "”此商品规格分润折扣需大于等于" + minDiscountText + "小于" + maxDiscountText, "返回修改",
                                false,
                                new ConfirmDialog.OnResultListener() {
                                    @Override
                                    public void onResult(boolean confirm, Bundle bundle2) {

                                    }
                                }

                        )
                                .show();
                        // Leaves the for loop, not the switch, so later rows are not checked once
                        // one fails.
                        break;
                    }
                }
                break;
        }
    }

    public final void saveDiscount() {
        // Builds its own ApiService and sends the specIds and discount text left by the last save
        // press. Those fields must be set before this is called.
        ApiService mService = new ApiService();
        mService.updateDiscount(userName, goodsId, specIds, inputDiscountText,
                new ResponseData() {

                    @Override
                    public void onFailure(Throwable e, boolean netWorkError) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSuccees(Object object) {

                    }
                });
    }

    /**
     * Requests the discount rows for this member and goods item over HTTP GET.
     */
    public final void loadDiscountList() {
        DiscountControl control = discountControl;
        ObjectCallback callback = new ObjectCallback() {
            @Override
            public void onResult(Object obj) {
                String object = "obj===" + obj;
                // The result is cast straight to a list of SearchDiscountInfo and replaces
                // discountInfos, which drops any edits made through onActivityResult.
                discountInfos = (List<SearchDiscountInfo>) obj;
                if (!CheckUtil.isNullOrEmpty(discountInfos)) {
                    tv_tip.setVisibility(View.GONE);
                    loadListView.setVisibility(View.VISIBLE);
                    // A new adapter is built on every non-empty response. It is then bound with
                    // the user name, real name and balance taken from the intent.
                    discountAdapter = new DiscountAdapter(SetGoodsActivity.this, discountInfos);
                    loadListView.setAdapter(discountAdapter);
                    discountAdapter.bind(userName, realName, dealBalance);
                } else {
                    // A null or empty result hides the list and shows the tip instead.
                    tv_tip.setVisibility(View.VISIBLE);
                    loadListView.setVisibility(View.GONE);
                }
            }
        };
        // The callback is stored on the shared control before the request is built, because the
        // request is given that control's goodsListener.
        control.context = this;
        control.callback = callback;
        HashMap map = new HashMap();
        map.put("memberId", userName);
        map.put("goodId", goodsId);
        // The two parameters are appended to a base URL ending in "?" to form the query string. No
        // request body is sent.
        RequestHelper.logParams(map, new StringBuilder(" 设置折扣分润商品接口 : "))
                .addRequest(new JsonObjectMapGetRequest(RequestHelper.appendParams(map,
                new StringBuilder("http://gateway.shop.example/gateway/productGateway/listMemberGoodsDetailByGoodId?")), null,
                control.goodsListener, new ErrorListerner(control.context)));
    }

}
