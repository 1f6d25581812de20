/*
 * Lets the user re-price a cart item by entering a discount. The caller passes the goods detail, a
 * friend id, a cart record id and a spec id, and starts the screen for result with request code 4.
 * onCreate falls back to the current user's id when no friend id is given, fills the goods views,
 * attaches a PriceListAdapter over priceItems and requests the price list for specId. Confirm
 * turns the discount into a new price from the goods' true price and sends it to the server with
 * the record and friend ids.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.text.builder.support.CounterUtils;
import lib.mall.base.ui.personal.order.PriceListAdapter;
import lib.mall.base.ui.personal.order.PriceResponseHandler;
import lib.mall.base.ui.personal.order.UpdateCartResponseHandler;
import lib.mall.base.request.ApiClient;
import lib.mall.base.widget.DecimalTextWatcher;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;
import core.kit.app.data.AccountManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.GoodSetDetailInfo;
import com.elbevia.hardware.entity.GoodsPriceInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 调价
 */

public class PricingActivity extends BaseActivity implements  View.OnClickListener {
    public ApiClient apiClient;
    public GoodSetDetailInfo goodsDetail;
    /**
     * Whose cart is being priced. An empty extra is replaced by the logged-in user's id.
     */
    public String friendId;
    public String recId;
    public String specId;


    public ImageView goodsImage;

    public TextView goodsNameText;

    public TextView skuText;

    public TextView storeNameText;

    public TextView priceText;

    public TextView discountText;

    public TextView floorPriceText;

    public TextView floorDiscountText;

    public EditText discountInput;

    public Button confirmButton;
    public RecyclerView priceList;



    /**
     * Backing list for priceAdapter. The adapter is built over this same instance in onCreate.
     */
    public ArrayList<GoodsPriceInfo.ListBean> priceItems;
    public BaseQuickAdapter priceAdapter;

    /**
     * The context is cast to Activity so that startActivityForResult can be used. A non-Activity
     * context would throw ClassCastException here.
     */
    public static void start(Context context, GoodSetDetailInfo detailInfo, String friendId, String recId, String specId) {
        Intent intent = new Intent(context, PricingActivity.class);
        intent.putExtra("CARGOODSINFO", detailInfo);
        intent.putExtra("FRIENDID", friendId);
        intent.putExtra("RECID", recId);
        intent.putExtra("SPECID", specId);
        ((Activity) context).startActivityForResult(intent, 4);
    }



    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_confirm_pricing:
                String discount=discountInput.getText().toString();
                double discountValue;
                // Text that does not parse, including an empty field, leaves the switch without
                // showing loading and without sending a request.
                try {
                    discountValue=Double.parseDouble(discount);
                } catch (NumberFormatException e) {
                    break;
                }
                double price= Double.parseDouble(goodsDetail.getTrueprice());
                // The discount is in tenths, so 10 keeps the price and 8.5 gives 85%. With a true
                // price of "200" and a discount of "8.5": 200 × 0.85 = 170.
                double newPrice=price*(discountValue/10);
                // "#.0000" always prints four decimals and drops a leading zero: 170 becomes
                // "170.0000" and 0.5 becomes ".5000".
                DecimalFormat df = new DecimalFormat("#.0000");
                String newPriceStr=df.format(newPrice);
                AppUtil.showLoading(this);
                if (!StringUtils.isEmpty(newPriceStr)) {
                    // The raw discount text is sent alongside the computed price, not the parsed
                    // value.
                    apiClient.updateCartTemp("https://api.mall.example/Public/v2/index.php?service=cart.updateCartTemp", friendId, recId,discount,newPriceStr,new UpdateCartResponseHandler(this));
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pricing);

        goodsDetail = (GoodSetDetailInfo) getIntent().getSerializableExtra("CARGOODSINFO");
        friendId = getIntent().getStringExtra("FRIENDID");
        // An empty or missing friend id means the user is pricing their own cart.
        if(StringUtils.isEmpty(friendId))
            friendId = AccountManager.getInstance().getUserId();
        recId = getIntent().getStringExtra("RECID");
        specId = getIntent().getStringExtra("SPECID");
        apiClient = new ApiClient(this);

        initTitleBar();
        setTitle("调价");

        goodsImage=findView(R.id.iv_goodsimg_pricing);
        goodsNameText=findView(R.id.tv_goodsname_pricing);
        skuText=findView(R.id.tv_goodssku_pricing);
        storeNameText=findView(R.id.tv_storename_pricing);
        priceText=findView(R.id.tv_price_pricing);
        discountText=findView(R.id.tv_discount_pricing);
        floorPriceText=findView(R.id.tv_floorprice_pricing);
        floorDiscountText=findView(R.id.tv_floordiscount_pricing);
        discountInput=findView(R.id.et_discountinput_pricing);
        confirmButton=findView(R.id.btn_confirm_pricing);
        priceList=findView(R.id.lv_price_pricing);


        confirmButton.setOnClickListener(this);
        // The watcher's decimalDigits is set to 3 for the discount field.
        DecimalTextWatcher watcher = new DecimalTextWatcher(discountInput);
        watcher.decimalDigits = 3;
        discountInput.addTextChangedListener(watcher);

        // Without goods detail the header views keep their layout defaults. The price list is
        // still requested.
        if (!StringUtils.isNull(goodsDetail)) {
            ImageLoader.load(this, goodsImage, goodsDetail.getDefault_image());
            goodsNameText.setText(goodsDetail.getGoods_name());
            skuText.setText(goodsDetail.getSku());
            storeNameText.setText(goodsDetail.getStore_name());
            priceText.setText(goodsDetail.getPrice());
            // Wraps the discount as "（…折）", so a discount of 8.5 shows as "（8.5折）".
            discountText.setText(CounterUtils.newBuilder("（").append(goodsDetail.getPrice_discount()).append("折）").toString());
            // Concatenating "" turns whatever getFloorprice returns into text for setText.
            floorPriceText.setText(goodsDetail.getFloorprice() + "");
            floorDiscountText.setText(CounterUtils.newBuilder("（").append(goodsDetail.getFloorprice_discount()).append("折）").toString());

        }
        priceItems = new ArrayList<>();

        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        priceList.setLayoutManager(new LinearLayoutManager(this,1,false));

        priceAdapter = new PriceListAdapter(this, R.layout.item_pricing,priceItems);

        priceList.setAdapter(priceAdapter);

        AppUtil.showLoading(PricingActivity.this);
        apiClient.getPriceList(specId, new PriceResponseHandler(PricingActivity.this));
    }
}
