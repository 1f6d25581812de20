/*
 * Hosts the add-account screen as two tabs, one per fragment class in fragmentArray, under a
 * custom title bar with a back button. initActivity must run before initComponent because it
 * assigns fragmentManager and mTabHost, which setup needs. Each tab's tag is its label text, and
 * getFragment matches on that tag to find the live fragment when a result comes back for the
 * second tab.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.need.fragment.OperationFragment;
import com.elbevia.hardware.activity.personalcenter.withdrawals.fragment.BankFragment;
import com.elbevia.hardware.activity.personalcenter.withdrawals.fragment.ThreePartyFragment;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;

import java.util.List;

public class AddAccountActivity extends FragmentActivity{
    private TextView   custom_title_text;    //头部标题控件
    private ImageView  custom_title_back_iv; //头部返回控件



    /**
     * Parallel arrays: index i pairs a fragment class with the label that serves as both its tab
     * text and its tag.
     */
    private Class fragmentArray[] = {BankFragment.class,ThreePartyFragment.class};
    private String tabbarTxt[] = {"银行卡","三方平台"};

    public FragmentManager fragmentManager;
    private FragmentTabHost mTabHost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which is why it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_declare_details);

        initActivity();
        initComponent();
    }

    protected void initComponent() {
        //需要调用这个方法
        mTabHost.setup(this, fragmentManager, R.id.realtabcontent);
        int count = fragmentArray.length;
        for(int i = 0; i < count; i++){
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabbarTxt[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);

        }
    }

    protected void initActivity() {
        custom_title_text = (TextView) findViewById(R.id.custom_title_text);
        custom_title_text.setText("新增账号");

        custom_title_back_iv = (ImageView) findViewById(R.id.custom_title_back_iv);
        custom_title_back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish(); }
        });

        fragmentManager = getSupportFragmentManager();
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This only reacts while the second tab is showing and resultCode is 0. The found fragment
        // is then refreshed through getOperationRecord, and a null lookup is skipped.
        if(1 == mTabHost.getCurrentTab()){
            if(resultCode==0){
                OperationFragment fragment = (OperationFragment) getFragment(mTabHost.getCurrentTab());
                if(!MatchUtil.isEmpty(fragment)) {
                    fragment.getOperationRecord();
                }
            }
        }
    }

    /**
     *     通过Fragment的tag获取Fragment实例对象
     *     @param tab_id 位置切换id
     *     @return Fragment实例对象
     */
    private Fragment getFragment(int tab_id) {
        // Scans the manager's fragments and returns the first whose tag equals the tab label, or
        // null when none matches.
        Fragment fragment = null;
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        for(Fragment f : fragments){
            String tag = f.getTag();
            String str_1 = tabbarTxt[tab_id];
            if(tag != null && tag.equals(str_1)){
                fragment = f;
                break;
            }
        }
        return fragment;
    }
    private View getTabItemView(int index) {
        // Inflates a fresh tab_item view for each tab and sets its text to the label at the same
        // index.
        View view = ResourcesUtil.getView(this, R.layout.tab_item);

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.background);
        TextView show_tv = (TextView) view.findViewById(R.id.show_tv);
        show_tv.setText(tabbarTxt[index]);

        return view;
    }
}
