/*
 * Lets the user pick between two address forms shown as tabs in a FragmentTabHost:
 * OrdinaryAddressFragment first and SpecialAddressFragment second. onCreate hides the window
 * title, reads the "toAddress" extra and calls initActivity, which binds the back button, fragment
 * manager and tab host. It then calls initComponent, which registers the tabs. That order is
 * required, because initComponent uses the mTabHost and fragmentManager set in initActivity. A
 * non-empty "toAddress" opens the second tab.
 */
package com.elbevia.hardware.activity.personalcenter.invoice;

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

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.personalcenter.invoice.fragment.OrdinaryAddressFragment;
import com.elbevia.hardware.activity.personalcenter.invoice.fragment.SpecialAddressFragment;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class NewAddressActivity extends FragmentActivity {

    private ImageView custom_title_back_iv;
    private TextView custom_title_text;
    /**
     * fragmentArray, tabbarImgResId and tabbarTxt are parallel arrays indexed by tab position, so
     * a new tab needs an entry in all three. tabbarTxt also serves as each tab's tag.
     */
    private Class fragmentArray[] = {OrdinaryAddressFragment.class
            , SpecialAddressFragment.class};
    private int tabbarImgResId[] = {R.drawable.index_pupiao_btn,
            R.drawable.index_zhuanpiao_btn};
    private String tabbarTxt[] = {"首页", "类目"};
    private FragmentTabHost mTabHost;
    public FragmentManager fragmentManager;
    private String toAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_invoice_category);
        toAddress = getIntent().getStringExtra("toAddress");
        initActivity();
        initComponent();
    }

    protected void initComponent() {
        // setup has to run before any addTab call; the fragments are placed into
        // R.id.realtabcontent.
        mTabHost.setup(this, fragmentManager, R.id.realtabcontent);
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabbarTxt[i])
                    .setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);

        }

        // Any non-empty toAddress value selects index 1 (SpecialAddressFragment); otherwise index
        // 0 is shown.
        if (!MatchUtil.isEmpty(toAddress)) {
            mTabHost.setCurrentTab(1);
        } else {
            mTabHost.setCurrentTab(0);
        }
    }

    protected void initActivity() {
        custom_title_back_iv = (ImageView) findViewById(R.id.custom_title_back_iv);
        custom_title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fragmentManager = getSupportFragmentManager();
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);

    }

    /***
     * 根据位置获取对应的fragment
     */
    private Fragment getFragment(int index) {
        // Scans the fragments currently held by the support fragment manager for one whose tag
        // equals tabbarTxt[index]. It returns null when that tab's fragment has not been created
        // yet.
        Fragment selectFragment = null;
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            String fragmentTag = fragment.getTag();
            String indexTag = tabbarTxt[index];
            // Fragments added without a tag return null from getTag, hence the null check before
            // comparing.
            if (fragmentTag != null && fragmentTag.equals(indexTag)) {
                selectFragment = fragment;
                break;
            }
        }
        return selectFragment;
    }

    /**
     * 给Tab按钮设置图标和背景
     */
    private View getTabItemView(int index) {
        // Each indicator is a fresh inflation of tab_item_fr with the shared tab background and
        // the icon at the same index.
        View view = ResourcesUtil.getView(this, R.layout.tab_item_fr);
        ImageView showIv = (ImageView) view.findViewById(R.id.show_iv);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.tabsLayout);
        frameLayout.setBackgroundResource(R.drawable.index_tabbar_bg);
        showIv.setImageResource(tabbarImgResId[index]);
        return view;
    }

}
