/*
 * Shows the results for one keyword on two pages, goods and stores, in a ViewPager linked to a
 * TabLayout. The TYPE extra picks the first page shown, and the keyword becomes the toolbar title.
 * Tapping the title opens AllSearchActivity again with no special value, and the right icon opens
 * the message list.
 */
package com.elbevia.hardware.activity.index.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.hardware.core.activity.index.search.ResultsFragmentFactory;
import app.hardware.core.activity.index.search.StoreResultsFragmentFactory;
import app.hardware.core.adapter.TabPagerAdapter;
import app.hardware.core.util.AppUtil;

import com.google.android.material.tabs.TabLayout;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.activity.personalcenter.message.MessageListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果列表（商品/店铺）
 */
public class SearchResultsListActivity extends BaseAppCompatActivity {
    public TextView titleView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Titles are set by index, so this order must match the fragments list: TYPE 0 opens goods and
     * TYPE 1 opens stores.
     */
    public String[] tabTitles = new String[]{"搜索商品", "搜索店铺"};
    public List<Fragment> fragments;
    public String special;


    public int type;
    public String searchKeyword;

    /**
     * These extra keys, including the "SERACH" spelling, must match the ones read in onCreate.
     */
    public static void start(Context context, int type, String searchKeyword, String special) {
        Intent intent = new Intent(context, SearchResultsListActivity.class);
        intent.putExtra("TYPE", type);
        intent.putExtra("SERACH", searchKeyword);
        intent.putExtra("SPECIAL", special);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_results_list);
        // If TYPE is missing it falls back to 0, the goods page.
        type = getIntent().getIntExtra("TYPE", 0);
        searchKeyword = getIntent().getStringExtra("SERACH");
        special = getIntent().getStringExtra("SPECIAL");
        AppUtil.showLoading(this);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        titleView = findViewById(R.id.toolbar_title);
        fragments = new ArrayList<>();
        // Only the goods fragment gets the special value; the store fragment gets just the
        // keyword.
        fragments.add(ResultsFragmentFactory.newInstance(searchKeyword, special));
        fragments.add(StoreResultsFragmentFactory.newInstance(searchKeyword));
        // The tabs are built from the adapter once it is set on the linked pager, so the title
        // loop must run after setAdapter or getTabAt returns null.
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        // ViewPager clamps the item to the page range, so a TYPE of 5 shows page 1.
        viewPager.setCurrentItem(type);
        titleView.setText(searchKeyword);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_image) {
            // Back goes through the base class's unregisterActivity instead of finish.
            unregisterActivity();
        } else if (id == R.id.search_image) {
            //消息中心
            Intent intent = new Intent(this, MessageListActivity.class);
            startActivity(intent);
        } else if (id == R.id.toolbar_title) {
            AllSearchActivity.start(this, null);
        }
    }
}
