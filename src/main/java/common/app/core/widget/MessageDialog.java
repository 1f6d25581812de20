package common.app.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.ListDialogInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示框（layout_alert_dialog）：标题、一段提示、取消和确定按钮；也可显示一组选项按钮或一个可点选的列表
 */
public class MessageDialog extends Dialog {

    public static final String DEFAULT_TITLE = "提示";
    /** 只有给出的按钮 */
    public static final int DEFAULT_STYLE = 0;
    /** 确认按钮之外还有取消按钮 */
    public static final int STYLE_CONFIRM = 1;
    /** 只有一个确定按钮 */
    public static final int SINGLE_BUTTON = 2;
    /** 只提示：标题“提示”和确定按钮 */
    public static final int TYPE_ALERT = SINGLE_BUTTON;

    /** 列表选中一项时回调该项的 id */
    public interface CategoryPickCallback {
        void onSelected(int id);
    }

    /** 交通工具选择：驾车、步行、骑行 */
    public interface Callback {
        void onDrive();

        void onWalk();

        void onRide();
    }

    private TextView titleText;
    private TextView messageText;
    private Button okButton;
    private Button cancelButton;
    /** 提示下方已加入的选项按钮或列表的个数 */
    private int extras;

    public MessageDialog(Context context) {
        super(context);
        init();
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_alert_dialog);
        titleText = (TextView) findViewById(R.id.title);
        messageText = (TextView) findViewById(R.id.alert_message);
        okButton = (Button) findViewById(R.id.btn_ok);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        titleText.setVisibility(View.GONE);
        findViewById(R.id.line_tv).setVisibility(View.GONE);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        setOk(null);
    }

    /** 确定按钮交给 listener；没有 listener 时关闭提示框 */
    private void setOk(final View.OnClickListener listener) {
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    private void setTitleText(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * 确认按钮的文字（字符串资源）和动作，以及提示内容
     */
    public void setConfirmAction(View.OnClickListener listener, int textResId, String message) {
        okButton.setText(textResId);
        setOk(listener);
        messageText.setText(message);
    }

    /**
     * 显示 message；type 为 SINGLE_BUTTON 时只留确定按钮，点击交给 listener
     */
    public void setContent(View.OnClickListener listener, int type, String message) {
        messageText.setText(message);
        setOk(listener);
        cancelButton.setVisibility(type == SINGLE_BUTTON ? View.GONE : View.VISIBLE);
    }

    /** 只提示：标题“提示”、字符串资源 message 和确定按钮 */
    public void setContent(View.OnClickListener listener, int type, int message) {
        setTipContent(listener, DEFAULT_TITLE, message);
    }

    /** 标题（字符串资源）和提示，确定交给 listener */
    public void setConfirmContent(View.OnClickListener listener, int title, String message) {
        setTitleText(getContext().getString(title));
        setContent(listener, STYLE_CONFIRM, message);
    }

    /** 标题和提示（字符串资源），只有确定按钮 */
    public void setTipContent(View.OnClickListener listener, String title, int message) {
        setTitleText(title);
        setContent(listener, SINGLE_BUTTON, getContext().getString(message));
    }

    /**
     * 显示提示 message 和确认按钮，点击交给 listener；STYLE_CONFIRM 另有取消按钮
     */
    public void setConfirm(View.OnClickListener listener, int style, String message) {
        setContent(listener, style == STYLE_CONFIRM ? STYLE_CONFIRM : SINGLE_BUTTON, message);
    }

    /**
     * 显示标题 title 和三个选项（STYLE_CONFIRM 另有取消按钮），点中后关闭并回调对应的方法
     */
    public MessageDialog setChoices(String drive, String walk, String ride, int style, String title, final Callback callback) {
        messageText.setText(title);
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(style == STYLE_CONFIRM ? View.VISIBLE : View.GONE);
        String[] labels = {drive, walk, ride};
        for (int i = 0; i < labels.length; i++) {
            final int choice = i;
            Button button = new Button(getContext());
            button.setText(labels[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (choice == 0) {
                        callback.onDrive();
                    } else if (choice == 1) {
                        callback.onWalk();
                    } else {
                        callback.onRide();
                    }
                }
            });
            addBelowMessage(button);
        }
        show();
        return this;
    }

    /**
     * 每项一行，点中回调该项的 id
     */
    public void setItems(List<ListDialogInfo> items, CategoryPickCallback callback) {
        showList(items, null, null, callback);
    }

    /**
     * 显示列表：title 为标题，message 为列表上方的说明（可为空）
     */
    public void showList(final List<ListDialogInfo> list, String title, String message, final CategoryPickCallback callback) {
        if (title != null) {
            setTitleText(title);
        }
        messageText.setText(message);
        okButton.setVisibility(View.GONE);
        List<String> names = new ArrayList<>();
        for (ListDialogInfo info : list) {
            names.add(info.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.onSelected(list.get(position).getId());
            }
        });
        addBelowMessage(listView);
    }

    private void addBelowMessage(View view) {
        LinearLayout root = (LinearLayout) messageText.getParent();
        root.addView(view, root.indexOfChild(messageText) + 1 + extras++);
    }
}
