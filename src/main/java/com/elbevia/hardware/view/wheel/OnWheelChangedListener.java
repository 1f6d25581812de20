package com.elbevia.hardware.view.wheel;

/**
 * 改变接口
 * 
 */
public interface OnWheelChangedListener {
	/**
	 * 当前item改变
	 * 
	 * @param wheel
	 * @param oldValue
	 * @param newValue
	 */
	void onChanged(WheelChoiceView wheel, int oldValue, int newValue);
}
