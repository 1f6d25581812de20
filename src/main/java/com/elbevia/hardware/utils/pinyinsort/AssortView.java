/*
 * Draws a vertical strip of 27 labels, "#" then A to Z, in equal-height slots and reports which
 * label the finger is over. Touch down and move report a label only when the slot changes, and
 * that label is drawn bold. Lifting or cancelling reports the release and clears the highlight.
 */
package com.elbevia.hardware.utils.pinyinsort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条，按下或滑动时回调当前字母，抬起时回调onTouchAssortUP
 */
public class AssortView extends View {

    /**
     * 字母触摸监听
     */
    public interface OnTouchAssortListener {
        void onTouchAssortListener(String key);

        void onTouchAssortUP();
    }

    private static final String[] ASSORT_TEXT = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /** 基准字号（像素），乘以setSize设置的比例 */
    private static final float BASE_TEXT_SIZE = 24f;

    private Paint paint = new Paint();
    /**
     * -1 means no slot is highlighted; otherwise the value is an index into ASSORT_TEXT.
     */
    private int selectIndex = -1;
    private OnTouchAssortListener onTouch;

    public AssortView(Context context) {
        super(context);
        init();
    }

    public AssortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AssortView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setColor(Color.GRAY);
        paint.setTextSize(BASE_TEXT_SIZE);
    }

    /**
     * 设置字号比例（相对720x1280屏幕）
     */
    public void setSize(float size) {
        paint.setTextSize(BASE_TEXT_SIZE * size);
        invalidate();
    }

    public void setOnTouchAssortListener(OnTouchAssortListener onTouch) {
        this.onTouch = onTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        float interval = (float) height / ASSORT_TEXT.length;
        for (int i = 0; i < ASSORT_TEXT.length; i++) {
            paint.setFakeBoldText(i == selectIndex);
            float x = width / 2f - paint.measureText(ASSORT_TEXT[i]) / 2f;
            // Each label sits at its slot's centre, moved down by a third of the text size because
            // drawText takes a baseline. With a height of 540, each slot is 20 px and "B" (i 2) is
            // drawn at 50 plus that offset.
            float y = interval * i + interval / 2f + paint.getTextSize() / 3f;
            canvas.drawText(ASSORT_TEXT[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch height to a slot; for example, y 100 on a 540 px view gives 100/540*27 =
        // 5, the label "E". The int cast truncates toward zero, so a point just above the top
        // still gives 0.
        int index = (int) (event.getY() / getHeight() * ASSORT_TEXT.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index >= 0 && index < ASSORT_TEXT.length && index != selectIndex) {
                    selectIndex = index;
                    if (onTouch != null) {
                        onTouch.onTouchAssortListener(ASSORT_TEXT[selectIndex]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onTouch != null) {
                    onTouch.onTouchAssortUP();
                }
                selectIndex = -1;
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps move and up events coming to this view after the initial
        // down.
        return true;
    }
}
