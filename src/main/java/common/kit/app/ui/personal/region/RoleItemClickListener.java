/*
 * Makes role selection single-choice: a tap selects exactly the tapped role and clears all the
 * others.
 */
package common.kit.app.ui.personal.region;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.region.CharacterSelectActivity;

/**
 * 角色选择：点选一个角色（单选）
 */
public class RoleItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private final CharacterSelectActivity activity;

    public RoleItemClickListener(CharacterSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // For a tap at position 2 among four roles, only index 2 ends up selected.
        for (int i = 0; i < activity.roles.size(); i++) {
            activity.roles.get(i).setSelect(i == position);
        }
        // The whole list is refreshed because the previously selected row changes too.
        adapter.notifyDataSetChanged();
    }
}
