/*
 * Hosts two tabs, withdrawal and withdrawal records, each driven by a clickable layout. Every tab
 * click opens a new platform FragmentTransaction that swaps the matching fragment into
 * realtabcontent and restyles both tabs. The withdrawal tab is shown first. When the intent
 * carries a "toRecord" extra, as CashConfirmActivity sends, initFragment then simulates a click on
 * the records tab.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.withdrawals.fragment.CashRegisterFragment;
import com.elbevia.hardware.activity.personalcenter.withdrawals.fragment.WithdrawalsFragment;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsActivity extends FragmentActivity implements View.OnClickListener {

    private ImageView custom_title_back_iv;// 标题返回键
    private TextView custom_title_text;//标题
    private RelativeLayout Withdrawals_rl;//提现
    private TextView Withdrawals_tv;
    private RelativeLayout Cash_register_rl;//记录
    private TextView Cash_register_tv;
    /**
     * This is the platform android.app fragment manager, not the androidx one, and the two
     * fragments are placed through it.
     */
    private FragmentManager fm;
    private FragmentTransaction ft;
    private List<RelativeLayout> rlList = new ArrayList<>();
    //提现
    private WithdrawalsFragment withdrawalsFragment = new WithdrawalsFragment();
    //记录
    private CashRegisterFragment cashRegisterFragment = new CashRegisterFragment();
    /**
     * Non-null only when the activity was started with the toRecord extra; its value is never
     * inspected.
     */
    private String toRecord;


    /**
     * 对fragment页面管理
     */
    public FragmentManager fragmentManager;// Fragment管理者
    private FragmentTabHost mTabHost;// tab选项卡

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题栏
        setContentView(R.layout.activity_detail);
        toRecord = getIntent().getStringExtra("toRecord");
        // 初始化组件
        initFragment();

    }


    /**
     * 初始化组件
     */
    protected void initFragment() {
        // The first transaction installs the withdrawal fragment and is committed before the
        // optional switch, so the records tab's own transaction replaces it afterwards.
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        // 标题设置
        custom_title_text = (TextView) findViewById(R.id.custom_title_text);
        custom_title_text.setText("提现");
        // 设置返回按钮
        custom_title_back_iv = (ImageView) findViewById(R.id.custom_title_back_iv);
        custom_title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //提现
        Withdrawals_rl = (RelativeLayout) findViewById(R.id.Withdrawals_rl);
        //记录
        Cash_register_rl = (RelativeLayout) findViewById(R.id.Cash_register_rl);
        Withdrawals_tv = (TextView) findViewById(R.id.Withdrawals_tv);
        Cash_register_tv = (TextView) findViewById(R.id.Cash_register_tv);
        Withdrawals_rl.setOnClickListener(this);//提现
        Cash_register_rl.setOnClickListener(this);//记录
        // setImage styles all four tab views, so it can only run after they are found above.
        setImage();
        ft.replace(R.id.realtabcontent, withdrawalsFragment);
        ft.commit();
        // 从提现确认页的"提现记录"进入（toRecord）时打开记录页
        if (toRecord != null) {
            // Passing the records layout runs the same branch a tap would: restyle, then replace
            // with cashRegisterFragment in a fresh transaction.
            onClick(Cash_register_rl);
        }
    }

    @Override
    public void onClick(View v) {
        // Each click needs a fresh transaction because a committed one cannot be reused; ids other
        // than the two tabs commit an empty transaction.
        fm = getFragmentManager();
        ft = fm.beginTransaction();
        switch (v.getId()) {
            case R.id.Withdrawals_rl://提现
                setImage();
                ft.replace(R.id.realtabcontent, withdrawalsFragment);
                break;
            case R.id.Cash_register_rl://记录
                // Mirror image of setImage: records gets the selected background and money color,
                // and withdrawal gets the unselected ones.
                Cash_register_rl.setBackgroundResource(R.drawable.tab_selected);
                Cash_register_tv.setTextColor(getResources().getColor(R.color.money_text_color));
                Withdrawals_rl.setBackgroundResource(R.drawable.tab_un_selected);
                Withdrawals_tv.setTextColor(getResources().getColor(R.color.tj_text_color));
                ft.replace(R.id.realtabcontent, cashRegisterFragment);
                break;
        }
        ft.commit();
    }

    //选中提现tab
    private void setImage() {
        // Selected background and money color go to the withdrawal tab, and unselected styling
        // goes to the records tab.
        Withdrawals_rl.setBackgroundResource(R.drawable.tab_selected);
        Withdrawals_tv.setTextColor(getResources().getColor(R.color.money_text_color));
        Cash_register_rl.setBackgroundResource(R.drawable.tab_un_selected);
        Cash_register_tv.setTextColor(getResources().getColor(R.color.tj_text_color));
    }

}
