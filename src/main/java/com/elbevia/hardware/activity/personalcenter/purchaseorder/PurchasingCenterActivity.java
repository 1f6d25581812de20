/*
 * Shows the purchasing center as two tabs over a ViewPager, each tab holding an order list
 * fragment that OrderFragmentFactory builds with "1" or "0". The tabs are titled by position from
 * tabTitles after the pager and tab layout are linked.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import shared.core.app.ui.personal.purchase.order.OrderFragmentFactory;
import app.hardware.core.adapter.TabPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchasingCenterActivity extends BaseAppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public List<Fragment> fragments;
    /**
     * Order must follow the fragments list: index 0 titles the "1" fragment and index 1 the "0"
     * fragment.
     */
    public String tabTitles[] = {"找订单", "已结束"};

    public static void start(Context ctx) {
        ctx.startActivity(new Intent(ctx, PurchasingCenterActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.quotation_management_layout, 1);
        showBackButton();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        fragments = new ArrayList<Fragment>();
        fragments.add(OrderFragmentFactory.newInstance("1"));
        fragments.add(OrderFragmentFactory.newInstance("0"));
        tabLayout.setupWithViewPager(viewPager, false);
        // The adapter is set after linking; TabLayout's adapter-change listener then builds one
        // tab per fragment, so getTabAt below finds both tabs as long as tabTitles is no longer
        // than the fragment list.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }
}
