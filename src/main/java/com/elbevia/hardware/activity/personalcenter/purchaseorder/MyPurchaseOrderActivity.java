/*
 * Shows purchase orders in four tabs, each an OrderListFragment bound to one status code, with the
 * optional STATUSTYPE extra selecting the starting tab. The toolbar back button, btn_back and the
 * system back key all leave by reopening MerchandisePurchaseActivity with CLEAR_TOP. They do not
 * simply finish this screen.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import core.app.main.ui.personal.purchase.ReturnClickListener;
import core.app.main.ui.personal.purchase.fragment.OrderListFragment;
import app.hardware.core.adapter.TabPagerAdapter;
import app.hardware.core.util.StringUtils;

import com.google.android.material.tabs.TabLayout;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的采购订单
 */

public class MyPurchaseOrderActivity extends BaseAppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The title loop runs over this array's length, so it must not have more entries than there
     * are tabs.
     */
    public String[] tabTitles = {"", "", "",""};
    public List<Fragment> fragments;
    public String statusType;

    /**
     * Static entry point used by the toolbar back listener.
     */
    public static void back(MyPurchaseOrderActivity activity) {
        activity.returnToMerchandise();
    }

    public final void returnToMerchandise() {
        Intent intent = new Intent(MyPurchaseOrderActivity.this, MerchandisePurchaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关键的一句，将新的activity置顶
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.activity_my_purchase_order, 1);
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back(MyPurchaseOrderActivity.this);
            }
        });
        String stringExtra = getIntent().getStringExtra("STATUSTYPE");
        if (!StringUtils.isBlank(stringExtra)){
            statusType = stringExtra;
        }
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        fragments = new ArrayList<>();
        // Tabs hold statuses "1", "2", "0", "3" in that order; the index mapping below must follow
        // the same order.
        fragments.add(OrderListFragment.newInstance("1"));
        fragments.add(OrderListFragment.newInstance("2"));
        fragments.add(OrderListFragment.newInstance("0"));
        fragments.add(OrderListFragment.newInstance("3"));
        tabLayout.setupWithViewPager(viewPager,false);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),fragments));
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

        if (!StringUtils.isBlank(statusType)){
            // Example: STATUSTYPE "0" selects index 2, the third tab; any unrecognised value
            // leaves the first tab selected.
            int index = 0;
            if (statusType.equals("1")){
                index = 0;
            }else if (statusType.equals("2")){
                index = 1;
            }else if(statusType.equals("0")){
                index = 2;
            }else if(statusType.equals("3")) {
                index = 3;
            }
            viewPager.setCurrentItem(index);
        }
        // btn_back gets its own listener, which this activity passes to ReturnClickListener.
        findViewById(R.id.btn_back).setOnClickListener(new ReturnClickListener(this));
    }

    /**
     * super is not called, so back never just closes this screen; it always brings the hub to the
     * top.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MyPurchaseOrderActivity.this, MerchandisePurchaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关键的一句，将新的activity置顶
        startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MyPurchaseOrderActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens with the tab for the given status code selected.
     */
    public static void start(Context context,String statusType) {
        Intent intent = new Intent(context, MyPurchaseOrderActivity.class);
        intent.putExtra("STATUSTYPE",statusType);
        context.startActivity(intent);
    }
}
