package common.app.core.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.CommodityImages;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.ListDialogInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;

import java.util.List;

/**
 * 提示框：一段提示加确认按钮、一组选项按钮，或一个可点选的列表
 */
public class MessageDialog extends Dialog {

    /** 只有给出的按钮 */
    public static final int DEFAULT_STYLE = 0;
    /** 确认按钮之外还有取消按钮 */
    public static final int STYLE_CONFIRM = 1;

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

    private final LinearLayout content;
    private final TextView messageText;

    public MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(context.getResources().getColor(R.color.white));
        messageText = new TextView(context);
        messageText.setTextColor(context.getResources().getColor(R.color.black));
        messageText.setTextSize(16);
        content.addView(messageText);
        setContentView(content);
    }

    /**
     * 显示提示 message 和确认按钮，点击交给 listener；STYLE_CONFIRM 另有取消按钮
     */
    public void setConfirm(View.OnClickListener listener, int style, String message) {
        messageText.setText(message);
        addButton("确定", listener);
        if (style == STYLE_CONFIRM) {
            addCancel();
        }
    }

    private void addCancel() {
        addButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * 显示标题 title 和三个选项（STYLE_CONFIRM 另有取消按钮），点中后关闭并回调对应的方法
     */
    public MessageDialog setChoices(String drive, String walk, String ride, int style, String title, final Callback callback) {
        messageText.setText(title);
        addButton(drive, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onDrive();
            }
        });
        addButton(walk, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onWalk();
            }
        });
        addButton(ride, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                callback.onRide();
            }
        });
        if (style == STYLE_CONFIRM) {
            addCancel();
        }
        show();
        return this;
    }

    /**
     * 每项一个按钮，点中回调该项的 id
     */
    public void setItems(List<ListDialogInfo> items, final CategoryPickCallback callback) {
        for (final ListDialogInfo item : items) {
            addButton(item.getName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onSelected(item.getId());
                }
            });
        }
    }

    private void addButton(String text, View.OnClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        content.addView(button);
    }

    /** 填好一个商品后回调 */
    public interface FillInfoListener {
        void onFillInfo(PurchaseFillintheInfo item);
    }

    private List<String> imagePaths;
    private TextView imagesText;

    /**
     * 填写一个商品（名称、规格、单位、数量、重量、备注），“添加图片”打开相册（请求码 100，选中的图片由页面交给 addImages），
     * 确定后关闭并把商品交给 listener
     */
    public void setFillInfoListener(final FillInfoListener listener) {
        messageText.setText("添加商品");
        final android.widget.EditText[] edits = new android.widget.EditText[6];
        String[] hints = {"商品名称", "规格型号", "单位", "数量", "重量", "备注"};
        for (int i = 0; i < edits.length; i++) {
            edits[i] = new android.widget.EditText(getContext());
            edits[i].setHint(hints[i]);
            content.addView(edits[i]);
        }
        imagePaths = new java.util.ArrayList<>();
        imagesText = new TextView(getContext());
        content.addView(imagesText);
        addButton("添加图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_PICK);
                intent.setType("image/*");
                ((android.app.Activity) getContext()).startActivityForResult(intent, 100);
            }
        });
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                for (String path : imagePaths) {
                    CommodityImages image = new CommodityImages();
                    image.setFile_path(path);
                    images.add(image);
                }
                item.setComplaintImageInfoList(images);
                dismiss();
                listener.onFillInfo(item);
            }
        });
        addCancel();
    }

    /** 商品框里选中的本地图片 */
    public void addImages(List<String> paths) {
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
        messageText.setText(title);
        setItems(items, new CategoryPickCallback() {
            @Override
            public void onSelected(int id) {
                listener.onSelect(id);
            }
        });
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
        final android.widget.EditText[] edits = new android.widget.EditText[3];
        String[] hints = {"名称", "备注", "数量"};
        for (int i = 0; i < edits.length; i++) {
            edits[i] = new android.widget.EditText(getContext());
            edits[i].setHint(hints[i]);
            content.addView(edits[i]);
        }
        imagePaths = new java.util.ArrayList<>();
        imagesText = new TextView(getContext());
        content.addView(imagesText);
        addButton("添加图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_PICK);
                intent.setType("image/*");
                ((android.app.Activity) getContext()).startActivityForResult(intent, 100);
            }
        });
        addButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imagePaths.isEmpty()) {
                    android.widget.Toast.makeText(getContext(), "请添加图片", android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                final String path = imagePaths.get(0);
                java.io.File file = new java.io.File(path);
                okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", file.getName(),
                        okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), file));
                okhttp3.MediaType text = okhttp3.MediaType.parse("text/plain");
                com.elbevia.hardware.netapi.RetrofitClient.call(com.elbevia.hardware.netapi.RetrofitClient.api().upImg(
                        "http://api.shop.example/gateway/purchaseGateway/upImg", okhttp3.RequestBody.create(text, "8"),
                        okhttp3.RequestBody.create(text, "purchase"), okhttp3.RequestBody.create(text, ""), part),
                        new com.elbevia.hardware.netapi.ResponseData<com.elbevia.hardware.entity.DataNewObject>() {
                            @Override
                            public void onSuccees(com.elbevia.hardware.entity.DataNewObject reply) {
                                if (reply.getData() == null || !reply.getData().isSuccess()) {
                                    android.widget.Toast.makeText(getContext(), reply.message(), android.widget.Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                ComplaintImageInfo info = new com.google.gson.Gson().fromJson(reply.getData().getData(),
                                        ComplaintImageInfo.class);
                                dismiss();
                                callback.onConfirm(edits[0].getText().toString().trim(), info.getImg_id(), path,
                                        edits[1].getText().toString().trim(), edits[2].getText().toString().trim(), info);
                            }

                            @Override
                            public void onFailure(Throwable throwable, boolean isOnCacheData) {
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
        messageText.setText("期待交期：" + hopeTime + "\n报价截止：" + closingTime + "\n防扰等级："
                + (antiHarassmentName == null ? "" : antiHarassmentName));
        addCancel();
    }

    /**
     * 显示提示 message，确定交给 confirm，取消交给 cancel（style 同 setConfirm，取消按钮总是有）
     */
    public void setup(View.OnClickListener confirm, View.OnClickListener cancel, int style, String message) {
        messageText.setText(message);
        addButton("确定", confirm);
        addButton("取消", cancel);
    }
}
