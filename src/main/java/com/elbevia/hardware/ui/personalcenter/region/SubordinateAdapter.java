/*
 * Binds each subordinate to a row with branch name, account name and role type name, and registers
 * the edit button as a child view so that taps reach the adapter's OnItemChildClickListener.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.region.MySubordinatesActivity;
import com.elbevia.hardware.entity.GetAreaBranchListInfo;

import java.util.List;

/**
 * 我的下属行：姓名、账号、角色，修改按钮
 */
public class SubordinateAdapter extends BaseQuickAdapter<GetAreaBranchListInfo.ListBean, BaseViewHolder> {

    public SubordinateAdapter(MySubordinatesActivity activity, int layoutResId, List<GetAreaBranchListInfo.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAreaBranchListInfo.ListBean item) {
        // addOnClickListener only marks btn_edit; a tap does nothing until an
        // OnItemChildClickListener such as ChildClickListener is set on this adapter.
        helper.setText(R.id.tv_branch_name, item.getBranch_name())
                .setText(R.id.tv_branch_user_name, item.getBranch_user_name())
                .setText(R.id.tv_role_type_name, item.getRole_type_name())
                .addOnClickListener(R.id.btn_edit);
    }
}
