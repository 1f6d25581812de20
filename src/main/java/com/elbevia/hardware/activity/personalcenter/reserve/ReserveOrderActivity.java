/*
 * Lets the user reserve one item spec: the spec id, store name and quantity arrive as intent
 * extras, and without a spec id the screen closes at once. onCreate wires the views in init before
 * initData starts two independent requests, one for the goods details and one for the default
 * shipping address, because both callbacks write into those views and the address layout. The
 * address can later be replaced by a result from another screen. The reserve button books only
 * when goods details, an address with an id and a quantity of at least 1 are present, and closes
 * the screen on success.
 */
package com.elbevia.hardware.activity.personalcenter.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.address.OrderAddressLayout;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.request.AddressRequest;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.ReserveRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

public class ReserveOrderActivity extends BaseActivity {
    private final String TAG = ReserveOrderActivity.class.getSimpleName();
    private ImageView car_store_iv;

    private TextView car_store_name_tv;

    private ImageView car_goods_cb_iv;

    private ImageView car_goods_iv;

    private TextView car_goods_name_tv;

    private TextView car_goods_spec_tv;

    private TextView car_goods_price_tv;
    private ImageView car_goods_less_iv;

    private ImageView car_goods_add_iv;

    private EditText car_goods_num_et;
    private Button reserve_btn;
    private ReserveRequest reserveRequest;

    /**
     * Filled by the goods-details callback; stays null until that returns, which the reserve
     * button checks before booking.
     */
    private CarGoodsInfo goodsInfo;
    private String spec_id;
    private String store_name;
    private String num;
    /**
     * Starts as an empty object so the address layout has something to bind before the
     * default-address request answers; replaced by that answer or by onActivityResult.
     */
    private ShippingAddressInfo addressInfo;
    private OrderAddressLayout orderAddressLayout;
    private EditText remarks_et;
    private AddressRequest addressRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_order, 2);
        showTitleBackButton();
        spec_id = getIntent().getStringExtra("spec_id");
        store_name = getIntent().getStringExtra("store_name");
        num = getIntent().getStringExtra("num");
        // Without a spec id there is nothing to load, so the user is told to reserve again and the
        // screen finishes; the else branch keeps the rest of setup from running in that case.
        if (MatchUtil.isEmpty(spec_id)) {
            ActivityUtil.showShortToast(ReserveOrderActivity.this, "请重预购商品");
            finish();
        }else{
            addressInfo = new ShippingAddressInfo();
            // init must run before initData because the request callbacks write into the views and
            // address layout it creates.
            init();
            reserveRequest = new ReserveRequest();
            addressRequest = new AddressRequest();
            initData();
        }
    }

    private void init() {
        orderAddressLayout = new OrderAddressLayout(ReserveOrderActivity.this, addressInfo);
        car_store_iv = (ImageView) findView(R.id.car_store_iv);
        car_store_name_tv = (TextView) findView(R.id.car_store_name_tv);
        car_goods_cb_iv = (ImageView) findView(R.id.car_goods_cb_iv);
        car_goods_iv = (ImageView) findView(R.id.car_goods_iv);
        car_goods_name_tv = (TextView) findView(R.id.car_goods_name_tv);
        car_goods_spec_tv = (TextView) findView(R.id.car_goods_spec_tv);
        car_goods_price_tv = (TextView) findView(R.id.car_goods_price_tv);
        car_goods_less_iv = (ImageView) findView(R.id.car_goods_less_iv);
        car_goods_add_iv = (ImageView) findView(R.id.car_goods_add_iv);
        car_goods_num_et = (EditText) findView(R.id.car_goods_num_et);
        remarks_et = (EditText) findView(R.id.remarks_et);
        reserve_btn = (Button) findView(R.id.reserve_btn);

        // Both selection markers are preset to selected; nothing in this screen unselects them.
        car_store_iv.setSelected(true);
        car_goods_cb_iv.setSelected(true);
        car_store_name_tv.setText(store_name);
        // The quantity from the intent is shown as is; getNum parses it later, and text that is
        // not an integer counts as 0.
        car_goods_num_et.setText(num);
        car_goods_less_iv.setOnClickListener(new MyOnClickListener());
        car_goods_add_iv.setOnClickListener(new MyOnClickListener());
        reserve_btn.setOnClickListener(new MyOnClickListener());

    }

    /**
     * 获取商品详情
     */
    private void initData(){
        reserveRequest.getGoodsInfo(this, spec_id, new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                goodsInfo = (CarGoodsInfo) obj;
                if (!MatchUtil.isEmpty(goodsInfo)) {
                    VolleyUtil.setImage(car_goods_iv, goodsInfo.getDefault_image(), 300, 300);
                    car_goods_name_tv.setText(goodsInfo.getGoods_name());
                    car_goods_spec_tv.setText(goodsInfo.getSku());
                    car_goods_price_tv.setText("￥" + goodsInfo.getPrice());
                    // This overwrites the store name taken from the intent in init with the one
                    // from the goods details.
                    car_store_name_tv.setText(goodsInfo.getStore_name());
                }else{
                    ActivityUtil.showShortToast(ReserveOrderActivity.this, "请重预购商品");
                    finish();
                }
            }
        });
        // Runs alongside the goods request with no ordering between them; its result replaces the
        // placeholder address and redraws the address layout.
        addressRequest.getDefaultAddress(ReserveOrderActivity.this,new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                addressInfo = (ShippingAddressInfo) obj;
                orderAddressLayout.initAddress(addressInfo);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 carries a chosen address under the "data" extra; any other code
        // leaves the current address unchanged.
        if (1 == resultCode){
            addressInfo = (ShippingAddressInfo) data.getSerializableExtra("data");
            orderAddressLayout.initAddress(addressInfo);
        }
    }

    /**
     * One instance is created per clickable view; each dispatches on the clicked view id.
     */
    private class MyOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.car_goods_less_iv:
                    int jian = getNum();
                    // The minus button stops at 1: 3 becomes 2, 1 stays 1, and a field that parses
                    // to 0 is also left unchanged.
                    if (jian > 1) {
                        car_goods_num_et.setText(""+(jian - 1));
                    }
                    break;
                case R.id.car_goods_add_iv:
                    int jia = getNum();
                    // No upper bound here; an empty or non-numeric field counts as 0, so plus
                    // turns it into 1.
                    car_goods_num_et.setText(""+(jia + 1));
                    break;
                case R.id.reserve_btn:
                    // Checks run in order: goods details with seller and spec ids, then an address
                    // with an id, then quantity; each failure shows its own toast and returns
                    // without sending anything.
                    if (!MatchUtil.isEmpty(goodsInfo) && !MatchUtil.isEmpty(goodsInfo.getSeller_id())
                            && !MatchUtil.isEmpty(goodsInfo.getSpec_id())) {
                        if (!MatchUtil.isEmpty(addressInfo) && !MatchUtil.isEmpty(addressInfo.getAddr_id())) {
                            int num = getNum();
                            // Catches 0 from an empty or unparsable field as well as negative
                            // input.
                            if (num < 1 ){
                                ActivityUtil.showShortToast(ReserveOrderActivity.this, "订购数据不能为空");
                                return;
                            }
                            String beizhu = remarks_et.getText().toString();
                            // The quantity is sent as a string, and the screen closes only inside
                            // onSuccessResult.
                            reserveRequest.addBooking(ReserveOrderActivity.this, goodsInfo.getSeller_id(),
                                    addressInfo.getAddr_id(),"" + num, goodsInfo.getSpec_id(), beizhu, new IResponse() {
                                @Override
                                public void onSuccessResult(Object obj) {
                                    finish();
                                }
                            });

                        }else{
                            ActivityUtil.showShortToast(ReserveOrderActivity.this, "收货地址不能为空");
                            return;
                        }
                    }else{
                        ActivityUtil.showShortToast(ReserveOrderActivity.this, "商家信息获取失败，请重新下单");
                        return;
                    }
                    break;

            }
        }
    }

    /**
     * Parses the quantity field, returning 0 instead of throwing when the text is empty or not an
     * integer, e.g. "abc" gives 0 and "3" gives 3.
     */
    private int getNum(){
        String num = car_goods_num_et.getText().toString();
        int n = 0;
        try{
            n = Integer.parseInt(num);
        }catch (Exception e){

        }
        return n;
    }
}
