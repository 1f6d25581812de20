/*
 * Purchasing hub screen with an auto-playing ad banner and entry tiles to the purchasing center,
 * quotations and orders. onCreate builds the views and the banner, fixes the content area's
 * proportions, and requests the "PURCHASE_INDEX" data through PurchaseRequestManager with an
 * IndexCallback bound to this activity. Each onResume restarts the pager and asks the same manager
 * to refresh through a ResumeCallback. The IndexCallback and ResumeCallback instances, built with
 * this activity, handle the responses.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import core.app.main.ui.personal.purchase.BackClickListener;
import core.app.main.ui.personal.purchase.IndexCallback;
import core.app.main.ui.personal.purchase.ResumeCallback;
import app.hardware.core.model.PurchaseRequestManager;
import core.app.main.util.AspectRatioLayoutListener;
import app.hardware.core.widget.BannerController;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.widget.CycleViewPager;
import com.elbevia.hardware.widget.YCRedDotView;

/**
 * 商品采购
 */

public class MerchandisePurchaseActivity extends BaseActivity {


    public PurchaseRequestManager purchaseManager;
    public CycleViewPager cycleViewPager;  //广告轮播控件
    public LinearLayout dotContainer;  //广告轮播点容器控件
    public ImageView headerImage;  //头部图片控件
    /**
     * Configured to auto-play every 3000 ms and to draw images centered inside without cropping.
     */
    public BannerController banner;
    public RelativeLayout contentLayout; //采购包下单顶部内容控件
    public YCRedDotView orderRedDot, quotationRedDot, centerRedDot;

    public static void start(Context context) {
        Intent starter = new Intent(context, MerchandisePurchaseActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_merchandise_purchase);
        initTitleBar();
        setTitle("");
        purchaseManager = new PurchaseRequestManager();
        cycleViewPager = (CycleViewPager) findViewById(R.id.cvp_merchandise_adv);
        dotContainer = (LinearLayout) findViewById(R.id.dot_merchandise_container);
        headerImage = (ImageView) findViewById(R.id.img_merchandise_top);
        banner = new BannerController(this, cycleViewPager, dotContainer, true);
        banner.autoPlay = true;
        banner.intervalMillis = 3000L;
        banner.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        contentLayout = (RelativeLayout) findViewById(R.id.layout_purchase_index_content);

        // keep the content area at a fixed height-to-width ratio
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new AspectRatioLayoutListener(contentLayout, .616f));

        // The initial index request; later refreshes go through refreshData in onResume.
        purchaseManager.requestData("PURCHASE_INDEX", new IndexCallback(this));
    }

    /**
     * Maps each of the three tiles to its destination screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_merchandise_parameters:
                PurchasingCenterActivity.start(this);
                break;
            case R.id.layout_merchandise_quotation:
                MyQuotationActivity.start(this);
                break;
            case R.id.layout_merchandise_order:
                MyPurchaseOrderActivity.start(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the banner pager on return; the null check covers a resume before the pager has
        // been found.
        if (cycleViewPager != null) {
            cycleViewPager.resume();
        }
        purchaseManager.refreshData(new ResumeCallback(this));
    }
}
