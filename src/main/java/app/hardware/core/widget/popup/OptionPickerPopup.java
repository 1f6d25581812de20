/*
 * Shows a full-width popup at the bottom of the activity window as soon as it is constructed, with
 * the options listed under a title. The option whose adapter position equals selected is drawn red
 * and the rest dark gray. A click goes straight to the caller's listener with its position in
 * options. popupWindow is kept so callers can dismiss it, for example from that listener.
 */
package app.hardware.core.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;

import java.util.List;

/**
 * 底部弹出的单选列表：标题、选项，当前选中的一项高亮
 */
public class OptionPickerPopup {

    public PopupWindow popupWindow;

    public OptionPickerPopup(Activity activity, String title, List<String> options, final int selected,
                             BaseQuickAdapter.OnItemClickListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_option_picker, null);
        ((TextView) view.findViewById(R.id.tv_option_title)).setText(title);
        RecyclerView list = view.findViewById(R.id.rv_options);
        list.setLayoutManager(new LinearLayoutManager(activity));
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_option_picker, options) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_option, item);
                ((TextView) helper.getView(R.id.tv_option)).setTextColor(
                        helper.getAdapterPosition() == selected ? Color.parseColor("#E8452F") : Color.parseColor("#333333"));
            }
        };
        adapter.setOnItemClickListener(listener);
        list.setAdapter(adapter);
        // The true flag makes the popup focusable, so it takes key and touch focus while shown.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The decor view supplies the window to attach to; BOTTOM with zero offsets pins the popup
        // to the bottom edge.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
