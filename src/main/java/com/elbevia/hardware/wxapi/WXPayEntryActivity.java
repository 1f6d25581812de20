/*
 * Shows the result of a WeChat Pay payment. On creation and on each new intent, the activity
 * passes the intent to the WeChat API, which calls back onResp with the result. An error code of
 * zero shows success and passes the application's stored order ids to PayBackUtil. Any other code
 * shows failure. The title's left button and the hardware back key both go through back(), which
 * picks the next screen from the application-wide fromPayType value.
 */
package com.elbevia.hardware.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderListActivity;
import com.elbevia.hardware.utils.pay.PayBackUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Title:WXPayEntryActivity<BR>
 * Description: 微信支付回调页面
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private static final String TAG = WXPayEntryActivity.class.getSimpleName();
	private IWXAPI api;
	private TextView pay_back_tv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_pay_result, 2);
		showTitleLeftButton(new MyOnClickListener());
		setTitle("微信支付结果");
		// onResp writes to this view, so it is looked up before the intent is handled.
		pay_back_tv = (TextView)findViewById(R.id.pay_back_tv);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() returning the latest intent rather than the one that started the
		// activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
		Log.e(TAG,"微信支付结果："+resp.errStr+";code="+String.valueOf(resp.errCode));
		Log.d(TAG,resp.toString());
	    if(resp.errCode==0){
	    	pay_back_tv.setText("微信支付成功");
	    	new PayBackUtil(WXPayEntryActivity.this, "", MyApplication.getInstance().orderIds);
	    }else{
	    	pay_back_tv.setText("微信支付失败");
	    }
	}

	private class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			back();
		}
	}

	private void back() {
		// "0" and any unrecognised value just close this page. "1" opens the order list with type
		// "1", and CLEAR_TOP removes any activities above an existing OrderListActivity.
		if ("0".equals(MyApplication.getInstance().fromPayType)) {
			finish();
		} else if ("1".equals(MyApplication.getInstance().fromPayType)) {
			Intent intent = new Intent(this, OrderListActivity.class);
			intent.putExtra("type", "1");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			// The back key is not passed to super, so back() alone decides where to go.
			flag = false;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
