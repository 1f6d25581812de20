/*
 * Main screen with four tabs (home, categories, cart, me) hosted in a FragmentTabHost. The three
 * arrays are parallel and indexed by tab position. Each tab's text also serves as its tag, which
 * getFragment uses to find the live fragment. onCreate reads the intent extras, binds the tab host
 * and builds the tabs. Back presses and results from other screens are then routed by the current
 * tab to its fragment.
 */
package com.elbevia.hardware.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.fragment.CarFragment;
import com.elbevia.hardware.activity.fragment.GCategoryFragment;
import com.elbevia.hardware.activity.fragment.IndexFragment;
import com.elbevia.hardware.activity.fragment.MyFragment;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.Iterator;
import java.util.List;

public class MainFragmentActivity extends FragmentActivity {
    /**
     * Set in initActivity; it must exist before initComponent calls setup.
     */
    public FragmentManager fragmentManager;
    private FragmentTabHost mTabHost;
    //定义数组来存放Fragment界面
    private Class fragmentArray[] = {IndexFragment.class,
            GCategoryFragment.class, CarFragment.class, MyFragment.class};
    private int[] tabbarImgResId = {R.drawable.index_tabbar_home_btn, R.drawable.index_tabbar_category_btn,
            R.drawable.index_tabbar_car_btn, R.drawable.index_tabbar_my_btn};
    //Tab选项卡的文字
    private String tabbarTxt[] = {"首页", "类目", "购物车", "我的"};
    /**
     * Milliseconds within which a second back press on the home tab exits.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 2000; // 两次点击
    /**
     * Time of the last back press that showed the exit toast; zero means none yet.
     */
    private long mLastClickTimeMills = 0;
    /**
     * toCar and ismy are intent extras; a non-empty value selects the cart or me tab at startup.
     */
    private String toCar;
    private String ismy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView. initActivity must run
        // before initComponent, which uses mTabHost and fragmentManager.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main_fragment);
        toCar = getIntent().getStringExtra("toCar");
        ismy = getIntent().getStringExtra("ismy");
        initActivity();
        initComponent();
    }

    protected void initComponent() {
        // 实例化Tab选项卡
        mTabHost.setup(this, fragmentManager, R.id.realtabcontent);

        // Tab i uses tabbarTxt[i] as tag and label, tabbarImgResId[i] as icon and fragmentArray[i]
        // as content, so the three arrays must keep the same length and order.
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            // 为每一个Tab按钮设置图标和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabbarTxt[i]).setIndicator(getTabItemView(i));
            // 将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }
        // toCar wins over ismy when both are set: tab 2 is the cart and tab 3 the me page;
        // otherwise the home tab at 0 opens.
        if (!MatchUtil.isEmpty(toCar)) {
            mTabHost.setCurrentTab(2);
        } else if (!MatchUtil.isEmpty(ismy)) {
            mTabHost.setCurrentTab(3);
        } else mTabHost.setCurrentTab(0);
    }

    protected void initActivity() {
        fragmentManager = getSupportFragmentManager();
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    /**
     * 给Tab按钮设置图标
     */
    private View getTabItemView(int index) {
        View view = ResourcesUtil.getView(this, R.layout.tab_item_view);
        ImageView imageView = (ImageView) view.findViewById(R.id.tabsIv);
        FrameLayout tabsLayout = (FrameLayout) view.findViewById(R.id.tabsLayout);
        tabsLayout.setBackgroundResource(R.drawable.index_tabbar_bg);
        imageView.setImageResource(tabbarImgResId[index]);
        ((TextView) view.findViewById(R.id.tabsTv)).setText(tabbarTxt[index]);
        return view;
    }

    /**
     * 根据tab ID 得到正在显示的Fragment
     */
    private Fragment getFragment(int tabId) {
        Fragment fragment = null;
        // Scans the fragments the manager holds and returns the first whose tag equals the tab's
        // text. Returns null when that tab's fragment has not been created yet.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Iterator<Fragment> iterator = fragmentList.iterator(); iterator.hasNext(); ) {
            Fragment currentFragment = iterator.next();
            String tag = currentFragment.getTag();
            String fragmentTag = tabbarTxt[tabId];
            if (tag != null && tag.equals(fragmentTag)) {
                fragment = currentFragment;
                break;
            }
        }
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // On the cart tab the fragment gets the press first: while it exists and its flag is
        // false, updateText runs and the tab stays; otherwise the app switches to home.
        if (2 == mTabHost.getCurrentTab()) {
            // 购物车Tab
            CarFragment carFrament = (CarFragment) getFragment(mTabHost.getCurrentTab());
            if (carFrament != null && !carFrament.flag) {
                carFrament.updateText();
            } else {
                mTabHost.setCurrentTab(0);
            }
        } else if (mTabHost.getCurrentTab() != 0) {
            //所有其他Tab 回到首页
            mTabHost.setCurrentTab(0);
        } else {
            //在首页
            System.out.println(System.currentTimeMillis());
            // Two presses within 2000 ms exit. A first press at 10000 with last 0 gives 10000 >
            // 2000, so a toast shows and 10000 is saved. A second press at 11500 gives 1500, so
            // the activity finishes and System.exit ends the process. A press at 12500 instead
            // gives 2500 and only toasts again.
            if (System.currentTimeMillis() - mLastClickTimeMills > DOUBLE_CLICK_INTERVAL) {
                ActivityUtil.showShortToast(this, R.string.exit);
                mLastClickTimeMills = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The action depends on resultCode, not requestCode, and only takes effect when the
        // matching tab is still current.
        int from = resultCode;
        // Code 1 on the cart tab resets isFrist to true, then runs getCartData again.
        if (from == 1) {
            //从支付页面回来
            if (2 == mTabHost.getCurrentTab()) {
                CarFragment carFrament = (CarFragment) getFragment(mTabHost.getCurrentTab());
                carFrament.isFrist = true;
                carFrament.getCartData();
            }
        } else if (2 == from) {
            // Code 2 on the home tab stops gdLocationUtil and shows the city held in
            // MyApplication.
            if (mTabHost.getCurrentTab() == 0) {
                //从选择城市返回
                IndexFragment indexFragment=(IndexFragment)getFragment(mTabHost.getCurrentTab());
                indexFragment.gdLocationUtil.stop();
                indexFragment.location_tv.setText(MyApplication.getInstance().city);
            }
        }
    }
}
