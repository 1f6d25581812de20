/*
 * In-app browser. launch passes a URL under the RUL extra. onCreate builds a WebView, adds it to
 * the content layout and loads the URL with JavaScript and DOM storage enabled. Links and
 * new-window requests stay inside the same WebView, page titles go to the custom title bar, and
 * geolocation requests are answered through a dialog. The WebView pauses and resumes with the
 * activity, back steps through web history first, and onDestroy detaches and destroys the view.
 * The right title-bar button builds a share popup from the URL and the current title.
 */
package com.elbevia.hardware.activity.index;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import app.hardware.core.widget.popup.PurchaseSharePopup;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.entity.ShareInfo;

public class WebActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Page to load, from the RUL extra; also used as the share link.
     */
    public String url;
    public WebView webView;
    public LinearLayout container;


    /**
     * The RUL key must match the one read in onCreate.
     */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("RUL", url);
        context.startActivity(intent);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        applyTheme(R.layout.activity_web, 1);
        showBackButton();
        // This activity is the right button's click listener, handled in onClick.
        setRightImageButton(R.drawable.index_share,this);
        url = getIntent().getStringExtra("RUL");
        // When the URL is empty, a toast is shown and the activity leaves the stack, but loadUrl
        // below still runs.
        if(StringUtils.isEmpty(url)) {
            AppUtil.showToast(this,"未获取到地址");
            this.unregisterActivity();
        }

        container = (LinearLayout) this.findViewById(R.id.content_layer);
        // webviewclient与webview组合监听页面跳转
        webView = new WebView(getApplicationContext());
        // The WebView is built on the application context and added in code, which lets onDestroy
        // detach it from container.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        container.addView(webView);

        // 启动缩放模式
        WebSettings settings = webView.getSettings();
        // Zoom, a wide viewport and overview mode together fit desktop-width pages to the screen.
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Multiple-window support is off, while JavaScript may still open windows automatically.
        settings.setSupportMultipleWindows(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);

    }


    /**
     * 控制打开链接操作
     */
    public WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation loads in this same WebView and is reported as handled, so links
            // don't open in another app.
            view.loadUrl(url);
            return true;
        }
    };

    public WebChromeClient chromeClient = new WebChromeClient() {

        /**
         * 处理新建窗口
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(view);
            // Handing back the same WebView makes a new-window request load in the current view.
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each page title replaces the title bar text through the overridden setTitle.
            setTitle(title);
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        //申请定位权限
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 由用户确认是否同意定位权限
            final String requestOrigin = origin;
            final GeolocationPermissions.Callback permissionCallback = callback;
            // A dialog asks about the requesting origin. Allow grants access; deny or dismiss
            // refuses. The false third argument means the choice is not remembered.
            new AlertDialog.Builder(WebActivity.this)
                    .setMessage(requestOrigin + " 请求获取您的位置信息")
                    .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, true, false);
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            permissionCallback.invoke(requestOrigin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    };

    @Override
    public void onPause() {
        super.onPause();	// 暂停网页中正在播放的视频
        webView.onPause();
        webView.pauseTimers();//--当应用程序被切换到后台时，这个方法不仅仅针对当前的webview而是全局的全应用程序的webview，它会暂停所有webview的layout、parsing、JavaScripttimer。降低CPU功耗。
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
        // resumeTimers undoes the process-wide pause made in onPause.
        webView.resumeTimers();
    }

    /*
     * 返回键优先回退网页历史
     */
       @Override
       public boolean onKeyDown(int keyCode, KeyEvent event) {
           // Back steps through web history while there is any; only then does the activity handle
           // it.
           if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
               webView.goBack();	// goBack()表示返回webView的上一页面
              return true;
           }
           return super.onKeyDown(keyCode, event);
       }
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
   	        // Teardown order: clear history, detach from the layout, blank the page, stop loading,
   	        // drop both clients, then destroy. Nulling the field afterwards makes this block run
   	        // only once.
   	        webView.clearHistory();
   	        ((ViewGroup) webView .getParent()).removeView(webView);
   	        webView.loadUrl("about:blank");
   	        webView.stopLoading();
   	        webView.setWebChromeClient(null);
   	        webView.setWebViewClient(null);
   	        webView.destroy();
   	        webView = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_rightbutton:
                TextView title = (TextView) this.findViewById(R.id.action_bar_title);
                // The page title serves as both the share title and the description.
                new PurchaseSharePopup(this, v, new ShareInfo(url, title.getText().toString(), title.getText().toString(), null));
                break;
        }
    }
}
