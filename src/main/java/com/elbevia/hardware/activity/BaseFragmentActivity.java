/*
 * FragmentActivity counterpart of BaseActivity that puts the same custom title bar on
 * fragment-hosting screens and offers the same title helpers. Setting content by layout id or by
 * view without a flag always takes the titled path. There the custom title feature is requested
 * before the content, and the title layout is installed after it. The boolean overloads can hide
 * the title instead, and the int-type overload picks red or grey. A right-side text shortcut
 * returns the user to MainFragmentActivity.
 */
package com.elbevia.hardware.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;

public class BaseFragmentActivity extends FragmentActivity {
    public RelativeLayout custom_title_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When the title is shown, the red theme is set before the content so it applies, and the
     * activity label is copied into the custom title text afterwards. A failing
     * requestWindowFeature is only logged, so the content is still set.
     */
    public void setContentView(int layoutResID, boolean hideTitle) {
        try {
            if (hideTitle) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            } else {
                requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
                setTheme(R.style.MyTitleRed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setContentView(layoutResID);
        if (!hideTitle) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                    R.layout.custom_title);
            this.setTitle(this.getTitle());
        }
    }

    /**
     * Makes every plain layout id call produce the red custom title.
     */
    @Override
    public void setContentView(int layoutResID) {
        this.setContentView(layoutResID, false);
    }

    /**
     * Unlike the layout id version, no theme is set and the title text is not filled in;
     * exceptions from requestWindowFeature are ignored silently.
     */
    public void setContentView(View view, boolean hideTitle) {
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
     * Type 1 gives the red theme and custom_title, and type 2 the grey theme and
     * custom_title_grey. Any other type keeps the current theme but gets the grey layout.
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
        setTitle(getTitle());
    }

    @Override
    public void setContentView(View view) {
        this.setContentView(view, false);
    }

    public <T extends View> T findView(int id) {
        return (T) this.findViewById(id);
    }

    /**
     * Writes only to the custom title text, replacing null with an empty string, and does nothing
     * without a custom title.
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
     * The listener goes on the right layout around the image, not on the image itself.
     */
    public void showTitleRightButton(int image, View.OnClickListener listener) {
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
     * Hides the right image only; the right layout keeps its listener.
     */
    public void noShowTitleRightButton() {
        View vRight = this.findViewById(R.id.custom_title_right_iv);
        if (vRight != null) {
            if (vRight.getVisibility() != View.GONE) {
                vRight.setVisibility(View.GONE);
            }
        }
    }

    public void showTitleLeftButton(View.OnClickListener listener) {
        View btn = this.findViewById(R.id.custom_title_back_layout);
        if (btn != null) {
            if (btn.getVisibility() != View.VISIBLE) {
                btn.setVisibility(View.VISIBLE);
            }
            btn.setOnClickListener(listener);
        }
    }

    /**
     * Unlike BaseActivity, the listener is set on the text view itself. FLAG_ACTIVITY_CLEAR_TOP
     * closes the activities above an existing MainFragmentActivity in the task instead of stacking
     * a new copy on top.
     */
    public void showTitleRightText(final Context context) {
        this.noShowTitleRightButton();
        View tvRight = this.findViewById(R.id.custom_title_right_tv);
        if (tvRight != null) {
            if (tvRight.getVisibility() != View.VISIBLE) {
                tvRight.setVisibility(View.VISIBLE);
            }
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, MainFragmentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
    }
}
