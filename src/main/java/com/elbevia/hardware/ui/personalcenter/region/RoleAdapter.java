/*
 * Binds each area role to a row showing its name and both ratios; one adapter serves layouts with
 * or without a select box and a delete button by checking which views exist.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.AreaRoleListInfo;

import java.util.List;

/**
 * 区域角色行：名称与比例；行里有选择框的显示是否选中，有删除按钮的交给子控件点击
 */
public class RoleAdapter extends BaseQuickAdapter<AreaRoleListInfo, BaseViewHolder> {

    public RoleAdapter(Context context, int layoutResId, List<AreaRoleListInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaRoleListInfo item) {
        // With role_fy_ratio 5 and role_fr_ratio 3 the second line reads "返佣5%  返油3%".
        helper.setText(R.id.tv_role_name, item.getRole_name())
                .setText(R.id.tv_role_ratio, "返佣" + item.getRole_fy_ratio() + "%  返油" + item.getRole_fr_ratio() + "%");
        // getView returns null when the layout lacks the view, so a layout without cb_select or
        // btn_delete skips that step.
        if (helper.getView(R.id.cb_select) != null) {
            helper.setChecked(R.id.cb_select, item.isSelect());
        }
        if (helper.getView(R.id.btn_delete) != null) {
            helper.addOnClickListener(R.id.btn_delete);
        }
    }
}
