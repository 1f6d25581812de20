/*
 * Shows the amount to pay, taken from the "money" extra, lets the user pick a payment method and
 * then starts a wxpay or Alipay payment. Picking a method goes through OrderPayCheckActivity: the
 * current pay_type is sent there, and the returned "pay_type" extra replaces the field and the
 * label in onActivityResult. On the pay button, pay_type chooses the path. For wxpay, fromPayType
 * and order_ids are first stored on the MyApplication singleton before WxPayManager is created.
 * For Alipay, AliPayManager is given mHandler, and the result string comes back to it as a message
 * that decides which toast, if any, is shown.
 */
package com.elbevia.hardware.activity.personalcenter.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.pay.alipay.AliPayManager;
import com.elbevia.hardware.utils.pay.alipay.PayResult;
import com.elbevia.hardware.utils.pay.wxpay.WxPayManager;

public class OrderPayDetailActivity extends BaseActivity {
    private final String       TAG              = OrderPayDetailActivity.class.getSimpleName();
    private String             order_ids, money;
    /**
     * Starts as "wxpay" and is replaced by the picker's result; only "wxpay" and "alipay" start a
     * payment, and any other value gives the choose-a-method toast.
     */
    private String             pay_type         = "wxpay";
    /**
     * Never changed in this class; it is copied onto MyApplication just before a wxpay payment.
     */
    private String             fromPayType      = "1";
    private LinearLayout       empty_back_ll;
    private ImageView          pay_close_iv;
    private LinearLayout       pay_type_ll;
    private TextView           pay_name_tv;
    private TextView           pay_money_tv;
    private LinearLayout       pay_ll;
    @SuppressLint("HandlerLeak")
    private Handler            mHandler         = new Handler() {
                                                    @Override
                                                    public void handleMessage(Message msg) {
                                                        // Only what == 1 is handled, with msg.obj read as
                                                        // the raw result string; any other code is ignored.
                                                        switch (msg.what) {
                                                            case 1:
                                                                PayResult payResult = new PayResult((String) msg.obj);
                                                                // The return value is discarded; only the status
                                                                // read on the next line drives the toasts.
                                                                payResult.getResult();
                                                                String resultStatus = payResult.getResultStatus();
                                                                // 判断resultStatus 为9000则代表支付成功
                                                                if (TextUtils.equals(resultStatus, "9000")) {
                                                                    // 支付成功时不做提示
                                                                } else {
                                                                    // 判断resultStatus 为非“9000”则代表可能支付失败
                                                                    // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，
                                                                    if (TextUtils.equals(resultStatus, "8000")) {
                                                                        Toast.makeText(OrderPayDetailActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                                                                    } else {
                                                                        Toast.makeText(OrderPayDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                }
                                                                break;

                                                            default:
                                                                break;
                                                        }
                                                    }
                                                };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_order_pay_detail);
        order_ids = getIntent().getStringExtra("order_ids");
        money = getIntent().getStringExtra("money");
        // init must follow setContentView, because findView looks views up in that layout; a
        // missing "money" extra leaves the field null.
        init();
    }

    private void init() {
        empty_back_ll = (LinearLayout) findView(R.id.empty_back_ll);
        pay_close_iv = (ImageView) findView(R.id.pay_close_iv);
        pay_type_ll = (LinearLayout) findView(R.id.pay_type_ll);
        pay_name_tv = (TextView) findView(R.id.pay_name_tv);
        pay_money_tv = (TextView) findView(R.id.pay_money_tv);
        pay_ll = (LinearLayout) findView(R.id.pay_ll);
        // 显示实际付款金额
        pay_money_tv.setText(money + "  元");
    }

    /**
     * Dispatches on the clicked view's id; the back area and the close icon both just finish the
     * screen.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_back_ll:
                finish();
                break;
            case R.id.pay_close_iv:
                finish();
                break;
            case R.id.pay_type_ll:
                // The picker gets the amount and the current choice so it can show them; request
                // code 1 is used, but onActivityResult tests only the result code.
                Intent intent = new Intent(this, OrderPayCheckActivity.class);
                intent.putExtra("order_amount", money);
                intent.putExtra("pay_type", pay_type);
                startActivityForResult(intent, 1);
                break;
            case R.id.pay_ll:
                //开始支付
                if ("wxpay".equals(pay_type)) {
                    // These values are stored on the application singleton rather than passed to
                    // WxPayManager, which here receives only the activity and an empty string.
                    MyApplication.getInstance().fromPayType = fromPayType;
                    MyApplication.getInstance().orderIds = order_ids;
                    new WxPayManager(this,"");
                } else if ("alipay".equals(pay_type)) {
                    // mHandler is handed over so the payment result comes back as a message and is
                    // handled in handleMessage.
                    new AliPayManager(OrderPayDetailActivity.this, mHandler).pay("五金网","五金商品","0.01");
                } else {
                    ActivityUtil.showShortToast(this, "请选择付款方式!");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 updates the choice; backing out of the picker gives RESULT_CANCELED
        // (0), so the previous pay_type and label stay.
        if (1 == resultCode) {
            pay_type = data.getStringExtra("pay_type");
            Log.d(TAG, "选择支付方式返回==" + pay_type);
            if ("alipay".equals(pay_type)) {
                pay_name_tv.setText("支付宝");
            } else if ("wxpay".equals(pay_type)) {
                pay_name_tv.setText("微信");
            } else {
                // An unrecognised value is shown as "其它", and pressing pay with it only shows the
                // choose-a-method toast.
                pay_name_tv.setText("其它");
            }
        }
    }
}
