/*
 * Reacts to tab changes on the search page: it stores the new tab index on AllSearchActivity, then
 * reloads the search history into flowLayout through SearchPresenterImpl.
 */
package app.hardware.core.activity.index.search;

import com.google.android.material.tabs.TabLayout;
import com.elbevia.hardware.activity.index.search.AllSearchActivity;

import app.hardware.core.presenter.SearchPresenterImpl;

/**
 * 搜索页的标签切换：记下选中的标签（0 商品，1 店铺），显示该类的搜索历史
 */
public class TabSelectListener implements TabLayout.OnTabSelectedListener {

    private final AllSearchActivity activity;

    public TabSelectListener(AllSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The index is set before loadHistory runs, so the reload sees the new tab; reselecting a
        // tab does not reload.
        activity.tabPosition = tab.getPosition();
        ((SearchPresenterImpl) activity.presenter).loadHistory(activity.flowLayout);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
