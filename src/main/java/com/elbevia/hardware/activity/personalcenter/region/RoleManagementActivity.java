/*
 * Lists area roles and lets the user delete them. onResume shows loading and requests the role
 * list each time, handing the result to AreaRoleListCallback with this activity. The roles list is
 * bound to RoleAdapter, and item child clicks go to RoleChildClickListener. Deletion runs from
 * showDeleteDialog to deleteRole, which removes the row at the given adapter position only when
 * the server returns code 0; any other code shows the server message instead.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.net.ApiRequest;
import com.elbevia.hardware.ui.personalcenter.region.AreaRoleListCallback;
import com.elbevia.hardware.ui.personalcenter.region.RoleAdapter;
import com.elbevia.hardware.ui.personalcenter.region.RoleChildClickListener;
import common.app.core.widget.MessageDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.ApplyMessageInfo;
import com.elbevia.hardware.entity.AreaRoleListInfo;
import com.elbevia.hardware.netapi.ResponseData;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import lib.common.android.util.tools.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 角色管理
 */
public class RoleManagementActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Backing list of the adapter. It is created empty in initView, which must run before any load
     * result is applied.
     */
    public List<AreaRoleListInfo> roles;
    public BaseQuickAdapter adapter;
    public RecyclerView recyclerView;
    public ApiRequest requester;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_role_management);
        requester = new ApiRequest();
        setTitle("角色管理");
        initTitleBar();
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtil.showLoading(this);
        // The role list is re-requested on every resume, so changes made on other screens appear
        // when the user returns.
        requester.getAreaRoleList("http://api.shop.example/Public/v2/index.php?service=AreaRole.getAreaRoleList", new AreaRoleListCallback(this));
    }

    //展示角色列表
    private void initView() {
        setRightTitle("新增", this);
        recyclerView = (RecyclerView) findView(R.id.recycler_view_role);
        roles = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new RoleAdapter(this, R.layout.area_role_list_info, roles);
        View emptyView = ViewUtils.inflate(this, R.layout.empty_area_branch);

        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new RoleChildClickListener(this));
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    //删除角色
    public final void deleteRole(int position, String id) {
        AppUtil.showLoading(this);
        requester.deleteAreaRole("http://api.shop.example/Public/v2/index.php?service=AreaRole.deleteAreaRole", id, new ResponseData() {
            @Override
            public void onSuccees(Object data) {
                ApplyMessageInfo jsonInfo = (ApplyMessageInfo) data;
                if (!StringUtils.isEmpty(jsonInfo)) {
                    if (jsonInfo.getCode() == 0) {
                        adapter.remove(position);
                    } else {
                        AppUtil.showMessage(RoleManagementActivity.this, jsonInfo.getMsg());
                    }
                } else {
                    AppUtil.showToast(RoleManagementActivity.this, R.string.id_net_error_retry);
                }
            }

            @Override
            public void onFailure(Throwable t, boolean onFaileur) {
                AppUtil.showToast(RoleManagementActivity.this, R.string.id_net_error_retry);
            }

            @Override
            public void onComplete() {

            }
        });
    }
    public final void showDeleteDialog(final int position, final AreaRoleListInfo role) {
        final MessageDialog dialog = new MessageDialog(this, R.style.id_loading_dialog);
        dialog.setConfirmContent(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the delete request is sent.
                dialog.cancel();
                deleteRole(position, role.getId());
            }
        }, R.string.re_id_delete_role_whether, String.format(getString(R.string.re_id_delete_role_format), role.getRole_name()));
        dialog.show();
    }
    /**
     * Static entry point that forwards to deleteRole with the same position and id.
     */
    public static void deleteRoleFrom(RoleManagementActivity roleManagementActivity,int position,String id){
        roleManagementActivity.deleteRole(position,id);
    }
}
