/*
 * Single selection for the subordinate search list: a tap marks only the tapped member as selected
 * in the activity's mMembers and redraws the list.
 */
package common.kit.app.ui.personal.region;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.region.AddSubordinateActivity;
import com.elbevia.hardware.entity.SearchSonByUserNameListInfo;

/**
 * 添加下属：点选一个会员（单选）
 */
public class ItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final AddSubordinateActivity activity;

    public ItemClickListener(AddSubordinateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < activity.mMembers.size(); i++) {
            SearchSonByUserNameListInfo.ListBean member = activity.mMembers.get(i);
            // Every member is rewritten, so any previous selection is cleared. With three members
            // and position 1, the flags become false, true, false; positions must follow mMembers
            // order.
            member.setSelect(i == position);
        }
        // The whole list is refreshed because the old selection may be in any row.
        adapter.notifyDataSetChanged();
    }
}
