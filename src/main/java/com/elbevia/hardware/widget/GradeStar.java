/*
 * A five-star rating bar that inflates its own star layout and rates on tap. onFinishInflate
 * collects star1..star5 in order into stars and makes this view their click listener. A tap on the
 * nth star calls updateStars(n), which stores the rating and sets the drawable of every star.
 * stars is empty until inflation finishes, so updateStars and setStarLevel must be called after
 * that.
 */
package com.elbevia.hardware.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevia.hardware.R;

import java.util.ArrayList;
import java.util.List;

public class GradeStar extends LinearLayout implements View.OnClickListener{
    public List<ImageView> stars = new ArrayList<>();
    /**
     * Stored value only; the images do not change until updateStars runs.
     */
    public int star = 5;
    public GradeStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_grade_star,this,true);
    }

    public final void updateStars(int star) {
        this.star = star;
        // With star = 3, indices 0..2 get yaoqianshu_img_no and 3..4 get yaoqianshu_img; with star
        // = 0, all five get yaoqianshu_img.
        for (int i = 0; i < 5; i++) {
            if (i < star) {
                stars.get(i).setImageResource(R.drawable.yaoqianshu_img_no);
            } else {
                stars.get(i).setImageResource(R.drawable.yaoqianshu_img);
            }
        }
    }

    public int getStar() {
        return star;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.star1:
                updateStars(1);
                break;
            case R.id.star2:
                updateStars(2);
                break;
            case R.id.star3:
                updateStars(3);
                break;
            case R.id.star4:
                updateStars(4);
                break;
            case R.id.star5:
                updateStars(5);
                break;
            default:
                // Any other clicked id clears the rating to 0.
                updateStars(0);
                break;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The order of the list sets the order of the stars, which the index loop in updateStars
        // relies on.
        stars.add((ImageView) findViewById(R.id.star1));
        stars.add((ImageView) findViewById(R.id.star2));
        stars.add((ImageView) findViewById(R.id.star3));
        stars.add((ImageView) findViewById(R.id.star4));
        stars.add((ImageView) findViewById(R.id.star5));
        stars.get(0).setOnClickListener(this);
        stars.get(1).setOnClickListener(this);
        stars.get(2).setOnClickListener(this);
        stars.get(3).setOnClickListener(this);
        stars.get(4).setOnClickListener(this);
    }

    public void setStarLevel(int star) {
        // Clamps to 1..5, for example 0 becomes 1 and 7 becomes 5, so this setter never gives 0,
        // unlike a tap in onClick's default case.
        if (star < 1) star = 1;
        if (star > 5) star = 5;
        updateStars(star);
    }
}
