/*
 * Shows the right-hand compound drawable as a clear button only while the field has focus and
 * holds text, and empties the field when a touch is released over that drawable. The view
 * registers itself as its own focus listener and text watcher. Both paths go through
 * setClearIconVisible, which swaps only the right drawable and keeps the other three.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.elbevia.hardware.R;

/**
 * 带清除按钮的输入框：有焦点且有内容时在右侧显示清除图标，点击图标清空内容
 */
public class ClearableEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

	private Drawable clearDrawable; // 右侧的清除图标
	private boolean hasFocus;

	public ClearableEditText(Context context) {
		super(context);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// 布局里设置了drawableRight就用它，否则用默认的清除图标
		clearDrawable = getCompoundDrawables()[2];
		if (clearDrawable == null) {
			clearDrawable = getResources().getDrawable(R.drawable.ic_search_clear_normal);
		}
		// setCompoundDrawables draws with the drawable's current bounds, so the bounds must be set
		// here or the icon would have no size.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		// A view has one focus-change listener, so setting another from outside replaces this one
		// and the icon stops following focus.
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	/**
	 * 点击清除图标的区域时清空内容
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit area is the strip between the text area and the right padding; for example,
			// width 600, total right padding 60 and padding 10 accept x strictly between 540 and
			// 590.
			boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight())
					&& event.getX() < (getWidth() - getPaddingRight());
			if (touchable) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.hasFocus = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 显示或隐藏清除图标
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
		if (hasFocus) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
