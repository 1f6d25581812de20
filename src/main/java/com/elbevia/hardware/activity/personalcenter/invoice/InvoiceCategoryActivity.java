/*
 * Hosts two fragment tabs, OrdinaryInvoiceFragment and SpecialInvoiceFragment, in a
 * FragmentTabHost below a custom title bar whose back arrow finishes the activity. onCreate must
 * call initActivity before initComponent, because initComponent uses the tab host and fragment
 * manager that initActivity looks up. The three arrays are parallel: index i gives the fragment
 * class, the tab icon and the tab tag.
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
import com.elbevia.hardware.activity.personalcenter.invoice.fragment.OrdinaryInvoiceFragment;
import com.elbevia.hardware.activity.personalcenter.invoice.fragment.SpecialInvoiceFragment;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

/**
 * 开票类目页面
 */
public class InvoiceCategoryActivity extends FragmentActivity
        {
    private FragmentTabHost mTabHost;
    private Class fragmentArray[] = { OrdinaryInvoiceFragment.class,
            SpecialInvoiceFragment.class
    };
    private int tabbarImgResId[] = { R.drawable.index_pupiao_btn,
            R.drawable.index_zhuanpiao_btn
    };
    /**
     * These strings serve as tab tags and as the lookup keys for getFragment. getTabItemView shows
     * only the icon, so this code never displays them.
     */
    private String tabbarTxt[] = { "首页", "类目"
    };
    public FragmentManager fragmentManager;
    private ImageView custom_title_back_iv;
    private TextView custom_title_text;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  // 去除窗体标题
        setContentView(R.layout.activity_invoice_category);
        initActivity();
        initComponent();
    }
    protected void initComponent() {
        mTabHost.setup(this, fragmentManager, R.id.realtabcontent);
        // The tab count follows fragmentArray, so the other two arrays need at least as many
        // entries.
        int count = fragmentArray.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabspec = mTabHost.newTabSpec(tabbarTxt[i])
                    .setIndicator(getTabItemView(i));
            mTabHost.addTab(tabspec, fragmentArray[i], null);
        }

    }
    protected void initActivity() {
    	custom_title_back_iv = (ImageView) findViewById(R.id.custom_title_back_iv);
    	custom_title_back_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
        fragmentManager = getSupportFragmentManager();
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    private Fragment getFragment(int index) {
        // Finds the fragment whose tag equals the tab tag for index, and returns null when no
        // added fragment has that tag.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment fragment : list) {
            String tabTag = fragment.getTag();
            String tabText = tabbarTxt[index];
            if (tabTag != null && tabTag.equals(tabText)) {
                return fragment;
            }
        }

        return null;
    }

    private View getTabItemView(int index) {
        View view = ResourcesUtil.getView(this,
                R.layout.tab_item_fr);
        ImageView imageView = (ImageView) view.findViewById(R.id.show_iv);
        FrameLayout tabsLayout=(FrameLayout) view.findViewById(R.id.tabsLayout);
        // Each tab view is inflated from tab_item_fr, with the shared tab-bar background and the
        // icon at the same index.
        tabsLayout.setBackgroundResource(R.drawable.index_tabbar_bg);
        imageView.setImageResource(tabbarImgResId[index]);
        return view;
    }

}
