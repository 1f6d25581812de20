/*
 * Shows the details of one invoice. onCreate reads the invoice id from the intent and the stored
 * "account_user" object, binds the views in loadView, and then getInvoiceDetails sends the account
 * uid and invoice id through InvoiceRequest. The callback reads only the first entry of the
 * returned invoice details list. Its status picks which of the three progress labels (apply,
 * issue, deliver) gets the highlighted top icon. Its fields fill the text views, and its record
 * and order lists feed the two ListViewForScrollView adapters.
 */
package com.elbevia.hardware.activity.personalcenter.invoice;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.InvoiceDetailsAdapter;
import com.elbevia.hardware.adapter.InvoiceOrderAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.InvoiceDetailInfo;
import com.elbevia.hardware.model.InvoiceDetailsInfo;
import com.elbevia.hardware.model.OrderSnListInfo;
import com.elbevia.hardware.model.RecordInfo;
import com.elbevia.hardware.model.ShippAddressInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.InvoiceRequest;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;

import java.util.List;

public class InvoiceDetailsActivity extends BaseActivity {
    private final String TAG = InvoiceDetailsActivity.class.getSimpleName();
    private ListViewForScrollView vertical_lv, order_lv;
    //申请，开具，发出
    private TextView apply_tv, issue_tv, deliver_tv;
    //收件人，详细地址
    private TextView addressee_tv, address_tv;
    //发票抬头，纳税人识别号，发票内容，发票金额
    private TextView invoice_header_tv, taxpayer_tv, invoice_detail_tv, invoice_money_tv;
    //地址，电话，开户银行，银行账号
    private TextView address_name_tv, phone_tv, bank_tv, nummber_tv;

    /**
     * Read from the "invoice_id" intent extra and sent together with the account uid as the key of
     * the detail request.
     */
    private String invoice_id;
    private AccountInfo userInfo;
    private InvoiceRequest invoiceRequest;
    /**
     * Holds the whole response list, but only the element at index 0 is ever read.
     */
    private List<InvoiceDetailInfo> invoiceDetailList;
    private List<OrderSnListInfo> goodsList;
    private List<RecordInfo> recordList;
    private InvoiceDetailsAdapter adapter;
    private InvoiceOrderAdapter invoiceOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_details, 1);
        showTitleBackButton();
        // If the extra is absent, getStringExtra yields null and that null is passed to the
        // request unchanged.
        invoice_id = getIntent().getStringExtra("invoice_id");
        userInfo = (AccountInfo) SharedUtil.getObject(this, "account_user");
        loadView();
        // Must follow loadView, because the response callback writes straight into the views that
        // loadView binds.
        getInvoiceDetails();
    }

    private void loadView() {
        setTitle("发票详情");
        address_name_tv = (TextView) findView(R.id.address_name_tv);
        phone_tv = (TextView) findView(R.id.phone_tv);
        bank_tv = (TextView) findView(R.id.bank_tv);
        nummber_tv = (TextView) findView(R.id.nummber_tv);
        apply_tv = (TextView) findView(R.id.apply_tv);
        issue_tv = (TextView) findView(R.id.issue_tv);
        deliver_tv = (TextView) findView(R.id.deliver_tv);
        address_tv = (TextView) findView(R.id.address_tv);
        addressee_tv = (TextView) findView(R.id.addressee_tv);
        invoice_header_tv = (TextView) findView(R.id.invoice_header_tv);
        taxpayer_tv = (TextView) findView(R.id.taxpayer_tv);
        invoice_detail_tv = (TextView) findView(R.id.invoice_detail_tv);
        invoice_money_tv = (TextView) findView(R.id.invoice_money_tv);
        vertical_lv = (ListViewForScrollView) findView(R.id.vertical_lv);
        order_lv = (ListViewForScrollView) findView(R.id.order_lv);
    }

    private void getInvoiceDetails() {
        invoiceRequest = new InvoiceRequest();
        invoiceRequest.getInvoiceDetails(this, userInfo.getUid(), invoice_id, new IResponse() {
            @Override
            public void onSuccessResult(Object responseObj) {
                InvoiceDetailsInfo invoiceDetailsInfo = (InvoiceDetailsInfo) responseObj;
                // An empty response or an empty details list ends the callback before any view is
                // touched, so the screen keeps whatever the layout defines.
                if (MatchUtil.isEmpty(invoiceDetailsInfo)) return;
                if (MatchUtil.isEmpty(invoiceDetailsInfo.getInvoice_details())) return;
                invoiceDetailList = invoiceDetailsInfo.getInvoice_details();
                // Each status branch sets all three progress labels, so that at most one carries a
                // highlighted icon. For example, "已开票" (invoiced) puts icon_start_press on
                // issue_tv and icon_start_no on apply_tv and deliver_tv. A status that matches
                // none of the four strings leaves the icons as the layout defines them.
                if ("待开票".equals(invoiceDetailList.get(0).getStatus())) {
                    Drawable six = getResources().getDrawable(R.drawable.icon_start_press);
                    apply_tv.setCompoundDrawablesWithIntrinsicBounds(null, six, null, null);
                    Drawable sixe = getResources().getDrawable(R.drawable.icon_start_no);
                    issue_tv.setCompoundDrawablesWithIntrinsicBounds(null, sixe, null, null);
                    deliver_tv.setCompoundDrawablesWithIntrinsicBounds(null, sixe, null, null);
                }
                if ("已开票".equals(invoiceDetailList.get(0).getStatus())) {
                    Drawable four = getResources().getDrawable(R.drawable.icon_start_press);
                    issue_tv.setCompoundDrawablesWithIntrinsicBounds(null, four, null, null);
                    Drawable second = getResources().getDrawable(R.drawable.icon_start_no);
                    apply_tv.setCompoundDrawablesWithIntrinsicBounds(null, second, null, null);
                    deliver_tv.setCompoundDrawablesWithIntrinsicBounds(null, second, null, null);
                }
                if ("已发出".equals(invoiceDetailList.get(0).getStatus())) {
                    Drawable five = getResources().getDrawable(R.drawable.icon_start_press);
                    deliver_tv.setCompoundDrawablesWithIntrinsicBounds(null, five, null, null);
                    Drawable fourth = getResources().getDrawable(R.drawable.icon_start_no);
                    issue_tv.setCompoundDrawablesWithIntrinsicBounds(null, fourth, null, null);
                    apply_tv.setCompoundDrawablesWithIntrinsicBounds(null, fourth, null, null);
                }
                // "开票失败" (invoicing failed) marks the issue stage with icon_stop_press instead of
                // the start icon, and the other two stages stay unhighlighted.
                if ("开票失败".equals(invoiceDetailList.get(0).getStatus())) {
                    Drawable six = getResources().getDrawable(R.drawable.icon_stop_press);
                    issue_tv.setCompoundDrawablesWithIntrinsicBounds(null, six, null, null);
                    Drawable sixth = getResources().getDrawable(R.drawable.icon_start_no);
                    deliver_tv.setCompoundDrawablesWithIntrinsicBounds(null, sixth, null, null);
                    apply_tv.setCompoundDrawablesWithIntrinsicBounds(null, sixth, null, null);
                }
                invoice_header_tv.setText("发票抬头：" + invoiceDetailList.get(0).getInvoice_title());
                taxpayer_tv.setText("纳税人识别号：" + invoiceDetailList.get(0).getRate_pay_num());
                invoice_detail_tv.setText("发票内容：" + invoiceDetailList.get(0).getComment());
                // The price is shown as returned, with no label prefix, unlike the three lines
                // above it.
                invoice_money_tv.setText(invoiceDetailList.get(0).getPrice());
                // The address, phone, bank and account fields are optional; when MatchUtil reports
                // one as empty, its view shows "无" (none) instead.
                if (!MatchUtil.isEmpty(invoiceDetailList.get(0).getAddress())) {
                    address_name_tv.setText(invoiceDetailList.get(0).getAddress());
                } else {
                    address_name_tv.setText("无");
                }
                if (!MatchUtil.isEmpty(invoiceDetailList.get(0).getTelphone())) {
                    phone_tv.setText(invoiceDetailList.get(0).getTelphone());
                } else {
                    phone_tv.setText("无");
                }
                if (!MatchUtil.isEmpty(invoiceDetailList.get(0).getBank())) {
                    bank_tv.setText(invoiceDetailList.get(0).getBank());
                } else {
                    bank_tv.setText("无");
                }
                if (!MatchUtil.isEmpty(invoiceDetailList.get(0).getBank_num())) {
                    nummber_tv.setText(invoiceDetailList.get(0).getBank_num());
                } else {
                    nummber_tv.setText("无");
                }
                // Only the first shipping address is used, joining consignee with phone and region
                // with street. When the list is empty, both recipient views keep their layout
                // text.
                if (!MatchUtil.isEmpty(invoiceDetailsInfo.getInvoice_details().get(0).getShipping_address())) {
                    addressee_tv.setText("收件人：" + invoiceDetailsInfo.getInvoice_details().get(0).getShipping_address().get(0).getConsignee() + "   " + invoiceDetailsInfo.getInvoice_details().get(0).getShipping_address().get(0).getPhone_mob());
                    address_tv.setText("详细地址：" + invoiceDetailsInfo.getInvoice_details().get(0).getShipping_address().get(0).getRegion_name() + "   " + invoiceDetailsInfo.getInvoice_details().get(0).getShipping_address().get(0).getAddress());
                }
                // Each adapter is created only when its list is non-empty; otherwise that list
                // view gets no adapter and shows no rows.
                if (!MatchUtil.isEmpty(invoiceDetailsInfo.getInvoice_details().get(0).getRecord())) {
                    recordList = invoiceDetailsInfo.getInvoice_details().get(0).getRecord();
                    adapter = new InvoiceDetailsAdapter(InvoiceDetailsActivity.this, recordList);
                    vertical_lv.setAdapter(adapter);
                }
                if (!MatchUtil.isEmpty(invoiceDetailsInfo.getInvoice_details().get(0).getOrder_sn_list())) {
                    goodsList = invoiceDetailsInfo.getInvoice_details().get(0).getOrder_sn_list();
                    invoiceOrderAdapter = new InvoiceOrderAdapter(InvoiceDetailsActivity.this, goodsList);
                    order_lv.setAdapter(invoiceOrderAdapter);
                }
            }
        });

    }
}
