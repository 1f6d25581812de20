/*
 * Collects a one-key needs declaration: a typed content text plus photos kept in the shared
 * SelectedPhotos.photos list. This screen clears that list on creation, and the confirm screen
 * later reads it. Photos come either from the camera, through openPhotoDialog and onActivityResult
 * with request code 1, or from AlbumActivity, after which onRestart refreshes the grid. A camera
 * shot goes to a file in PhotoFileUtils.saveDir named from the current time, and that name is kept
 * in the saved instance state so the result can still be found after recreation. Submitting checks
 * for text and at least one photo, then passes the text on to OnekeyConfirmActivity.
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
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;
import lib.app.core.ui.need.declare.DeclareImageClickListener;
import com.elbevia.hardware.adapter.DeclareImageAdapter;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import lib.app.core.util.photo.album.SelectedPhotos;
import lib.app.core.util.photo.album.PhotoFileUtils;
import com.elbevia.hardware.utils.photo.util.ImageItem;
import app.hardware.core.widget.ConfirmDialog;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.utils.photo.AlbumActivity;
import com.elbevia.hardware.widget.GridViewForScrollView;

import java.io.File;

/**
 * 一键申报
 */

public class OnekeyDeclareActivity extends BaseActivity implements View.OnClickListener {

    public final String TAG = OnekeyDeclareActivity.class.getSimpleName();

    public ImageView backButton;

    public ImageView skipButton;

    public RelativeLayout submitLayout;

    public GridViewForScrollView imageGrid;

    public DeclareImageAdapter imageAdapter;

    public EditText contentEdit;

    public String goodsName;

    /**
     * The current camera file's name, without its directory or the ".JPEG" extension. It is empty
     * until a photo is taken or restored.
     */
    public String photoName = "";

    public ImageItem currentPhoto;

    //获取拍照图片的地址，两用
    public File photoFile;
    /**
     * Address handed to the camera as EXTRA_OUTPUT: a file Uri below Android N, and a FileProvider
     * content Uri from N on.
     */
    public Uri photoUri;


    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.declare_info_button:
                new ConfirmDialog(OnekeyDeclareActivity.this, "", "信息尚未填写完成，确定跳转？", "取消", "确定", new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean b, Bundle bundle) {
                        if (!b) {
                            Intent intent = new Intent();
                            intent.setClass(OnekeyDeclareActivity.this, DeclareInformationActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }).show();
                break;
            case R.id.submit_declare:
                // The text is read only at submit time. When StringUtils.isEmpty reports it empty,
                // a toast is shown and the user stays on this screen.
                goodsName = CounterUtils.getText(contentEdit);
                if(StringUtils.isEmpty(goodsName)){
                    AppUtil.showToast(this, "请输入申报内容");
                    return;
                }
                // At least one entry in the shared photo list is required before moving on.
                if(SelectedPhotos.photos.size() == 0) {
                    AppUtil.showToast(this, "请输入材料");
                    return;
                }
                intent.setClass(OnekeyDeclareActivity.this,OnekeyConfirmActivity.class);
                // Only the text travels in the intent; the photos stay in the shared static list
                // for OnekeyConfirmActivity to read.
                intent.putExtra("goods_name",goodsName);
                startActivity(intent);
                finish();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_declare_view);
        // Each creation of this screen starts with an empty shared photo list, so photos from an
        // earlier declaration are not carried into this one.
        SelectedPhotos.photos.clear();
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_add_photo);
        ViewUtils.packageName = getPackageName();
        ViewUtils.resources = getResources();
        submitLayout = (RelativeLayout) findView(R.id.submit_declare);
        imageGrid = (GridViewForScrollView) findView(R.id.image_gridview);
        contentEdit = (EditText) findView(R.id.content_edit);
        skipButton = (ImageView) findView(R.id.declare_info_button);
        backButton = (ImageView) findView(R.id.back_button);
        backButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new DeclareImageAdapter(OnekeyDeclareActivity.this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new DeclareImageClickListener(OnekeyDeclareActivity.this));
        // After recreation, photoFile is rebuilt from the saved name as saveDir + name + ".JPEG",
        // so a camera result arriving later can still be read.
        if (savedInstanceState != null) {
            photoName = savedInstanceState.getString("photo_name", "");
            if (photoName.length() > 0) {
                photoFile = new File(CounterUtils.joinToString(
                        new StringBuilder().append(PhotoFileUtils.saveDir), photoName, ".JPEG"));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the bare name is stored; onCreate rebuilds photoFile from it.
        outState.putString("photo_name", photoName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 1 is the camera capture started in openPhotoDialog. Cancelled captures and
        // other codes change nothing here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // From Android N the file is announced to the media scanner and then decoded as is.
            // Below N, the decoded bitmap is also passed to PhotoFileUtils.saveBitmap under the
            // same name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //发送广播 更新相册
                Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri1 = Uri.fromFile(photoFile);
                uri1.toString();
                String absolutePath = photoFile.getAbsolutePath();
                StringBuilder append = new StringBuilder().append(photoFile.getName()).append("===");
                append.append(absolutePath);
                append.toString();
                intentBc.setData(uri1);
                sendBroadcast(intentBc);
                //将保存在本地的图片取出并缩小后显示在界面上
                currentPhoto = new ImageItem();
                // Decodes at a reduced size aimed at roughly 800x800 pixels. A null result, from a
                // missing file, a failed decode or running out of memory, ends the handling
                // without adding a photo.
                Bitmap selectedImage = decodeSampledBitmap(photoFile, 800, 800);
                if (selectedImage == null) {
                    return;
                }
                CounterUtils.newBuilder("返回的文件大小===>>").append(selectedImage.getByteCount()).toString();
                currentPhoto.bitmap = selectedImage;
                // The stored path is rebuilt from saveDir and photoName, so it matches photoFile's
                // path.
                currentPhoto.imagePath = CounterUtils.joinToString(new StringBuilder().append(PhotoFileUtils.saveDir), photoName, ".JPEG");
                SelectedPhotos.photos.add(currentPhoto);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("takePhoto.setImagePath===").append(currentPhoto.imagePath).toString();
                //刷新GridView界面
                imageAdapter.notifyDataSetChanged();
            } else {
                Bitmap bitmap = decodeSampledBitmap(photoFile, 800, 800);
                if (bitmap == null) {
                    return;
                }
                CounterUtils.newBuilder("返回的文件大小===>>").append(bitmap.getByteCount()).toString();
                PhotoFileUtils.saveBitmap(bitmap, photoName);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("保存的文件大小===>>").append(bitmap.getByteCount()).toString();
                currentPhoto = new ImageItem();
                currentPhoto.bitmap = bitmap;
                currentPhoto.imagePath = CounterUtils.joinToString(new StringBuilder().append(PhotoFileUtils.saveDir), photoName, ".JPEG");
                SelectedPhotos.photos.add(currentPhoto);
                StringBuilder stringBuilder1 = new StringBuilder();
                stringBuilder1.append("takePhoto.setImagePath===").
                        append(currentPhoto.imagePath).toString();
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Redraws the grid from the shared list when this screen comes back from another, such as
        // AlbumActivity, which may have changed the list.
        imageAdapter.notifyDataSetChanged();
    }


    /**
     * Shows a bottom sheet with take-photo, choose-picture and cancel actions. The window is sized
     * to the full screen width and 40% of the screen height, for example 768 px on a 1920 px tall
     * display.
     */
    public final void openPhotoDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.ActionSheetStyle).create();
        dialog.show();
        View v = LayoutInflater.from(this).inflate(R.layout.more_choose_picture_view, null);
        dialog.getWindow().setContentView(v);
        TextView takePhotoButton = (TextView) v.findViewById(R.id.take_photo_button);
        TextView choosePictureButton = (TextView) v.findViewById(R.id.choose_picture_button);
        TextView cancelButton = (TextView) v.findViewById(R.id.cancel_button);
        final Window wd = dialog.getWindow();
        wd.setGravity(Gravity.BOTTOM);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();//为获取屏幕宽、高
        WindowManager.LayoutParams lp = wd.getAttributes();
        lp.height = (int) (display.getHeight() * 0.4);
        lp.width = display.getWidth(); //设置宽度
        wd.setAttributes(lp);

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File f = new File(PhotoFileUtils.saveDir);
                // Both photo directories are created before the camera starts so it has a place to
                // write. When they already exist, mkdirs just returns false.
                f.mkdirs();
                File ff = new File(ViewUtils.getPhotoDir());
                ff.mkdirs();
                // The current time in milliseconds becomes the file name, so each shot gets a new
                // file.
                photoName = String.valueOf(System.currentTimeMillis());
                photoFile = new File(CounterUtils.joinToString(
                        new StringBuilder().append(PhotoFileUtils.saveDir), photoName, ".JPEG"));

                // Below N, a plain file Uri is passed. From N on, a content Uri from this
                // package's ".hardware.provider" FileProvider authority is used with read
                // permission granted, because file Uris may not be shared with another app there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    photoUri = Uri.fromFile(photoFile);
                } else {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String authority = getPackageName() + ".hardware.provider";
                    photoUri = FileProvider.getUriForFile(OnekeyDeclareActivity.this, authority, photoFile);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Request code 1 is the value onActivityResult checks for.
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });

        choosePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnekeyDeclareActivity.this, AlbumActivity.class);
                // The album is started without expecting a result; onRestart picks up its effect
                // on the grid.
                startActivity(intent);
                dialog.dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //对图片进行压缩处理
    public Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        // A null or missing file returns null at once, which onActivityResult treats as nothing to
        // add.
        if (file == null || !file.exists()) {
            return null;
        }
        BitmapFactory.Options options = null;
        // With a positive requested size, only the bounds are read first, because
        // inJustDecodeBounds decodes no pixels, and a sample size is chosen from them. Otherwise
        // options stays null and the file is decoded at full size.
        if (reqWidth > 0 && reqHeight > 0) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int minSideLength = Math.min(reqWidth, reqHeight);
            int maxNumOfPixels = (reqWidth * reqHeight);
            // Factor that brings the pixel count under reqWidth*reqHeight. For a 4000x3000 photo
            // and 800x800, sqrt(12000000/640000) ≈ 4.33, whose ceiling is 5.
            double ceil = Math.ceil(Math.sqrt((((double) options.outWidth) * ((double) options.outHeight)) / ((double) maxNumOfPixels)));
            int initialSize = maxNumOfPixels == -1 ? 1 : (int) ceil;
            int sampleSize;
            if (minSideLength == -1) {
                sampleSize = 128;
            } else {
                // Divides each side by the smaller requested side and keeps the smaller quotient:
                // 4000/800 = 5 and 3000/800 = 3.75, floored to 3, so the result is 3.
                sampleSize = (int) Math.min(Math.floor((((double) options.outWidth) / ((double) minSideLength))), Math.floor((((double) options.outHeight) / ((double) minSideLength))));
            }
            // Both sizes are positive here, so the -1 branches do not apply and the larger
            // estimate is kept; 3 < 5 gives 5.
            if (sampleSize >= initialSize) {
                if (maxNumOfPixels == -1 && minSideLength == -1) {
                    sampleSize = 1;
                } else if (minSideLength == -1) {
                    sampleSize = initialSize;
                }
            } else {
                sampleSize = initialSize;
            }
            // Values up to 8 are rounded up to a power of two (5 becomes 8), and larger ones up to
            // a multiple of 8 (10 becomes 16). The 4000x3000 photo therefore decodes at 500x375.
            if (sampleSize <= 8) {
                initialSize = 1;
                while (initialSize < sampleSize) {
                    initialSize <<= 1;
                }
            } else {
                initialSize = ((sampleSize + 7) / 8) * 8;
            }
            options.inSampleSize = initialSize;
            options.inJustDecodeBounds = false;
            options.inInputShareable = true;
            options.inPurgeable = true;
        }
        try {
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static entry that lets code holding only the activity reference open the photo sheet.
     */
    public static void showPhotoDialog(final OnekeyDeclareActivity activity) {
        activity.openPhotoDialog();
    }

}
