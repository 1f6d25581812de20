/*
 * Second step of editing a bank account. It takes the holder name, card number, record id and any
 * saved region and branch from the intent, prefills the view, then runs two chained lookups.
 * getCity shows the loading dialog and queues the region request; that listener stores the region
 * list and then, from its finally block, calls getBankName, whose listener fills in the bank name
 * and path and dismisses the dialog. Submitting requires a province, and addBank then sends
 * everything with type "0"; a true result opens CashAccountActivity and closes this screen.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.address.CheckBankDialog;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.model.BankNameInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.JsonObjectInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.request.IResponse;
import com.elbevia.hardware.request.WithdrawalsRequest;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行账号编辑
 */
public class AccountsEditorActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = AccountEditorActivity.class.getSimpleName();

    private TextView        bank_tv;
    private TextView        province_tv;
    private TextView        city_tv;
    private TextView        area_tv;
    private EditText        bank_name_et;
    private TextView                   submit_tv;
    private LinearLayout address_ll;
    private LinearLayout bank_name_ll;

    private WithdrawalsRequest withdrawalsRequest;

    /**
     * bank and path are set only by the bank-name response; until it succeeds they stay null and
     * are passed as null in addBank's request.
     */
    private String bank,province,city,area,id,path,region_id,region_name,account,bank_name,bank_num;
    /**
     * Null until a region reply with ret "200" parses; the address row will not open the picker
     * while it is empty.
     */
    private List<ProvinceInfo> areaList;
    private AccountInfo userInfo;
    private BankNameInfo bankNameInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_editor, 1);

        showTitleBackButton();
        userInfo = (AccountInfo) SharedUtil.getObject(this,"account_user");
        id = this.getIntent().getStringExtra("id");
        province = this.getIntent().getStringExtra("province");
        city = this.getIntent().getStringExtra("city");
        area = this.getIntent().getStringExtra("area");
        bank_name = this.getIntent().getStringExtra("bank_name");
        account = this.getIntent().getStringExtra("account");
        bank_num = this.getIntent().getStringExtra("bank_num");

        loadView();
    }

    private void loadView() {
        setTitle("账号编辑");

        bank_name_ll = (LinearLayout) findView(R.id.bank_name_ll);
        bank_tv = (TextView) findView(R.id.bank_tv);
        province_tv = (TextView) findView(R.id.province_tv);
        city_tv = (TextView) findView(R.id.city_tv);
        area_tv = (TextView) findView(R.id.area_tv);
        bank_name_et = (EditText) findView(R.id.bank_name_et);
        address_ll = (LinearLayout) findView(R.id.address_ll);
        submit_tv = (TextView) findView(R.id.submit_tv);

        submit_tv.setOnClickListener(this);
        address_ll.setOnClickListener(this);
        bank_name_ll.setOnClickListener(this);

        if(!MatchUtil.isEmpty(province))
            province_tv.setText(province);
        if(!MatchUtil.isEmpty(city))
            city_tv.setText(city);
        if(!MatchUtil.isEmpty(area))
            area_tv.setText(area);
        if(!MatchUtil.isEmpty(bank_name))
            bank_name_et.setText(bank_name);

        // The bank-name lookup does not start here. It runs from the region listener's finally
        // block, so the two requests go out one after the other.
        getCity();
    }

    //地区列表数据处理
    Response.Listener<JsonObject> getCityListener = new Response.Listener<JsonObject>(){
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG,"地区列表===>>"+response.toString());
            try{
                DataArrayInfo resultInfo = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                // Region replies signal success with ret "200", unlike the bank-name reply, which
                // uses code "100".
                if (!MatchUtil.isEmpty(resultInfo) && "200".equals(resultInfo.getRet())) {
                    // data is turned back into text and parsed into ProvinceInfo entries, the list
                    // later handed to CheckBankDialog.
                    areaList = JsonUtil.jsonArray2List(resultInfo.getData().toString(),
                            new TypeToken<List<ProvinceInfo>>() {
                            });
                } else {
                    VolleyUtil.showErrorToast(AccountsEditorActivity.this, resultInfo);
                }
            }catch (Exception e){
                e.printStackTrace();
                ActivityUtil.showShortToast(AccountsEditorActivity.this, R.string.json_error);
            }finally {
                // This call sits in finally so the card lookup still runs after an error reply or
                // a parse failure. It is also the only path to dismissing the dialog opened by
                // getCity.
                getBankName(bank_num);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_tv:
                // Region values are read back from the text views that were handed to
                // CheckBankDialog, so whatever those views show is what gets sent.
                bank_name = bank_name_et.getText().toString().trim();
                province = province_tv.getText().toString().trim();
                city = city_tv.getText().toString().trim();
                area = area_tv.getText().toString().trim();
                // Only the province is required, and the prompt literal counts as unset; empty
                // city or area text still passes.
                if(MatchUtil.isEmpty(province) || "选择省".equals(province)) {
                    ActivityUtil.showShortToast(this, "请选择所在地区");
                }else{
                    addBank();
                }
                break;
            case R.id.address_ll:
                if (MatchUtil.isEmpty(areaList)) {
                    ActivityUtil.showShortToast(this,"所在地区信息还未获取");
                }else {
                    // Building the dialog is the only step here; it receives the list together
                    // with the three region views.
                    new CheckBankDialog(this,areaList,region_id,region_name,province_tv,city_tv,area_tv);
                }
                break;
            default:
                break;
        }
    }

    //获取地区列表
    private void getCity(){
        // The dialog shown here is dismissed in getBankNameListener's finally block, after both
        // requests have returned.
        ActivityUtil.showDialog(this);
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.hardware.example/Public/myapp/index.php?service=Region.getRegionTree", null, getCityListener, new ErrorListerner(this)));
    }

    private void addBank(){
        withdrawalsRequest = new WithdrawalsRequest();
        // Arguments are positional: bank and path come from the card lookup, bank_name is the
        // branch text, account is the holder name, and "0" is the type sent from this bank editor,
        // whereas the other editor sends "1" or "2".
        withdrawalsRequest.getUpdateAccount(this,id,bank,userInfo.getUser_name(),province,city,area,bank_name,account,bank_num,path,"0",new IResponse() {
            @Override
            public void onSuccessResult(Object obj) {
                // Only a true result leaves this screen; false keeps the user here.
                boolean isSuccess = (boolean) obj;
                if(isSuccess){
                    Intent intent = new Intent();
                    intent.setClass(AccountsEditorActivity.this,CashAccountActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    Response.Listener<JsonObject> getBankNameListener = new Response.Listener<JsonObject>(){

        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG,"获取银行名称信息返回 : " + response.toString());
            try{
                JsonObjectInfo resultInfo = JsonUtil.json2Obj(response.toString(), JsonObjectInfo.class);
                // Failure covers an unparsed body or any code other than "100", and the reply's
                // message is shown as a toast.
                if(MatchUtil.isEmpty(resultInfo) || !"100".equals(resultInfo.getCode())) {
                    ActivityUtil.showShortToast(AccountsEditorActivity.this, resultInfo.getMessage());
                } else {
                    // The content object is parsed again as BankNameInfo; the bank name is
                    // displayed and the return path is kept for addBank.
                    if (resultInfo.getContent() != null) {
                        BankNameInfo data = JsonUtil.json2Obj(resultInfo.getContent().toString(), BankNameInfo.class);
                        if (!MatchUtil.isEmpty(data)) {
                            bank = data.getBankName();
                            bank_tv.setText(bank);
                            path = data.getReturnPath();
                        }else{
                            ActivityUtil.showShortToast(AccountsEditorActivity.this, resultInfo.getMessage());
                        }

                    } else {
                        ActivityUtil.showShortToast(AccountsEditorActivity.this, resultInfo.getMessage());
                    }
                }
            } catch(Exception e) {
                // Exceptions are only logged, with no toast, but finally still closes the loading
                // dialog.
                e.printStackTrace();
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };

    /**
     * cardNum is the card number passed from the first step. It is appended as query parameters
     * built by VolleyUtil.toParams, and the reply goes to getBankNameListener.
     */
    public void getBankName(String cardNum) {
        Map<String, String> param = new HashMap<>();
        param.put("cardNum", cardNum);
        Log.d(TAG, " 获取银行名称");
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://account.hardware.example/gateway/cashAccountGateway/getBankName?" +  VolleyUtil.toParams(param), null, getBankNameListener, new ErrorListerner(this)));
    }
}
