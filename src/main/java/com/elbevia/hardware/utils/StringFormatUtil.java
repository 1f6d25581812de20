/*
 * Colours the first occurrence of one substring inside a whole string. fillColor builds the
 * spannable and getResult returns it, so fillColor must run first or getResult gives null.
 */
package com.elbevia.hardware.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 将整段文字中的指定文字改变颜色
 */
public class StringFormatUtil {
	private Context context;
	//整段文字
	private String wholeStr;
	//要变色的文字
	private String highlightStr;
	//颜色资源id
	private int color;
	private SpannableStringBuilder spBuilder;

	public StringFormatUtil(Context context, String wholeStr, String highlightStr, int color) {
		this.context = context;
		this.wholeStr = wholeStr;
		this.highlightStr = highlightStr;
		this.color = color;
	}

	/**
	 * 给第一次出现的指定文字填充颜色
	 */
	public StringFormatUtil fillColor() {
		spBuilder = new SpannableStringBuilder(wholeStr);
		// When highlightStr does not occur, no span is added and the result is the plain text.
		int start = wholeStr.indexOf(highlightStr);
		if (start >= 0) {
			int end = start + highlightStr.length();
			// EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge from taking the colour.
			spBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
					start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return this;
	}

	/**
	 * 变色后的文字
	 */
	public SpannableStringBuilder getResult() {
		return spBuilder;
	}
}
