/*
 * Collects an applicant's name, phone, email, ID-card number and area, then submits an
 * area-manager application through the region API. onCreate requests the region tree, and
 * regionTreeListener stores the parsed provinces in provinceList. Tapping the area row builds a
 * province/city/district wheel picker from that list inside a bottom dialog, and its scroll,
 * confirm and cancel listeners receive this activity and the wheels. Submitting requires non-blank
 * mCityName and mDitrictName. ApplyCallback gets the activity, and showSuccessDialog leads to the
 * dialog that returns to the main screen.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import common.design.view.helper.ViewHelper;
import common.kit.app.net.RegionApi;
import common.kit.app.ui.personal.region.ApplyCallback;
import common.kit.app.ui.personal.region.CancelPickListener;
import common.kit.app.ui.personal.region.CityScrollListener;
import common.kit.app.ui.personal.region.ConfirmPickListener;
import common.kit.app.ui.personal.region.ProvinceScrollListener;
import app.hardware.core.util.CheckUtil;
import common.kit.app.util.DialogUtil;
import app.hardware.core.widget.ConfirmDialog;

import com.android.volley.Response;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;
import com.elbevia.hardware.view.wheel.ArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.ChildArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.DistrictArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.WheelChoiceView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：申请人 填写信息
 */
public class ApplyMessageActivity extends BaseActivity implements View.OnClickListener {

    public EditText mNameEdit;
    public EditText mPhoneEdit;
    public EditText mEmailEdit;
    public EditText mIdCardEdit;

    public LinearLayout mAreaLayout;
    public TextView mAreaText;
    public Button mSubmitButton;

    /**
     * Created anew on each submit that passes the field check.
     */
    public RegionApi mApplyRequest;


    //省份列表
    public List<ProvinceInfo> provinceList;

    /**
     * Both are rebuilt on every tap on the area row; dialog always refers to the most recently
     * opened picker.
     */
    public LayoutInflater inflater = null;
    public Dialog dialog = null;


    /**
     * The picker's cancel and OK buttons, reassigned each time the picker opens.
     */
    public Button cancelButton, confirmButton;
    // 省名
    public String mProvinceName;
    // 市名
    public String mCityName;
    // 区名
    public String mDitrictName;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_apply);
        initTitleBar();
        setTitle("申请人信息填写");

        mNameEdit = (EditText) findView(R.id.et_name);
        mPhoneEdit = (EditText) findView(R.id.et_phone);
        mEmailEdit = (EditText) findView(R.id.et_email);
        mIdCardEdit = (EditText) findView(R.id.et_id_card);
        mSubmitButton = (Button) findView(R.id.btn_submit);
        mAreaText = (TextView) findView(R.id.tv_area);
        mAreaLayout = (LinearLayout) findViewById(R.id.ll_area);

        mAreaLayout.setOnClickListener(this);
        mSubmitButton.setOnClickListener(this);
        // The indicator stays up until the finally block in regionTreeListener dismisses it.
        DialogUtil.showLoading(this);

        // A GET with no parameters: replies go to regionTreeListener, errors go to an
        // ErrorListerner bound to this activity.
        JsonObjectMapGetRequest jsObjRequest = new JsonObjectMapGetRequest("http://api.shop.example/Public/v2/index.php?service=Region.getRegionTree", null,
                regionTreeListener, new ErrorListerner(this));

        // Enqueued through MyApplication's shared request queue.
        MyApplication.getInstance().addToRequestQueue(jsObjRequest);

    }

    // 获取城市树状信息的监听
    public Response.Listener<JsonObject> regionTreeListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject object) {

            JsonElement result = object;
            try {
                // The whole reply is re-serialized and parsed as DataArrayInfo. Only a non-null
                // result whose ret equals the string "200" fills provinceList; any other ret goes
                // to VolleyUtil's error toast.
                DataArrayInfo dataArrayInfo = JsonUtil.json2Obj(result.toString(),
                        DataArrayInfo.class);
                if (!CheckUtil.isEmpty(dataArrayInfo) && "200".equals(dataArrayInfo.getRet())) {   // 返回的数据有效
                    // 解析出省份列表
                    provinceList = JsonUtil.jsonArray2List(dataArrayInfo.getData().toString(),
                            new TypeToken<List<ProvinceInfo>>() {});
                } else {
                    VolleyUtil.showErrorToast(ApplyMessageActivity.this,
                            dataArrayInfo);
                }
            } catch (Exception e) {  // 解析异常，做错误提示
                // Any exception while parsing leaves provinceList as it was and shows the
                // error_ret toast.
                e.printStackTrace();
                DialogUtil.showToast(ApplyMessageActivity.this, R.string.error_ret);
            } finally {
                // Runs on every path, so the loading shown in onCreate is dismissed whether
                // parsing succeeds or fails.
                DialogUtil.dismissLoading();
            }
        }
    };



    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_area:

                inflater = LayoutInflater.from(this);
                dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view1 = inflater.inflate(R.layout.wheelview, null);

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Screen width in pixels, passed to the wheel setup and to both scroll listeners.
                int screenWidth = dm.widthPixels;

                WheelChoiceView provinceCwv = (WheelChoiceView) view1.findViewById(R.id.province_cwv);
                // initWheel fills the province wheel from provinceList starting at item 0, with 20
                // as an argument. Its return value is reused for the city wheel setup and as the
                // district wheel's text size.
                int centerPosition = ViewHelper.initWheel(provinceCwv,
                        new ArrayWheelAdapter(provinceList), 0, screenWidth, 20, false);

                final WheelChoiceView provinceCity = (WheelChoiceView) view1.findViewById(R.id.city_wcv);


                // 当左侧list为空的时候，右侧默认也为空
                if (CheckUtil.isEmpty(provinceList) || CheckUtil.isEmpty
                        (provinceList.get(0).getChild())) {
                    provinceCity.setAdapter(new ChildArrayWheelAdapter<>(new ArrayList<>()));
                } else {
                    // All wheels open on index 0, so the city wheel starts with the first
                    // province's children to match.
                    provinceCity.setAdapter(new ChildArrayWheelAdapter<>(provinceList.get(0).getChild()));
                }
                ViewHelper.setupWheel(provinceCity, 0, centerPosition, false);


                final WheelChoiceView district_cwv = (WheelChoiceView) view1.findViewById(R.id.district_cwv);

                // The three checks guard each step of
                // provinceList.get(0).getChild().get(0).getChild(). No provinces, a first province
                // without cities, or a first city without districts each give an empty district
                // wheel.
                if (CheckUtil.isEmpty(provinceList) || CheckUtil.isEmpty(provinceList.get(0).getChild())
                        || CheckUtil.isEmpty(((CityInfo) provinceList.get(0).getChild().get(0)).getChild())) {
                    district_cwv.setAdapter(new DistrictArrayWheelAdapter<>(new ArrayList<>()));
                } else {
                    // 默认取第一个list
                    district_cwv.setAdapter(new DistrictArrayWheelAdapter<>(((CityInfo) provinceList.get(0).getChild().get(0)).getChild()));
                }
                // Starts on the first district and does not wrap around.
                district_cwv.setCurrentItem(0);
                district_cwv.setTextSize(centerPosition);


                district_cwv.setCyclic(false);

                // The province listener gets both lower wheels and the screen width; the city
                // listener gets all three wheels.
                provinceCwv.addScrollingListener(new ProvinceScrollListener(this, provinceCwv, provinceCity, screenWidth, district_cwv));

                provinceCity.addScrollingListener(new CityScrollListener(this, provinceCwv, provinceCity, district_cwv, screenWidth));

                cancelButton = (Button) view1.findViewById(R.id.wheel_cancel_btn);
                confirmButton = (Button) view1.findViewById(R.id.wheel_ok_btn);
                // 确认
                confirmButton.setOnClickListener(new ConfirmPickListener(this, provinceCwv, provinceCity, district_cwv));
                // 取消
                cancelButton.setOnClickListener(new CancelPickListener(this));
                // The window attributes are read after show() and written back. This pins the
                // picker to the bottom, makes it span the full width, wraps its height and applies
                // the dialog animation style.
                dialog.setContentView(view1);
                dialog.show();
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.windowAnimations = R.style.dialog;
                dialog.getWindow().setAttributes(params);

                break;

            case R.id.btn_submit:

                // Raw field text is read here; CheckUtil.isBlank then rejects any blank one.
                final String applyName = mNameEdit.getText().toString();
                final String phoneNumber = mPhoneEdit.getText().toString();
                final String applyEmail = mEmailEdit.getText().toString();
                final String applyId = mIdCardEdit.getText().toString();

                // 有信息未填写时提示
                if (CheckUtil.isBlank(applyName) || CheckUtil.isBlank(phoneNumber)
                        || CheckUtil.isBlank(applyEmail) || CheckUtil.isBlank(applyId) ||
                CheckUtil.isBlank(mCityName) || CheckUtil.isBlank(mDitrictName)) {
                    // Any blank personal field, or no chosen city or district, stops the submit.
                    // mProvinceName is neither checked nor sent.
                    Toast.makeText(this, "信息填写不完整", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the four personal fields with the city and district names chosen in
                    // the picker. ApplyCallback receives this activity to handle the reply.
                    mApplyRequest = new RegionApi();
                    mApplyRequest.applyAreaManager(
                            "https://api.shop.example/Public/v2/index.php?service=AreaManager.applyAreaManager",
                            applyName, phoneNumber, applyEmail, applyId, mCityName,
                            mDitrictName, new ApplyCallback(this));

                }
                break;
        }

    }


    public static void launch(Context from) {
        Intent intent = new Intent(from, ApplyMessageActivity.class);
        from.startActivity(intent);
    }

    public final void showMyCenterDialog() {
        // The confirm handler dismisses the dialog and starts MainFragmentActivity with the "ismy"
        // extra. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance in the
        // task.
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.DialogTheme);
        dialog.setOnConfirmRes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();

                // 回到我的中心
                Intent intent = new Intent(ApplyMessageActivity.this, MainFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("ismy", "ismy");
                ApplyMessageActivity.this.startActivity(intent);
            }
        }, R.string.submit_dialog_title, R.string.submitOk);

        dialog.show();
    }

    /**
     * Static forwarder to showMyCenterDialog on the given activity.
     */
    public static void showSuccessDialog(ApplyMessageActivity activity) {
        activity.showMyCenterDialog();
    }


}
