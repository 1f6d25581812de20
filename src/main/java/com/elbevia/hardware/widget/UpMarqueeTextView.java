/*
 * Swaps its text with a short vertical transition. setText slides the current text up and fades it
 * out over 200 ms; onAnimationEnd then sets the stored text and slides it in from below while
 * fading in over 200 ms. The slide distance is the view height recorded in onDraw.
 */
package com.elbevia.hardware.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class UpMarqueeTextView extends TextView implements Animator.AnimatorListener {

    public static final String TAG = UpMarqueeTextView.class.getSimpleName();

    public float textHeight;
    public String text;
    public AnimatorSet fadeOutSet;
    public AnimatorSet fadeInSet;


    public UpMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAnimationStart(Animator arg0) {
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        super.setText(text);
        // Each animator set is built once, on first use, so it keeps the textHeight recorded at
        // that moment.
        if (fadeInSet == null) {
            ObjectAnimator slideIn = ObjectAnimator.ofFloat(this, "translationY", new float[]{this.textHeight, 0.0F});
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0F, 1.0F});
            this.fadeInSet = new AnimatorSet();
            this.fadeInSet.play(slideIn).with(fadeIn);
            this.fadeInSet.setDuration(200L);
        }
        this.fadeInSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.textHeight = getHeight();
    }

    public void setText(String text) {
        // Empty or null text is ignored; only calls with a String argument reach this overload,
        // while CharSequence calls go straight to TextView.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.text = text;
        if (fadeOutSet == null) {
            ObjectAnimator slideOut = ObjectAnimator.ofFloat(this, "translationY", new float[]{0.0F, -this.textHeight});
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(this, "alpha", new float[]{1.0F, 0.0F});
            this.fadeOutSet = new AnimatorSet();
            this.fadeOutSet.play(slideOut).with(fadeOut);
            this.fadeOutSet.setDuration(200L);
            this.fadeOutSet.addListener(this);
        }
        fadeOutSet.start();
    }
}
