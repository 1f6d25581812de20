/*
 * Collects inquiry information in two tabs: tab 0 uploads an inquiry sheet and tab 1 fills it in
 * from images. Image picker results come back to onActivityResult with request code 100 and are
 * routed by the tab selected at that moment. On tab 0 the first selected path is uploaded through
 * the upload fragment's presenter. On tab 1 all selected paths go to the fill fragment's
 * presenter, which then uploads them. The casts in onActivityResult depend on the fragments list
 * keeping the same order as the tabs.
 */
package com.elbevia.hardware.activity.need.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import lib.common.android.util.tools.ViewUtils;
import app.shop.core.ui.need.purchase.InquiryFillFragment;
import app.shop.core.ui.need.purchase.InquiryUploadFragment;
import app.hardware.core.adapter.TabPagerAdapter;
import app.shop.core.presenter.InquiryUploadPresenter;
import app.shop.core.presenter.FillinPresenterImpl;
import app.hardware.core.util.AppUtil;

import com.google.android.material.tabs.TabLayout;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 询价信息：上传询价单 / 智能填写
 */
public class InquiryInformationActivity extends BaseAppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<Fragment> fragments;
    public String[] tabTitles = {"上传询价单", "智能填写"};

    public static void start(Context context) {
        Intent intent = new Intent(context, InquiryInformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.activity_pagetab_info, 1);
        showBackButton();
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        fragments = new ArrayList<>();
        fragments.add(new InquiryUploadFragment());
        fragments.add(new InquiryFillFragment());
        // The tabs come from the adapter once it is set, so titles can only be set after
        // setAdapter, one per page.
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments));
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing uses the tab selected when the result arrives, not the fragment that opened the
        // picker; the two checks exclude each other by tab position.
        if (requestCode == 100 && resultCode == RESULT_OK && tabLayout.getSelectedTabPosition() == 0) {
            String result = data.getBooleanExtra("extra_result_original_enable", false) + String.valueOf(data.getParcelableArrayListExtra("extra_result_selection")) + data.getStringArrayListExtra("extra_result_selection_path");
            // Only the first selected path is uploaded, with type "purchase" and code "8".
            InquiryUploadFragment uploadFragment = (InquiryUploadFragment) fragments.get(0);
            final Uri selected = (Uri) data.getParcelableArrayListExtra("extra_result_selection").get(0);
            String filePath = "" + ImageUtil.getImagePath(InquiryInformationActivity.this, selected);
            ((InquiryUploadPresenter) uploadFragment.getPresenter()).uploadImage((String) ViewUtils.getSelectedPaths(this, data).get(0), "purchase", "8");
        }
        if (requestCode == 100 && resultCode == RESULT_OK && 1 == tabLayout.getSelectedTabPosition()) {
            String result = data.getBooleanExtra("extra_result_original_enable", false) + String.valueOf(data.getParcelableArrayListExtra("extra_result_selection")) + data.getStringArrayListExtra("extra_result_selection_path");
            // Every selected path is used here, and the fragment gets their count before the
            // upload starts.
            List<String> paths = ViewUtils.getSelectedPaths(this, data);
            ((InquiryFillFragment) fragments.get(1)).setImageCount(paths.size());
            FillinPresenterImpl presenter = (FillinPresenterImpl) ((InquiryFillFragment) fragments.get(1)).getPresenter();
            // The loading indicator is shown on the presenter's own context.
            AppUtil.showLoading(presenter.context);
            // Paths, type and code are assigned before upload() is called; type "purchasegoods"
            // and code "12" differ from tab 0's "purchase" and "8".
            presenter.paths = paths;
            presenter.uploadType = "purchasegoods";
            presenter.uploadCode = "12";
            presenter.upload();
        }
    }
}
