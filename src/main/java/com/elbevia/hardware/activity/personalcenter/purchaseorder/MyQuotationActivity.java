/*
 * Shows quotations in four tabs, each a list fragment created with its own status code inside a
 * ViewPager. An optional "STATUSTYPE" intent extra picks the starting tab and changes what back
 * navigation does. onCreate builds the presenter, pager, tab titles and red-dot badges. On every
 * resume, onResume pulls the data source out of that presenter and starts a load, so it depends on
 * onCreate having set presenter first. Both the toolbar back button and the back key go through
 * goBack.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import base.hardware.core.ui.personal.quotation.PresenterCallback;
import base.hardware.core.ui.personal.quotation.list.QuotationListFragment;
import app.hardware.core.adapter.TabPagerAdapter;
import base.hardware.core.contract.QuotationPresenter;
import base.hardware.core.contract.DataSource;
import base.hardware.core.model.QuotationLoader;
import base.hardware.core.presenter.LoadTask;
import base.hardware.core.presenter.QuotationPresenterImpl;
import app.hardware.core.util.ActivityUtils;
import app.hardware.core.util.LogUtil;
import app.hardware.core.util.StringUtils;

import com.google.android.material.tabs.TabLayout;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.widget.YCRedDotView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 报价管理
 */
public class MyQuotationActivity extends BaseAppCompatActivity {
    /**
     * Stays null unless the intent carries a non-empty extra; it selects the initial tab and the
     * back behaviour.
     */
    public String statusType;
    /**
     * Titles are applied to tabs by index, so their order must match the order fragments are added
     * in onCreate.
     */
    public String[] tabTitles = {"待采纳", "已采纳", "未采纳", "暂存"};
    public List<Fragment> fragments;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Each badge is created once in onCreate and attached to the view of the second or third tab.
     */
    public YCRedDotView redDotAccepted;
    public YCRedDotView redDotNotAccepted;
    public QuotationPresenter presenter;

    @Override
    public void onResume() {
        super.onResume();
        PresenterCallback callback = new PresenterCallback(this);
        // The casts assume the implementation created in onCreate and a data source that is a
        // QuotationLoader; anything else throws ClassCastException here.
        QuotationPresenterImpl impl = (QuotationPresenterImpl) presenter;
        DataSource dataSource = impl.dataSource;
        LoadTask task = new LoadTask(impl, callback);
        ((QuotationLoader) dataSource).load(task);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.quotation_activity, 1);
        setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyQuotationActivity.handleBackClick(MyQuotationActivity.this);
            }
        });
        String STATUSTYPE = getIntent().getStringExtra("STATUSTYPE");
        if (!StringUtils.isEmpty(STATUSTYPE)) {
            statusType = STATUSTYPE;
        }
        presenter =  new QuotationPresenterImpl(this);
        tabLayout =  (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        fragments = new ArrayList<>();
        // Status codes per tab position: "1", "2", "3", then "0" for the last tab.
        fragments.add(QuotationListFragment.newInstance("1"));
        fragments.add(QuotationListFragment.newInstance("2"));
        fragments.add(QuotationListFragment.newInstance("3"));
        fragments.add(QuotationListFragment.newInstance("0"));
        // Tabs are filled from the adapter once it is set, so the title loop must run after
        // setAdapter or getTabAt would return null.
        tabLayout.setupWithViewPager(viewPager, false);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        if (!StringUtils.isEmpty(statusType)) {
            // Maps the extra to a tab index: "2" gives 0, "1" gives 1, "0" gives 2, and any other
            // non-empty value stays on 0; for example "0" opens the third tab.
            int fff = 0;
            if (statusType.equals("2")) {
                fff = 0;
            } else if (statusType.equals("1")) {
                fff = 1;
            } else if (statusType.equals("0")) {
                fff = 2;
            }
            viewPager.setCurrentItem(fff);
        }
        // Badge setup relies on reflection, so failures are caught and logged and the screen still
        // opens, just without badges.
        try {
            if(StringUtils.isNull(redDotAccepted)){
                redDotAccepted= new YCRedDotView(this,null);
                redDotAccepted.setTargetView(getTabView(1));
                redDotAccepted.setOffset( 0, 5, 5, 0);
            }
            if(StringUtils.isNull(redDotNotAccepted)){
                redDotNotAccepted= new YCRedDotView(this,null);
                redDotNotAccepted.setTargetView(getTabView(2));
                redDotNotAccepted.setOffset(0, 5, 5,  0);
            }
        } catch (Exception e) {
            LogUtil.printException(e);
        }
    }


    // Reads the tab's internal view through reflection so a red dot can be attached to it
    public View getTabView(int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        Field f = null;
        try {
            // If the field is absent, f stays null and setAccessible throws, which the caller's
            // catch handles.
            f = TabLayout.Tab.class.getDeclaredField("view");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        f.setAccessible(true);
        View view = null;
        try {
            view = (View) f.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    public static void handleBackClick(MyQuotationActivity activity) {
        activity.goBack();
    }

    public final void goBack() {
        // Without a status type every activity is finished. Otherwise MainFragmentActivity is
        // started with CLEAR_TOP, which removes the activities above an existing instance of it,
        // and the "ismy" extra.
        if (StringUtils.isEmpty(statusType)) {
            ActivityUtils.finishAll();
        } else {
            Intent intent = new Intent(MyQuotationActivity.this, MainFragmentActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("ismy", "ismy");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Skips super so the default finish never runs; goBack alone decides where the user lands.
        this.goBack();
    }

    /**
     * Passes no STATUSTYPE, so the first tab opens and back finishes all activities.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyQuotationActivity.class);
        context.startActivity(starter);
    }


}
