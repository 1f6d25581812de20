/*
 * Shows the user's region screen in one of several states chosen by the "TYPE" intent extra. "0"
 * shows the area page from assets with an apply button. "3" shows a pending status with no action
 * button. "4" shows an approved status, requests area manager data for AreaManagerCallback, and
 * offers a button that switches to the same area page. Any other value, or a missing extra, hides
 * both layouts. Applying moves on to ApplyMessageActivity only while the agreement checkbox is
 * checked.
 */
package com.elbevia.hardware.activity.personalcenter.region;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevia.hardware.R;
import com.elbevia.hardware.net.ApiRequest;
import com.elbevia.hardware.ui.personalcenter.region.AgreeCheckedListener;
import com.elbevia.hardware.ui.personalcenter.region.AreaManagerCallback;

import com.elbevia.hardware.activity.BaseActivity;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;

/**
 * 我的区域
 */
public class RegionApplyActivity extends BaseActivity implements View.OnClickListener{
    public WebView webView;//区域信息
    public Button applyButton,actionButton;//申请区域按钮,查看区域按钮
    public CheckBox agreeCheck;//是否同意协议确认框
    public RelativeLayout areaLayout, statusLayout;//区域信息,状态
    public TextView statusText;//状态展示文本
    public ImageView statusImage;//状态展示图片
    public ApiRequest requester;
    /**
     * Codes compared with the "TYPE" extra. type is overwritten in onCreate by that extra, which
     * is null when it is absent, so every comparison is guarded by isBlank first.
     */
    public String typeAll = "0" ,typePending = "3",typeApproved = "4", type = "";

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.apply) {
            // Without the agreement checkbox ticked, the user gets a long toast instead of the
            // apply screen.
            if (agreeCheck.isChecked()) {
                ApplyMessageActivity.launch(this);
            } else {
                Toast.makeText(this, "同意协议，方可申请", Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.action) {
            // Repeats the type "0" layout from the approved state. The apply listener is
            // registered only here, because the approved branch did not set it.
            areaLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            webView.loadUrl("file:///android_asset/Thetotalarea.html");
            applyButton.setOnClickListener(this);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_region_apply);
        // Must be read before initView, which picks the layout from it.
        type = getIntent().getStringExtra("TYPE");
        setTitle("我的区域");
        initTitleBar();
        initView();
    }

    private void initView() {
        //初始化控件
        webView = (WebView) findViewById(R.id.web_view);
        agreeCheck = (CheckBox) findView(R.id.agree_check);
        applyButton = (Button) findView(R.id.apply);
        areaLayout = (RelativeLayout) findView(R.id.area_rl);
        statusLayout = (RelativeLayout)findView(R.id.status_rl);
        statusImage = (ImageView) findView(R.id.status_image);
        statusText = (TextView)findView(R.id.status_text);
        actionButton = (Button)findView(R.id.action);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        agreeCheck.setOnCheckedChangeListener(new AgreeCheckedListener(this));

        // For example, TYPE "4" fails this check and the pending check, then matches the approved
        // branch.
        if (!StringUtils.isBlank(type) && type.equals(typeAll)) {
            areaLayout.setVisibility(View.VISIBLE);
            statusLayout.setVisibility(View.GONE);
            webView.loadUrl("file:///android_asset/Thetotalarea.html");
            applyButton.setOnClickListener(this);
        } else if (!StringUtils.isBlank(type) && type.equals(typePending)) {
            areaLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.status_audit);
            statusText.setText(R.string.pending);
            actionButton.setVisibility(View.GONE);
        } else if (!StringUtils.isBlank(type) && type.equals(typeApproved)) {
            areaLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.VISIBLE);
            statusImage.setImageResource(R.mipmap.status_success);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(this);
            requester = new ApiRequest();
            // The loading indicator is shown before the area manager request, whose result goes to
            // AreaManagerCallback.
            AppUtil.showLoading(this);
            requester.getAreaManager(this, "http://api.shop.example/Public/v2/index.php?service=AreaManager.getAreaManager", new AreaManagerCallback(this));
        } else {
            areaLayout.setVisibility(View.GONE);
            statusLayout.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView that loaded the asset page.
        webView.destroy();
    }

}
