/*
 * Lists the goods of one order: the "goods" extra, a JSON array, is turned into CarGoodsInfo
 * objects and shown through OrderProductListAdapter along with the "shopName" extra.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.OrderProductListAdapter;
import com.elbevia.hardware.model.CarGoodsInfo;
import com.elbevia.hardware.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderProductActivity extends BaseActivity {
	private String shopName=null;
	private ListView lv_products;
	private List<CarGoodsInfo> productList=new ArrayList<CarGoodsInfo>();
	private OrderProductListAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_goods,1);
		showTitleBackButton();
		noShowTitleRightButton();
		shopName=getIntent().getStringExtra("shopName");
		// 商品列表数据
		String productStr = getIntent().getStringExtra("goods");
		// Replaces the empty list created by the field initializer; the adapter is built after
		// this, so it receives the parsed list.
		productList = JsonUtil.jsonArray2List(productStr,new TypeToken<List<CarGoodsInfo>>() {});
		lv_products = (ListView)findView(R.id.lv_products);
		// The adapter is given mode "4" together with the shop name.
		adapter = new OrderProductListAdapter(this,productList,"4",shopName);
		lv_products.setAdapter(adapter);
	}
}
