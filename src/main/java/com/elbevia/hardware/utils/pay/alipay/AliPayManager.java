// Billing stand-in: the Alipay SDK is not served, so this never takes a payment. pay() reports the
// "user cancelled" result (resultStatus 6001) to the caller's Handler, unless a test has called
// setTestResultStatus first.
package com.elbevia.hardware.utils.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * 支付宝支付：结果以 msg.what = SDK_PAY_FLAG，msg.obj = 结果字符串 发给调用方的Handler，用PayResult解析
 */
public class AliPayManager {
	/** 支付结果消息的what */
	public static final int SDK_PAY_FLAG = 1;
	/** 用户取消 */
	private static final String STATUS_CANCEL = "6001";

	/** 仅测试使用：非null时pay()以此状态码返回 */
	private static String testResultStatus;

	private Activity activity;
	private Handler mHandler;

	public AliPayManager(Activity activity, Handler mHandler) {
		this.activity = activity;
		this.mHandler = mHandler;
	}

	/**
	 * 仅测试使用：设置之后pay()返回的状态码（如"9000"），传null恢复为取消
	 */
	public static void setTestResultStatus(String resultStatus) {
		testResultStatus = resultStatus;
	}

	/**
	 * 支付
	 *
	 * @param subject 商品名称
	 * @param body 商品详情
	 * @param price 金额
	 */
	public void pay(String subject, String body, String price) {
		String status = testResultStatus == null ? STATUS_CANCEL : testResultStatus;
		String memo = STATUS_CANCEL.equals(status) ? "用户取消" : "";
		Message msg = new Message();
		msg.what = SDK_PAY_FLAG;
		msg.obj = "resultStatus={" + status + "};memo={" + memo + "};result={}";
		mHandler.sendMessage(msg);
	}
}
