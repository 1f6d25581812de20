/*
 * Base activity that puts a custom title bar on screen and gives subclasses helpers to fill it.
 * Every layout setter ends in setContentView(int, int) or setContentView(View, boolean). Both
 * request the custom title window feature before the content is set and install the title layout
 * after it, the order Android requires. Type 1 gives a red theme with custom_title and type 2 a
 * grey theme with custom_title_grey. The title helpers then look up fixed ids inside that layout,
 * and most do nothing when the view is missing.
 */
package com.elbevia.hardware.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.elbevia.hardware.R;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.utils.StringUtil;
import com.elbevia.hardware.volley.ErrorListerner;

public class BaseActivity extends Activity {

    /**
     * One Volley error callback built with this activity, exposed for requests made from it.
     */
    public Response.ErrorListener errorListener = new ErrorListerner(this);
    public RelativeLayout custom_title_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to the screen without a network closes any dialog
        // ActivityUtil is showing and warns again.
        if (!ActivityUtil.checkNetworkState(this)) {
            ActivityUtil.dismissDialog();
            ActivityUtil.showShortToast(this, "网络中断，请检查网络链接");
        }
    }

    /**
     * The theme is set before super.setContentView so it styles the inflated content. A type other
     * than 1 or 2 keeps the current theme but still gets the grey title layout. Both branches
     * store the title's root view in custom_title_layout.
     */
    public void setContentView(int layoutResID, int type) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        if (1 == type) {
            setTheme(R.style.MyTitleRed);
        } else if (2 == type) {
            setTheme(R.style.MyTitleAsh);
        }
        super.setContentView(layoutResID);
        if (1 == type) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.custom_title);
            custom_title_layout = findView(R.id.custom_title_layout);
        } else {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.custom_title_grey);
            custom_title_layout = findView(R.id.custom_title_layout);
        }
        // The overridden setTitle copies the activity label into the custom title text, because
        // the window's own title is replaced.
        setTitle(getTitle());
    }

    public void setContentView(View view, boolean hideTitle) {
        // requestWindowFeature throws once content has been added; the exception is swallowed so
        // the view is still set.
        try {
            if (hideTitle) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            } else {
                requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
            }
        } catch (Exception e) {
        }
        super.setContentView(view);
        if (!hideTitle) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.custom_title);
        }
    }

    /**
     * Routes every plain view-based call through the titled path, so such screens always get the
     * custom_title layout.
     */
    @Override
    public void setContentView(View view) {
        this.setContentView(view, false);
    }

    /**
     * Type 2: grey theme and grey title layout.
     */
    public void addView(int layoutResID) {
        setContentView(layoutResID, 2);
    }

    public void initTitleBar() {
        showTitleBackButton();
        noShowTitleRightButton();
    }

    /**
     * setBaseContentView, setContentLayout and setLayout all end in type 1, the red title.
     */
    public void setBaseContentView(int layoutResID) {
        setContentView(layoutResID, 1);
    }

    public void setContentLayout(int layoutResID) {
        setContentView(layoutResID, 1);
    }

    public void setLayout(int layoutResID) {
        setContentLayout(layoutResID);
    }

    /**
     * Default setup for subclasses: a back button that finishes the activity, and a hidden right
     * image.
     */
    public void initViews() {
        initTitleBar();
    }

    public void setTitleBarListener(OnClickListener listener) {
        showTitleLeftButton(listener);
    }

    /**
     * Unchecked cast to whatever type the caller assigns; a wrong type fails with
     * ClassCastException at that assignment.
     */
    public <T extends View> T findView(int id) {
        return (T) this.findViewById(id);
    }

    /**
     * Does not call super, so only the custom title text changes. Null becomes an empty string,
     * and without a custom title nothing happens.
     */
    @Override
    public void setTitle(CharSequence title) {
        TextView titleTxt = (TextView) this.findViewById(R.id.custom_title_text);
        if (titleTxt != null) {
            title = title != null ? title : "";
            titleTxt.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        String title = this.getString(titleId);
        this.setTitle(title);
    }

    public void showTitleBackButton() {
        View btn = this.findViewById(R.id.custom_title_back_layout);
        if (btn != null) {
            if (btn.getVisibility() != View.VISIBLE) {
                btn.setVisibility(View.VISIBLE);
            }
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * The image is shown, but the listener goes on the surrounding right layout, so the whole
     * right area reacts to taps.
     */
    public void showTitleRightImageView(OnClickListener listener) {
        View vRight = this.findViewById(R.id.custom_title_right_layout);
        ImageView btn = (ImageView) this.findViewById(R.id.custom_title_right_iv);
        if (btn != null) {
            btn.setVisibility(View.VISIBLE);
            vRight.setOnClickListener(listener);
        }
    }

    public void showTitleRightButton(int image, OnClickListener listener) {
        View vRight = this.findViewById(R.id.custom_title_right_layout);
        ImageView iv = (ImageView) this.findViewById(R.id.custom_title_right_iv);
        if (iv != null) {
            if (iv.getVisibility() != View.VISIBLE) {
                iv.setVisibility(View.VISIBLE);
            }
            iv.setImageResource(image);
            vRight.setOnClickListener(listener);
        }
    }

    /**
     * Width and height pass through ResourcesUtil.dip2px and replace the image's layout params
     * with LinearLayout ones.
     */
    public void setTitleRightButtonWH(Context context, int width, int height) {
        ImageView iv = (ImageView) this.findViewById(R.id.custom_title_right_iv);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ResourcesUtil.dip2px(context,width), ResourcesUtil.dip2px(context,height));
        iv.setLayoutParams(lp);
    }

    /**
     * Hides only the right image; the right layout and any listener on it stay in place.
     */
    public void noShowTitleRightButton() {
        View vRight = this.findViewById(R.id.custom_title_right_iv);
        if (vRight != null) {
            if (vRight.getVisibility() != View.GONE) {
                vRight.setVisibility(View.GONE);
            }
        }
    }

    public void showTitleLeftButton(OnClickListener listener) {
        View btn = this.findViewById(R.id.custom_title_back_layout);
        if (btn != null) {
            if (btn.getVisibility() != View.VISIBLE) {
                btn.setVisibility(View.VISIBLE);
            }
            btn.setOnClickListener(listener);
        }
    }

    /**
     * 标题栏右侧文字按钮（id 为 right_btn）
     */
    public void setRightButton(String text, OnClickListener listener) {
        TextView right = (TextView) this.findViewById(R.id.right_btn);
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    public void setRightTitle(String text, OnClickListener listener) {
        showTitleRightText(text, listener);
    }

    public void showTitleRightText(String text, OnClickListener listener) {
        // The right image is hidden first so the text does not share the right area with it.
        this.noShowTitleRightButton();
        TextView tvRight = (TextView) this.findViewById(R.id.custom_title_right_tv);
        View vRight = this.findViewById(R.id.custom_title_right_layout);
        if (tvRight != null) {
            tvRight.setText(text);
            if (tvRight.getVisibility() != View.VISIBLE) {
                tvRight.setVisibility(View.VISIBLE);
            }
            vRight.setOnClickListener(listener);
        }
    }

    /**
     * Non-empty text goes through StringUtil.toString and Html.fromHtml, so "<b>5</b>" shows a
     * bold 5; null or empty text is set unchanged.
     */
    public void setTextViewText(int viewId, CharSequence text) {
        if (text != null && !"".equals(text)) {
            ((TextView) findViewById(viewId)).setText(Html.fromHtml(StringUtil.toString(text)));
        } else ((TextView) findViewById(viewId)).setText(text);
    }

    public void setTextViewText(int viewId, int id) {
        ((TextView) findViewById(viewId)).setText(id);
    }

    /**
     * 关闭本页
     */
    public void goBack() {
        finish();
    }

    /**
     * 文字控件上的文字
     */
    public String getViewText(int viewId) {
        return ((TextView) findViewById(viewId)).getText().toString();
    }
}
