/*
 * Shows a "new shipping address" screen with two tab buttons that switch between two fragments in
 * one container. Fragment transactions do the switching here, not a ViewPager. The two fragments
 * are created once in onCreate and reused on every switch. onCreate shows the first one, and each
 * tab click replaces the container's content and swaps the two tabs' text colors and backgrounds.
 */
package com.elbevia.hardware.activity.personalcenter.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mobile.shop.app.ui.personal.address.NewAddressBackListener;
import mobile.shop.app.ui.personal.address.ReceivingAddressFragment;
import mobile.shop.app.ui.personal.address.ReceivingGroupFragment;

import com.amap.api.navi.R;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 新建收货地址
 */

public class NewreceivingAddressActivity extends FragmentActivity{

    public FragmentManager fragmentManager;
    /**
     * Overwritten with a fresh transaction on each click, since a committed FragmentTransaction
     * cannot be committed again.
     */
    public FragmentTransaction transaction;
    public List<Fragment> fragments;
    public Button firstTab;
    public Button secondTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(R.style.AMapNavTheme);
        setContentView(2131492981);
        TextView titleView = (TextView) findViewById(2131296651);
        titleView.setText("新建收货地址");

        ImageView backButton = (ImageView) findViewById(2131296645);
        // 返回操作
        backButton.setOnClickListener(new NewAddressBackListener(this));

        //获取选项卡控件
        firstTab = (Button) findViewById(2131296432);
        secondTab = (Button) findViewById(2131296450);

        // 初始化Fragment列表
        fragments = new ArrayList<Fragment>();
        // Created once and reused by every replace call, so each tab click shows the same instance
        // again rather than a new one.
        fragments.add(new ReceivingAddressFragment());
        fragments.add(new ReceivingGroupFragment());

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        // The fragment is added with a null tag, so it can only be found by its container id.
        transaction.replace(2131296851, fragments.get(0),null);
        transaction.commit();
    }


    public void onClick(View v) {
        // A new transaction is begun on every click; reusing the one committed in onCreate would
        // throw.
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case 2131296432:
                // The two cases mirror each other: the tapped tab gets the second color and
                // background resource, and the other tab gets the first pair.
                transaction.replace(2131296851, fragments.get(0),null);
                secondTab.setTextColor(getResources().getColor(2131099870));
                firstTab.setTextColor(getResources().getColor(2131099923));
                secondTab.setBackgroundResource(2131230841);
                firstTab.setBackgroundResource(2131230842);
                break;
            case 2131296450:
                transaction.replace(2131296851, fragments.get(1),null);
                firstTab.setTextColor(getResources().getColor(2131099870));
                secondTab.setTextColor(getResources().getColor(2131099923));
                firstTab.setBackgroundResource(2131230841);
                secondTab.setBackgroundResource(2131230842);
                break;
        }
        // Commits after the switch, so a click from an id that matches neither case commits an
        // empty transaction.
        transaction.commit();

    }

    /**
     * Launches the screen with no extras.
     */
    public static void start(Context context ) {
        context.startActivity(new Intent(context, NewreceivingAddressActivity.class));
    }
}
