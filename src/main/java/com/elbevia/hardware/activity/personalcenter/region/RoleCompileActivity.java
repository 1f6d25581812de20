/*
 * Adds a new subordinate or edits an existing one, depending on the extra that launch put into the
 * intent: a UserInfo means add, and a branch ListBean means edit. user is checked before branch
 * everywhere. The screen fills in the names and the four ratio inputs, picks a role through two
 * checkboxes, and requests the role list and the role type list through callbacks that receive
 * this activity. On submit, blank ratios become "0", each ratio is checked against 50, a role and
 * a real name are required, and roleName is mapped to a role code before saveBranch calls the add
 * or update endpoint. Edit mode also offers deletion through a confirmation dialog.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.net.ApiRequest;
import com.elbevia.hardware.ui.personalcenter.region.AreaRoleCallback;
import com.elbevia.hardware.ui.personalcenter.region.ClerkCheckedListener;
import com.elbevia.hardware.ui.personalcenter.region.DeleteConfirmListener;
import com.elbevia.hardware.ui.personalcenter.region.ManagerCheckedListener;
import com.elbevia.hardware.ui.personalcenter.region.RoleTypeCallback;
import common.app.core.widget.MessageDialog;

import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.entity.AreaRoleRoleListInfo;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.GetAreaBranchListInfo;
import com.elbevia.hardware.model.UserInfo;
import com.elbevia.hardware.netapi.ResponseData;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;

import java.util.List;

/**
 * 新增/修改下属
 */
public class RoleCompileActivity extends BaseActivity implements View.OnClickListener {
    public EditText customerFyInput, customerFrInput, driverFyInput, driverFrInput;//业务员返佣,业务员返油,司机返佣,司机返油
    public Button submitButton;
    public TextView userNameText, realNameText;
    public LinearLayout basePriceLayout, driverPriceLayout;//基础价格,司机价格
    public CheckBox managerCheck, clerkCheck;//区域角色经理,业务员;
    public ApiRequest requester;
    /**
     * Label text of the selected role checkbox. On submit it is matched against getRole_name of
     * each entry in roles.
     */
    public String roleName;
    public UserInfo user;
    public GetAreaBranchListInfo.ListBean branch;//手机端下属
    /**
     * Stays null until it is assigned elsewhere. While it is null, submit skips the lookup and
     * roleCode stays empty.
     */
    public List<AreaRoleRoleListInfo.DataBeanX.DataBean> roles = null;

    //新建下属跳转到此处，链接参数userinfo。修改下属跳转过来参数是bean
    public static void launch(Context context, UserInfo userInfo, GetAreaBranchListInfo.ListBean bean) {
        Intent intent = new Intent(context, RoleCompileActivity.class);
        if (!StringUtils.isEmpty(userInfo)) {
            intent.putExtra("roleManagement", userInfo);
        }
        if (!StringUtils.isEmpty(bean)) {
            intent.putExtra("GetAreaBranchListInfo", bean);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_role_compile_role);
        // Either extra may be null. initView relies on the one that is present to choose add or
        // edit mode.
        user = (UserInfo)getIntent().getSerializableExtra("roleManagement");
        branch = (GetAreaBranchListInfo.ListBean)getIntent().getSerializableExtra("GetAreaBranchListInfo");
        requester = new ApiRequest();
        initTitleBar();
        initView();
    }
    private void initView() {
        customerFyInput = (EditText) findViewById(R.id.customer_salesman_rebate);
        customerFrInput = (EditText) findViewById(R.id.customer_salesman_refuel);
        driverFyInput = (EditText) findViewById(R.id.customer_driver_rebate);
        driverFrInput = (EditText) findViewById(R.id.customer_driver_refuel);
        managerCheck = (CheckBox)findView(R.id.manager);
        clerkCheck = (CheckBox) findView(R.id.clerk);
        basePriceLayout = (LinearLayout) findView(R.id.base_pay);
        driverPriceLayout = (LinearLayout)findView(R.id.driver_salesman_salary);
        submitButton = findViewById(R.id.register_submit);
        userNameText =  (TextView) findView(R.id.tv_name);
        realNameText = (TextView) findView(R.id.tv_real_name);
        submitButton.setOnClickListener(this);
        customerFyInput.setHint("0");
        customerFrInput.setHint("0");
        driverFyInput.setHint("0");
        driverFrInput.setHint("0");
        // Add mode hides both price sections and shows the name and real name from the UserInfo.
        if(!StringUtils.isEmpty(user)){
            setTitle("新增下属");
            basePriceLayout.setVisibility(View.GONE);
            driverPriceLayout.setVisibility(View.GONE);
            userNameText.setText(user.getUser_name());
            realNameText.setText(user.getReal_name());
        }else if(!StringUtils.isEmpty(branch)){
            setTitle("修改下属");
            // A delete action is offered only in edit mode.
            setRightButton("删除",this);
            userNameText.setText(branch.getBranch_user_name());
            realNameText.setText(branch.getBranch_name());
            // The role is detected by comparing the branch's role type name with each checkbox
            // label. The matching box is checked and disabled, and the other is enabled and
            // unchecked. Manager shows only the base price section, while clerk shows both
            // sections. If neither label matches, roleName stays null and submit shows the role
            // tip.
            if(branch.getRole_type_name().equals(managerCheck.getText().toString())){
                managerCheck.setChecked(true);
                managerCheck.setEnabled(false);
                clerkCheck.setEnabled(true);
                clerkCheck.setChecked(false);
                basePriceLayout.setVisibility(View.VISIBLE);
                driverPriceLayout.setVisibility(View.GONE);
                roleName = managerCheck.getText().toString();
            }else if(branch.getRole_type_name().equals(clerkCheck.getText().toString())){
                clerkCheck.setChecked(true);
                clerkCheck.setEnabled(false);
                managerCheck.setEnabled(true);
                managerCheck.setChecked(false);
                basePriceLayout.setVisibility(View.VISIBLE);
                driverPriceLayout.setVisibility(View.VISIBLE);
                roleName = clerkCheck.getText().toString();
            }
            customerFyInput.setText(branch.getCustomer_fy_ratio() );
            customerFrInput.setText(branch.getCustomer_fr_ratio() );
            driverFyInput.setText(branch.getDriver_fy_ratio() );
            driverFrInput.setText(branch.getDriver_fr_ratio() );
        }

        submitButton.setOnClickListener(this);
        // The change listeners are attached after the prefill setChecked calls, so those calls do
        // not trigger them.
        managerCheck.setOnCheckedChangeListener(new ManagerCheckedListener(this));
        clerkCheck.setOnCheckedChangeListener(new ClerkCheckedListener(this));
        AppUtil.showLoading(this);
        //获取角色列表
        AppUtil.showLoading(this);
        // A new requester is created only if none exists. onCreate already created one.
        if (StringUtils.isEmpty(requester)) {
            requester = new ApiRequest();
        }
        requester.getAreaRoleList("http://api.shop.example/Public/v2/index.php?service=AreaRole.getAreaRoleList", new AreaRoleCallback(this));
        //获取角色类型列表
        AppUtil.showLoading(this);
        if (StringUtils.isEmpty(requester)) {
            requester = new ApiRequest();
        }
        // The role type list goes to RoleTypeCallback, separately from the role list request
        // above.
        requester.getRoleList(this,"http://api.shop.example/Public/v2/index.php?service=AreaRole.RoleList", new RoleTypeCallback(this));
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.register_submit) {
            // cusFh and driFh come from the inputs ending in FyInput, and cusFy and driFy from
            // those ending in FrInput.
            String cusFh = customerFyInput.getText().toString();
            String cusFy = customerFrInput.getText().toString();
            String driFh = driverFyInput.getText().toString();
            String driFy = driverFrInput.getText().toString();
            String realName = realNameText.getText().toString();
            // A blank ratio counts as "0", so an empty field passes the limit checks below.
            if (StringUtils.isBlank(cusFh)) {
                cusFh = "0";
            }
            if (StringUtils.isBlank(cusFy)) {
                cusFy = "0";
            }
            if (StringUtils.isBlank(driFh)) {
                driFh = "0";
            }
            if (StringUtils.isBlank(driFy)) {
                driFy = "0";
            }

            // Checks run in order, and only the first failing one shows a tip. cusFh and driFh
            // share the customer_fy_ratio tip, and cusFy and driFy share the customer_fr_ratio
            // tip. A value of 50 passes and 51 fails.
            if (Integer.parseInt(cusFh) > 50) {
                showTip(R.string.customer_fy_ratio);
            } else if (Integer.parseInt(driFh) > 50) {
                showTip(R.string.customer_fy_ratio);
            } else if (Integer.parseInt(cusFy) > 50) {
                showTip(R.string.customer_fr_ratio);
            } else if (Integer.parseInt(driFy) > 50) {
                showTip(R.string.customer_fr_ratio);
            }else if (StringUtils.isBlank(roleName)) {
                showTip(R.string.branch_role_name);

            }else if (StringUtils.isBlank(realName)) {
                showTip(R.string.real_name);

            } else {
                String roleCode = "";
                if (null != roles) {
                    // The loop keeps the last matching entry. With no match, roleCode stays "".
                    for (AreaRoleRoleListInfo.DataBeanX.DataBean data : roles) {
                        if (data.getRole_name().equals(roleName)) {
                            roleCode = data.getRole_type();
                        }
                    }
                }
                // In add mode the user's id and name are sent, and in edit mode the branch user's
                // id and name are sent.
                if(!StringUtils.isEmpty(user)){
                    saveBranch(user.getUser_id(),user.getUser_name(),roleCode, cusFy, cusFh, driFy, driFh,realName);
                }else if(!StringUtils.isEmpty(branch)){
                    saveBranch(branch.getBranch_user_id(),branch.getBranch_user_name(),roleCode, cusFy, cusFh, driFy, driFh,realName);
                }
            }
        } else if (id == R.id.right_btn) {
            // Dialog text names the subordinate as "real name(user name)", taken from whichever of
            // user or branch is present.
            String name = "";
            if(!StringUtils.isEmpty(user)){
                name = user.getReal_name()+"("+user.getUser_name()+")";
            }else if(!StringUtils.isEmpty(branch)){
                name = branch.getBranch_name()+"("+branch.getBranch_user_name()+")";
            }

            MessageDialog dialog = new MessageDialog(this, R.style.id_message_dialog);
            // The confirm listener receives this activity and the dialog. The message is formatted
            // with the composed name.
            dialog.setConfirmContent(new DeleteConfirmListener(this,dialog), R.string.re_id_delete_whether, String.format(getString(R.string.re_id_delete_roles_format), name));
            dialog.show();
        }
    }
    /**
     * Shows a tip dialog with the default title and the given message resource, and no click
     * listener.
     */
    public final void showTip(int messageId) {
        MessageDialog dialog = new MessageDialog(this, R.style.id_message_dialog);
        dialog.setTipContent(null, MessageDialog.DEFAULT_TITLE, messageId);
        dialog.show();
    }
    //删除下属
    public final void deleteBranch(){
        AppUtil.showLoading(this);
        if (StringUtils.isEmpty(requester)) {
            requester = new ApiRequest();
        }
        // Both ids stay empty strings when no branch was passed in.
        String id = "";
        String userId = "";
        if(!StringUtils.isEmpty(branch)){
            id = branch.getId();
            userId = branch.getBranch_user_id();
        }
        requester.deleteAreaBranch(this, "http://api.shop.example/Public/v2/index.php?service=AreaBranch.deleteAreaBranch", id, userId  , new ResponseData() {
            @Override
            public void onSuccees(Object data) {
                DataNewObject.DataBean jsonInfo = (DataNewObject.DataBean) data;
                AppUtil.showMessage(RoleCompileActivity.this, jsonInfo.getMsg());
                // The server message is shown either way, and the screen closes only when the
                // result reports success.
                if (jsonInfo.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onFailure(Throwable t, boolean onFaileur) {
                AppUtil.showMessage(RoleCompileActivity.this, R.string.id_net_error_retry);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Static entry point that forwards to deleteBranch on the given activity.
     */
    public static void deleteBranchFrom(RoleCompileActivity activity) {
        activity.deleteBranch();
    }
    //保存角色方法调用
    public final void saveBranch(String userId,String userName ,String roleCode, String cusFy, String cusFh, String driFy, String driFh,String fullName) {
        AppUtil.showLoading(this);
        String branchName = fullName;
        String parm0,parm1,parm2,parm3,parm4,parm5,parm6,parm7;
        String url = "https://api.shop.example/Public/v2/index.php?service=AreaBranch.addAreaBranch";
        if(!StringUtils.isEmpty(user)){

            parm0 = userId;
            parm1 = userName;
            parm2 = roleCode;
            parm3 = cusFy;
            parm4 = cusFh;
            parm5 = driFy;
            parm6 = driFh;
            parm7 = branchName;
            requester.addAreaBranch(url, parm0, parm1, parm2, parm3, parm4, parm5, parm6, parm7, saveCallback);
        }else  if(!StringUtils.isEmpty(branch)){
            url = "https://api.shop.example/Public/v2/index.php?service=AreaBranch.updateAreaBranch";
            parm0 = branch.getId();
            parm1 = branchName;
            parm2 = roleCode;
            parm3 = cusFy;
            parm4 = cusFh;
            parm5 = driFy;
            parm6 = driFh;
            requester.updateAreaBranch(url, parm0, parm1, parm2, parm3, parm4, parm5, parm6, saveCallback);

        }
    }

    //保存角色的接口回调
    public ResponseData saveCallback = new ResponseData() {
        @Override
        public void onSuccees(Object data) {
            ApplyMessageInfo applyInfo = (ApplyMessageInfo) data;
            if (!StringUtils.isEmpty(applyInfo)) {
                AppUtil.showMessage(RoleCompileActivity.this, applyInfo.getMsg());
                if (applyInfo.getCode() == 0) {
                    finish();
                    Intent intent = new Intent(RoleCompileActivity.this, MySubordinatesActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            } else {
                AppUtil.showToast(RoleCompileActivity.this, R.string.id_net_error_retry);
            }
        }

        @Override
        public void onFailure(Throwable t, boolean onFaileur) {
            // A network failure leaves the screen open so the user can submit again.
            AppUtil.showToast(RoleCompileActivity.this, R.string.id_net_error);
        }

        @Override
        public void onComplete() {

        }
    };
}
