package app.hardware.core.activity.need.declare;

import android.view.View;

import com.elbevia.hardware.activity.need.todeclare.MyDeclareActivity;

/**
 * 我的申报标题栏返回
 */
public class ItemClickListener implements View.OnClickListener {

    public final MyDeclareActivity activity;

    public ItemClickListener(MyDeclareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
