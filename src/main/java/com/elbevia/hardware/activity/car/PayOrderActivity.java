/*
 * Lets the user pick how to pay for one or more pending orders passed in by intent, shows the
 * amount due, and starts the chosen payment. onCreate reads the extras and, only when order IDs
 * are present, init wires the views, computes the plain total and a WeChat total with a 0.6%
 * surcharge, and attaches the click listeners. The listener tracks the choice in pay_type, toggles
 * the check icons and swaps the displayed amount. The pay button then hands off to the WeChat
 * manager, to the Alipay manager with mHandler as callback, or to WaitPayOrderListActivity for
 * credit, cash on delivery and offline payment.
 */
package com.elbevia.hardware.activity.car;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.pay.WaitPayOrderListActivity;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.NumberUtil;
import com.elbevia.hardware.utils.pay.alipay.AliPayManager;
import com.elbevia.hardware.utils.pay.alipay.PayResult;
import com.elbevia.hardware.utils.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.math.BigDecimal;

/**
 * All state lives in fields shared by init, the click listener and the Alipay handler, and nothing
 * is saved across recreation.
 */
public class PayOrderActivity extends BaseActivity{

    private final String TAG = PayOrderActivity.class.getSimpleName();
    /**
     * Raw amount from the intent; it is reformatted into sumMoney but passed on unchanged to the
     * order list screen.
     */
    private String money;
    private String store_id;
    private String seller_name;
    private String order_ids;
    //订单来源标识
    private String fromPayType = "0";
    /**
     * When this is "1", init hides pay_ll.
     */
    private String wjcs_flag;
    private LinearLayout wx_pay_ll;
    private LinearLayout pay_ll;
    private LinearLayout zfb_pay_ll;
    private LinearLayout credit_pay_ll;
    private LinearLayout offline_pay_ll;
    private ImageView wx_check_iv;
    private ImageView zfb_check_iv;
    private ImageView credit_check_iv;
    private ImageView offline_check_iv;
    private Button pay_btn;
    /**
     * Holds one of "wxpay", "alipay", "paycredit", "offline" or "paycod"; the pay button branches
     * on it, and the last three are forwarded as the payType extra.
     */
    private String pay_type = "wxpay";
    private TextView pay_money_tv;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private IWXAPI msgApi;
    private PayReq req;
    private String prepay_id;
    /**
     * Amount without the surcharge, shown for credit, offline and cash on delivery.
     */
    private String sumMoney;
    private TextView save_money_tv;
    private LinearLayout cod_pay_ll;
    private ImageView cod_check_iv;
    private BigDecimal bd;
    /**
     * Surcharged amount as a two-decimal string; wxmoney is its parsed value and is used only for
     * the 20000 limit check.
     */
    private String WXMoney;
    private double wxmoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order,2);
        showTitleBackButton();
        money = getIntent().getStringExtra("money");
        wjcs_flag = getIntent().getStringExtra("wjcs_flag");
        Log.d(TAG,"选择界面接收到的wjcs_flag===>>"+wjcs_flag);
        store_id = getIntent().getStringExtra("store_id");
        seller_name = getIntent().getStringExtra("seller_name");
        order_ids = getIntent().getStringExtra("order_ids");
        Log.d(TAG,"选择界面接收到的order_ids===>>"+order_ids);
        // getStringExtra returns null when the extra is missing, and that null replaces the "0"
        // default above.
        fromPayType = getIntent().getStringExtra("fromPayType");

        // Without order IDs there is nothing to pay, so the screen closes before init runs and no
        // listeners are ever attached.
        if(!MatchUtil.isEmpty(order_ids)) {
            init();
        }else {
            ActivityUtil.showShortToast(this, R.string.data_error);
            finish();
        }
    }

    /**
     * Must run after setContentView, since every lookup searches the activity_pay_order layout.
     */
    private void init() {
        wx_pay_ll = (LinearLayout) findView(R.id.wx_pay_ll);
        pay_ll = (LinearLayout) findView(R.id.pay_ll);
        zfb_pay_ll = (LinearLayout) findView(R.id.zfb_pay_ll);
        credit_pay_ll = (LinearLayout) findView(R.id.credit_pay_ll);
        offline_pay_ll = (LinearLayout) findView(R.id.offline_pay_ll);
        cod_pay_ll = (LinearLayout) findView(R.id.cod_pay_ll);

        wx_check_iv = (ImageView) findView(R.id.wx_check_iv);
        pay_money_tv = (TextView) findView(R.id.pay_money_tv);
        save_money_tv = (TextView) findView(R.id.save_money_tv);
        zfb_check_iv = (ImageView) findView(R.id.zfb_check_iv);
        credit_check_iv = (ImageView) findView(R.id.credit_check_iv);
        offline_check_iv = (ImageView) findView(R.id.offline_check_iv);
        cod_check_iv = (ImageView) findView(R.id.cod_check_iv);

        pay_btn = (Button) findView(R.id.pay_btn);

        // WeChat is the preselected method, so the surcharged amount is what appears first.
        wx_pay_ll.setSelected(true);
        pay_type = "wxpay";

        if("1".equals(wjcs_flag)){
            pay_ll.setVisibility(View.GONE);
        }

        Log.d(TAG,"money==="+money);
        //转换样式
        sumMoney = NumberUtil.twoDecimaltoString(money);
        // pay_type was just set to "wxpay", so this branch is the one taken at startup; it also
        // guarantees WXMoney is filled before any click reads it.
        if("wxpay".equals(pay_type)){
            // BigDecimal keeps the multiplication exact before rounding: "12.34" times 1.006 gives
            // 12.41404, and scale 2 with half-up yields "12.41", while "100.00" gives "100.60".
            bd=new BigDecimal(sumMoney);
            //加收0.6%手续费
            bd = bd .multiply(new BigDecimal("1.006"));
            //保留两位小数，四舍五入
            WXMoney = bd.setScale(2, BigDecimal.ROUND_HALF_UP)+"";
            Log.d(TAG,"WXMoney==="+WXMoney);
            pay_money_tv.setText(WXMoney);
        }else{
            Log.d(TAG,"sumMoney==="+sumMoney);
            pay_money_tv.setText(sumMoney);
        }

        // Each view gets its own listener instance, but the listener keeps no state of its own;
        // every choice lands in the activity's fields.
        wx_pay_ll.setOnClickListener(new MyOnClickListener());
        zfb_pay_ll.setOnClickListener(new MyOnClickListener());
        credit_pay_ll.setOnClickListener(new MyOnClickListener());
        offline_pay_ll.setOnClickListener(new MyOnClickListener());
        cod_pay_ll.setOnClickListener(new MyOnClickListener());

        pay_btn.setOnClickListener(new MyOnClickListener());
    }

    /**
     * Method rows set pay_type and the shown amount on every tap, while the check icons are only
     * rewritten when the tapped one is not already selected, which keeps exactly one icon checked.
     */
    private class MyOnClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.wx_pay_ll:
                    // Restores the surcharged amount and the fee notice, since credit, offline and
                    // cash on delivery overwrite both.
                    pay_type = "wxpay";
                    save_money_tv.setText("选择微信支付将额外收取订单金额0.6%的手续费");
                    pay_money_tv.setText(WXMoney);
                    if(!wx_check_iv.isSelected()){
                        wx_check_iv.setSelected(true);
                        zfb_check_iv.setSelected(false);
                        credit_check_iv.setSelected(false);
                        offline_check_iv.setSelected(false);
                        cod_check_iv.setSelected(false);
                    }
                    break;

                case R.id.zfb_pay_ll:
                    // Alipay changes neither the amount text nor the notice, so they keep whatever
                    // the previous choice showed.
                    pay_type = "alipay";
                    if(!zfb_check_iv.isSelected()){
                        wx_check_iv.setSelected(false);
                        zfb_check_iv.setSelected(true);
                        credit_check_iv.setSelected(false);
                        offline_check_iv.setSelected(false);
                        cod_check_iv.setSelected(false);
                    }
                    break;

                case R.id.credit_pay_ll:
                    save_money_tv.setText("已省￥0.00");
                    pay_type = "paycredit";
                    pay_money_tv.setText(sumMoney);
                    if(!credit_check_iv.isSelected()){
                        wx_check_iv.setSelected(false);
                        zfb_check_iv.setSelected(false);
                        credit_check_iv.setSelected(true);
                        offline_check_iv.setSelected(false);
                        cod_check_iv.setSelected(false);
                    }
                    break;

                case R.id.offline_pay_ll:
                    save_money_tv.setText("已省￥0.00");
                    pay_type = "offline";
                    pay_money_tv.setText(sumMoney);
                    if(!offline_check_iv.isSelected()){
                        wx_check_iv.setSelected(false);
                        zfb_check_iv.setSelected(false);
                        credit_check_iv.setSelected(false);
                        offline_check_iv.setSelected(true);
                        cod_check_iv.setSelected(false);
                    }
                    break;

                case R.id.cod_pay_ll:
                    save_money_tv.setText("已省￥0.00");
                    pay_type = "paycod";
                    pay_money_tv.setText(sumMoney);
                    if(!cod_check_iv.isSelected()){
                        wx_check_iv.setSelected(false);
                        zfb_check_iv.setSelected(false);
                        credit_check_iv.setSelected(false);
                        offline_check_iv.setSelected(false);
                        cod_check_iv.setSelected(true);
                    }
                    break;

                // Nothing is charged until a method is confirmed here, and pay_type decides which
                // of the three paths runs.
                case R.id.pay_btn:
                    if("wxpay".equals(pay_type)){//微信支付
                        try
                        {
                            wxmoney = Double.parseDouble(WXMoney);
                            // The check uses the surcharged value: 19900.00 becomes 20019.40 and
                            // is refused with a toast, while exactly 20000.00 passes.
                            if(wxmoney > 20000){
                                Log.d(TAG,"2W以上");
                                ActivityUtil.showShortToast(PayOrderActivity.this,"亲爱的用户，由于微信要求单笔支付额度不超过20000人民币，请您选择线下支付，给您带来不便我们深感歉意！");
                            }else {
                                //微信支付
                                MyApplication.getInstance().fromPayType = fromPayType; //标识支付来源页面
                                // The type and the IDs go on the application singleton before the
                                // manager is created, so code that reads them later in the WeChat
                                // flow sees this order's values.
                                MyApplication.getInstance().orderIds = order_ids; //标识未完成支付订单ID集合
                                Log.d(TAG,"order_ids===" + MyApplication.getInstance().orderIds);
                                // The manager is created only for the work its constructor does;
                                // the instance is not kept.
                                new WxPayManager(PayOrderActivity.this,WXMoney);
                            }
                        }catch (Exception e){
                            // A parse failure is only logged, and the user sees no message.
                            e.printStackTrace();
                        }
                    }else if("alipay".equals(pay_type)){//支付宝支付
                        // mHandler receives the Alipay result on the main thread, where it can
                        // show toasts.
                        new AliPayManager(PayOrderActivity.this, mHandler).pay("五金网", "五金商品", "0.01");
                    }else if("paycredit".equals(pay_type) ||
                            "paycod".equals(pay_type) ||
                            "offline".equals(pay_type) ){
                        // These three methods are not paid on this screen; the list screen gets
                        // the raw amount without the surcharge, plus the chosen type.
                        Log.d(TAG,"往支付界面传的order_ids===>>"+order_ids);
                        //往选择支付方式界面传未完成支付的ID
                        startActivity(new Intent(PayOrderActivity.this, WaitPayOrderListActivity.class)
                                .putExtra("order_ids",order_ids)
                                .putExtra("payType",pay_type)
                                .putExtra("money",money)
                                .putExtra("fromPayType",fromPayType));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    //支付宝支付
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Only messages whose what is 1 are handled, and their obj must be the raw result string
        // because it is cast to String. A "9000" status shows nothing; any other status shows a
        // toast, either pending for "8000" or failed for the rest.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // PayResult splits the raw string; its result field is read on the next line,
                    // but the value is discarded.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支持的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    if (!TextUtils.equals(resultStatus, "9000")) {
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
