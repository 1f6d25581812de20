/*
 * A five-star rating control: tapping a star lights it and all before it, and setStarLevel sets
 * the same state from code, clamped to 1 through 5. Stars are looked up in onFinishInflate, so
 * setStarLevel must not run before that.
 */
package com.elbevia.hardware.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevia.hardware.R;

import java.util.ArrayList;
import java.util.List;

public class GradeStar extends LinearLayout implements View.OnClickListener {

  private List<ImageView> starViewList = new ArrayList<>();
  /**
   * Starts at 5 whatever the layout first shows, since no star images are set until a level is
   * chosen.
   */
  private int level = 5;

  public GradeStar(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.layout_grade_star, this, true);
  }


  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    starViewList.add((ImageView) findViewById(R.id.grade_star1));
    starViewList.add((ImageView) findViewById(R.id.grade_star2));
    starViewList.add((ImageView) findViewById(R.id.grade_star3));
    starViewList.add((ImageView) findViewById(R.id.grade_star4));
    starViewList.add((ImageView) findViewById(R.id.grade_star5));

    starViewList.get(0).setOnClickListener(this);
    starViewList.get(1).setOnClickListener(this);
    starViewList.get(2).setOnClickListener(this);
    starViewList.get(3).setOnClickListener(this);
    starViewList.get(4).setOnClickListener(this);
  }

  public void setStarLevel(int level) {
    // Values outside 1 to 5 are pulled to the nearest end, so 0 becomes 1 and 9 becomes 5.
    if (level < 1) {
      level = 1;
    }
    if (level > 5) {
      level = 5;
    }
    initLevel(level);
  }

  private void initLevel(int level) {
    this.level = level;
    for (int i = 0; i < 5; i++) {
      // Example: level 3 marks stars 0 to 2 selected and stars 3 and 4 unselected.
      if (i < level) {
        starViewList.get(i).setImageResource(R.drawable.icon_star_selected);
      } else {
        starViewList.get(i).setImageResource(R.drawable.icon_star_unselected);
      }
    }
  }

  public int getStar() {
    return level;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.grade_star1:
        initLevel(1);
        break;
      case R.id.grade_star2:
        initLevel(2);
        break;
      case R.id.grade_star3:
        initLevel(3);
        break;
      case R.id.grade_star4:
        initLevel(4);
        break;
      case R.id.grade_star5:
        initLevel(5);
        break;
      default:
        // Any other view id clears every star and sets the level to 0, below setStarLevel's
        // minimum.
        initLevel(0);
        break;
    }
  }
}
