/*
 * Collects the details for an ordinary invoice on one order, checks them, asks for confirmation in
 * a dialog and submits them. For a logged-in user, the first build of the view reads the order
 * name and amount from the host activity's intent. It then requests the invoice-content choices
 * for the spinner and the user's addresses for the list, and only after that binds the widgets. On
 * each click the text fields, spinner choice and checked address are copied into string fields.
 * Those fields then feed either the submit request or the extras passed to the address screen. A
 * successful submit replaces the host activity with the result screen.
 */
package com.elbevia.hardware.activity.personalcenter.invoice.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.invoice.NewAddressActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.SubmitApplyActivity;
import com.elbevia.hardware.adapter.AddressAdapter;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.InvoiceCommentInfo;
import com.elbevia.hardware.model.ShippingAddressInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.InvoiceRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.view.ListViewForScrollView;
import com.elbevia.hardware.view.MyInvoiceDialog;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Function:普通发票的填写信息界面
 */

public class OrdinaryInvoiceFragment extends Fragment implements View.OnClickListener{
    private final String TAG = OrdinaryInvoiceFragment.class.getSimpleName();
    private InvoiceRequest invoiceRequest;

    private View mParentView;
    private EditText taxpayer_name_et;
    private EditText company_name_et;
    private EditText account_name_et;
    private EditText address_name_et;
    private EditText opening_bank_name_et;
    private EditText phone_name_et;
    private Spinner invoice_spinner;
    private TextView invoice_name_tv;
    private TextView invoice_money_tv;

    private Button address_btn;


    private ListViewForScrollView vertical_lv;
    private RelativeLayout next_rl;//下一步

    private AccountInfo userInfo;
    /**
     * Spinner labels, kept index-aligned with commentlist so the label at position i belongs to
     * the ID at position i.
     */
    private List<String> list = new ArrayList<String>();
    private List<String> commentlist = new ArrayList<String>();
    private String invoice;//发票内容
    private String comment_id; //发票内容ID
    /**
     * Sent unchanged with every submit; no code here reassigns it.
     */
    private String types = "1";//发票类型（1、普票）
    private String invoice_title;//发票抬头(或单位名称)
    private String rate_pay_num;//纳税人证件号
    private String order_sn;//订单编号
    /**
     * Stays null unless the intent's money extra is non-empty; the confirm dialog shows it
     * prefixed with ￥.
     */
    private String price;//发票金额
    /**
     * Set in onClick from the checked address; keeps its earlier value, null at first, when no
     * address is checked.
     */
    private String addr_id;//地址id
    private String address;//详细地址
    private String telphone;//电话号码
    private String bank;//开户行
    private String bank_num;//开户账号

    private String ordername;
    private String money;
    private AddressAdapter adapter;
    /**
     * Handed to the adapter when it is built; the address listener later swaps this reference for
     * the parsed list, so onClick reads the last successfully loaded addresses.
     */
    private List<ShippingAddressInfo> addressList = new LinkedList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a repeated call the cached view is detached from its previous parent so it can be
        // returned again; nothing is reloaded.
        if (null != mParentView) {
            ViewGroup parent = (ViewGroup) mParentView.getParent();
            if (null != parent) {
                parent.removeView(mParentView);
            }
        }else {
            mParentView = inflater.inflate(R.layout.fragment_ordinary, null);
            // Without a login the view is returned unbound: no extras read, no requests sent, no
            // click listeners set.
            if (ActivityUtil.isLogin(getActivity())) {
                userInfo = (AccountInfo) SharedUtil.getObject(getActivity(), "account_user");
                ordername = getActivity().getIntent().getStringExtra("ordername");
                money = getActivity().getIntent().getStringExtra("money");

                // Both requests are issued before initFragment runs, yet their callbacks use
                // invoice_spinner and adapter, which only initFragment assigns.
                getInvoiceComment();
                getArressList();
                initFragment();

            }
        }
        return mParentView;
    }

    protected void initFragment() {
        // order_sn is the value sent with the submit and forwarded to the address screen.
        order_sn = ordername;

        vertical_lv = mParentView.findViewById(R.id.vertical_lv);
        next_rl = mParentView.findViewById(R.id.next_rl);
        address_btn = mParentView.findViewById(R.id.address_btn);
        taxpayer_name_et = mParentView.findViewById(R.id.taxpayer_name_et);
        company_name_et = mParentView.findViewById(R.id.company_name_et);
        invoice_spinner = mParentView.findViewById(R.id.invoice_spinner);
        invoice_name_tv = mParentView.findViewById(R.id.invoice_name_tv);
        invoice_money_tv = mParentView.findViewById(R.id.invoice_money_tv);
        account_name_et = mParentView.findViewById(R.id.account_name_et);
        address_name_et = mParentView.findViewById(R.id.address_name_et);
        opening_bank_name_et = mParentView.findViewById(R.id.opening_bank_name_et);
        phone_name_et = mParentView.findViewById(R.id.phone_name_et);
        //判断点击事件
        next_rl.setOnClickListener(this);
        address_btn.setOnClickListener(this);

        adapter = new AddressAdapter(getActivity(), addressList);
        vertical_lv.setAdapter(adapter);


        // With an empty or missing money extra, price stays null and the amount view keeps its
        // layout text.
        if (!MatchUtil.isEmpty(money)) {
            price = money;
            invoice_money_tv.setText(price);
        }




    }
    /**
     * 获取发票内容列表
     */

    private void getInvoiceComment() {
        invoiceRequest = new InvoiceRequest();
        invoiceRequest.getInvoiceComment(getActivity(), userInfo.getUid(), new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                InvoiceCommentInfo info = (InvoiceCommentInfo) obj;
                Log.d(TAG, "info===" + info);
                // With no comment list the spinner gets no adapter, so invoice and comment_id stay
                // null in the dialog and in the submit.
                if (MatchUtil.isEmpty(info) || MatchUtil.isEmpty(info.getInvoice_comment_list())) {
                }else {

                    for (int i = 0; i < info.getInvoice_comment_list().size(); i++) {

                        Log.d(TAG, "info.getInvoice_comment_list().get(i).getComment()===" + info.getInvoice_comment_list().get(i).getComment());
                        // Label and ID are appended together to keep the two lists aligned for the
                        // selection listener.
                        list.add(info.getInvoice_comment_list().get(i).getComment());
                        commentlist.add(info.getInvoice_comment_list().get(i).getId());
                        Log.d(TAG, "commentlist===" + String.valueOf(commentlist));

                        ArrayAdapter<String> arrayadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, list);
                        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        invoice_spinner.setAdapter(arrayadapter);

                        invoice_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // The selected position indexes both lists, giving the shown text
                                // and the ID that is submitted.
                                invoice = list.get(position);
                                comment_id = commentlist.get(position);


                                invoice_name_tv.setText(invoice);
                                Log.d(TAG, "invoice==" + invoice);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }

                }
            }
        });
    }


    /**
     * 获取信息提交
     */
    private void getInvoiceSubmit() {
        invoiceRequest = new InvoiceRequest();
        invoiceRequest.getInvoiceSubmit(getActivity(), userInfo.getUid(), types, invoice_title, rate_pay_num,
                order_sn, comment_id, price, addr_id, address, telphone, bank, bank_num, new IResponse() {
                    @Override
                    public void onSuccessResult(Object obj) {

                        // The response is a boolean. Only true, while the fragment is still
                        // attached, opens SubmitApplyActivity and finishes the host activity.
                        boolean result = (boolean) obj;
                        if (result && getActivity() != null) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), SubmitApplyActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    }
                });


    }

    /**
     * 点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.next_rl:
                // Values are re-read and trimmed on every click, so spaces alone count as empty.
                invoice_title = company_name_et.getText().toString().trim();
                rate_pay_num = taxpayer_name_et.getText().toString().trim();
                address = address_name_et.getText().toString().trim();
                telphone = phone_name_et.getText().toString().trim();
                bank = opening_bank_name_et.getText().toString().trim();
                bank_num = account_name_et.getText().toString().trim();

                // The loop does not stop at the first match, so when several addresses are checked
                // the last one wins.
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).isCheck()) {

                        addr_id = addressList.get(i).getAddr_id();

                    }
                }

                // Checks run in order; the first failure shows its toast and nothing is sent or
                // shown.
                if (MatchUtil.isEmpty(invoice_title)){
                    ActivityUtil.showShortToast(getActivity(), "请输入公司名称");
                }else if (MatchUtil.compileExChar(invoice_title)) {
                    ActivityUtil.showShortToast(getActivity(), "公司名称只能输入中文和小括号");
                }else if (MatchUtil.isEmpty(rate_pay_num)){
                    ActivityUtil.showShortToast(getActivity(), "请输入纳税人识别号");
                }else if (rate_pay_num.length() < 15 || rate_pay_num.length() > 20 || rate_pay_num.length() == 16 || rate_pay_num.length() == 17 || rate_pay_num.length() == 19) {
                    ActivityUtil.showShortToast(getActivity(), "请输入正确纳税人识别号");
                } else if (!MatchUtil.isEmpty(telphone) && (telphone.length() < 7 || telphone.length() > 12 || telphone.length() == 9 || telphone.length() == 10)) {
                    ActivityUtil.showShortToast(getActivity(), "请输入正确电话号码");
                }else if (!MatchUtil.isEmpty(bank) && MatchUtil.compileExString(bank)){
                    ActivityUtil.showShortToast(getActivity(), "请输入正确开户行");
                }else if (!MatchUtil.isEmpty(bank_num) && (bank_num.length() < 12 || bank_num.length() > 20)) {
                    ActivityUtil.showShortToast(getActivity(), "请输入正确账号");
                }else {

                    // Submitting happens only when the dialog reports confirm; the other button
                    // leaves the form as it is.
                    new MyInvoiceDialog(getActivity(), "", invoice_title, rate_pay_num, invoice, "￥" + price, "确认", "返回", new MyInvoiceDialog.MyAlertDialogUser() {

                        @Override
                        public void onResult(boolean confirm, Bundle data) {
                            // getInvoiceSubmit sends the fields captured by this click, including
                            // whatever addr_id was set.
                            if (confirm) {
                                getInvoiceSubmit();
                            }
                        }
                    }).show();


                }

                break;
            case R.id.address_btn:
                // Captures the same fields as next_rl, without validation and without reading the
                // checked address.
                invoice_title = company_name_et.getText().toString().trim();
                rate_pay_num = taxpayer_name_et.getText().toString().trim();
                address = address_name_et.getText().toString().trim();
                telphone = phone_name_et.getText().toString().trim();
                bank = opening_bank_name_et.getText().toString().trim();
                bank_num = account_name_et.getText().toString().trim();
                Intent intent = new Intent();
                intent.setClass(getActivity(), NewAddressActivity.class);
                intent.putExtra("invoice_title", invoice_title);
                intent.putExtra("rate_pay_num", rate_pay_num);
                // Note the key names: invoice goes under "comment" and order_sn under "ordername".
                intent.putExtra("comment", invoice);
                intent.putExtra("comment_id", comment_id);
                intent.putExtra("price", price);
                intent.putExtra("ordername", order_sn);
                intent.putExtra("address", address);
                intent.putExtra("telphone", telphone);
                intent.putExtra("bank", bank);
                intent.putExtra("bank_num", bank_num);
                Log.d(TAG, "order_sn===" + order_sn);
                startActivity(intent);
                break;
        }

    }

    /**
     * 获取地址列表
     */
    private void getArressList() {
        // The progress dialog shown here is dismissed in the finally block of addressListListener.
        ActivityUtil.showDialog(getActivity());
        // A GET request with null parameters, queued on the application's shared Volley queue.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("https://api.shop.example/Public/myapp/index.php?service=Address.myaddress", null, addressListListener, new ErrorListerner(getActivity())));
    }
    /**
     * 地址列表监听
     */
    Response.Listener<JsonObject> addressListListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {

            // Runs when the address request returns and refreshes the list the user picks an
            // address from.
            Log.d(TAG, "地址列表===>>" + response.toString());
            try {
                DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                // A null parse result or any ret other than "200" clears the list; the return
                // still runs the outer finally, so the dialog closes.
                if (MatchUtil.isEmpty(info) || !"200".equals(info.getRet())) {
                    adapter.setData(new ArrayList<ShippingAddressInfo>());
                    adapter.notifyDataSetChanged();
                    return;
                }
                try {
                    // On success the field is replaced by the parsed list, which the adapter and
                    // onClick now share.
                    addressList = JsonUtil.jsonArray2List(info.getData().toString(), new TypeToken<List<ShippingAddressInfo>>() {});
                    adapter.setData(addressList);
                } catch (Exception e) {
                    // On a data parse failure the adapter shows an empty list, while addressList
                    // keeps its previous contents.
                    adapter.setData(new ArrayList<ShippingAddressInfo>());
                } finally {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // Reached when the whole response cannot be parsed; the user sees the json_error
                // toast.
                e.printStackTrace();
                ActivityUtil.showShortToast(getActivity(), R.string.json_error);
            } finally {
                ActivityUtil.dismissDialog();
                Log.d(TAG, "地址列表");
            }
        }
    };
}
