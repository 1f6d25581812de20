/*
 * Builds a reusable dialog from layout_alert_dialog. The title starts hidden, the cancel button
 * cancels the dialog, and the OK button dismisses it until a listener is set. Each setup method
 * rewrites the message text, toggles the OK and cancel buttons, and may insert extra views (choice
 * buttons, a list, input fields) under the message through addBelowMessage, which keeps them in
 * call order. The goods and inquiry-image forms share imagePaths: their add-image button asks the
 * host activity to pick an image with request code 100, the page hands the result back through
 * addImages, and the form's own confirm button reads the collected paths.
 */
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
import com.elbevia.hardware.entity.CommodityImages;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.ListDialogInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示框（layout_alert_dialog）：标题、一段提示、取消和确定按钮；也可显示一组选项按钮或一个可点选的列表
 */
public class MessageDialog extends Dialog {

    /**
     * Used as the title by the setContent overload that takes a message resource id.
     */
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
        /**
         * Receives the id of the chosen ListDialogInfo, not its row position. showList does not
         * close the dialog on a pick, so an implementation that should close it calls dismiss
         * itself, as MapChooserListener does.
         */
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

    /**
     * Must run before any setter, because it binds the four views every other method uses. The
     * title and its divider line are hidden, so plain prompts show no header until setTitleText
     * reveals the title; the divider stays hidden.
     */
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
                // Dialog.cancel fires any cancel listener and then dismisses. setup replaces this
                // handler, and after that the cancel button no longer closes the dialog by itself.
                cancel();
            }
        });
        // Gives OK its default behavior: with no listener it just dismisses.
        setOk(null);
    }

    /** 确定按钮交给 listener；没有 listener 时关闭提示框 */
    private void setOk(final View.OnClickListener listener) {
        // Each call replaces the previous OK handler. A non-null listener takes over entirely, so
        // the dialog stays open unless that listener dismisses it.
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
        // Needed because init hid the title; calling this method is the only way the title becomes
        // visible.
        titleText.setVisibility(View.VISIBLE);
    }

    /**
     * 确认按钮的文字（字符串资源）和动作，以及提示内容
     */
    public void setConfirmAction(View.OnClickListener listener, int textResId, String message) {
        // textResId must be a string resource id. The cancel button's visibility is left as it
        // was.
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
        // Any type other than SINGLE_BUTTON (2) shows the cancel button, so both DEFAULT_STYLE 0
        // and STYLE_CONFIRM 1 keep it.
        cancelButton.setVisibility(type == SINGLE_BUTTON ? View.GONE : View.VISIBLE);
    }

    /** 只提示：标题“提示”、字符串资源 message 和确定按钮 */
    public void setContent(View.OnClickListener listener, int type, int message) {
        // The result is always the single-button tip titled DEFAULT_TITLE.
        setTipContent(listener, DEFAULT_TITLE, message);
    }

    /** 标题（字符串资源）和提示，确定交给 listener */
    public void setConfirmContent(View.OnClickListener listener, int title, String message) {
        // title is a string resource id, resolved through the dialog's context.
        setTitleText(getContext().getString(title));
        setContent(listener, STYLE_CONFIRM, message);
    }

    /** 标题和提示（字符串资源），只有确定按钮 */
    public void setTipContent(View.OnClickListener listener, String title, int message) {
        setTitleText(title);
        // The message is resolved from resources before delegating, and SINGLE_BUTTON hides the
        // cancel button.
        setContent(listener, SINGLE_BUTTON, getContext().getString(message));
    }

    /**
     * 显示提示 message 和确认按钮，点击交给 listener；STYLE_CONFIRM 另有取消按钮
     */
    public void setConfirm(View.OnClickListener listener, int style, String message) {
        // Only STYLE_CONFIRM keeps the cancel button. Every other style, for example DEFAULT_STYLE
        // 0, is mapped to SINGLE_BUTTON and hides it.
        setContent(listener, style == STYLE_CONFIRM ? STYLE_CONFIRM : SINGLE_BUTTON, message);
    }

    /**
     * 显示标题 title 和三个选项（STYLE_CONFIRM 另有取消按钮），点中后关闭并回调对应的方法
     */
    public MessageDialog setChoices(String drive, String walk, String ride, int style, String title, final Callback callback) {
        // The title goes into the message line, not the title bar. The OK button is hidden so that
        // only the three added buttons answer.
        messageText.setText(title);
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(style == STYLE_CONFIRM ? View.VISIBLE : View.GONE);
        String[] labels = {drive, walk, ride};
        for (int i = 0; i < labels.length; i++) {
            // Copied into a final local so that each anonymous listener keeps its own index. Index
            // 0 is drive, 1 is walk, and 2 falls through to ride.
            final int choice = i;
            addButton(labels[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the callback runs, so it is already closing
                    // when the chosen method is called.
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
        }
        // Unlike the other setup methods, this one shows the dialog itself and returns it for
        // chaining.
        show();
        return this;
    }

    /**
     * 每项一行，点中回调该项的 id
     */
    public void setItems(List<ListDialogInfo> items, CategoryPickCallback callback) {
        // Passes a null title and a null message, so the title stays as it was and the message
        // line is cleared.
        showList(items, null, null, callback);
    }

    /**
     * 显示列表：title 为标题，message 为列表上方的说明（可为空）
     */
    public void showList(final List<ListDialogInfo> list, String title, String message, final CategoryPickCallback callback) {
        // A null title leaves the title as it was, which means hidden unless it was set earlier.
        if (title != null) {
            setTitleText(title);
        }
        messageText.setText(message);
        // The OK button is hidden. The cancel button keeps whatever visibility it had, and a pick
        // does not dismiss the dialog.
        okButton.setVisibility(View.GONE);
        List<String> names = new ArrayList<>();
        for (ListDialogInfo info : list) {
            // names is built in list order, so adapter position i maps back to list.get(i).
            names.add(info.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the item's id from the original list. For example, tapping row 0 of
                // items with ids 4 and 7 yields 4.
                callback.onSelected(list.get(position).getId());
            }
        });
        // The list goes under the message, after any views that were added earlier.
        addBelowMessage(listView);
    }

    /** 提示下方加一个按钮 */
    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        addBelowMessage(button);
    }

    /** 只留取消按钮：确定由加入的按钮担当 */
    private void addCancel() {
        // Leaves cancel as the only built-in button. This is used by forms whose own added confirm
        // button takes the place of OK.
        okButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Inserts the view after the message and after every view this dialog added before it, so
     * views appear in call order. Example: if messageText is child 1 and extras is 0, the first
     * view goes to index 2 and extras becomes 1, and the next view goes to index 3. Without the
     * counter each view would land right after the message and the order would reverse. The
     * message's parent must be a LinearLayout, or the cast fails.
     */
    private void addBelowMessage(View view) {
        LinearLayout root = (LinearLayout) messageText.getParent();
        root.addView(view, root.indexOfChild(messageText) + 1 + extras++);
    }

    /** 填好一个商品后回调 */
    public interface FillInfoListener {
        void onFillInfo(PurchaseFillintheInfo item);
    }

    /**
     * Paths picked for the current form. The list is created by addEdits and grown by addImages,
     * so addImages only works after a form has been built.
     */
    private List<String> imagePaths;
    /**
     * Shows how many images have been picked so far.
     */
    private TextView imagesText;

    /**
     * 填写一个商品（名称、规格、单位、数量、重量、备注），“添加图片”打开相册（请求码 100，选中的图片由页面交给 addImages），
     * 确定后关闭并把商品交给 listener
     */
    public void setFillInfoListener(final FillInfoListener listener) {
        messageText.setText("添加商品");
        // The order of the hints fixes the indexes read below: 0 name, 1 spec, 2 unit, 3 quantity,
        // 4 weight, 5 remark.
        final android.widget.EditText[] edits = addEdits("商品名称", "规格型号", "单位", "数量", "重量", "备注");
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the name is required. An empty or blank name shows a toast and keeps the
                // form open, while the other fields may be empty strings.
                if (edits[0].getText().toString().trim().isEmpty()) {
                    android.widget.Toast.makeText(getContext(), "请填写商品名称", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                PurchaseFillintheInfo item = new PurchaseFillintheInfo();
                item.setGoodsName(edits[0].getText().toString().trim());
                item.setSku(edits[1].getText().toString().trim());
                item.setUnit(edits[2].getText().toString().trim());
                item.setQuantity(edits[3].getText().toString().trim());
                item.setWeight(edits[4].getText().toString().trim());
                item.setRemark(edits[5].getText().toString().trim());
                List<CommodityImages> images = new java.util.ArrayList<>();
                // Each picked path becomes one CommodityImages entry, in pick order. With no
                // pictures the list is empty.
                for (String path : imagePaths) {
                    CommodityImages image = new CommodityImages();
                    image.setFile_path(path);
                    images.add(image);
                }
                item.setComplaintImageInfoList(images);
                // The dialog is dismissed before the item is handed to the listener.
                dismiss();
                listener.onFillInfo(item);
            }
        });
        // OK is hidden, so the confirm button added below the fields is the only way to submit.
        addCancel();
    }

    /** 提示下方每个提示语一个输入框，再加“添加图片”：打开相册（请求码 100，选中的图片由页面交给 addImages） */
    private android.widget.EditText[] addEdits(String... hints) {
        // Creates one EditText per hint and adds each below the message in hint order.
        android.widget.EditText[] edits = new android.widget.EditText[hints.length];
        for (int i = 0; i < edits.length; i++) {
            edits[i] = new android.widget.EditText(getContext());
            edits[i].setHint(hints[i]);
            addBelowMessage(edits[i]);
        }
        // A fresh list is made each time a form is built, discarding any paths from an earlier
        // form.
        imagePaths = new java.util.ArrayList<>();
        imagesText = new TextView(getContext());
        addBelowMessage(imagesText);
        addButton("添加图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_PICK);
                intent.setType("image/*");
                // The pick goes to the host activity, so its onActivityResult must handle request
                // code 100 and call addImages; this dialog never receives the result itself.
                findActivity().startActivityForResult(intent, 100);
            }
        });
        return edits;
    }

    /** 提示框所在的页面：拆开主题包装后的 Activity */
    private android.app.Activity findActivity() {
        Context context = getContext();
        // Steps down through wrappers, such as a theme wrapper, until an Activity is found. If the
        // chain ends without one, the cast below throws ClassCastException, so the dialog must be
        // built on an Activity context.
        while (!(context instanceof android.app.Activity) && context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return (android.app.Activity) context;
    }

    /** 商品框里选中的本地图片 */
    public void addImages(List<String> paths) {
        // Paths accumulate: picking 2 images and then 1 more shows a count of 3.
        imagePaths.addAll(paths);
        imagesText.setText("已选" + imagePaths.size() + "张图片");
    }

    /** 列表选中一项时回调该项的 id */
    public interface OnItemSelectListener {
        void onSelect(int id);
    }

    /**
     * 标题 title 下每项一个按钮，点中回调该项的 id
     */
    public void setList(List<ListDialogInfo> items, String title, String hint, final OnItemSelectListener listener) {
        // setItems clears the message line, so the title must be written into it afterwards;
        // reversing these steps would blank the title.
        setItems(items, new CategoryPickCallback() {
            @Override
            public void onSelected(int id) {
                listener.onSelect(id);
            }
        });
        messageText.setText(title);
    }

    /**
     * 询价单图片框确定后回调：stepType 为填的名称，imageId 为上传后的图片 id，absolutePath 为本地图片，
     * time 为备注，mobile 为数量，info 为上传后的图片
     */
    public interface ComplaintImageCallback {
        void onConfirm(String stepType, String imageId, String absolutePath, String time, String mobile,
                       ComplaintImageInfo info);
    }

    /**
     * 加一张询价单图片：填名称、备注、数量，“添加图片”打开相册（请求码 100，选中的图片由页面交给 addImages），
     * 确定后上传第一张图片，成功后关闭并交给 callback
     */
    public void setImageCallback(final ComplaintImageCallback callback) {
        messageText.setText("添加询价单图片");
        // Indexes 0 name, 1 remark and 2 quantity become the callback's stepType, time and mobile
        // arguments.
        final android.widget.EditText[] edits = addEdits("名称", "备注", "数量");
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is uploaded until at least one image has been picked.
                if (imagePaths.isEmpty()) {
                    android.widget.Toast.makeText(getContext(), "请添加图片", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first picked image is uploaded, even if several were added.
                final String path = imagePaths.get(0);
                java.io.File file = new java.io.File(path);
                // Sent as the multipart field file under the file's own name; the other three
                // parts are fixed text/plain values.
                okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(),
                        okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), file));
                okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
                com.elbevia.hardware.netapi.RetrofitClient.call(com.elbevia.hardware.netapi.RetrofitClient.api().upImg(
                        "http://api.shop.example/gateway/purchaseGateway/upImg", okhttp3.RequestBody.create(text, "8"),
                        okhttp3.RequestBody.create(text, "purchase"), okhttp3.RequestBody.create(text, ""), part),
                        new com.elbevia.hardware.netapi.ResponseData<com.elbevia.hardware.entity.DataNewObject>() {
                            @Override
                            public void onSuccees(com.elbevia.hardware.entity.DataNewObject reply) {
                                // Both a missing data object and a failed flag count as failure.
                                // The server message is shown as a toast and the dialog stays
                                // open.
                                if (reply.getData() == null || !reply.getData().isSuccess()) {
                                    android.widget.Toast.makeText(getContext(), reply.message(), android.widget.Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The inner data field is JSON that Gson parses into
                                // ComplaintImageInfo, whose image id is passed on.
                                ComplaintImageInfo info = new com.google.gson.Gson().fromJson(reply.getData().getData(),
                                        ComplaintImageInfo.class);
                                dismiss();
                                // The field text is read here, when the upload answers, not when
                                // confirm was tapped.
                                callback.onConfirm(edits[0].getText().toString().trim(), info.getImg_id(), path,
                                        edits[1].getText().toString().trim(), edits[2].getText().toString().trim(), info);
                            }

                            @Override
                            public void onFailure(Throwable throwable, boolean isOnCacheData) {
                                // A transport failure only shows a toast. The dialog and its
                                // fields stay as they were, so the user can tap confirm again.
                                android.widget.Toast.makeText(getContext(), "网络异常，请稍后再试", android.widget.Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
        addCancel();
    }

    /** 采购单设置框的回调（框里只显示设置） */
    public interface SettingsCallback {
    }

    /**
     * 显示采购单的设置：期待交期、报价截止和防扰等级（antiHarassmentName），一个关闭按钮
     */
    public void showSettings(String hopeTime, String closingTime, String antiHarassment, String antiHarassmentName,
                             SettingsCallback callback) {
        // A null level name prints as empty instead of the word null.
        messageText.setText("期待交期：" + hopeTime + "\n报价截止：" + closingTime + "\n防扰等级："
                + (antiHarassmentName == null ? "" : antiHarassmentName));
        // Only cancel remains, and it serves as the close button.
        addCancel();
    }

    /**
     * 显示提示 message，确定交给 confirm，取消交给 cancel（style 同 setConfirm，取消按钮总是有）
     */
    public void setup(View.OnClickListener confirm, View.OnClickListener cancel, int style, String message) {
        // Always uses STYLE_CONFIRM, so the cancel button is visible whatever style is passed.
        setContent(confirm, STYLE_CONFIRM, message);
        // Replaces the cancel handler set in init, so tapping cancel runs only the given listener
        // and does not close the dialog by itself. A null listener leaves the button doing
        // nothing.
        cancelButton.setOnClickListener(cancel);
    }
}
