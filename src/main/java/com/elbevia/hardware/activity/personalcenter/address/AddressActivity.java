/*
 * Shows two address pages in a ViewPager, with two tab buttons that mirror which page is showing.
 * Each tab button's position in tabButtons matches a page's position in fragments, so one index
 * drives both the pager and the tab styling. onCreate must fill tabButtons before its first
 * highlightTab call. Tab clicks set the page and the styling together. Page swipes go to a
 * PageChangeListener that is handed this activity, and selectTab lets such outside code restyle
 * the tabs.
 */
package com.elbevia.hardware.activity.personalcenter.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.hardware.core.adapter.TabPagerAdapter;
import mobile.shop.app.ui.personal.address.AddressListFragment;
import mobile.shop.app.ui.personal.address.BackClickListener;
import mobile.shop.app.ui.personal.address.PageChangeListener;
import mobile.shop.app.ui.personal.address.ShippingAddressFragment;

import com.amap.api.navi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收获地址
 */
public class AddressActivity extends FragmentActivity {

    /**
     * Index 0 is the first button added in onCreate and index 1 the second, matching ViewPager
     * page positions.
     */
    public List<Button> tabButtons;

    public ViewPager viewPager;

    /**
     * Same order as tabButtons; this order sets the page positions given to TabPagerAdapter.
     */
    public List<Fragment> fragments;

    /**
     * 选中指定页面对应的tab
     */
    public static void selectTab(AddressActivity activity, int tabIndex) {
        // Only restyles the tabs and leaves the ViewPager where it is.
        activity.highlightTab(tabIndex);
    }

    /**
     * 设置tab按钮样式
     */
    public final void highlightTab(int selectedIndex) {
        // Exactly one button ends up selected and bold, unless selectedIndex is outside 0..size-1,
        // in which case all are unselected and normal. For example, highlightTab(1) with two
        // buttons makes button 0 normal and button 1 bold.
        for (int i = 0; i < tabButtons.size(); i++) {
            Button button = tabButtons.get(i);
            if (i == selectedIndex) {
                button.setSelected(true);
                button.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                button.setSelected(false);
                button.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            // These ids are the ones added to tabButtons in onCreate, so the page index set here
            // is the same as the tab index highlighted.
            case 2131296432:
                viewPager.setCurrentItem(0);
                highlightTab(0);
                break;
            case 2131296428:
                viewPager.setCurrentItem(1);
                highlightTab(1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.AMapNavTheme);
        setContentView(2131492899);

        TextView titleView = (TextView) findViewById(2131296651);
        titleView.setText("我的地址");

        ImageView backButton = (ImageView) findViewById(2131296645);
        // 返回操作
        backButton.setOnClickListener(new BackClickListener(this));

        viewPager = (ViewPager) findViewById(2131298045);

        //获取选项卡控件
        tabButtons = new ArrayList<Button>();
        // This must happen before highlightTab(0) below, which loops over this list.
        tabButtons.add((Button) findViewById(2131296432));
        tabButtons.add((Button) findViewById(2131296428));
        highlightTab(0);

        // 初始化FragmentPageAdapter
        fragments = new ArrayList<Fragment>();
        fragments.add(new AddressListFragment());
        fragments.add(new ShippingAddressFragment());
        // The adapter takes the fragment list, so list order decides which page sits at each
        // position.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // 绑定viewpager页面切换监听
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        context.startActivity(intent);
    }
}
