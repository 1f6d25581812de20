/*
 * Drives the checkout screen that turns cart items, or a quotation when a qid extra is present,
 * into an order. onCreate reads the intent extras and sends one GET request; its listener parses
 * the reply into settleinfo and storeList and calls initData, which rebuilds the per-store views,
 * the prices and the coupon map. A coupon picked in the popup comes back through mHandler, which
 * updates one store and reruns initData. Address and pickup picks come back through
 * onActivityResult. The settle button posts the assembled parameters, and settleListener opens the
 * payment screen on success.
 */
package com.elbevia.hardware.activity.car;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.address.ShippingAddressListActivity;
import com.elbevia.hardware.activity.personalcenter.order.FriendsActivity;
import com.elbevia.hardware.activity.personalcenter.since.SinceActivity;
import com.elbevia.hardware.activity.personalcenter.since.SinceSomeActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.model.CarSettleInfo;
import com.elbevia.hardware.model.CarStoreInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.OrderCouponInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.model.SinceListsInfo;
import com.elbevia.hardware.model.SinceSomeInfo;
import com.elbevia.hardware.model.SubmitOrderInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.utils.inputMethodHelper;
import com.elbevia.hardware.view.popupwindow.PopCouponOdrer;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.JsonObjectMapPostRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车结算页面
 *
 */
public class CarSettleActivity extends BaseActivity {
	private final String TAG = CarSettleActivity.class.getSimpleName();

	/**
	 * Static so that the static showCoverImg can reach it; init assigns it again on each onCreate,
	 * and getID passes it to PopCouponOdrer.
	 */
	private static ImageView coverImg;
	private LinearLayout since_name_ll;
	private TextView address_no_tv;
	private RelativeLayout wu_rl;
	private ImageView since_iv;
	private ImageView delivery_iv;
	private TextView since_address_tv;
	private TextView since_phone_tv;
	private TextView since_tv;
	private LinearLayout since_address_ll;
	private LinearLayout since_ll;
	private TextView remarks_tv;
	private ImageView select_iv;
	private TextView name_tv;
	private RelativeLayout valet_order_rl;
	private TextView none_address_tv;
	private TextView consignee_tv;
	private TextView phone_tv;
	private TextView address_tv;
	private LinearLayout address_ll;
	private LinearLayout order_data_ll;
	private TextView all_money_tv;
	private Button settle_btn;

	/**
	 * 账户信息
	 */
	private AccountInfo userInfo;
	/**
	 * 结算信息
	 */
	private CarSettleInfo settleinfo;
	/**
	 * 购物车中店铺信息集合
	 */
	private List<CarStoreInfo> storeList;
	/**
	 * 购物车中店铺信息单个
	 */
	private CarStoreInfo storeListInfo;
	/**
	 * 购物车中商品单个店铺信息
	 */
	private CarStoreInfo carStoreInfo;

	/**
	 * 提交订单信息
	 */
	private SubmitOrderInfo submitOrderInfo;
	/**
	 * 购物车传过来的ids
	 */
	private String recid;
	/**
	 * 收货地址
	 */
	private ShippingAddressInfo addressInfo;
	/**
	 * 收货地址id
	 */
	private String address_id = "-1";
	/**
	 * 购物车ids
	 */
	private String rec_ids = "";
	/**
	 * 选择自提人
	 */
	private SinceListsInfo sinceListsInfo;
	/**
	 * 自提点id
	 */
	private String pickup;
	/**
	 * Pickup point last returned through onActivityResult with result code 2; its pickup id is
	 * copied into pickup.
	 */
	private SinceSomeInfo sinceSomeInfo;
	/**
	 * 代客下单标志
	 */
	private String is_assist = "0";
	/**
	 * Quotation id from the intent; when non-empty, loading uses quotationSettle and submitting
	 * uses newCreateOrderByQuotation instead of the cart services.
	 */
	private String qid;
	/**
	 * Friend id from the intent, sent with both settle requests; when non-empty the order request
	 * also carries is_assist set to 1.
	 */
	private String friend_id;
	/**
	 * 采购人
	 */
	private String user_name;

	// 店铺优惠券mid
	private String mid;
	// 满减门槛金额
	private String manMoney;
	private String money;// 优惠券减免金额
	/**
	 * Buyer message box of each store, keyed by store_id; its text becomes store_data on submit.
	 * initData puts again under the same keys, so a rebuild replaces entries rather than adding to
	 * them.
	 */
	private Map<String, EditText> editTextMap;
	// 使用优惠券的店铺位置
	private int num;
	// 各店铺优惠券
	private Map<String, JsonArray> orderCouponMap;
	// 总优惠金额
	private String numMoney = "0";
	/**
	 * Amount payable, shown in all_money_tv and sent as the money extra to the payment screen;
	 * initData sets it as a decimal string.
	 */
	private String number = "";

	/**
	 * Handles the cart settle reply. On ret "200" it maps data to settleinfo and cartList to
	 * storeList, and builds the page only when that list is non-empty. The finally block dismisses
	 * the loading dialog on every path, including parse errors.
	 */
	Response.Listener<JsonObject> settleInfoListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "结算response : " + response.toString());
			try {
				DataObjectInfo dataInfo = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet())) {
					settleinfo = JsonUtil.json2Obj(dataInfo.getData().toString(), CarSettleInfo.class);
				    if(!MatchUtil.isEmpty(settleinfo)) {
						storeList = JsonUtil.jsonArray2List(settleinfo.getCartList().toString().toString(),new TypeToken<List<CarStoreInfo>>(){});
						if (!MatchUtil.isEmpty(storeList)) {
							initData();
						}
					 }else{
						ActivityUtil.showShortToast(CarSettleActivity.this, "结算失败");
					}
		      }else {
				    ActivityUtil.showShortToast(CarSettleActivity.this, dataInfo.getMsg());
				    ActivityUtil.dismissDialog();
			      }
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(CarSettleActivity.this, R.string.json_error);
				ActivityUtil.dismissDialog();
			}finally{
				ActivityUtil.dismissDialog();
			}
		}
	};
	/**
	 * Receives the coupon chosen in the popup. A what of 1 carries the store index and the
	 * coupon's mid, money and manMoney in its bundle; other values are ignored.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				num = msg.getData().getInt("number");
				mid = msg.getData().getString("mid");
				money = msg.getData().getString("money");
				manMoney = msg.getData().getString("manMoney");

				Log.d(TAG,"num==="+num);
				Log.d(TAG, "mid===" + mid);
				Log.d(TAG, "money===" + money);
				Log.d(TAG, "manMoney===" + manMoney);

				// num is the loop index that initData captured for this store's coupon row, so it
				// addresses the same entry of storeList.
				storeList.get(num).setMid(mid);
				storeList.get(num).setCouponMoney(money);
				storeList.get(num).setManMoney(manMoney);

				// Rerunning initData redraws the store line and recomputes the total with the new
				// discount.
				initData();

				break;

			default:
				break;
			}
		}

	};

	/**
	 * Handles the create-order reply. Code "0" opens PayOrderActivity and closes this screen; the
	 * server message is toasted whenever the data parses. carStoreInfo is whichever store initData
	 * visited last, so that store's id is the one passed on.
	 */
	Response.Listener<JsonObject> settleListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "结算订单response : " + response.toString());
			try {
				DataObjectInfo dataInfo = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet())) {
					submitOrderInfo = JsonUtil.json2Obj(dataInfo.getData().toString(), SubmitOrderInfo.class);
					if (!MatchUtil.isEmpty(submitOrderInfo)) {
						if("0".equals(submitOrderInfo.getCode())) {
							Intent intent = new Intent(CarSettleActivity.this, PayOrderActivity.class);
							intent.putExtra("store_id", carStoreInfo.getStore_id());
							intent.putExtra("wjcs_flag",submitOrderInfo.getWjcs_flag());
							intent.putExtra("order_ids", submitOrderInfo.getOrder_ids());
							// This is the number field, the total after coupons, not the store
							// index used inside initData.
							intent.putExtra("money", number);
							intent.putExtra("fromPayType","0");
							startActivity(intent);
							finish();
						}
						ActivityUtil.showShortToast(CarSettleActivity.this, submitOrderInfo.getMsg());
					} else {
						ActivityUtil.showShortToast(CarSettleActivity.this, "提交订单失败");
					}
			    }else {
				    VolleyUtil.showErrorToast(CarSettleActivity.this, dataInfo);
			     }
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(CarSettleActivity.this, R.string.json_error);
			}finally{
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * Extras are read before init because init uses user_name to set up the buyer row. loadMethod
	 * then picks the request by qid.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_settle, 2);
		showTitleBackButton();
		userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
		recid = getIntent().getStringExtra("recid");
		qid = getIntent().getStringExtra("qid");
		user_name = getIntent().getStringExtra("user_name");
		friend_id = getIntent().getStringExtra("friend_id");

		init();// 初始化页面
		loadMethod();
	}

	/**
	 * Chooses the cart or the quotation settle request; both listeners end in initData.
	 */
	private void loadMethod() {
		if (MatchUtil.isEmpty(qid)) {
			getSettleInfo();// 得到结算初始化数据
		} else {
			getSettle();// 获取报价单结算的数据
		}

	}

	/**
	 * 初始化
	 */
	private void init() {
		coverImg = (ImageView) findView(R.id.coverImg);
		since_name_ll = (LinearLayout) findView(R.id.since_name_ll);
		address_no_tv = (TextView) findView(R.id.address_no_tv);
		wu_rl = (RelativeLayout) findView(R.id.wu_rl);
		since_iv = (ImageView) findView(R.id.since_iv);
		delivery_iv = (ImageView) findView(R.id.delivery_iv);
		since_address_tv = (TextView) findView(R.id.since_address_tv);
		since_phone_tv = (TextView) findView(R.id.since_phone_tv);
		since_tv = (TextView) findView(R.id.since_tv);
		since_address_ll = (LinearLayout) findView(R.id.since_address_ll);
		since_ll = (LinearLayout) findView(R.id.since_ll);
		remarks_tv = (TextView) findView(R.id.remarks_tv);
		select_iv = (ImageView) findView(R.id.select_iv);
		name_tv = (TextView) findView(R.id.name_tv);
		valet_order_rl = (RelativeLayout) findView(R.id.valet_order_rl);
		none_address_tv = (TextView) findView(R.id.none_address_tv);
		consignee_tv = (TextView) findView(R.id.consignee_tv);
		phone_tv = (TextView) findView(R.id.phone_tv);
		address_tv = (TextView) findView(R.id.address_tv);
		address_ll = (LinearLayout) findView(R.id.address_ll);
	        order_data_ll = (LinearLayout) findView(R.id.order_data_ll);
		all_money_tv = (TextView) findView(R.id.all_money_tv);
		settle_btn = (Button) findView(R.id.settle_btn);

		// Each clickable view gets its own listener instance, and all of them dispatch on the view
		// id in MyOnClickListener.onClick.
		since_name_ll.setOnClickListener(new MyOnClickListener());
		since_address_ll.setOnClickListener(new MyOnClickListener());
		since_iv.setOnClickListener(new MyOnClickListener());
		delivery_iv.setOnClickListener(new MyOnClickListener());
		settle_btn.setOnClickListener(new MyOnClickListener());
		address_ll.setOnClickListener(new MyOnClickListener());
		valet_order_rl.setOnClickListener(new MyOnClickListener());

		// A user_name extra selects the check icon and shows the name after a dash, so a user_name
		// of abc shows "-abc".
		if (!MatchUtil.isEmpty(user_name)) {
			Log.d(TAG, "user_name==" + user_name);
			name_tv.setVisibility(View.VISIBLE);
			select_iv.setSelected(true);
			name_tv.setText("-" + user_name);
		} else {
			select_iv.setSelected(false);
			name_tv.setVisibility(View.GONE);
		}

		// Created once per screen. initData only puts into these maps and never clears them.
		editTextMap = new HashMap<String, EditText>();
		orderCouponMap = new HashMap<String, JsonArray>();
	}

	/**
	 * 页面结算接口
	 */
	private void getSettleInfo() {
		// Shows the loading dialog that the finally block in settleInfoListener dismisses. addr_id
		// is sent empty, and the request URL also serves as the queue tag.
		ActivityUtil.showDialog(CarSettleActivity.this);
		Map<String,String> settleMap = new HashMap<String, String>();
		settleMap.put("rec_ids", recid);
		settleMap.put("addr_id", "");
		settleMap.put("friend_id", friend_id);
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=cart.getCartSettleList" + VolleyUtil.params(settleMap), null, settleInfoListener, new ErrorListerner(this)), "http://api.hardware-shop.example/Public/myapp/index.php?service=cart.getCartSettleList");
	}

	/**
	 * 处理地址
	 */
	private void initAddress() {
		// An address counts only if it has both a consignee and an addr_id. Otherwise the
		// no-address hint shows and address_id keeps its previous value, "-1" at first, which
		// blocks submission.
		if (MatchUtil.isEmpty(addressInfo) || MatchUtil.isEmpty(addressInfo.getConsignee()) || MatchUtil.isEmpty(addressInfo.getAddr_id())) {
			none_address_tv.setVisibility(View.VISIBLE);
		} else {
			none_address_tv.setVisibility(View.GONE);
			address_id = addressInfo.getAddr_id();
			consignee_tv.setText("收货人： " + addressInfo.getConsignee());
			phone_tv.setText(addressInfo.getPhone_mob());
			address_tv.setText(addressInfo.getRegion_name() + addressInfo.getAddress());
			remarks_tv.setText("备注：" + addressInfo.getRemark());
		}
	}

	/**
	 * Rebuilds the whole order section from settleinfo and storeList, so it can run again after
	 * each coupon pick.
	 */
	private void initData() {
		// 先清空掉，然后在进行添加
		order_data_ll.removeAllViews();
		// Both are rebuilt below; without this reset a rerun would double the coupon total and
		// repeat every cart id.
		numMoney = "0";
		rec_ids = "";
		addressInfo = settleinfo.getAddress();
		initAddress();

		// The field money is set only after a coupon arrives through mHandler, so until then the
		// total is the plain subtotal. A coupon amount that fails to parse as a decimal is skipped
		// by the empty catch.
		if (!MatchUtil.isEmpty(money)) {
			for (int i = 0; i < storeList.size(); i++) {
				if (!MatchUtil.isEmpty(storeList.get(i).getCouponMoney())) {
					try {
						numMoney = (new BigDecimal(numMoney).add(new BigDecimal(storeList.get(i).getCouponMoney())).toString());
					} catch (Exception e) {

					}
				}
			}
			// For example, a subtotal of 300 with store coupons of 20 and 15 gives numMoney 35 and
			// a payable amount of 265.
			number = (new BigDecimal(settleinfo.getSubtotal()).subtract(new BigDecimal(numMoney)).toString());
			all_money_tv.setText("￥ " + number);
		} else {
			number = settleinfo.getSubtotal();
			all_money_tv.setText("￥ " + number);
		}
		for (int i = 0; i < storeList.size(); i++) {
			// This local hides the number field. It holds the store index, which the coupon row's
			// click listener captures and which later returns through mHandler as num.
			int number = i;
			// After the loop, carStoreInfo and storeListInfo point at the last store in the list;
			// settleListener reads carStoreInfo.
			carStoreInfo = storeList.get(i);
			OrderCouponInfo couponInfo = new OrderCouponInfo();
			final CarStoreInfo storeInfo = storeList.get(i);
			storeListInfo = storeList.get(i);
			View storeView = ResourcesUtil.getView(this, R.layout.item_car_settle_store);
			LinearLayout settle_goods_ll = (LinearLayout) storeView.findViewById(R.id.car_settle_goods_ll);
			LinearLayout coupon_ll = (LinearLayout) storeView.findViewById(R.id.coupon_ll);
			TextView store_name_tv = (TextView) storeView.findViewById(R.id.store_name_tv);
			TextView coupon_money_tv = (TextView) storeView.findViewById(R.id.coupon_money_tv);
			TextView ship_fee_tv = (TextView) storeView.findViewById(R.id.ship_fee_tv);
			TextView goods_num_tv = (TextView) storeView.findViewById(R.id.goods_num_tv);
			TextView goods_price_tv = (TextView) storeView.findViewById(R.id.goods_price_tv);
			final EditText buyer_message_et = (EditText) storeView.findViewById(R.id.buyer_message_et);

			coupon_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the logged-in user name, the store amount and the store id, so the
					// coupon popup works on that store alone.
					getID(userInfo.getUser_name(), storeInfo.getAmount(), storeInfo.getStore_id(), number);
				}
			});
			// Registered even for stores without goods, so their message and coupon still go into
			// the order request.
			editTextMap.put(storeInfo.getStore_id(), buyer_message_et);
			couponInfo.setmId(storeInfo.getMid());
			couponInfo.setCouponAmount(storeInfo.getCouponMoney());

			// Each store sends a one-element array holding whatever mid and coupon money it
			// currently has. The array is stored under the key store_id_ followed by the store id.
			List<OrderCouponInfo> couponList = new ArrayList<OrderCouponInfo>();
			couponList.add(couponInfo);
			Gson gson = new Gson();
			JsonArray jsonArray = gson.toJsonTree(couponList, new TypeToken<List<OrderCouponInfo>>() {}.getType()).getAsJsonArray();
			orderCouponMap.put("store_id_" + storeInfo.getStore_id(), jsonArray);
			Log.d(TAG, "jsonArray===" + jsonArray);
			Log.d(TAG, "jsonArray.toString()===" + jsonArray.toString());

			store_name_tv.setText(storeInfo.getStore_name());
			ship_fee_tv.setText(storeInfo.getShipFee());
			goods_num_tv.setText("共" + storeInfo.getQuantity() + "件商品");
			String numMoney = new BigDecimal(storeInfo.getAmount()).toString();

			// With a coupon, the store line shows the threshold text and the amount minus the
			// coupon. An amount of 120 with manMoney 100 and money 20 shows 满100元减20元 and ￥100.
			if (!MatchUtil.isEmpty(storeInfo.getCouponMoney())) {
				coupon_money_tv.setText("满" + storeInfo.getManMoney() + "元减" + storeInfo.getCouponMoney() + "元");
				String numberMoney = (new BigDecimal(numMoney).subtract(new BigDecimal(storeInfo.getCouponMoney())).toString());
				goods_price_tv.setText("￥" + numberMoney);
			} else {
				coupon_money_tv.setText("");
				goods_price_tv.setText("￥" + numMoney);
			}
			List<CarGoodsInfo> goodsList = storeInfo.getGoodsList();
			if (!MatchUtil.isEmpty(goodsList)) {
				for (int j = 0; j < goodsList.size(); j++) {
					CarGoodsInfo goodsInfo = goodsList.get(j);
					// Each cart id is followed by an A separator, so ids 11 and 12 give "11A12A";
					// the trailing A is dropped when the order is submitted.
					rec_ids += goodsInfo.getRec_id() + "A";
					View goodsView = ResourcesUtil.getView(this, R.layout.item_car_settle_goods);
					ImageView settle_goods_iv = (ImageView) goodsView.findViewById(R.id.settle_goods_iv);
					TextView settle_goods_name_tv = (TextView) goodsView.findViewById(R.id.settle_goods_name_tv);
					TextView settle_goods_spec_tv = (TextView) goodsView.findViewById(R.id.settle_goods_spec_tv);
					TextView settle_goods_price_tv = (TextView) goodsView.findViewById(R.id.settle_goods_price_tv);
					TextView store_goods_num_tv = (TextView) goodsView.findViewById(R.id.store_goods_num_tv);

					VolleyUtil.setImage(settle_goods_iv, goodsInfo.getGoods_image());
					settle_goods_name_tv.setText(goodsInfo.getGoods_name());
					settle_goods_spec_tv.setText(goodsInfo.getSpecification());
					settle_goods_price_tv.setText("￥" + goodsInfo.getPrice());
					store_goods_num_tv.setText(goodsInfo.getQuantity());
					settle_goods_ll.addView(goodsView);
				}
				// A store appears on the page only if it has goods.
				order_data_ll.addView(storeView);
			}
		}

	}

	/**
	 * The result code, not the request code, tells which picker answered: 1 for a shipping
	 * address, 2 for a pickup point and 3 for a pickup person.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 1) {
			addressInfo = (ShippingAddressInfo) data.getSerializableExtra("data");
			if (MatchUtil.isEmpty(addressInfo) || MatchUtil.isEmpty(addressInfo.getConsignee()) || MatchUtil.isEmpty(addressInfo.getAddr_id())) {
				none_address_tv.setVisibility(View.VISIBLE);
			} else {
				none_address_tv.setVisibility(View.GONE);
				// An address of type "2" also shows the extra rows and a remark made of
				// remark_region plus remark. Any other type hides those rows.
				if ("2".equals(addressInfo.getType())) {
					address_id = addressInfo.getAddr_id();
					wu_rl.setVisibility(View.VISIBLE);
					remarks_tv.setVisibility(View.VISIBLE);
					consignee_tv.setText("收货人： " + addressInfo.getConsignee());
					phone_tv.setText(addressInfo.getPhone_mob());
					address_tv.setText(addressInfo.getRegion_name() + addressInfo.getAddress());
					remarks_tv.setText("备注：" + addressInfo.getRemark_region() + addressInfo.getRemark());
					address_no_tv.setVisibility(View.VISIBLE);

				} else {
					address_no_tv.setVisibility(View.GONE);
					wu_rl.setVisibility(View.GONE);
					remarks_tv.setVisibility(View.GONE);
					address_id = addressInfo.getAddr_id();
					consignee_tv.setText("收货人： " + addressInfo.getConsignee());
					phone_tv.setText(addressInfo.getPhone_mob());
					address_tv.setText(addressInfo.getRegion_name() + addressInfo.getAddress());
				}
			}
		} else if (resultCode == 2) {
			// 自提点
			sinceSomeInfo = (SinceSomeInfo) data.getSerializableExtra("data");
			since_address_tv.setText(sinceSomeInfo.getRegion_name() + sinceSomeInfo.getAddress());
			// pickup is sent as pickup_station_id on submit until the delivery switch clears it.
			pickup = sinceSomeInfo.getPickup_id();
		} else if (resultCode == 3) {
			// 自提人
			sinceListsInfo = (SinceListsInfo) data.getSerializableExtra("data");
			since_tv.setText("自提人： " + sinceListsInfo.getConsignee());
			since_phone_tv.setText(sinceListsInfo.getPhone_mob());
			// Picking a pickup person replaces address_id, so the order's addr_id becomes this
			// person's address id.
			address_id = sinceListsInfo.getAddr_id();
		}
	}

	/**
	 * Each instance holds one Intent, which every branch retargets with setClass before starting
	 * the next screen.
	 */
	private class MyOnClickListener implements OnClickListener {
		Intent intent = new Intent();

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.address_ll:
				intent.setClass(CarSettleActivity.this, ShippingAddressListActivity.class);
				// Passes the current address_id; the picked address comes back to onActivityResult
				// under result code 1.
				intent.putExtra("id", address_id);
				startActivityForResult(intent, 1);
				break;
			case R.id.valet_order_rl:
				// Opens the friend picker with the cart ids and then closes this screen.
				intent.setClass(CarSettleActivity.this, FriendsActivity.class);
				intent.putExtra("recid", recid);
				startActivityForResult(intent, 1);
				finish();
				break;
			// Switches to delivery. It shows the address block, refills it from addressInfo and
			// clears pickup, so pickup_station_id is left out of the order.
			case R.id.delivery_iv:
				address_ll.setVisibility(View.VISIBLE);
				since_ll.setVisibility(View.GONE);
				delivery_iv.setImageResource(R.drawable.icon_delivery_press);
				since_iv.setImageResource(R.drawable.icon_since_no);
				if (addressInfo != null) {
					consignee_tv.setText("收货人： " + addressInfo.getConsignee());
					phone_tv.setText(addressInfo.getPhone_mob());
					address_tv.setText(addressInfo.getRegion_name() + addressInfo.getAddress());
					if (!MatchUtil.isEmpty(addressInfo.getRemark_region())) {
						remarks_tv.setText("备注：" + addressInfo.getRemark_region() + addressInfo.getRemark());
					} else {
						remarks_tv.setText("备注：" + addressInfo.getRemark());
					}
				}
				pickup = "";
				break;
			// Switches to self pickup. When the settle reply held a pickup address, its addr_id
			// becomes the one submitted. pickup keeps its last value here.
			case R.id.since_iv:
				address_ll.setVisibility(View.GONE);
				since_ll.setVisibility(View.VISIBLE);
				delivery_iv.setImageResource(R.drawable.icon_delivery_no);
				since_iv.setImageResource(R.drawable.icon_since_press);
				if (settleinfo != null && settleinfo.getPickupAddress() != null) {
					since_tv.setText("自提人： " + settleinfo.getPickupAddress().getConsignee());
					since_phone_tv.setText(settleinfo.getPickupAddress().getPhone_mob());
					address_id = settleinfo.getPickupAddress().getAddr_id();
				}
				break;
			case R.id.since_name_ll:
				intent.setClass(CarSettleActivity.this, SinceActivity.class);
				intent.putExtra("id", address_id);
				startActivityForResult(intent, 1);
				break;
			case R.id.since_address_ll:
				intent.setClass(CarSettleActivity.this, SinceSomeActivity.class);
				intent.putExtra("id", address_id);
				startActivityForResult(intent, 1);
				break;
			// Submission needs an address_id other than the "-1" start value. It can come from the
			// settle reply, an address pick, a pickup person or the pickup switch.
			case R.id.settle_btn:
				if (!MatchUtil.isEmpty(address_id) && !"-1".equals(address_id)) {
					ActivityUtil.showDialog(CarSettleActivity.this);
					if (MatchUtil.isEmpty(qid)) {
						Map<String,String> params = new HashMap<String, String>();
						// 去掉末尾的分隔符，不改动rec_ids本身以便重复提交
						String ids = rec_ids;
						if (!MatchUtil.isEmpty(ids)) {
							ids = ids.substring(0, ids.length() - 1);
						}
						params.put("rec_ids", ids);
						params.put("addr_id", address_id);
						Map<String, String> map = new HashMap<String, String>();
						// store_data maps each store_id to its buyer message, for example
						// {"5":"call first"} for one store, through JsonUtil.obj2Json.
						for (String key : editTextMap.keySet()) {
							Log.d(TAG, "买家留言===>>" + editTextMap.get(key).getText().toString());
							map.put(key, editTextMap.get(key).getText().toString());
						}
						params.put("store_data", JsonUtil.obj2Json(map));
						if (!MatchUtil.isEmpty(friend_id)) {
							is_assist = "1";
							params.put("is_assist", is_assist);
							params.put("friend_id", friend_id);
							Log.d(TAG, "friend_id==" + friend_id);
						}

						if (!MatchUtil.isEmpty(pickup)) {
							params.put("pickup_station_id", pickup);
							Log.d(TAG, "pickup_station_id==" + pickup);
						}
						// Gathers the per-store coupon arrays into one map keyed by store_id_ plus
						// the store id.
						Map<String, JsonArray> rootMap = new HashMap<String, JsonArray>();
						for (String key : orderCouponMap.keySet()) {
							Log.d(TAG, "优惠券===>>" + orderCouponMap.get(key).toString());
							rootMap.put(key, orderCouponMap.get(key));
						}
						// Pretty printing adds line breaks and indenting spaces. Backslashes are
						// turned into spaces and then every space is removed, including spaces
						// inside coupon values, while the line breaks stay, before the text is
						// sent as coupon_id_list.
						Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
						String tt = gson.toJson(rootMap).replace('\\', ' ');
						String tts = tt.replaceAll(" ", "");
						params.put("coupon_id_list", tts);
						Log.d(TAG, "订单的store_data===>>" + params.toString());
						MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=order.newCreateOrder", params, settleListener, errorListener), "http://api.hardware-shop.example/Public/myapp/index.php?service=order.newCreateOrder");
						
					} else {
						// Quotation branch: the same parameters are built, but qid takes the place
						// of rec_ids and the quotation order service receives them.
						Map<String,String> params = new HashMap<String, String>();
						params.put("qid", qid);
						params.put("addr_id", address_id);
						Map<String, String> map = new HashMap<String, String>();
						for (String key : editTextMap.keySet()) {
							Log.d(TAG, "买家留言===>>" + editTextMap.get(key).getText().toString());
							map.put(key, editTextMap.get(key).getText().toString());
						}
						params.put("store_data", JsonUtil.obj2Json(map));
						if (!MatchUtil.isEmpty(friend_id)) {
							is_assist = "1";
							params.put("is_assist", is_assist);
							params.put("friend_id", friend_id);
							Log.d(TAG, "friend_id==" + friend_id);
						}
						if (!MatchUtil.isEmpty(pickup)) {
							params.put("pickup_station_id", pickup);
							Log.d(TAG, "pickup_station_id==" + pickup);
						}
						Map<String, JsonArray> rootMap = new HashMap<String, JsonArray>();
						for (String key : orderCouponMap.keySet()) {
							Log.d(TAG, "优惠券===>>" + orderCouponMap.get(key).toString());
							rootMap.put(key, orderCouponMap.get(key));
						}
						Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
						String tt = gson.toJson(rootMap).replace('\\', ' ');
						String tts = tt.replaceAll(" ", "");
						params.put("coupon_id_list", tts);
						Log.d(TAG, "订单的store_data===>>" + params.toString());
						MyApplication.getInstance().addToRequestQueue(new JsonObjectMapPostRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=order.newCreateOrderByQuotation", params, settleListener, errorListener), "http://api.hardware-shop.example/Public/myapp/index.php?service=order.newCreateOrderByQuotation");
					}
				} else {
					// Reached while address_id is empty or still "-1"; no request is sent.
					ActivityUtil.showShortToast(CarSettleActivity.this, "请先选择收货地址");
				}
				break;
			}
		}
	}

	/**
	 * Handles the quotation settle reply the same way settleInfoListener handles the cart reply,
	 * except that a failed ret is reported through VolleyUtil.showErrorToast.
	 */
	Response.Listener<JsonObject> getSettleListener = new Response.Listener<JsonObject>() {
		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "结算response : " + response.toString());
			try {
				DataObjectInfo dataInfo = JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
				if (!MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet())) {
					settleinfo = JsonUtil.json2Obj(dataInfo.getData().toString(), CarSettleInfo.class);
					if(!MatchUtil.isEmpty(settleinfo)) {
						storeList = JsonUtil.jsonArray2List(settleinfo.getCartList().toString().toString(),new TypeToken<List<CarStoreInfo>>(){});
						if (!MatchUtil.isEmpty(storeList)) {
							initData();
						}
					}else{
						ActivityUtil.showShortToast(CarSettleActivity.this, "结算失败");
					}
				}else {
					VolleyUtil.showErrorToast(CarSettleActivity.this, dataInfo);
					ActivityUtil.dismissDialog();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ActivityUtil.showShortToast(CarSettleActivity.this, R.string.json_error);
				ActivityUtil.dismissDialog();
			}finally{
				ActivityUtil.dismissDialog();
			}
		}
	};

	/**
	 * Static because it uses only the static coverImg. getID calls it just before opening the
	 * coupon popup.
	 */
	private static void showCoverImg() {
		coverImg.setVisibility(View.VISIBLE);
		coverImg.setBackgroundResource(R.drawable.coverimg);
	}

	/**
	 * Opens the coupon popup for one store. The input method helper runs first and the cover image
	 * is shown next. The popup then receives mHandler, whose case for what 1 applies a coupon to
	 * storeList at index num.
	 */
	private void getID(String username, String money, String shopId, int num) {
		inputMethodHelper lh = new inputMethodHelper();
		lh.inputMethod(this);
		showCoverImg();
		new PopCouponOdrer(coverImg, this, mHandler);
		PopCouponOdrer.popAwindow(coverImg, username, money, shopId, num);

	}

	/**
	 * 获取报价单的结算的接口
	 */
	private void getSettle() {
		// Unlike getSettleInfo, this shows no loading dialog before queueing. addr_id is sent
		// empty and friend_id is sent as received from the intent.
		Map<String,String> getSettle = new HashMap<String, String>();
		getSettle.put("qid", qid);
		getSettle.put("addr_id", "");
		getSettle.put("friend_id", friend_id);
		MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.hardware-shop.example/Public/myapp/index.php?service=quotation.quotationSettle" + VolleyUtil.params(getSettle), null, getSettleListener, new ErrorListerner(this)), "http://api.hardware-shop.example/Public/myapp/index.php?service=quotation.quotationSettle");
	}
}
