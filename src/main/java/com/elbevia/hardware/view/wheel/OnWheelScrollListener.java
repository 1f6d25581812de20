package com.elbevia.hardware.view.wheel;

/**
 * 滚动监听接口
 */
public interface OnWheelScrollListener {
    /**
     * 开始滚动
     *
     * @param wheel
     */
    void onScrollingStarted(WheelChoiceView wheel);

    /**
     * 结束滚动
     *
     * @param wheel
     */
    void onScrollingFinished(WheelChoiceView wheel);
}
