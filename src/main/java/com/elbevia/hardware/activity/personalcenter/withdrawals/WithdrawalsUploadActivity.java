/*
 * Collects a courier name, a tracking number and one photo, uploads the photo, then passes them
 * with the shop info and amount from the intent to WithdrawalsListActivity. Photos come from the
 * camera (handler message 3, request code 1) or the album (request code 0). onActivityResult
 * rotates each photo upright by its EXIF angle, saves it under a millisecond timestamp and appends
 * it to the static SelectedPhotos.photos, whose last entry drives both the preview and the upload.
 * uploadImage compresses the file, uploadFile posts it, and returnToList writes the returned image
 * URL and both text fields into shopInfo. timeStamp and photoUri survive recreation through the
 * saved instance state.
 */
package com.elbevia.hardware.activity.personalcenter.withdrawals;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import app.activity.listener.UploadBackListener;
import app.activity.listener.UploadPhotoListener;
import app.activity.listener.UploadSubmitListener;
import app.model.UploadRequest;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import lib.app.core.util.compress.CompressFilter;
import app.hardware.core.util.compress.CompressListener;
import lib.app.core.util.compress.FileStreamProvider;
import lib.app.core.util.compress.Compressor;
import com.elbevia.hardware.utils.photo.util.ImageItem;
import app.hardware.core.util.photo.album.PhotoStorage;
import lib.app.core.util.photo.album.SelectedPhotos;
import lib.text.builder.support.CounterUtils;
import lib.common.android.util.tools.ViewUtils;
import com.elbevia.hardware.utils.ImageUtil;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.personalcenter.pay.WaitPayOrderListActivity;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.entity.SaveShopInfo;
import com.elbevia.hardware.netapi.ResponseData;

import java.io.File;
import java.io.IOException;

public class WithdrawalsUploadActivity extends BaseActivity {
    public final String tag = WaitPayOrderListActivity.class.getSimpleName();
    /**
     * Static reference that onCreate sets to the most recently created instance.
     */
    public static WithdrawalsUploadActivity instance;
    public TextView titleView;
    public ImageView backButton;
    public EditText expressEdit;/*快递公司*/
    public EditText numberEdit;/*运输号*/
    public LinearLayout takePhotoLayout;/*拍照*/
    public ImageView photoView;
    public TextView submitView;/*提交*/
    /**
     * Last photo built by onActivityResult. The same item is also appended to
     * SelectedPhotos.photos.
     */
    public ImageItem currentPhoto;
    /**
     * Path of the rotated copy saved under PhotoStorage.directory. uploadImage and the fallback in
     * showPreview read it, and it is passed on to WithdrawalsListActivity.
     */
    public String imagePath;/*图片路径*/
    public SaveShopInfo shopInfo;
    public File photoFile;
    public Uri photoUri;
    public String money;/*钱*/
    /**
     * Millisecond timestamp that names the current photo file. It starts empty and is replaced on
     * each camera launch and each album pick.
     */
    public String timeStamp = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_withdrawals_upload);
        instance = this;
        // Both extras are written by start. returnToList later fills in shopInfo, so this extra
        // must be present.
        shopInfo = (SaveShopInfo) getIntent().getSerializableExtra("saveShopInfo");
        money = getIntent().getStringExtra("money");
        titleView = (TextView) findViewById(R.id.activityTitle);
        titleView.setText("上传发票物流凭证");
        backButton = (ImageView) findViewById(R.id.backButton);
        backButton.setOnClickListener(new UploadBackListener(this));/* 返回 */
        // SelectedPhotos.photos is static and shared. Clearing it stops photos left over from
        // another screen from being uploaded here.
        SelectedPhotos.photos.clear();/*清除集合里面的数据*/
        expressEdit = (EditText) findViewById(R.id.expressEdit);/*快递公司*/
        numberEdit = (EditText) findViewById(R.id.numberEdit);/*运输号*/
        takePhotoLayout = (LinearLayout) findViewById(R.id.takePhotoLayout);/*拍照*/
        photoView = (ImageView) findViewById(R.id.waybillPhotoImageView);
        submitView = (TextView) findViewById(R.id.text_submit);/*提交*/
        takePhotoLayout.setOnClickListener(new UploadPhotoListener(this));
        submitView.setOnClickListener(new UploadSubmitListener(this));
        // If the system recreates this activity while the camera is in front, the file and URI are
        // rebuilt from the saved values so the request-1 result can still be read. With no saved
        // timestamp the file name falls back to just ".JPEG" in the photo directory.
        if (savedInstanceState != null) {
            timeStamp = savedInstanceState.getString("time_stamp", "");
            photoFile = new File(PhotoStorage.directory + timeStamp + ".JPEG");
            photoUri = savedInstanceState.getParcelable("photo_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. photoFile itself is not saved because its name
        // follows from timeStamp.
        outState.putString("time_stamp", timeStamp);
        outState.putParcelable("photo_uri", photoUri);
    }


    public final void uploadImage() {/*上传图片*/
        CounterUtils.builder("imgpath:").append(imagePath).toString();/*图片路径*/
        if (!StringUtils.isEmptyString(imagePath)) { /*图片路径不是空的*/
            File photoFile;
            // With no selected photos, the saved path is used directly. Otherwise the last
            // selected bitmap is written to a new file named from a local timestamp with a
            // lowercase ".jpeg" extension, and the timeStamp field is left unchanged.
            if (StringUtils.isEmpty(SelectedPhotos.photos)) {        /*显示的图片集合 */
                photoFile = new File(imagePath);
            } else { /*在图片列表里面拿到最后一张*/
                Bitmap mBitmap = SelectedPhotos.photos.get(SelectedPhotos.photos.size() - 1).getBitmap();
                String timeStamp = String.valueOf(System.currentTimeMillis());/*时间戳*/
                photoFile = ViewUtils.saveBitmap(mBitmap, PhotoStorage.directory + timeStamp + ".jpeg");
            }
            // A missing file stops here with the same prompt shown for an empty path.
            if (!photoFile.exists()) {/*判断文件是否存在*/
                AppUtil.showToast(WithdrawalsUploadActivity.this,"请先选择图片");/*提示*/
                return;/*结束*/
            }
            CounterUtils.builder("文件地址====").append(photoFile.getPath()).toString();/*拼接路径*/
            Compressor.Builder builder = Compressor.with(WithdrawalsUploadActivity.this);/*压缩图片*/
            builder.providers.add(new FileStreamProvider(builder, photoFile));
            builder.targetDir = ViewUtils.getCompressDir();
            // The filter accepts a non-empty path unless it ends in ".gif" in any letter case, so
            // "a.GIF" is rejected.
            builder.filter = new CompressFilter() {
                @Override
                public boolean apply(String s) {
                    return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");/*过滤gif*/
                }
            };
            builder.listener = new CompressListener() {
                @Override
                public void onStart() { /*启动*/
                }

                @Override
                public void onSuccess(File file) { /*成功*/
                    // Only a successful compression leads to an upload, and it uploads the
                    // compressed output file, not photoFile.
                    uploadPhoto(WithdrawalsUploadActivity.this, file);/*上传图片*/
                }

                @Override
                public void onError(Throwable e) { /*错误*/
                    e.printStackTrace();
                    AppUtil.showToast(WithdrawalsUploadActivity.this,"图片处理失败");
                }
            };
            // Every builder field (provider, target directory, filter and listener) is set before
            // launch.
            builder.launch();

        } else {
            AppUtil.showToast(WithdrawalsUploadActivity.this,"请先选择图片");
        }
    }



    /**
     * 选择照片
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 3 comes from the take-photo option in showPhotoDialog. It starts the camera
            // with request code 1, which onActivityResult treats as a camera result.
            if (msg.what == 3) {/*拍照*/
                String tag = WithdrawalsUploadActivity.this.tag;
                // 调用照相机
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);/*获取照相机图片*/
                File dir = new File(PhotoStorage.directory);  /*设置拍照时存储的路径*/
                if (!dir.exists()) {
                    // mkdir creates only the last directory level, while the photo directory below
                    // uses mkdirs to create the full path.
                    dir.mkdir();
                }
                File mediaStorageDir = new File(ViewUtils.getPhotoDir());
                if (!mediaStorageDir.exists()) {
                    mediaStorageDir.mkdirs();
                }
                // Kept in a field because onActivityResult rebuilds the same file name from it,
                // e.g. PhotoStorage.directory + "1700000000000" + ".JPEG".
                timeStamp = String.
                        valueOf(System.currentTimeMillis());/*时间戳*/
                photoFile = new File(PhotoStorage.directory + timeStamp + ".JPEG");
                if (Build.VERSION.SDK_INT < 24) {
                    photoUri = Uri.fromFile(photoFile);
                } else {/*拍照图片*/
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String authority = getPackageName() + ".hardware.provider";
                    photoUri = FileProvider.getUriForFile(WithdrawalsUploadActivity.this, authority, photoFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent, 1);

            }
            // The parent handler is called for every message, including values other than 3, which
            // do nothing here.
            super.handleMessage(msg);
        }
    };

    /**
     * Static entry point that only forwards to showPhotoDialog on the given activity.
     */
    public static void openPhotoDialog(WithdrawalsUploadActivity activity) {
        activity.showPhotoDialog();
    }

    /**
     * 返回接口
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the camera and request 0 the album.
        // Every successful branch rotates the image by its EXIF angle, saves it under timeStamp,
        // appends it to SelectedPhotos.photos, sets imagePath and refreshes the preview.
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap photoBitmap;
        int degrees;
        Matrix matrix;
        StringBuilder builder;
        Bitmap photoBitmapTrue;
        String CurrentPhotoStr;
        String requestStr = "requestCode++" + requestCode;
        String resultStr = "resultCode++" + resultCode;
        String intentStr = "data++" + data;
        if (requestCode == 1 && resultCode == RESULT_OK) { /*拍照结果*/
            String currentPhotoPath;
            // Below API 24 the path is resolved from the file URI. From API 24, photoFile is used
            // directly; onCreate rebuilds it from the saved timestamp if the activity was
            // recreated.
            if (Build.VERSION.SDK_INT < 24) {/*如果版本是7.0以下*/
                currentPhotoPath = ImageUtil.getImagePath(this, photoUri);
            } else {/*7.0以上*/
                currentPhotoPath = photoFile.getAbsolutePath();/*获得路径*/
            }
            // Rotation is read from the file on disk before decoding, because a decoded Bitmap
            // carries no EXIF data.
            degrees = readPhotoRotation(currentPhotoPath);/*读取图片旋转角度*/
            if (Build.VERSION.SDK_INT >= 24) {/*7.0以上*/
                try {
                    // From API 24 the bitmap is read through the content resolver, using the same
                    // FileProvider URI that was handed to the camera.
                    photoBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(photoUri));/*获得图像流*/
                    /*将图片旋转的话,matrix肯定是少不了的,*/
                    matrix = new Matrix();
                    matrix.postRotate(degrees);/*旋转*/
                    // Example: an EXIF ROTATE_90 tag gives 90 degrees, and a 4000x3000 decode
                    // becomes a 3000x4000 bitmap.
                    photoBitmapTrue = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);/*那就是获得图形*/
                    builder = new StringBuilder();
                    builder.append("返回的文件大小===>>").append(
                            photoBitmap.getByteCount()).toString();
                    PhotoStorage.save(photoBitmapTrue, WithdrawalsUploadActivity.this.timeStamp);/*保存*/
                    CurrentPhotoStr = PhotoStorage.directory + timeStamp + ".JPEG";/*拼接路径*/
                    builder = new StringBuilder();
                    builder.append("保存的文件大小===>>").append(
                            photoBitmapTrue.getByteCount()).toString();
                    currentPhoto = new ImageItem();
                    currentPhoto.bitmap = photoBitmapTrue;
                    currentPhoto.imagePath = CurrentPhotoStr;  /*我们即将上传图片显示的地址，在这里展示*/
                    builder = new StringBuilder();
                    builder.append("图片地址：===").append(
                            PhotoStorage.directory + timeStamp + ".JPEG").toString();
                    SelectedPhotos.photos.add(currentPhoto);
                    builder = new StringBuilder();   /*拼接图片路径*/
                    builder.append("takePhoto.setImagePath===").append(
                            currentPhoto.imagePath).toString();
                    imagePath = CurrentPhotoStr;
                    showPreview();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {/*7.0以下*/
                // Below API 24 photoUri is a file URI, so its path names the camera's output file
                // directly.
                File photoFile = new File(photoUri.getPath());
                photoBitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                matrix = new Matrix();
                matrix.postRotate(degrees);/*旋转*/
                photoBitmapTrue = Bitmap.createBitmap(photoBitmap, 0, 0,photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
                builder = new StringBuilder();
                builder.append("返回的文件大小===>>").append(photoBitmap.getByteCount()).toString();
                PhotoStorage.save(photoBitmapTrue,WithdrawalsUploadActivity.this.timeStamp);/*把照片保存*/
                CurrentPhotoStr = PhotoStorage.directory + timeStamp + ".JPEG";
                builder = new StringBuilder();
                builder.append("保存的文件大小===>>").append(photoBitmapTrue.getByteCount()).toString();
                currentPhoto = new ImageItem();/*图片*/
                currentPhoto.bitmap = photoBitmapTrue;
                currentPhoto.imagePath = CurrentPhotoStr;
                builder = new StringBuilder();
                builder.append("图片地址：===").append(PhotoStorage.directory + timeStamp + ".JPEG").toString();
                SelectedPhotos.photos.add(currentPhoto);/*集合添加*/
                builder = new StringBuilder();
                builder.append("takePhoto.setImagePath===").append(currentPhoto.imagePath).toString();
                imagePath = CurrentPhotoStr;/*传递路径*/
                showPreview();/*展示图片*/
            }
        } else if (requestCode == 0 && resultCode == RESULT_OK) {/*若为选择照片直接覆盖*/
            Uri selectedImageUri = data.getData();/*照片路径*/
            String currentPhotoPath;    /*返回的图片路径*/
            // Every album pick takes a fresh timestamp, so each picked image gets its own saved
            // copy. The target file is created before the source image is decoded.
            timeStamp = String.valueOf(System.currentTimeMillis());
            CurrentPhotoStr = PhotoStorage.directory + timeStamp + ".JPEG";
            ViewUtils.createFile(CurrentPhotoStr);
            try {
                if (Build.VERSION.SDK_INT >= 24) {
                    // Both API branches resolve the picked URI to a file path with the same
                    // helper.
                    currentPhotoPath = ImageUtil.getImagePath(this,
                            selectedImageUri); /*uri转真实地址 高版本*/
                } else {
                    currentPhotoPath = ImageUtil.getImagePath(this,
                            selectedImageUri); /*uri转真实地址 低版本 通用*/
                }
                builder = new StringBuilder();
                builder.append("真实地址：").append(currentPhotoPath).toString();
                photoBitmap = BitmapFactory.decodeFile(currentPhotoPath);/*bitmap识别图片路径并转化*/
                // Rotation is read from the same resolved path the bitmap was decoded from.
                degrees = readPhotoRotation(currentPhotoPath);
                matrix = new Matrix();
                matrix.postRotate(degrees);
                photoBitmapTrue = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
                PhotoStorage.save(photoBitmapTrue,WithdrawalsUploadActivity.this.timeStamp);/*保存 */
                builder = new StringBuilder();
                builder.append("保存的文件大小===>>").append(photoBitmapTrue.getByteCount()).toString();
                currentPhoto = new ImageItem();/*当前拍到的照片*/
                currentPhoto.bitmap = photoBitmapTrue;
                currentPhoto.imagePath = CurrentPhotoStr;
                builder = new StringBuilder();
                builder.append("图片地址：===").append(PhotoStorage.directory + timeStamp + ".JPEG").toString();
                SelectedPhotos.photos.add(currentPhoto);/*存入list列表*/
                builder = new StringBuilder();
                builder.append("takePhoto.setImagePath===").append(currentPhoto.imagePath).toString();
                imagePath = CurrentPhotoStr;
                showPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 展示图片
     */
    public final void showPreview() {
        /*展示图片选择集合   图片真实展示地址*/
        if (StringUtils.isEmpty(SelectedPhotos.photos)) {
            // With no selected photo the preview decodes imagePath from disk. Otherwise it shows
            // the in-memory bitmap of the last pick, so after two picks it shows the second.
            photoView.setImageBitmap(ViewUtils.decodeBitmap(imagePath));
        } else {
            photoView.setImageBitmap(SelectedPhotos.photos.get(
                    SelectedPhotos.photos.size() - 1).getBitmap());
        }
    }

    /**
     * 选择照片的dialog
     */
    public final void showPhotoDialog() {
        final AlertDialog dialog = new AlertDialog.Builder
                (this, R.style.MyAlertDialog).create();
        // show() comes before setting the window content because AlertDialog installs its own
        // layout when first shown, which would replace content set earlier.
        dialog.show();
        View view = LayoutInflater.from(this).inflate
                (R.layout.manager_takephoto_dialog, null);
        dialog.getWindow().setContentView(view);
        TextView takePhotoTV = (TextView) view.findViewById(
                R.id.dialog_take_photo_tv);/*拍照*/
        TextView selectPhotoTV = (TextView) view.findViewById(
                R.id.dialog_select_photo_tv);/*相册*/
        TextView cancelDialogTV = (TextView) view.findViewById(
                R.id.dialog_cancel_tv);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Example: a display 1920 pixels high gives a 768-pixel dialog anchored to the bottom.
        p.height = (int) (display.getHeight() * 0.4);   //高度设置为屏幕的0.4
        p.width = display.getWidth();    //宽度设置为全屏
        window.setAttributes(p);
        takePhotoTV.setOnClickListener(new View.OnClickListener() {  /*拍照*/
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Message message = new Message();
                message.what = 3;  /*成像*/
                // sendMessage queues message 3, so the handler launches the camera after this
                // click handler has dismissed the dialog.
                handler.sendMessage(message);
            }
        });
        selectPhotoTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {/*相册*/
                dialog.dismiss();
                ImageUtil.photoAlbum(
                        WithdrawalsUploadActivity.this);
            }
        });
        cancelDialogTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    // *****************************选择照片框結束***************************************//

    public static void uploadPhoto(WithdrawalsUploadActivity activity, File file) {
        // Static hook called from the compression listener. It forwards the compressed file to
        // uploadFile.
        activity.uploadFile(file);/*上传*/
    }

    public final void uploadFile(File file) { /*文件上传*/

        new UploadRequest().uploadFile("https://api.shop.example/Public/v2/index.php?service=Needs.uploadHeadImg", file, new ResponseData() {

            @Override
            public void onSuccees(Object response) {  /*成功*/
                // The response is cast to DataObjectInfo. An empty one dismisses the loading
                // indicator and shows the generic failure string.
                DataObjectInfo responseData = (DataObjectInfo) response;
                if (StringUtils.isEmpty(responseData)) {
                    AppUtil.dismissLoading();
                    AppUtil.showToast(WithdrawalsUploadActivity.this, Integer.valueOf(2131755126));
                    return;
                }
                // Only ret "200" counts as success. The payload is converted to
                // ComplaintImageInfo, and a non-empty img_url moves on to returnToList.
                if ("200".equals(responseData.getRet())) {     /*成功*/
                    ComplaintImageInfo imgInfo = (ComplaintImageInfo) CounterUtils.convert(responseData, ComplaintImageInfo.class);
                    String fid = imgInfo.getImg_url();
                    if (!StringUtils.isEmptyString(fid)) {
                        returnToList(WithdrawalsUploadActivity.this, fid);
                    } else {/*错误提示*/
                        AppUtil.showToast(WithdrawalsUploadActivity.this, "上传图片失败");
                    }
                } else {
                    AppUtil.dismissLoading();
                    AppUtil.showToast(WithdrawalsUploadActivity.this, Integer.valueOf(2131755126));
                }

            }

            @Override
            public void onFailure(Throwable error, boolean requestSend) {
                // A failed request shows the same failure string as a non-200 reply.
                AppUtil.showToast(WithdrawalsUploadActivity.this, Integer.valueOf(2131755126));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public static void returnToList(WithdrawalsUploadActivity activity, String pictureUrl) {
        // The uploaded image URL, not the local path, goes into shopInfo. The local imagePath is
        // passed separately to WithdrawalsListActivity along with the amount from the intent. Both
        // text fields are read as typed, so an empty field is passed as "".
        activity.shopInfo.setPicture(pictureUrl);
        activity.shopInfo.setExpress(activity.expressEdit.getText().toString());/*快递*/
        activity.shopInfo.setNumber(activity.numberEdit.getText().toString());/*运单号*/
        WithdrawalsListActivity.start(activity, activity.shopInfo, activity.imagePath, activity.money);
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees: ROTATE_90 gives 90, ROTATE_180 gives 180
     * and ROTATE_270 gives 270. A missing tag, any other value such as a mirrored orientation, or
     * an unreadable file gives 0, so the image is left unrotated.
     */
    public static int readPhotoRotation(String filepath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filepath);/*通过ExifInterface类来读入图像Exif属性*/
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }
    /**
     * Writes the two extras under the keys onCreate reads back, "saveShopInfo" and "money".
     */
    public static void start(Context context, SaveShopInfo shoInfo, String moneyTrue) { /*跳转页面*/
        Intent intent = new Intent(context, WithdrawalsUploadActivity.class);
        intent.putExtra("saveShopInfo", shoInfo);
        intent.putExtra("money", moneyTrue);
        context.startActivity(intent);
    }
}
