package lib.mall.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.ListDialogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示框：一段提示加确认按钮，或一个可点选的列表
 */
public class MessageDialog extends Dialog {

    /** 列表选中一项时回调该项的 id */
    public interface CategoryPickCallback {
        void onSelected(int id);
    }

    private final TextView titleText;
    private final TextView messageText;
    private final ListView listView;
    private final Button confirmButton;

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_message);
        titleText = findViewById(R.id.tv_title_message);
        messageText = findViewById(R.id.tv_content_message);
        listView = findViewById(R.id.lv_list_message);
        confirmButton = findViewById(R.id.btn_confirm_message);
        findViewById(R.id.btn_cancel_message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * 显示列表：title 为标题，message 为列表上方的说明（可为空）
     */
    public void showList(final List<ListDialogInfo> list, String title, String message, final CategoryPickCallback callback) {
        titleText.setText(title);
        messageText.setText(message);
        List<String> names = new ArrayList<>();
        for (ListDialogInfo info : list) {
            names.add(info.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setVisibility(View.VISIBLE);
        confirmButton.setVisibility(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.onSelected(list.get(position).getId());
            }
        });
    }

    /**
     * 显示提示 message，确认按钮文字为 textId，点击交给 listener
     */
    public void setConfirm(View.OnClickListener listener, int textId, String message) {
        messageText.setText(message);
        confirmButton.setText(textId);
        confirmButton.setOnClickListener(listener);
        confirmButton.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }
}
