/*
 * Builds the shopping cart rows into the cart page's container and keeps the check marks, totals
 * and quantities in step with user input. For each store, init adds a header row with a check
 * icon, then one row per goods item, and a divider after the store's last item. checkMap keys each
 * store id to its check icons, with the store icon first and then goods icons tagged with their
 * CarGoodsInfo. The select-all, store and item toggles and the total calculation in initData all
 * walk this map. Plus/minus clicks change the quantity text, which fires the text watcher; the
 * watcher updates the CarGoodsInfo, sends a cart update request and recomputes the totals.
 */
package com.elbevia.hardware.activity.car;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.fragment.CarFragment;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.model.CarStoreInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.NumberUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.TypeChangeUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("ClickableViewAccessibility")
public class CarGoodsLayout {


	private final String TAG = CarGoodsLayout.class.getSimpleName();
	private Context                  context;
	private List<CarStoreInfo>       dataList;

	private CarFragment.CarHold      carHold;              // 购物车页面控件

	/**
	 * Filled only by init. The first icon in each list is the store icon, which has no tag; the
	 * rest are goods icons tagged with their CarGoodsInfo.
	 */
	public  Map<String, List<ImageView>>checkMap;          // 选中状态信息

	private EditText car_goods_num_et;




	public CarGoodsLayout(Context _context,List<CarStoreInfo> _dataList, CarFragment.CarHold _carHold) {
		super();

		context  = _context;
		dataList = _dataList;
		carHold  = _carHold;
		checkMap = new HashMap<String, List<ImageView>>();

		// Neither init nor initCarHold calls initData, so the settle button and total label are
		// first written on a check click or quantity change.
		init();
		initCarHold();   //初始化全选选择信息
	}




	private void init() {						/// 初始化商品列表

		// Clearing the container first means each new CarGoodsLayout rebuilds the rows from
		// dataList without duplicating earlier ones.
		carHold.car_data_ll.removeAllViews();


		if(!MatchUtil.isEmpty(dataList)){

			for(int i=0;i<dataList.size();i++){
				final CarStoreInfo storeInfo = dataList.get(i);

				///************ 加载店铺信息 *********////
				View storeView = ResourcesUtil.getView(context, R.layout.item_cart_store);
				ImageView        car_store_iv      = (ImageView)storeView.findViewById(R.id.car_store_iv); // 勾选店铺
				ImageView        car_store_more_iv = (ImageView)storeView.findViewById(R.id.car_store_more_iv); // 店铺更多
				TextView         car_store_name_tv = (TextView)storeView.findViewById(R.id.car_store_name_tv); // 店铺名称
				car_store_name_tv.setText(storeInfo.getStore_name());

				car_store_more_iv.setOnClickListener(new MyStoreNameListener(storeInfo.getStore_id())); //点击店铺详情
				car_store_name_tv.setOnClickListener(new MyStoreNameListener(storeInfo.getStore_id())); //点击店铺详情

				// Every store and goods icon starts selected, which matches initCarHold selecting
				// select-all whenever checkMap has entries.
				car_store_iv.setSelected(true);   						// 设置被选中的状态
				car_store_iv.setOnClickListener(new MyCheckOnListener(storeInfo.getStore_id(),"1",null));
				carHold.car_data_ll.addView(storeView);					// 加载商家

				///****************加载商品信息*******************/////
				final List<CarGoodsInfo> goodsList = storeInfo.getGoodsList();
				List<ImageView> checkList = new ArrayList<ImageView>();
				checkList.add(car_store_iv);

				if(!MatchUtil.isEmpty(goodsList)){
					for(int m=0;m<goodsList.size();m++){
						CarGoodsInfo goodsInfo = goodsList.get(m);

						View goodsView = ResourcesUtil.getView(context, R.layout.item_cart_goods);

						ImageView        car_goods_cb_iv      = (ImageView)goodsView.findViewById(R.id.car_goods_cb_iv);																// 选择框
						ImageView        car_goods_iv         = (ImageView)goodsView.findViewById(R.id.car_goods_iv);         		// 商品图片
						ImageView        goods_around_iv      = (ImageView)goodsView.findViewById(R.id.goods_around_iv); // 周边商品
						LinearLayout     car_goods_ll         = (LinearLayout)goodsView.findViewById(R.id.car_goods_ll);
						TextView         car_goods_name_tv    = (TextView)goodsView.findViewById(R.id.car_goods_name_tv);     			// 商品名称
						TextView         car_goods_spec_tv    = (TextView)goodsView.findViewById(R.id.car_goods_spec_tv);//商品规格
						TextView         car_goods_price_tv   = (TextView)goodsView.findViewById(R.id.car_goods_price_tv);		// 商品价格
						ImageView        car_goods_less_iv    = (ImageView)goodsView.findViewById(R.id.car_goods_less_iv); 		// 减
						TextView         car_goods_stock_tv   = (TextView)goodsView.findViewById(R.id.car_goods_stock_tv);		// 商品总量
						// This field is reassigned for each row, so it ends up holding the last
						// row's field; each row's listeners receive their own EditText as an
						// argument instead.
						car_goods_num_et                      = (EditText)goodsView.findViewById(R.id.car_goods_num_et);        // 商品数量
						ImageView        car_goods_add_iv     = (ImageView)goodsView.findViewById(R.id.car_goods_add_iv);		// 加

						car_goods_cb_iv.setSelected(true);		// 设置默认被选中状态
						// The tag links the icon to its goods data, and initData and the quantity
						// listeners read price, quantity, stock and rec_id through it.
						car_goods_cb_iv.setTag(goodsInfo);
						car_goods_cb_iv.setOnClickListener(new MyCheckOnListener(storeInfo.getStore_id(),"2",car_store_iv));
						VolleyUtil.setImage(car_goods_iv, goodsInfo.getGoods_image());

						car_goods_name_tv.setText(goodsInfo.getGoods_name());
						if(!MatchUtil.isEmpty(goodsInfo.getSpecification())){
							// Only the first comma-separated part of the specification is shown;
							// for example "red,large" displays "red".
							car_goods_spec_tv.setText(goodsInfo.getSpecification().split(",")[0]);
						}
						if("3".equals(goodsInfo.getSpecial())){
							goods_around_iv.setVisibility(View.VISIBLE);
						}else{
							goods_around_iv.setVisibility(View.GONE);
						}
						car_goods_stock_tv.setText("库存总量:" + goodsInfo.getStock());
						car_goods_price_tv.setText("￥" + goodsInfo.getPrice());
						// The quantity is set before the text watcher is attached, so filling the
						// row does not send an update request.
						car_goods_num_et.setText(goodsInfo.getQuantity());

						car_goods_less_iv.setOnClickListener(new MyModifyNumListener("2",car_goods_cb_iv, car_goods_num_et));
						car_goods_add_iv.setOnClickListener(new MyModifyNumListener("1",car_goods_cb_iv,car_goods_num_et));

						car_goods_num_et.addTextChangedListener(new MyTextWatcher(car_goods_cb_iv, car_goods_num_et));	//监听数量

						car_goods_iv.setOnClickListener(new MyGoodsListener(goodsInfo.getGoods_id()));
						car_goods_ll.setOnClickListener(new MyGoodsListener(goodsInfo.getGoods_id()));

						carHold.car_data_ll.addView(goodsView);

						// The one-pixel divider is added after a store's last goods row; a store
						// with no goods gets none.
						if(m==goodsList.size()-1){
							LinearLayout.LayoutParams params =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,1);

							TextView tv=new TextView(context);
							tv.setLayoutParams(params);
							tv.setBackgroundColor(context.getResources().getColor(R.color.line_color));
							tv.setTextAppearance(context, R.style.horizontal_line);
							carHold.car_data_ll.addView(tv);
						}




						checkList.add(car_goods_cb_iv);
					}
				}
				// Each store gets an entry even with no goods, holding only its own icon.
				checkMap.put(storeInfo.getStore_id(), checkList);					//放入一个商户
			}
		}
	}





	private void initCarHold(){      					// 初始化全选
		// Because every store adds an entry, select-all starts selected whenever dataList has at
		// least one store.
		if(!MatchUtil.isEmpty(checkMap)){

			carHold.select_all_iv.setSelected(true);

		}else{
			carHold.select_all_iv.setSelected(false);
		}
		// Type "0" with an empty store id marks this listener as the select-all handler, which
		// works on carHold.select_all_iv rather than the clicked view.
		carHold.select_all_ll.setOnClickListener(new MyCheckOnListener("","0",null));
	}



	/**
	 * 计算总金额
	 */
	private void initData() {
		// Counts selected goods lines, not units, and sums price × quantity. For example, selected
		// lines of 12.5 × 2 and 3 × 1 give a count of 2 and a total of 28.0.
		Iterator<Map.Entry<String, List<ImageView>>> entries = checkMap.entrySet().iterator();


		BigDecimal moneyBd = new BigDecimal("0");
		int num = 0;


		try {
			while (entries.hasNext()) {
				Map.Entry<String,List<ImageView>> entry = entries.next();
				List<ImageView> ivList = entry.getValue();
				if(!MatchUtil.isEmpty(ivList)){
					for(ImageView iv:ivList){
						if(iv.isSelected()){
							CarGoodsInfo goodsInfo = ((CarGoodsInfo)iv.getTag());
							// Only goods icons carry a CarGoodsInfo tag; this check keeps the
							// untagged store icons in each list out of the count and sum.
							if(!MatchUtil.isEmpty(goodsInfo)){
								num += 1;		//总数量
								String m = new BigDecimal(goodsInfo.getPrice()).multiply(new BigDecimal(goodsInfo.getQuantity())).toString();
								moneyBd = new BigDecimal(m).add(moneyBd);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			num = 0;
			moneyBd = new BigDecimal("0");
		}finally{
			carHold.settle_btn.setText("去结算(" + num + ")");							// 结算
			carHold.all_money_tv.setText("￥" + NumberUtil.twoDecimaltoString(moneyBd.toString()));	// 总金额
		}
	}




	/**
	 * 点击店铺详情
	 *
	 */
	private class MyStoreNameListener implements View.OnClickListener{

		private String       store_id;

		public MyStoreNameListener(String _store_id) {
			super();
			store_id = _store_id;
		}

		@Override
		public void onClick(View v) {
		}
	}


	private class MyGoodsListener implements View.OnClickListener{

		private String       goods_id;

		public MyGoodsListener(String _goods_id) {
			super();
			goods_id = _goods_id;
		}

		@Override
		public void onClick(View v) {
			// The context is cast to Activity, so this layout must be built with an Activity
			// context.
			Intent intent = new Intent(context, GoodsDetailActivity.class);
			intent.putExtra("goods_id", goods_id);
			((Activity) context).startActivity(intent);
		}
	}




	/**
	 *  选择框点击事件
	 *
	 */
	private class MyCheckOnListener implements View.OnClickListener{

		/**
		 * Decides which branch onClick takes. storeIv is only given for type "2", so that it can
		 * update the store's icon.
		 */
		private String type;			// 0：全选         1：店铺          2：单个商品
		private ImageView  storeIv;		//店铺监听
		private String     store_id;	// 店铺Id



		public MyCheckOnListener(String _store_id,String _type,ImageView _storeIv) {
			super();
			store_id = _store_id;
			type 	 = _type;
			storeIv  = _storeIv;
		}

		@Override
		public void onClick(View v) {
			// A store click flips the store icon and then sets every icon in that store's list,
			// including the store icon itself, to the same state.
			if("1".equals(type)){			//店铺点击
				ImageView checkIv = (ImageView)v;
				if(checkIv.isSelected()){	//选中状态 true		将选中 变为未选中
					checkIv.setSelected(false);
					List<ImageView> ivList = checkMap.get(store_id);
					if(!MatchUtil.isEmpty(ivList)){
						for(ImageView iv:ivList){
							iv.setSelected(false);			//店铺下所有商品	变为未选中状态
						}
					}
				}else{				//未选中 变为选中状态
					checkIv.setSelected(true);
					List<ImageView> ivList = checkMap.get(store_id);
					if(!MatchUtil.isEmpty(ivList)){
						for(ImageView iv:ivList){
							iv.setSelected(true);		//店铺下所有商品	变为选中状态
						}
					}
				}
			}else if("2".equals(type)){			// 商品点击

				// Deselecting an item keeps the store icon selected only while another tagged icon
				// in the store stays selected. For example, with items A and B selected, unticking
				// A leaves the store ticked, and unticking B then clears it. Selecting an item
				// always selects the store.
				ImageView checkIv = (ImageView)v;
				if(checkIv.isSelected()){	//选中状态 true		将选中 变为未选中
					checkIv.setSelected(false);

					List<ImageView> ivList = checkMap.get(store_id);
					boolean falg = false;
					if(!MatchUtil.isEmpty(ivList)){
						for(ImageView iv:ivList){
							if(iv.isSelected()){
								if(!MatchUtil.isEmpty(iv.getTag())){
									falg = true;
									break;
								}
							}
						}
					}
					storeIv.setSelected(falg);// 商家点击状态将改变
				}else{						// 商家按钮高亮
					checkIv.setSelected(true);
					storeIv.setSelected(true);
				}
			}else if("0".equals(type)){	//全选      点击
				// Select-all sets every icon in every store to its new state. Store and item
				// clicks do not change the select-all icon.
				Iterator<Map.Entry<String, List<ImageView>>> entries = checkMap.entrySet().iterator();
				ImageView checkIv = carHold.select_all_iv;
				if(checkIv.isSelected()){	//全选高亮下点击将改为未选
					checkIv.setSelected(false);
					while (entries.hasNext()) {
						Map.Entry<String,List<ImageView>> entry = entries.next();
						List<ImageView> ivList = entry.getValue();
						if(!MatchUtil.isEmpty(ivList)){
							for(ImageView iv:ivList){
								iv.setSelected(false);
							}
						}
					}
				}else{						//全选按钮为未选中的将改为全选
					checkIv.setSelected(true);
					while (entries.hasNext()) {
						Map.Entry<String,List<ImageView>> entry = entries.next();
						List<ImageView> ivList = entry.getValue();
						if(!MatchUtil.isEmpty(ivList)){
							for(ImageView iv:ivList){
								iv.setSelected(true);	//将商品按钮为高亮
							}
						}
					}
				}
			}
			Log.d(TAG, "store_id=" + store_id +"==" + checkMap.size());
			// Totals are recomputed after every kind of toggle so that the settle count and money
			// always reflect the current ticks.
			initData();
		}
	}




	/**
	 * 改变数量
	 *
	 */
	private class MyModifyNumListener implements View.OnClickListener{

		private String type;			// 1: 加       2：减
		private ImageView checkIv;
		private EditText    numEt;		//输入框



		public MyModifyNumListener(String _type,ImageView _checkIv,EditText _numEt) {
			super();
			type    = _type;
			checkIv = _checkIv;
			numEt   = _numEt;
		}

		@Override
		public void onClick(View v) {
			// The quantity is read from the EditText and the stock from the tagged CarGoodsInfo.
			CarGoodsInfo goodsInfo = (CarGoodsInfo)checkIv.getTag();

			int num = TypeChangeUtil.stringToInt(numEt.getText().toString());				//商品数量
			if("1".equals(type)){	// 加

				int stock = TypeChangeUtil.stringToInt(goodsInfo.getStock());				//商品库存量
				// Plus stops at stock. For example, with stock 5 and quantity 5, it only shows a
				// toast. Each setText here also fires MyTextWatcher, which sends the update
				// request.
				if(num>=stock){
					ActivityUtil.showShortToast(context,"商品库存为：" + goodsInfo.getStock());
				}else{
					numEt.setText((num+1)+ "");
					goodsInfo.setQuantity(numEt.getText().toString());			//设置新的数量
				}
			}else if("2".equals(type)){		// 减
				// Minus never goes below 1; at quantity 1 the click does nothing.
				if(num>1){
					numEt.setText((num-1) + "");
					goodsInfo.setQuantity(numEt.getText().toString());
				}
			}
		}
	}




	/**
	 * 输入框
	 *
	 */
	private class MyTextWatcher implements TextWatcher{

		private EditText numEt;			// 输入框
		private ImageView checkIv;



		public MyTextWatcher(ImageView _checkIv,EditText _numEt) {
			super();
			checkIv = _checkIv;
			numEt  = _numEt;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			CarGoodsInfo goodsInfo = (CarGoodsInfo)checkIv.getTag();
			int num = TypeChangeUtil.stringToInt(numEt.getText().toString());
			int stock = TypeChangeUtil.stringToInt(goodsInfo.getStock());		// 库存数量

			// Only counts of 1 or more are checked against stock; other text is stored and sent as
			// it stands.
			if(num>=1){				// 输入框内数量
				if(num>stock){
					// Replacing the text re-enters onTextChanged with the stock value, which no
					// longer exceeds stock. That nested call finishes its own update, and then
					// this outer call continues.
					numEt.setText(goodsInfo.getStock());
					ActivityUtil.showShortToast(context,"商品库存为：" + goodsInfo.getStock());
				}
			}
			// The model is updated before the request and initData, so the total uses the new
			// quantity.
			goodsInfo.setQuantity(numEt.getText().toString());


			/*************修改数量**************/
			Map<String, String> params = new HashMap<String, String>();
			params.put("rec_id", goodsInfo.getRec_id());
			params.put("quantity", numEt.getText().toString());
			updateGoodsNum(params);

			initData();
		}

		@Override
		public void afterTextChanged(Editable s) {

		}

	}



	/**
	 * 修改购物车商品数量
	 *
	 */
	private void updateGoodsNum(Map<String, String> params){
		// rec_id and quantity are appended to the query by VolleyUtil.params. The response goes to
		// updateNumListener and errors go to ErrorListerner.
		String url = "http://api.hardware-shop.example/Public/myapp/index.php?service=cart.updateCartGoodsNumber" + VolleyUtil.params(params);
		MyApplication.getInstance().addToRequestQueue(
				new JsonObjectMapGetRequest(url, null, updateNumListener,new ErrorListerner(context)), 			//MapgetRequest
				"http://api.hardware-shop.example/Public/myapp/index.php?service=cart.updateCartGoodsNumber");
	}

	Response.Listener<JsonObject> updateNumListener = new Response.Listener<JsonObject>(){

		@Override
		public void onResponse(JsonObject response) {
			Log.d(TAG, "修改商品数量response : " + response.toString());
			// A ret other than "200" shows VolleyUtil's error toast, and a parse failure shows the
			// json_error string. In every case finally dismisses the waiting dialog.
			try{
				DataObjectInfo dataObjectInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(),DataObjectInfo.class);
				if(!MatchUtil.isEmpty(dataObjectInfo) && "200".equals(dataObjectInfo.getRet())){

				}else{
					VolleyUtil.showErrorToast(context, dataObjectInfo);
				}
			}catch(Exception e){
				e.printStackTrace();
				ActivityUtil.showShortToast(context, R.string.json_error);
			}finally{
				ActivityUtil.dismissDialog();
			}
		}
	};



}
