/*
 * Lets the user pick an area role for the account passed in the "userdatainfo" extra and add that
 * account as a subordinate with that role. onCreate loads roles through RoleLoadListener, and
 * RoleItemClickListener handles taps. Confirm takes the first role with isSelect() true and calls
 * addAreaBranch with the account's id and name and the role id. ConfirmRoleListener receives this
 * activity, and showConfirmDialog is the static route to the dialog that returns to
 * MySubordinatesActivity.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.kit.app.net.RegionApi;
import common.kit.app.ui.personal.region.ConfirmRoleListener;
import common.kit.app.ui.personal.region.RoleAdapter;
import common.kit.app.ui.personal.region.RoleItemClickListener;
import common.kit.app.ui.personal.region.RoleLoadListener;
import app.hardware.core.util.CheckUtil;
import common.kit.app.util.DialogUtil;
import app.hardware.core.widget.ConfirmDialog;
import lib.common.android.util.tools.ViewUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.AreaRoleListInfo;
import com.elbevia.hardware.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：角色选择
 */
public class CharacterSelectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read from the Serializable "userdatainfo" extra. The confirm request and the success dialog
     * both dereference it, so the extra must be present.
     */
    public UserInfo user;
    public RecyclerView roleRecyclerView;
    public BaseQuickAdapter roleAdapter;
    /**
     * Starts empty and is given to RoleAdapter; this is the list scanned on confirm.
     */
    public List<AreaRoleListInfo> roles;
    public Button confirmButton;
    public RegionApi apiRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_becom_subordinatex_character);
        user = (UserInfo) getIntent()
                .getSerializableExtra("userdatainfo");
        apiRequest = new RegionApi();
        setTitle("角色选择");
        initTitleBar();
        roleRecyclerView = (RecyclerView) findViewById(R.id.rv_role_list);
        confirmButton = (Button) findView(R.id.btn_confirmButton);

        roles = new ArrayList<>();
        roleRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        View emptyView = ViewUtils.inflate(this, R.layout.view_status_empty);

        roleAdapter = new RoleAdapter(this, R.layout.role_item, roles);
        roleAdapter.setEmptyView(emptyView);
        roleRecyclerView.setAdapter(roleAdapter);
        roleAdapter.setOnItemClickListener(new RoleItemClickListener(this));

        confirmButton.setOnClickListener(this);
        DialogUtil.showLoading(this);
        apiRequest.getAreaRoleList("http://api.shop.example/Public/v2/index.php?service=AreaRole.getAreaRoleList",
                new RoleLoadListener(this));


    }

    /**
     * Static forwarder to showSubordinatesDialog on the given activity.
     */
    public static void showConfirmDialog(CharacterSelectActivity activity) {
        activity.showSubordinatesDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirmButton:
                AreaRoleListInfo roleItem = null;
                // The first selected role wins. With no roles loaded or none selected, a toast
                // asks for a role and no request is sent.
                for (AreaRoleListInfo item : roles) {
                    if (item.isSelect()) {
                        roleItem = item;
                        break;
                    }
                }
                if (CheckUtil.isEmpty(roleItem)) {
                    Toast.makeText(this, "请选择正确的角色", Toast.LENGTH_SHORT).show();
                } else {
                    final AreaRoleListInfo finalRoleItem = roleItem;
                    // Loading is shown, then the passed account's user id and name and the
                    // selected role's id are sent.
                    DialogUtil.showLoading(this);
                    apiRequest.addAreaBranch("https://api.shop.example/Public/v2/index.php?service=AreaBranch.addAreaAreaBranch",
                            user.getUser_id(), user.getUser_name(), finalRoleItem.getId(),
                            new ConfirmRoleListener(this));
                }
                break;

        }
    }

    public final void showSubordinatesDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(this, R.style.DialogTheme);
        // After the dialog closes, MySubordinatesActivity starts with FLAG_ACTIVITY_CLEAR_TOP,
        // which closes activities above an existing instance. The message names the added
        // account's user name.
        dialog.setOnConfirmRes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // 回到我的下属列表
                Intent intent = new Intent(CharacterSelectActivity.this, MySubordinatesActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                CharacterSelectActivity.this.startActivity(intent);
            }
        }, R.string.character_select_dialog_title, String.format(getString(R.string.become_subordinates_confirm), user.getUser_name()));

        dialog.show();
    }
}
