/*
 * Creates or edits a logistics record with three locations: the origin carrier, the arrival
 * carrier and the final destination, each with a region chosen through RegionPicker. onCreate
 * reads an optional LogisticsInfo.ListBean and a friend id from the intent. No bean means add mode
 * (mode 1) with a fresh bean; otherwise it is edit mode (mode 2) with the form filled from the
 * bean. Region choices go straight into the bean, but typed text is copied in only when save
 * passes validation, and then AddressApi.addLogistics or updateLogistics sends it.
 */
package com.elbevia.hardware.activity.personalcenter.LogisticsPoint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.main.core.account.UserManager;
import app.main.core.data.AddressApi;
import app.main.core.screens.personal.logistics.AddAddressCallback;
import app.main.core.screens.personal.logistics.DeleteAddressListener;
import app.main.core.screens.personal.logistics.UpdateAddressCallback;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import common.app.core.widget.MessageDialog;
import app.main.core.widget.RegionPicker;
import lib.text.builder.support.CounterUtils;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.LogisticsInfo;
import com.elbevia.hardware.netapi.ResponseData;

public class LogisticsPointDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * When not blank, this is the owner of a new record; otherwise the logged-in user's id is
     * used. Updates never send it.
     */
    public String friendId;
    /**
     * Stays -1 until onCreate sets 1 for add or 2 for edit. Save treats every value other than 1
     * as an update.
     */
    public int mode = -1;

    public EditText originCompany;             // 始发物流公司
    public EditText originPhone;               // 始发物流公司电话
    public EditText originRegion;              // 始发物流所在区域
    public EditText originAddress;             // 始发物流详细地址
    public EditText arrivalCompany;            // 抵达物流公司
    public EditText arrivalPhone;              // 抵达物流公司电话
    public EditText arrivalRegion;             // 抵达物流所在区域
    public EditText arrivalAddress;            // 抵达物流详细地址
    public EditText consignee;                 // 收货人
    public EditText phoneMob;                  // 收货人电话
    public EditText region;                    // 最终目的地所在区域
    public EditText address;                   // 最终目的地详细地址
    public EditText remark;                    // 备注
    public EditText sort;                      // 排序
    public Button saveButton;

    public LinearLayout originRegionLayout;
    public LinearLayout arrivalRegionLayout;
    public LinearLayout regionLayout;

    /**
     * Working copy shared by the region callbacks, the save handler and deleteAddress. onCreate
     * makes sure it is non-null by creating a new bean in add mode.
     */
    public LogisticsInfo.ListBean logistics;

    public RegionPicker regionPicker;
    public AddressApi api;

    /**
     * Pass null as listBean to open the add form. The extra keys must match the ones read in
     * onCreate.
     */
    public static void start(Context context, LogisticsInfo.ListBean listBean, String friendId) {
        Intent intent = new Intent(context, LogisticsPointDetailsActivity.class);
        intent.putExtra("LOGISTICS", listBean);
        intent.putExtra("FRIENDID", friendId);
        context.startActivity(intent);
    }

    /**
     * Confirming closes the dialog and reaches deleteAddress through performDelete. The dialog
     * shows a fixed prompt with the confirm label.
     */
    public final void showDeleteDialog() {
        final MessageDialog dialog = new MessageDialog(this, R.style.dialog_message);
        dialog.setConfirmAction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                LogisticsPointDetailsActivity.performDelete(LogisticsPointDetailsActivity.this);
            }
        }, R.string.confirm, "确定删除物流点吗？");
        dialog.show();
    }

    /**
     * Static forwarders, so code holding only the activity can open the dialog or run the delete.
     */
    public static void showDeleteConfirm(LogisticsPointDetailsActivity activity) {
        activity.showDeleteDialog();
    }

    public static void performDelete(LogisticsPointDetailsActivity activity) {
        activity.deleteAddress();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The region text field and the row around it both open the picker, so their two ids
            // share one case.
            case R.id.tv_logistics_point_origin_region:
            case R.id.ll_logistics_point_origin_region:
                regionPicker.pickRegion(new RegionPicker.RegionCallback() {
                    @Override
                    public void onRegionSelected(String parentId, String parentName, String id) {
                        // Stores the chosen id and parentName in the bean. The field shows
                        // parentId when that is not blank and falls back to parentName otherwise.
                        logistics.setOrigin_region_id(id);
                        logistics.setOrigin_region_name(parentName);

                        if (StringUtils.isBlank(parentId)) {
                            originRegion.setText(parentName);
                        } else {
                            originRegion.setText(parentId);
                        }
                    }
                });
                break;
            // Same picker flow as the origin block, but it writes the arrival fields.
            case R.id.tv_logistics_point_arrival_region:
            case R.id.ll_logistics_point_arrival_region:
                regionPicker.pickRegion(new RegionPicker.RegionCallback() {
                    @Override
                    public void onRegionSelected(String parentId, String parentName, String id) {
                        logistics.setArrival_region_id(id);
                        logistics.setArrival_region_name(parentName);

                        if (StringUtils.isBlank(parentId)) {
                            arrivalRegion.setText(parentName);
                        } else {
                            arrivalRegion.setText(parentId);
                        }
                    }
                });
                break;
            // Same picker flow again, this time for the final destination region.
            case R.id.tv_logistics_point_region:
            case R.id.ll_logistics_point_region:
                regionPicker.pickRegion(new RegionPicker.RegionCallback() {
                    @Override
                    public void onRegionSelected(String parentId, String parentName, String id) {
                        logistics.setRegion_id(id);
                        logistics.setRegion_name(parentName);

                        if (StringUtils.isBlank(parentId)) {
                            region.setText(parentName);
                        } else {
                            region.setText(parentId);
                        }
                    }
                });
                break;
            case R.id.btn_logistics_point_save: // 提交信息
                // Reads the text of every field before checking, but nothing reaches the bean
                // until all checks pass.
                String originCompanyStr = CounterUtils.textOf(originCompany);
                String originPhoneStr = CounterUtils.textOf(originPhone);
                String originAddressStr = CounterUtils.textOf(originAddress);
                String arrivalCompanyStr = CounterUtils.textOf(arrivalCompany);
                String arrivalPhoneStr = CounterUtils.textOf(arrivalPhone);
                String arrivalAddressStr = CounterUtils.textOf(arrivalAddress);
                String consigneeStr = CounterUtils.textOf(consignee);
                String phoneStr = CounterUtils.textOf(phoneMob);
                String addressStr = CounterUtils.textOf(address);
                String remarkStr = CounterUtils.textOf(remark);
                String sortStr = CounterUtils.textOf(sort);

                // The checks run in a fixed order and only the first failure is shown: nine
                // required text fields first, then the three region ids set by the picker. Remark
                // and sort may be blank. Example: if the origin company is filled but its phone is
                // empty, the toast asks for the phone and no request is sent.
                if (StringUtils.isBlank(originCompanyStr)) {
                    AppUtil.showToast(this, "请填写始发物流公司");
                } else if (StringUtils.isBlank(originPhoneStr)) {
                    AppUtil.showToast(this, "请填写始发物流公司电话");
                } else if (StringUtils.isBlank(originAddressStr)) {
                    AppUtil.showToast(this, "请填写始发物流详细地址");
                } else if (StringUtils.isBlank(arrivalCompanyStr)) {
                    AppUtil.showToast(this, "请填写抵达物流公司");
                } else if (StringUtils.isBlank(arrivalPhoneStr)) {
                    AppUtil.showToast(this, "请填写抵达物流公司电话");
                } else if (StringUtils.isBlank(arrivalAddressStr)) {
                    AppUtil.showToast(this, "请填写抵达物流详细地址");
                } else if (StringUtils.isBlank(consigneeStr)) {
                    AppUtil.showToast(this, "请填写收货人");
                } else if (StringUtils.isBlank(phoneStr)) {
                    AppUtil.showToast(this, "请填写收货人电话");
                } else if (StringUtils.isBlank(addressStr)) {
                    AppUtil.showToast(this, "请填写最终目的地址");
                } else if(StringUtils.isBlank(logistics.getOrigin_region_id())) {
                    AppUtil.showToast(this, "请选择始发物流所在区域");
                } else if (StringUtils.isBlank(logistics.getArrival_region_id())) {
                    AppUtil.showToast(this, "请选择抵达物流所在区域");
                } else if (StringUtils.isBlank(logistics.getRegion_id())) {
                    AppUtil.showToast(this, "请选择最终目的在区域");
                } else {
                    // Copies the validated text into the bean, so the request below reads the same
                    // values the user sees.
                    logistics.setOrigin_logistics(originCompanyStr);
                    logistics.setOrigin_phone(originPhoneStr);
                    logistics.setOrigin_address(originAddressStr);
                    logistics.setArrival_logistics(arrivalCompanyStr);
                    logistics.setArrival_phone(arrivalPhoneStr);
                    logistics.setArrival_address(arrivalAddressStr);
                    logistics.setConsignee(consigneeStr);
                    logistics.setPhone_mob(phoneStr);
                    logistics.setAddress(addressStr);
                    logistics.setRemark(remarkStr);
                    logistics.setSort(sortStr);
                    if (mode == 1) {
                        // Example: opened with a friendId, the new record belongs to that friend;
                        // with no friendId it belongs to the current user.
                        String belongId = !StringUtils.isBlank(friendId) ? friendId : UserManager.getInstance().getUserId();

                        // AddAddressCallback receives this activity and handles the add result.
                        AddAddressCallback callback = new AddAddressCallback(this);
                        api.addLogistics("http://backend.example/Public/v2/index.php?service=Address.logisticsAdd",
                                logistics.getConsignee(),
                                logistics.getPhone_mob(),
                                logistics.getRegion_id(),
                                logistics.getRegion_name(),
                                logistics.getAddress(),
                                logistics.getOrigin_logistics(),
                                logistics.getOrigin_region_id(),
                                logistics.getOrigin_region_name(),
                                logistics.getOrigin_phone(),
                                logistics.getOrigin_address(),
                                logistics.getArrival_logistics(),
                                logistics.getArrival_region_id(),
                                logistics.getArrival_region_name(),
                                logistics.getArrival_phone(),
                                logistics.getArrival_address(),
                                logistics.getSort(),
                                logistics.getRemark(),
                                belongId,
                                callback);
                    } else {
                        // Before an update, each tab in the three region names is replaced with
                        // "A". The add request sends the names unchanged, and the bean keeps its
                        // original names in both cases.
                        String regionName = logistics.getRegion_name().replaceAll("\t", "A");
                        String originRegionName = logistics.getOrigin_region_name().replaceAll("\t", "A");
                        String arrivalRegionName = logistics.getArrival_region_name().replaceAll("\t", "A");
                        // Sends the record's addr_id so the existing entry is changed in place. No
                        // owner id is sent on update.
                        UpdateAddressCallback callback = new UpdateAddressCallback(this);
                        api.updateLogistics("http://backend.example/Public/v2/index.php?service=Address.logisticsUpdate",
                                logistics.getAddr_id(),
                                logistics.getConsignee(),
                                logistics.getPhone_mob(),
                                logistics.getRegion_id(),
                                regionName,
                                logistics.getAddress(),
                                logistics.getOrigin_logistics(),
                                logistics.getOrigin_region_id(),
                                originRegionName,
                                logistics.getOrigin_phone(),
                                logistics.getOrigin_address(),
                                logistics.getArrival_logistics(),
                                logistics.getArrival_region_id(),
                                arrivalRegionName,
                                logistics.getArrival_phone(),
                                logistics.getArrival_address(),
                                logistics.getSort(),
                                logistics.getRemark(),
                                callback);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_logistics_point_details);
        // Null when the screen was started without a bean, and that is what selects add mode
        // below.
        logistics = (LogisticsInfo.ListBean) getIntent().getSerializableExtra("LOGISTICS");
        friendId = getIntent().getStringExtra("FRIENDID");
        initTitleBar();

        regionPicker = new RegionPicker(this);
        api = new AddressApi(this);

        originCompany = (EditText) findView(R.id.et_logistics_point_origin_company);
        originPhone = (EditText) findView(R.id.et_logistics_point_origin_phone);
        originRegion = (EditText) findView(R.id.tv_logistics_point_origin_region);
        originAddress = (EditText) findView(R.id.et_logistics_point_origin_detail_address);
        arrivalCompany = (EditText) findView(R.id.et_logistics_point_arrival_company);
        arrivalPhone = (EditText) findView(R.id.et_logistics_point_arrival_phone);
        arrivalRegion = (EditText) findView(R.id.tv_logistics_point_arrival_region);
        arrivalAddress = (EditText) findView(R.id.et_logistics_point_arrival_detail_address);
        consignee = (EditText) findView(R.id.et_logistics_point_consignee);
        phoneMob = (EditText) findView(R.id.et_logistics_point_phone);
        region = (EditText) findView(R.id.tv_logistics_point_region);
        address = (EditText) findView(R.id.et_logistics_point_address);
        remark = (EditText) findView(R.id.et_logistics_point_remark);
        sort = (EditText) findView(R.id.et_logistics_point_sort);
        saveButton = (Button) findView(R.id.btn_logistics_point_save);
        originRegionLayout = (LinearLayout) findView(R.id.ll_logistics_point_origin_region);
        arrivalRegionLayout = (LinearLayout) findView(R.id.ll_logistics_point_arrival_region);
        regionLayout = (LinearLayout) findView(R.id.ll_logistics_point_region);

        // Clicks on save and on all three region pickers are routed to onClick.
        saveButton.setOnClickListener(this);
        originRegion.setOnClickListener(this);
        originRegionLayout.setOnClickListener(this);
        arrivalRegion.setOnClickListener(this);
        arrivalRegionLayout.setOnClickListener(this);
        region.setOnClickListener(this);
        regionLayout.setOnClickListener(this);

        // StringUtils.isEmpty on the intent bean picks the mode. No bean opens a blank add form;
        // otherwise the form is filled for editing and a delete button is added.
        if (StringUtils.isEmpty(logistics)) {
            setTitle("新增物流点");
            // A fresh bean, so the region callbacks and save always have an object to write to.
            logistics = new LogisticsInfo.ListBean();
            mode = 1;
        } else {
            setTitle("编辑物流点");
            // Delete is offered only in edit mode, where the bean has an addr_id to send.
            setRightButton("删除", new DeleteAddressListener(this));
            saveButton.setText("保存");
            originCompany.setText(logistics.getOrigin_logistics());
            originPhone.setText(logistics.getOrigin_phone());
            originRegion.setText(logistics.getOrigin_region_name());
            originAddress.setText(logistics.getOrigin_address());
            arrivalCompany.setText(logistics.getArrival_logistics());
            arrivalPhone.setText(logistics.getArrival_phone());
            arrivalRegion.setText(logistics.getArrival_region_name());
            arrivalAddress.setText(logistics.getArrival_address());
            consignee.setText(logistics.getConsignee());
            phoneMob.setText(logistics.getPhone_mob());
            region.setText(logistics.getRegion_name());
            address.setText(logistics.getAddress());
            remark.setText(logistics.getRemark());
            sort.setText(logistics.getSort());
            mode = 2;
        }
    }

    /**
     * Shows the loading indicator and sends the bean's addr_id. Success closes the screen, while
     * completion and failure change nothing and leave it open.
     */
    public final void deleteAddress() {
        AppUtil.showLoading(this);
        api.delete("http://backend.example/Public/v2/index.php?service=Address.deladdress",
                logistics.getAddr_id(),
                new ResponseData() {

                    @Override
                    public void onSuccees(Object resultCode) {
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailure(Throwable error,
                                          boolean handled) {

                    }
                });
    }
}
