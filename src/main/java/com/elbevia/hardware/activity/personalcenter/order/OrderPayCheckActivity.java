/*
 * Lets the user choose between "wxpay" and "alipay" for an order amount passed in by the caller,
 * and returns that choice. The caller's "pay_type" extra preselects one method, and any other
 * value falls back to "wxpay". Taps on the two rows move the selection, and the pay row returns it
 * with result code 1.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;

/**
 * 选择支付方式
 * 
 */
public class OrderPayCheckActivity extends BaseActivity {

	private final String TAG = OrderPayCheckActivity.class.getSimpleName();

	private TextView pay_money_tv;
	private ImageView zfb_check_iv, wx_check_iv;
	private String order_amount;
	/**
	 * Overwritten in onCreate by the extra, which may be null; init then sets it to one of the two
	 * known values.
	 */
	private String pay_type = "wxpay";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_order_pay_check);

		order_amount = getIntent().getStringExtra("order_amount");
		pay_type = getIntent().getStringExtra("pay_type");

		init();
	}

	/**
	 * 初始化数据
	 */
	private void init() {
		pay_money_tv = (TextView) findView(R.id.pay_money_tv);
		zfb_check_iv = (ImageView) findView(R.id.zfb_check_iv);
		wx_check_iv = (ImageView) findView(R.id.wx_check_iv);

		// The amount string is shown as received, after a fixed prefix.
		pay_money_tv.setText("\uffe5 " + order_amount);
		if("wxpay".equals(pay_type)){
			wx_check_iv.setSelected(true);
		}else if("alipay".equals(pay_type)){
			zfb_check_iv.setSelected(true);
		}else{
			wx_check_iv.setSelected(true);
			pay_type = "wxpay";
		}
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		// Both back targets finish without calling setResult, so the caller gets RESULT_CANCELED.
		switch (v.getId()) {
		case R.id.empty_back_ll:
			finish();
			break;
		case R.id.pay_back_iv:
			finish();
			break;
		case R.id.wx_pay_ll:
			if(!"wxpay".equals(pay_type)){
				wx_check_iv.setSelected(true);
				zfb_check_iv.setSelected(false);
				pay_type = "wxpay";
			}
			break;
		case R.id.zfb_pay_ll:
			if(!"alipay".equals(pay_type)){
				wx_check_iv.setSelected(false);
				zfb_check_iv.setSelected(true);
				pay_type = "alipay";
			}
			break;
		case R.id.pay_ll:
			// After init, pay_type can only be "wxpay" or "alipay", so this branch returns the
			// choice as the "pay_type" extra with result code 1.
			if(!MatchUtil.isEmpty(pay_type)){
				Intent intent = new Intent();
				intent.putExtra("pay_type", pay_type);
				setResult(1, intent);
				finish();
			}else{
				ActivityUtil.showShortToast(OrderPayCheckActivity.this, "请选择付款方式!");
			}
			break;
		default:
			break;
		}
	}

}
