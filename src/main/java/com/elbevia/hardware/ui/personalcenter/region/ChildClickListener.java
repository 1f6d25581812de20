/*
 * Opens the edit page for the tapped subordinate row, passing null as the second argument and the
 * subordinate at that position as the third.
 */
package com.elbevia.hardware.ui.personalcenter.region;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.activity.personalcenter.region.MySubordinatesActivity;
import com.elbevia.hardware.activity.personalcenter.region.RoleCompileActivity;

/**
 * 我的下属：修改按钮打开该下属的编辑页
 */
public class ChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private final MySubordinatesActivity activity;

    public ChildClickListener(MySubordinatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter position indexes activity.subordinates directly, so that list must hold the
        // same rows in the same order as the adapter's data.
        RoleCompileActivity.launch(activity, null, activity.subordinates.get(position));
    }
}
