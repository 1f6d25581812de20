/*
 * Lets the user enter a discount for one goods spec and submit it. onCreate reads the item and
 * user keys from the Intent and binds the views, then fetches the goods details. Those details
 * fill the labels, set the allowed range as the input hint and attach the text watcher. The
 * watcher limits each entry to two decimals, stores it in num and shows the resulting price. The
 * save click checks num against the fetched range before submitting, and a successful submit hands
 * the discount, price and position back to the caller.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.DiscountGoodInfo;
import com.elbevia.hardware.model.EditDiscountGoodsInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.MyRegionRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.MyAlertDialog;

import java.math.BigDecimal;

/** 编辑折扣 */
public class EditDiscountActivity extends BaseActivity implements View.OnClickListener{
	
	private final String TAG=EditDiscountActivity.class.getSimpleName();
	private MyRegionRequest myRegionRequest=new MyRegionRequest();
	private EditDiscountGoodsInfo goodsInfo;
	private TextView store_tv;
	private TextView goods_tv;
	private TextView spec_tv;
	private TextView basic_price_tv;
	private EditText discount_et;
	private TextView conserve_tv;
	private String id;
	private String user_name;
	private String real_name;
	private String dealBalance;
	private String spec_id;
	private String discount;
	private TextView discount_price_tv;
	private double discount_db;
	private double price_db;
	private BigDecimal bd;
	private String discount_price;
	private String basic_price;
	/**
	 * Last discount parsed by the watcher, set to 0 when the box is empty or unparseable; the save
	 * check compares this value, not the raw text.
	 */
	private double num;
	private String position;
	private DiscountGoodInfo goodinfo;
	/**
	 * Lower and upper discount bounds from the server, stored as two-decimal strings and shown
	 * both as the hint and in the range error message.
	 */
	private String numDiscount;
	private String number;
	private String spec;
	private String price;
	/**
	 * Parsed from numDiscount and number at save time and used as the allowed range for num.
	 */
	private double min;
	private double max;
	private String dijia;
	private double dijia_db;
	/**
	 * Result code passed to setResult when the submit succeeds.
	 */
	protected static final int SET_DISCOUNT_ACTIVITY=1;
	private double numInt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_discount,1);
		showTitleBackButton();
		id = getIntent().getStringExtra("id");
		spec_id=getIntent().getStringExtra("spec_id");
		user_name=getIntent().getStringExtra("user_name");
		real_name=getIntent().getStringExtra("real_name");
		dealBalance=getIntent().getStringExtra("dealBalance");
		position=getIntent().getStringExtra("position");
		Log.d(TAG, "position_two==="+position);
		loadView();
		getEditDiscountGoods();
	}
	private void loadView() {
		setTitle("编辑折扣");
		store_tv = (TextView) findView(R.id.store_tv);
		goods_tv = (TextView) findView(R.id.goods_tv);
		spec_tv = (TextView) findView(R.id.spec_tv);
		basic_price_tv = (TextView) findView(R.id.basic_price_tv);
		discount_price_tv = (TextView) findView(R.id.discount_price_tv);
		conserve_tv = (TextView) findView(R.id.conserve_tv);
		discount_et = (EditText) findView(R.id.discount_et);
		conserve_tv.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.conserve_tv:
			// Re-read at click time, so the submitted discount is the trimmed box text rather than
			// the value the watcher derived.
			discount = discount_et.getText().toString().trim();
			if(MatchUtil.isEmpty(discount)){
				ActivityUtil.showShortToast(this, "请输入折扣");
				return;
			}
			
			// Parsed in order inside one try, so a failing parse skips the rest and leaves those
			// fields at their previous values; only min and max decide the branch below, the
			// others are logged.
			try {
				discount_db=Double.parseDouble(discount_price);
				price_db=Double.parseDouble(price);
				dijia_db=Double.parseDouble(dijia);
				min=Double.parseDouble(numDiscount);
				max=Double.parseDouble(number);
			} catch (Exception e) {
			}
			Log.d(TAG, "discount_db==="+discount_db);
			Log.d(TAG, "price_db==="+price_db);
			Log.d(TAG, "dijia_db==="+dijia_db);
			Log.d(TAG, "min==="+min);
			Log.d(TAG, "num==="+num);
			Log.d(TAG, "max==="+max);
			// Lower bound inclusive, upper exclusive: with a range of 7.00~9.50, an entry of 7 is
			// submitted and 9.5 opens the dialog.
			if(min<=num&&num<max){
				getBatchSettings();
				return;
			}else{
				// The dialog's callback does nothing, so the user stays on the screen to change
				// the value.
				new MyAlertDialog(this, "",
						"此商品规格分润折扣需大于等于"+numDiscount+"小于"+number, "返回修改", false,
						new MyAlertDialog.MyAlertDialogUser() {
							@Override
							public void onResult(boolean confirm, Bundle bundle) {
							}
						}).show();
				return;
			}
		}
	}
	
	private void getEditDiscountGoods(){
		myRegionRequest.getEditDiscountGoods(this, id,spec_id,user_name, new IResponse() {
			@Override
			public void onSuccessResult(Object result) {
				goodsInfo = ((EditDiscountGoodsInfo) result);
				if(MatchUtil.isEmpty(goodsInfo)){
				}else{
					store_tv.setText(goodsInfo.getStore_name());
					goods_tv.setText(goodsInfo.getGoods_name());
					spec_tv.setText(goodsInfo.getSku());
					basic_price_tv.setText(goodsInfo.getYuanjia());
					spec=goodsInfo.getSpecId();
					price=goodsInfo.getPrice();
					try {
						// Rounded half up to two places, e.g. 7.125 becomes 7.13 and 8.5 becomes
						// 8.50; a failed conversion is only printed.
						numDiscount=new BigDecimal(goodsInfo.getBaseDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
						number=new BigDecimal(goodsInfo.getMaxDiscount()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
					} catch (Exception e) {
						e.printStackTrace();
					}
					discount_et.setHint(numDiscount+"~"+number);
					dijia=goodsInfo.getFloorPrice();
							
					// Attached only after the base price label is filled, because the watcher
					// reads that label to compute the discounted price.
					discount_et.addTextChangedListener(new MyTextWatcher(discount_et));
				}
			}
		});
		
		
	}
	/** 提交折扣设置 */
	private void getBatchSettings(){
		// Replaces the shared request field with a fresh instance for the submit.
		myRegionRequest=new MyRegionRequest();
		myRegionRequest.getBatchSettings(this, user_name, id,spec, discount,
				new IResponse() {
					@Override
					public void onSuccessResult(Object result) {
						boolean data = ((Boolean) result);
						// Only a true result closes the screen; false leaves it open with no
						// message.
						if(data){
							Intent intent=new Intent();
							intent.setClass(EditDiscountActivity.this, SetDiscountsActivity.class);
							intent.putExtra("user_name", user_name);
							intent.putExtra("real_name",real_name);
							intent.putExtra("dealBalance",dealBalance);
							intent.putExtra("discount",discount);
							intent.putExtra("discount_price", discount_price);
							intent.putExtra("position", position);
							Log.d(TAG, "discount===="+discount);
							Log.d(TAG, "discount_price===="+discount_price);
							Log.d(TAG, "position===="+position);
							// Returns discount, discount_price and position so the caller can
							// update the matching entry.
							setResult(SET_DISCOUNT_ACTIVITY, intent);
							finish();
						}
					}
				});
	}
	/** 输入值计算 */
	private class MyTextWatcher implements TextWatcher {

		private EditText numEt;

		public MyTextWatcher(EditText numEt) {
			this.numEt = numEt;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// More than two digits after the point are cut, e.g. 1.234 becomes 1.23; setText runs
			// this watcher again on the cut text, which computes the price, so this pass returns.
			if (s.toString().contains(".")) {
				if (s.length() - 1 - s.toString().indexOf(".") > 2) {
					numEt.setText(s.toString().subSequence(0,
							s.toString().indexOf(".") + 3));
					numEt.setSelection(numEt.getText().length());
					ActivityUtil.showShortToast(EditDiscountActivity.this, "折扣只能保留两位小数");
					return;
				} 
			}
			// A lone point becomes "0." with the cursor after it.
			if(s.toString().trim().substring(0).equals(".")){  
				numEt.setText("0"+s);  
				numEt.setSelection(2);  
	        }  
			// A leading zero followed by anything other than a point is reduced to the single 0,
			// e.g. 05 becomes 0.
			if (s.toString().startsWith("0")
					&& s.toString().trim().length() > 1) {
				if (!s.toString().substring(1, 2).equals(".")) {
					numEt.setText(s.subSequence(0, 1));
					numEt.setSelection(1);
				}
			}else{
				String numString = s.toString();
				if (MatchUtil.isEmpty(numString)) {
					num = 0;
					discount_price_tv.setText("0.00");
				} else {
					try {
						numInt = Double.parseDouble(numString);
					} catch (Exception e) {
						e.printStackTrace();
						num = 0;
						discount_price_tv.setText("0.00");
						return;
					}
					// Negative entries are replaced by 0 with a toast.
					if (numInt < 0) {
						ActivityUtil.showShortToast(EditDiscountActivity.this, "最小折扣为0");
						numEt.setText("0");
						numEt.setSelection(1);
					} else {
						numEt.setSelection(numEt.getText().toString().length());
						num = numInt;
						basic_price = basic_price_tv.getText().toString();
						try {
							discount = String.valueOf(num);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Price is base price times discount divided by 10, rounded half up: base
						// 200 with discount 8.5 gives 170.00, shown as ￥170.00.
						discount_price = (new BigDecimal(basic_price).multiply(
								new BigDecimal(discount)).divide(new BigDecimal(
								"10"))).setScale(2, BigDecimal.ROUND_HALF_UP)
								.toString();
						discount_price_tv.setText("￥" + discount_price);
					}
				}
			}
		}
	}
}
