/*
 * Searches goods or stores, with the saved search history for the current tab shown in a flow
 * layout. Searching and history loading go to a SearchPresenterImpl that gets this activity as
 * both its context and its SearchView. The presenter can read back the current tab and the SPECIAL
 * extra through the two getters at the end of the class. tabPosition starts at 0 and is never set
 * in this class; TabSelectListener is given this activity when tabs change.
 */
package com.elbevia.hardware.activity.index.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import app.hardware.core.contract.SearchPresenter;
import app.hardware.core.contract.SearchView;
import app.hardware.core.presenter.SearchPresenterImpl;
import app.hardware.core.util.SpUtils;
import common.app.core.widget.MessageDialog;
import app.hardware.core.activity.index.search.TabSelectListener;

import com.google.android.material.tabs.TabLayout;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.widget.MultiFlowLayout.FlowLayoutScrollView;

/**
 * 搜索页：商品/店铺搜索与搜索历史
 */
public class AllSearchActivity extends BaseAppCompatActivity implements SearchView {
    public TabLayout tabLayout;
    public FlowLayoutScrollView flowLayout;
    public EditText searchInput;
    /**
     * The order sets the meaning of tabPosition: 0 is goods and 1 is stores.
     */
    public String[] tabTitles = new String[]{"搜索商品", "搜索店铺"};
    public int tabPosition = 0;
    public String specialExtra;
    public SearchPresenter presenter;

    /**
     * A null special is allowed; SearchResultsListActivity passes null, and getStringExtra then
     * gives null back.
     */
    public static void start(Context context, String special) {
        Intent intent = new Intent(context, AllSearchActivity.class);
        intent.putExtra("SPECIAL", special);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_search);
        specialExtra = getIntent().getStringExtra("SPECIAL");
        presenter = new SearchPresenterImpl(this, this);
        tabLayout = findViewById(R.id.tab_layout);
        flowLayout = findViewById(R.id.flow_layout);
        searchInput = findViewById(R.id.search_input);
        // Tabs are built in code, one per title, and each is named by index right after it is
        // added.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        // History loads only after the views are bound, because loadHistory fills flowLayout.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        ((SearchPresenterImpl) presenter).loadHistory(flowLayout);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_image:
                // All spaces are removed, not just trimmed, so " a b " becomes "ab", and input
                // made only of spaces reaches search as an empty string.
                String contentStr = searchInput.getText().toString().replaceAll(" ", "");
                ((SearchPresenterImpl) presenter).search(contentStr);
                break;
            case R.id.left_image:
                finish();
                break;
            case R.id.clear_record:
                // History is cleared only if the user confirms in this dialog.
                MessageDialog dialog = new MessageDialog(this);
                dialog.setConfirm(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        // Any tabPosition other than 0 picks the store history key, and 0 picks
                        // the goods key.
                        String history = tabPosition != 0 ? "history_search_stroe" : "history_search_goods";
                        // The stored value is set to an empty string rather than removed, then the
                        // history is reloaded so the layout shows the empty list.
                        SpUtils.putString(AllSearchActivity.this, history, "");
                        ((SearchPresenterImpl) presenter).loadHistory(flowLayout);
                    }
                }, MessageDialog.STYLE_CONFIRM, "确认删除全部历史记录？");
                dialog.show();
                break;
        }
    }

    @Override
    public String getSpecialExtra() {
        return specialExtra;
    }

    @Override
    public int getTabPosition() {
        return tabPosition;
    }
}
