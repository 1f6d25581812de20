/*
 * Collects one goods item at a time (name, spec, quantity, needed time and photos) and declares it
 * through DeclareApi. Photos come from the camera through showPhotoDialog and onActivityResult, or
 * from the album screen, and collect in the static PhotoList.items, which the grid is refreshed
 * from. Either button checks the four fields. It then compresses and uploads the photo at
 * currentIndex, starting from 0, or calls submitDeclare with an empty URL string when there are no
 * photos. Each successful declaration prepends its rec_id to recIds. Save-and-add ("1") resets the
 * form for the next item, while submit ("2") sends the collected ids on to the confirmation
 * screen.
 */
package com.elbevia.hardware.activity.need.todeclare;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;
import app.hardware.core.activity.need.declare.PhotoItemClickListener;
import app.hardware.core.activity.need.declare.UploadCallback;
import app.hardware.core.adapter.PhotoGridAdapter;
import app.hardware.core.api.DeclareApi;
import app.hardware.core.api.UploadHelper;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import app.hardware.core.util.photo.album.PhotoItem;
import app.hardware.core.util.photo.album.PhotoList;
import app.hardware.core.util.photo.album.PhotoStorage;
import app.hardware.core.util.compress.CompressListener;
import app.hardware.core.util.compress.FileFilter;
import app.hardware.core.util.compress.ImageCompressTask;
import app.hardware.core.util.compress.ImageCompressor;
import app.hardware.core.widget.ConfirmDialog;

import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.DeclareGoodsInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.utils.photo.AlbumActivity;
import com.elbevia.hardware.widget.GridViewForScrollView;

import java.io.File;

/**
 * 申报信息--申报商品-拍照
 */
public class DeclareGoodsActivity extends BaseActivity implements View.OnClickListener {

    public final String tag = DeclareGoodsActivity.class.getSimpleName();

    public EditText nameInput, specInput, quantityInput, timeInput;
    public ImageView exitButton, backButton; // 退出
    public TextView submitButton, saveAddButton, goodsTitleView;
    public UploadHelper uploadHelper;
    public DeclareApi declareApi;

    public PhotoGridAdapter photoAdapter;
    public GridViewForScrollView photoGrid;

    /**
     * The camera writes into photoFile, named from photoStamp under PhotoStorage.directory.
     * photoUri is the form of that path handed to the camera app: a file URI before API 24, a
     * FileProvider URI from 24 on.
     */
    public File photoFile;
    public Uri photoUri;
    public PhotoItem photoItem;
    /**
     * Position in PhotoList.items of the photo that uploadPhoto compresses. onClick resets it to 0
     * before the first upload.
     */
    public int currentIndex;
    /**
     * Static, so all instances share one bitmap field; onCreate decodes it again each time it
     * runs.
     */
    public static Bitmap defaultBitmap;


    public String tempText = "";
    public StringBuffer logBuffer = new StringBuffer();
    public String goodsName, goodsSpec, goodsCount, neededTime;
    /**
     * "1" for save-and-add, "2" for submit. It is set in onClick and read in submitDeclare once
     * the server answers, so it decides what happens after a successful declaration.
     */
    public String submitMode;
    /**
     * Comma-terminated list of the rec_ids returned so far, newest first, e.g. "15,12," after two
     * items. It is passed to the confirmation screen on submit and is not cleared by save-and-add.
     */
    public String recIds = "";

    /**
     * Number of the item being filled in, starting at 1 and shown in the title. Only a successful
     * save-and-add increases it.
     */
    public int goodsIndex = 1;
    /**
     * Millisecond timestamp naming the current camera file. It is saved in the instance state so
     * that photoFile can be rebuilt from it.
     */
    public String photoStamp = "";

    /**
     * Forwards to the instance method of the same name.
     */
    public static void showPhotoDialog(DeclareGoodsActivity activity) {
        activity.showPhotoDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492930);

        // The photo list is static and outlives this activity, so a new screen empties it first.
        // Otherwise photos from an earlier declaration would show again and be uploaded with this
        // item.
        PhotoList.items.clear();

        defaultBitmap = BitmapFactory.decodeResource(getResources(), 2131231052);

        ViewUtils.packageName = this.getPackageName();
        ViewUtils.resources = this.getResources();

        uploadHelper = new UploadHelper();
        declareApi = new DeclareApi(this);
        ImageView headerIcon = (ImageView) this.findView(2131296640);
        submitButton = (TextView) this.findView(2131297288);
        saveAddButton = (TextView) this.findView(2131296962);
        goodsTitleView = (TextView) this.findView(2131296984);
        photoGrid = (GridViewForScrollView) findView(2131297292);
        nameInput = (EditText) this.findView(2131296955);
        specInput = (EditText) this.findView(2131296980);
        quantityInput = (EditText) this.findView(2131296964);
        timeInput = (EditText) this.findView(2131297280);
        exitButton = (ImageView) this.findView(2131296648);
        backButton = (ImageView) this.findView(2131296645);
        backButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        saveAddButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        //照片列表框设置
        photoGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // This class calls notifyDataSetChanged after every change it makes to PhotoList.items, so
        // the grid stays in step with the shared list.
        photoAdapter = new PhotoGridAdapter(this);
        photoGrid.setAdapter(photoAdapter);
        photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
        // If the system recreated the activity while the camera app was in front, photoFile would
        // be null when onActivityResult runs. Rebuilding it from the saved stamp gives the same
        // path the capture was written to. An empty stamp means no capture was started, so
        // photoFile stays null.
        if (savedInstanceState != null) {
            photoStamp = savedInstanceState.getString("photo_stamp", "");
            if (photoStamp.length() > 0) {
                photoFile = new File(CounterUtils.concat(new StringBuilder().append(PhotoStorage.directory), photoStamp, ".JPEG"));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. Only the stamp is saved, because the whole path is
        // derived from it.
        outState.putString("photo_stamp", photoStamp);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The album screen is started without a result, so returning from it is noticed only here.
        // The refresh shows whatever PhotoList.items now holds.
        photoAdapter.notifyDataSetChanged();//刷新照片数据源
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case 2131296645:
                this.finish();
                break;
            // Unlike back, which just finishes, the exit button asks first. Only on confirm does
            // it open OnekeyDeclareActivity and finish this screen.
            case 2131296648:
                ConfirmDialog confirmDialog = new ConfirmDialog(this, "", "信息尚未填写完成，确定跳转？", "取消", "确定", new ConfirmDialog.Listener() {
                    @Override
                    public void onResult(boolean cancelled, Bundle extras) {
                        if (!cancelled) {
                            Intent intent = new Intent();
                            intent.setClass(DeclareGoodsActivity.this, OnekeyDeclareActivity.class);
                            startActivity(intent);
                            DeclareGoodsActivity.this.finish();
                        }
                    }
                });
                confirmDialog.show();
                break;
            // Save-and-add checks the four fields in order, and the first empty one stops with its
            // own toast. For example, a missing spec shows the spec prompt even when quantity is
            // also empty.
            case 2131296962:
                submitMode = "1";
                goodsName = CounterUtils.textOf(nameInput);
                goodsSpec = CounterUtils.textOf(specInput);
                goodsCount = CounterUtils.textOf(quantityInput);
                neededTime = CounterUtils.textOf(timeInput);

                if (StringUtils.isEmpty(goodsName)) {
                    AppUtil.showToast(DeclareGoodsActivity.this, "请输入商品名称");
                    return;
                }
                if (StringUtils.isEmpty(goodsSpec)) {
                    AppUtil.showToast(DeclareGoodsActivity.this, "请输入商品规格");
                    return;
                }
                if (StringUtils.isEmpty(goodsCount)) {
                    AppUtil.showToast(DeclareGoodsActivity.this, "请输入商品数量");
                    return;
                }
                if (StringUtils.isEmpty(neededTime)) {
                    AppUtil.showToast(DeclareGoodsActivity.this, "请输入需要时间");
                    return;
                }

                // Loading stays up across the asynchronous compress, upload and declare steps, and
                // submitDeclare's callbacks dismiss it. Without photos, the item is declared
                // directly with an empty URL string.
                AppUtil.showLoading(this);
                if (PhotoList.items.size() > 0) {
                    currentIndex = 0;
                    uploadPhoto();
                } else {
                    submitDeclare("");
                }
                break;
            // Submit uses the same checks and upload path as save-and-add. Only submitMode
            // differs, and that changes what submitDeclare does after success.
            case 2131297288:
                submitMode = "2";
                goodsName = CounterUtils.textOf(nameInput);
                goodsSpec = CounterUtils.textOf(specInput);
                goodsCount = CounterUtils.textOf(quantityInput);
                neededTime = CounterUtils.textOf(timeInput);

                if (StringUtils.isEmpty(goodsName)) {
                    AppUtil.showToast(DeclareGoodsActivity.this, "请输入商品名称");
                    return;
                }
                if (StringUtils.isEmpty(goodsSpec)) {
                    AppUtil.showToast(DeclareGoodsActivity.this, "请输入商品规格");
                    return;
                }
                if (StringUtils.isEmpty(goodsCount)) {
                    AppUtil.showToast(DeclareGoodsActivity.this, "请输入商品数量");
                    return;
                }
                if (StringUtils.isEmpty(neededTime)) {
                    AppUtil.showToast(DeclareGoodsActivity.this, "请输入需要时间");
                    return;
                }
                AppUtil.showLoading(this);
                if (PhotoList.items.size() > 0) {
                    currentIndex = 0;
                    uploadPhoto();
                } else {
                    submitDeclare("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传照片
     */
    public final void uploadPhoto() {

        AppUtil.showLoading(this);

        // List.get throws if currentIndex is outside PhotoList.items, so callers must set it
        // first; onClick uses 0 only when the list is non-empty.
        File oldFile = PhotoList.items.get(currentIndex).getFile();

        CounterUtils.builder("文件地址====").append(oldFile.getPath()).toString();

        // Each call queues exactly one compression task, for the photo at currentIndex, with
        // output going to the compress directory.
        ImageCompressor.Builder builder = ImageCompressor.with(this);
        builder.sources.add(new ImageCompressTask(builder, oldFile));
        builder.targetDir = ViewUtils.getCompressDir();
        // Accepts any non-empty name that does not end in .gif, compared in lower case, so "a.GIF"
        // is rejected while "a.jpg" passes.
        builder.filter = new FileFilter() {
            @Override
            public boolean accept(String file) {
                return !TextUtils.isEmpty(file) && !file.toLowerCase().endsWith(".gif");
            }
        };
        builder.listener = new CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // The compressed file is uploaded, not the original, with an UploadCallback built
                // around this activity.
                uploadHelper.upload("https://api.shop.example/Public/v2/index.php?service=Needs.uploadHeadImg", file, new UploadCallback(DeclareGoodsActivity.this));
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                AppUtil.showToast(DeclareGoodsActivity.this, "图片处理失败");
            }
        };
        builder.launch();
    }

    /**
     * 拍摄照片相关
     */
    public final void showPhotoDialog() {


        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own content when first shown and would otherwise cover the custom layout.
        AlertDialog dialog = new AlertDialog.Builder(this, 2131820749).create();
        dialog.show();
        LayoutInflater inflater = LayoutInflater.from(this);
        View root = inflater.inflate(2131493313, null);
        dialog.getWindow().setContentView(root);


        TextView takePhoto = (TextView) root.findViewById(2131297890);
        TextView chooseFromAlbum = (TextView) root.findViewById(2131297883);
        TextView cancel = (TextView) root.findViewById(2131297891);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = this.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Bottom-anchored at 40% of the display height and full width. For example, a 1920 px tall
        // display gives a 768 px dialog.
        p.height = (int) (d.getHeight() * 0.4);
        p.width = d.getWidth();
        dialogWindow.setAttributes(p);

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用相机并拍照
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 创建存储照片文件的目录

                File photoDir = new File(PhotoStorage.directory);
                // Both directories are created before the camera runs; mkdirs leaves existing ones
                // unchanged.
                photoDir.mkdirs();

                File tempDir = new File(ViewUtils.getImageDir());
                tempDir.mkdirs();


                // The same stamp names the file and is kept in photoStamp, so onCreate and
                // onActivityResult can rebuild the path: stamp S gives directory + S + ".JPEG".
                photoStamp = String.valueOf(System.currentTimeMillis());
                photoFile = new File(CounterUtils.concat(new StringBuilder().append(PhotoStorage.directory), photoStamp, ".JPEG"));
                // Before API 24, a file URI can be handed to the camera app. From 24 on, exposing
                // a file URI to another app throws, so a FileProvider content URI under this
                // package's authority is used, with read access granted on the intent.
                if (Build.VERSION.SDK_INT < 24) {
                    photoUri = Uri.fromFile(photoFile);
                } else {
                    captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String authority = DeclareGoodsActivity.this.getPackageName() + ".hardware.provider";
                    photoUri = FileProvider.getUriForFile(DeclareGoodsActivity.this, authority, photoFile);
                }
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(captureIntent, 1);
                dialog.dismiss();
            }
        });

        chooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started with startActivity, not for a result, so the grid picks up album changes
                // only through onRestart.
                Intent selectIntent = new Intent(DeclareGoodsActivity.this, AlbumActivity.class);
                DeclareGoodsActivity.this.startActivity(selectIntent);
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed capture (request code 1 and RESULT_OK) adds a photo; a cancelled
        // capture leaves the list unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {

            Uri thiz = null;
            String path = "";
            if (Build.VERSION.SDK_INT >= 24) {
                // From API 24, the captured file is announced to the media scanner, decoded at
                // reduced size for the grid, and added with the path the camera wrote to.
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                thiz = Uri.fromFile(photoFile);
                String astring = thiz.toString();
                path = photoFile.getAbsolutePath();
                String ddd = photoFile.getName() + "===" + path;
                scannerIntent.setData(thiz);
                sendBroadcast(scannerIntent);

                photoItem = new PhotoItem();
                // Decoded within an 800 x 800 bound; decodeSampledBitmap explains how the sample
                // size is chosen.
                photoItem.bitmap = decodeSampledBitmap(photoFile, 800, 800);
                photoItem.imagePath = CounterUtils.concat(new StringBuilder().append(PhotoStorage.directory), photoStamp, ".JPEG");
                PhotoList.items.add(photoItem);

                photoAdapter.notifyDataSetChanged();//刷新照片数据源

            } else {
                // Below API 24, the decoded bitmap is written through PhotoStorage.save under the
                // same stamp before being added. A failed decode returns without adding anything.
                Bitmap bitmap = decodeSampledBitmap(photoFile, 800, 800);
                if (bitmap == null) {
                    return;
                }
                String add = CounterUtils.builder("返回的文件大小===>>").append(bitmap.getByteCount()).toString();

                PhotoStorage.save(bitmap, photoStamp);

                String resultStr = "保存的文件大小===>>" + bitmap.getByteCount();
                photoItem = new PhotoItem();
                photoItem.bitmap = bitmap;
                // Same path form as the other branch: directory, then stamp, then ".JPEG".
                photoItem.imagePath = PhotoStorage.directory + photoStamp + ".JPEG";
                PhotoList.items.add(photoItem);

                photoAdapter.notifyDataSetChanged();//刷新照片数据源

            }

        }
    }

    /**
     * 申报
     */
    public final void submitDeclare(String urls) {
        // Sends the four values read in onClick, together with urls, which is either the uploaded
        // image addresses or an empty string.
        declareApi.declareGoods(goodsName, goodsSpec, goodsCount, neededTime, urls, new ResponseData() {

            @Override
            public void onFailure(Throwable error, boolean isOnCacheData) {
                AppUtil.dismissLoading();
                AppUtil.showToast(DeclareGoodsActivity.this, Integer.valueOf(2131755126));
            }

            @Override
            public void onSuccees(Object result) {
                // Success requires a parsed response whose ret is "200"; anything else dismisses
                // loading and shows the generic failure toast.
                DataObjectInfo response = (DataObjectInfo) ViewUtils.parseJson(result.toString(), DataObjectInfo.class);
                if (!StringUtils.isNull(response) && "200".equals(response.getRet())) {
                    AppUtil.dismissLoading();
                    // With ret "200" but no data, loading is dismissed and nothing else happens.
                    if (!StringUtils.isNull(response.getData())) {
                        DeclareGoodsInfo item = (DeclareGoodsInfo) CounterUtils.convert(response, DeclareGoodsInfo.class);
                        // Item code "0" means the item was accepted. Any other code shows the
                        // server message and leaves the form as it is.
                        if ("0".equals(item.getCode())) {
                            if (!StringUtils.isEmpty(item.getRec_id())) {
                                String rec_id = item.getRec_id();
                                // Prepends the new id and a comma: recIds "12," with rec_id "15"
                                // gives "15,12,".
                                recIds = CounterUtils.builder(rec_id, ",").append(recIds).toString();
                                CounterUtils.builder("rec_id====").append(recIds).toString();
                            }

                            // Save-and-add clears the fields and the shared photo list so the next
                            // item starts empty, then renumbers the title. For example, goodsIndex
                            // 1 becomes 2, and the title becomes 商品 followed by
                            // toChineseNumber(2).
                            if ("1".equals(submitMode)) {
                                nameInput.setText("");
                                specInput.setText("");
                                quantityInput.setText("");
                                timeInput.setText("");
                                PhotoList.items.clear();
                                photoAdapter.notifyDataSetChanged();

                                goodsIndex = goodsIndex + 1;
                                String goodIndex_cn = ViewUtils.toChineseNumber(goodsIndex);

                                goodsTitleView.setText("商品" + goodIndex_cn);
                            } else {
                                // Mode "2" hands every rec_id collected on this screen, including
                                // earlier "save and add" items, to the confirmation screen, with
                                // the company and contact that the information screen passed in.
                                Intent intent = new Intent();
                                intent.setClass(DeclareGoodsActivity.this, DeclareConfirmActivity.class);
                                intent.putExtras(getIntent());
                                intent.putExtra("rec_id", recIds);
                                startActivity(intent);
                                DeclareGoodsActivity.this.finish();
                            }

                        } else {
                            AppUtil.showToast(DeclareGoodsActivity.this, item.getMsg());
                        }

                    }
                } else {
                    AppUtil.dismissLoading();
                    AppUtil.showToast(DeclareGoodsActivity.this, Integer.valueOf(2131755126));
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 按照指定的大小，压缩图片信息
     *
     * @param file      文件信息；
     * @param maxWidth  最大允许宽度
     * @param maxHeight 最大允许高度
     * @return 压缩后的图片数据
     */
    public Bitmap decodeSampledBitmap(File file, int maxWidth, int maxHeight) {
        // Returns null for a null or missing file, and also when decoding fails or runs out of
        // memory.
        if ((file == null) || (!file.exists()))
            return null;

        BitmapFactory.Options options = null;
        // When both bounds are positive, a bounds-only pass reads the image size without
        // allocating pixels, and a sample size is chosen from it. Otherwise options stays null and
        // the full image is decoded.
        if ((maxWidth > 0) && (maxHeight > 0)) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            BitmapFactory.decodeFile(file.getPath(), options);

            int minSideLength = Math.min(maxWidth, maxHeight);
            int maxNumOfPixels = maxWidth * maxHeight;

            // Raw height and width of image
            double width = options.outWidth;
            double height = options.outHeight;

            // initialSize is the factor that brings the pixel count within maxWidth*maxHeight.
            // lowerBound is the smaller of floor(width/minSide) and floor(height/minSide). For a
            // 4000 x 3000 photo at 800 x 800: initialSize = ceil(sqrt(12000000/640000)) =
            // ceil(4.33) = 5, and lowerBound = min(5, 3) = 3.
            int initialSize = maxNumOfPixels == -1 ? 1 : (int) Math
                    .ceil(Math.sqrt((width * height) / maxNumOfPixels));
            int lowerBound = (minSideLength == -1) ? 128 : (int) Math
                    .min(Math.floor(width / minSideLength),
                            Math.floor(height / minSideLength));

            int roundedSize;
            // The larger of the two factors is taken. In the trace, 3 < 5, so roundedSize is 5.
            if (lowerBound >= initialSize) {
                if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
                    roundedSize = 1;
                } else if (minSideLength == -1) {
                    roundedSize = initialSize;
                } else {
                    roundedSize = lowerBound;
                }
            } else {
                roundedSize = initialSize;
            }

            int roundSize = 1;
            // Factors up to 8 are raised to the next power of two, so 5 becomes 8 and gives a 500
            // x 375 bitmap. Larger factors are rounded up to a multiple of 8, e.g. 10 becomes 16.
            if (roundedSize <= 8) {
                while (roundSize < roundedSize)
                    roundSize <<= 1;
            } else {
                roundSize = ((roundedSize + 7) / 8 * 8);
            }

            options.inSampleSize = roundSize;
            options.inJustDecodeBounds = false;
            options.inInputShareable = true;
            options.inPurgeable = true;
        }

        Bitmap bitmap = null;
        try {
            // OutOfMemoryError is caught, so an image too large to decode yields null instead of
            // ending the app; callers must handle null.
            bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
