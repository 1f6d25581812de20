/*
 * Lets the user choose a payment channel for a quotation and starts the payment request. The
 * quotation arrives as a serialized AddQuotationInfo under "ADDQUOTATION", with an optional
 * "FROMPAYTYPE" that overrides the default "2". onCreate copies its serial number, amount,
 * description, method and qid into fields that the pay button and finishPayFlow read later. The
 * two channel rows switch payType and the check images, and the pay button starts a PayRequestTask
 * when payType is "wxpay". finishPayFlow, also reached through the static exitFromActivity, picks
 * the next screen from fromPayType.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import shared.core.app.ui.personal.purchase.ExitDialogListener;
import shared.core.app.ui.personal.purchase.PayQueryCallback;
import shared.core.app.util.pay.PayQueryTask;
import shared.core.app.util.pay.wxpay.PayRequestTask;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import common.app.core.widget.MessageDialog;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.entity.AddQuotationInfo;

public class ProcurementPayActivity extends BaseAppCompatActivity implements
        View.OnClickListener {

    public LinearLayout wxPayLayout;
    public LinearLayout alipayLayout;
    public ImageView wxPayCheck, alipayCheck;

    /**
     * Starts as "wxpay" to match the row onCreate marks selected; only the two row click cases
     * change it.
     */
    public String payType = "wxpay";

    public AddQuotationInfo quotationInfo;

    /**
     * Kept as text and parsed only when paying; onCreate replaces this default with the
     * quotation's amount.
     */
    public String amount = "0";
    public String desc;
    public String quotationSn;

    public Button payButton;
    public TextView descView;
    public TextView amountView;
    /**
     * onResume queries payment status only while this holds a non-empty value.
     */
    public String orderId;
    public String qid;
    public String payMethod = "quotation";// 支付方式
    /**
     * finishPayFlow opens the completion screen for "2" or "3" and returns result 1 for "4"; for
     * any other value it only dismisses the loading indicator.
     */
    public String fromPayType = "2";// 支付来源类型

    /**
     * The context must be an Activity because of the cast below, and the result comes back to the
     * caller under request code 200.
     */
    public static void startPayForResult(Context context, AddQuotationInfo quotationInfo,
                                         String fromPayType) {
        Intent intent = new Intent(context, ProcurementPayActivity.class);
        intent.putExtra("ADDQUOTATION", quotationInfo);
        intent.putExtra("FROMPAYTYPE", fromPayType);
        ((Activity) context).startActivityForResult(intent, 200);
    }

    public static void startPay(Context context, AddQuotationInfo quotationInfo) {
        Intent intent = new Intent(context, ProcurementPayActivity.class);
        intent.putExtra("ADDQUOTATION", quotationInfo);
        context.startActivity(intent);
    }

    public static void startPayWithType(Context context, AddQuotationInfo quotationInfo,
                                        String fromPayType) {
        Intent intent = new Intent(context, ProcurementPayActivity.class);
        intent.putExtra("ADDQUOTATION", quotationInfo);
        intent.putExtra("FROMPAYTYPE", fromPayType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.procurement_pay_layout, 1);
        // The extra is read before the null checks, so the screen closes with a toast when neither
        // the field nor the extra holds a quotation.
        AddQuotationInfo extraInfo = (AddQuotationInfo) getIntent().getSerializableExtra("ADDQUOTATION");
        if (StringUtils.isNull(quotationInfo) && StringUtils.isNull(extraInfo)) {
            AppUtil.showToast(this, "未获取到支付信息");
            unregisterActivity();
            return;
        }
        // A missing or empty extra keeps the default fromPayType.
        String type = getIntent().getStringExtra("FROMPAYTYPE");
        if (!StringUtils.isEmpty(type)) {
            fromPayType = type;
        }
        if (StringUtils.isNull(quotationInfo)) {
            quotationInfo = extraInfo;
        }
        quotationSn = quotationInfo.getQuotation_sn();
        amount = quotationInfo.getAmount();
        desc = quotationInfo.getDesc();
        // payMethod stays "quotation" unless the quotation supplies its own method.
        if (!StringUtils.isEmpty(quotationInfo.getMethod())) {
            payMethod = quotationInfo.getMethod();
        }
        setBackButtonListener(this);
        descView = (TextView) findView(R.id.desc);
        wxPayLayout = (LinearLayout) findView(R.id.wxpay_layout);
        alipayLayout = (LinearLayout) findView(R.id.alipay_layout);
        wxPayLayout.setSelected(true);

        TextView fixedQuotationDesc = (TextView) findView(R.id.fixed_amount_desc);
        TextView monthDesc = (TextView) findView(R.id.month_desc);

        amountView = (TextView) findView(R.id.amount_desc);

        wxPayCheck = (ImageView) findView(R.id.wxpay_check);
        alipayCheck = (ImageView) findView(R.id.alipay_check);

        payButton = (Button) findView(R.id.pay_button);

        descView.setText(desc);
        amountView.setText(amount);

        qid = quotationInfo.getQid();

        wxPayLayout.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        MessageDialog dialog = new MessageDialog(this);
        dialog.setConfirm(new ExitDialogListener(this, dialog),
                MessageDialog.STYLE_CONFIRM, "是否退出支付？");
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so whenever the user returns here with an order id set, a loading
        // indicator shows and its status is queried again.
        if (!StringUtils.isEmpty(orderId)) {
            AppUtil.showLoading(this);
            new PayQueryTask(this, orderId, new PayQueryCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                MessageDialog dialog = new MessageDialog(this);
                dialog.setConfirm(new ExitDialogListener(this, dialog),
                        MessageDialog.STYLE_CONFIRM, "是否退出支付？");
                dialog.show();
                break;
            case R.id.pay_button:
                if ("wxpay".equals(payType)) {
                    try {
                        // The limit is checked before any loading indicator or task starts: an
                        // amount of "25000" shows the toast and returns, while "19999.5" goes on.
                        // A non-numeric amount throws, and the catch below only prints the trace.
                        if (Double.parseDouble(amount) > 20000) {
                            AppUtil.showToast(this, "亲爱的用户，由于微信要求单笔支付额度不超过20000人民币，请您选择线下支付，给您带来不便我们深感歉意！");
                            return;
                        }
                        AppUtil.showLoading(this);
                        new PayRequestTask(this, fromPayType, quotationSn, payMethod, new PayRequestTask.PayRequestCallback() {
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else if ("alipay".equals(payType)) {
                }
                break;
            case R.id.wxpay_layout:
                payType = "wxpay";
                // The images change only when the tapped row is not already checked, so repeated
                // taps leave the pair as it is.
                if (!wxPayCheck.isSelected()) {
                    wxPayCheck.setSelected(true);
                    alipayCheck.setSelected(false);
                }
                break;
            case R.id.alipay_layout:
                payType = "alipay";
                if (!alipayCheck.isSelected()) {
                    wxPayCheck.setSelected(false);
                    alipayCheck.setSelected(true);
                }
                break;
        }
    }

    // 关闭加载框，并按支付来源类型跳转
    public final void finishPayFlow() {
        AppUtil.dismissLoading();
        // Constant-first comparisons let a null fromPayType fall through; for "4" the caller
        // receives result code 1 with an empty intent, which pairs with the startPayForResult
        // launch.
        if ("2".equals(fromPayType) || "3".equals(fromPayType)) {
            PayToCompleteActivity.launch(this, qid);
            unregisterActivity();
        } else if ("4".equals(fromPayType)) {
            setResult(1, new Intent());
            finish();
        }
    }

    /**
     * Delegates to finishPayFlow on the given instance, which must not be null.
     */
    public static void exitFromActivity(ProcurementPayActivity activity) {
        activity.finishPayFlow();
    }

}
