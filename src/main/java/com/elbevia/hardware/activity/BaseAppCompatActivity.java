/*
 * Base activity for screens with a custom window title bar. onCreate locks portrait orientation
 * and adds the activity to the shared ActivityStack; onDestroy or unregisterActivity removes it.
 * applyTheme and setContentWithFeature request the custom-title window feature before the content
 * view is set, then install the title bar layout. After that, setTitle and the button helpers find
 * views inside that bar by id. setTitle and the back-button helpers do nothing when their view is
 * absent, and onResume shows a toast whenever the network is unavailable.
 */
package com.elbevia.hardware.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.hardware.core.util.ActivityStack;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.LogUtil;

import com.elbevia.hardware.R;
import com.elbevia.hardware.volley.ErrorListerner;

public class BaseAppCompatActivity extends AppCompatActivity{

    /**
     * Creates an ErrorListerner bound to this activity each time an instance is built; the
     * reference is not kept in a field.
     */
    public BaseAppCompatActivity() {
        new ErrorListerner(this);
    }

    /**
     * 从Activity栈中移除当前页面
     */
    public void unregisterActivity() {
        // Removes this activity from the shared stack without finishing it; onDestroy removes it
        // again when the activity is destroyed.
        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * 应用主题
     */
    public void applyTheme(int titleResId, int theme) {
        // The window feature and the theme must both be set before setContentView inflates the
        // layout, so they come first.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        // Theme 1 selects the Clure navigation style and theme 2 the Blue one; any other value
        // leaves the current theme in place.
        if (theme == 1) {
            this.setTheme(R.style.AMapNavTheme_Clure);
        } else if (theme == 2) {
            this.setTheme(com.amap.api.navi.R.style.AMapNavTheme_Blue);
            this.setTheme(R.style.AMapNavTheme_Blue);
        }
        setContentView(titleResId);
        // Only theme 1 installs title_bar; every other theme value installs a title layout given
        // by raw id.
        if (1 == theme) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
           RelativeLayout titleContainer = (RelativeLayout)findViewById(R.id.title_container);
        } else {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, 2131493063);
            RelativeLayout titleContainer = (RelativeLayout)findViewById(R.id.title_container);
        }
        // Routes the activity label through the overridden setTitle so it lands in the custom
        // bar's title view.
        setTitle(getTitle());
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void setTitle(CharSequence text) {
        // Writes into the title bar's TextView, not the window title. A null text shows as empty,
        // and nothing happens before the bar exists.
        TextView title = (TextView) findViewById(R.id.action_bar_title);
        if (title != null) {
            title.setText(text == null ? "" : text);
        }
    }

    @Override
    public void setTitle(int resId) {
        // Resolves the string resource and passes it to the CharSequence overload.
        setTitle(getString(resId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止应用的横竖屏转换
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Registration here is paired with the removal in onDestroy.
        ActivityStack.getInstance().addActivity(this);
        LogUtil.log(getClass().getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ActivityStack.getInstance().removeActivity(this);
    }

    /**
     * 网络不可用时提示
     */
    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume; the previous toast is cancelled first so repeated resumes don't
        // stack messages.
        if (!AppUtil.isNetworkAvailable(this)) {
            AppUtil.cancelToast();
            AppUtil.showToast(this, "网络中断，请检查网络链接");
        }
    }

    @Override
    public void setContentView(View view) {
        // Any plain setContentView(View) takes the non-fullscreen path, with a title bar.
        setContentWithFeature(view, false);
    }

    /**
     * 需要在setcontentView前设置是否启用FullScreen
     */
    public void setContentWithFeature(View view, boolean hasFullScreen) {
        // requestWindowFeature throws once content has been added; the empty catches let the
        // content still be set in that case.
        if (hasFullScreen) {
            try {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            } catch (Exception e) {
            }
        } else {
            try {
                requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
            } catch (Exception e) {
            }
        }

        super.setContentView(view);
        // The title layout can only be attached after the content view exists, hence after
        // super.setContentView.
        if (!hasFullScreen) {// titlebar is defined in title_bar.xml
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
        }
    }

    /**
     * 设置左边按钮click listener
     */
    public void setBackButtonListener(View.OnClickListener listener) {
        View backButton = findViewById(R.id.action_bar_back);
        if (backButton != null) {
            // Shows the back button and replaces its click handler; unlike showBackButton, it does
            // not default to finish().
            if (backButton.getVisibility() != View.VISIBLE)
                backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(listener);
        }
    }


    /**
     * 隐藏右侧图标按钮
     */
    public void hideBackButton() {
        // Looks the view up by raw id and uses GONE so it takes no layout space.
        View backButton = findViewById(2131296648);
        if (backButton != null) {
            if (backButton.getVisibility() != View.GONE)
                backButton.setVisibility(View.GONE);
        }
    }

    /**
     * 显示左侧返回按钮
     */
    public void showBackButton() {
        View backButton = findViewById(R.id.action_bar_back);
        if (backButton != null) {
            if (backButton.getVisibility() != View.VISIBLE)
                backButton.setVisibility(View.VISIBLE);
            // Default back behaviour is simply closing this activity.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    /**
     * 设置右边按钮为一个前景图标
     */
    public void setRightImageButton(int img_res, View.OnClickListener listener) {
        // The image is set on the view found by raw id, while the listener goes on
        // action_bar_rightbutton. Both happen only when that image view exists.
        View back_rightButton = findViewById(R.id.action_bar_rightbutton);
        ImageView rightImageButton = (ImageView) findViewById(2131296648);
        if (rightImageButton != null) {
            if (rightImageButton.getVisibility() != View.VISIBLE)
                rightImageButton.setVisibility(View.VISIBLE);
            rightImageButton.setImageResource(img_res);
            back_rightButton.setOnClickListener(listener);
        }
    }

    /**
     * 设置右边按钮为一个文字按钮
     */
    public void setRightTextButton(String text, View.OnClickListener listener) {
        // Calls hideBackButton first, then shows the right text view with the given label and
        // listener.
        hideBackButton();
        TextView rightButtonText = (TextView) findViewById(R.id.action_bar_right_text);
        if (rightButtonText != null) {
            if (rightButtonText.getVisibility() != View.VISIBLE)
                rightButtonText.setVisibility(View.VISIBLE);
            rightButtonText.setText(text);
            rightButtonText.setOnClickListener(listener);
        }
    }

    public void setHtmlText(int resid, CharSequence htmlText) {
        // Null or empty text is set as is, skipping Html.fromHtml; any other text is parsed as
        // HTML, e.g. "<b>Gift</b>" shows a bold Gift.
        if (htmlText == null || "".equals(htmlText)) {
            ((TextView) findViewById(resid)).setText(htmlText);
            return;
        }
        ((TextView) findViewById(resid)).setText(Html.fromHtml(htmlText.toString()));
    }
}
