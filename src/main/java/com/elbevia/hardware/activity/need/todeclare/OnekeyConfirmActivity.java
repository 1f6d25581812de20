/*
 * Shows the confirm step of a one-key needs declaration: the goods name passed in the "goods_name"
 * extra, a grid of the photos held in the shared SelectedPhotos list, and a submit row. Submitting
 * sends the needs at once with an empty image name when there are no photos; otherwise it
 * compresses the photo at currentIndex and hands the result to the image uploader. The server
 * answer comes back through SubmitCallback, which writes uploadSucceeded and posts message 1 or 2
 * to the main-thread handler. The handler then shows a success or failure dialog and routes to the
 * next screen.
 */
package com.elbevia.hardware.activity.need.todeclare;

import com.elbevia.hardware.activity.need.MyDeclareActivity;
import com.elbevia.hardware.activity.need.NeedDeclareActivity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;
import lib.app.core.ui.need.declare.ConfirmImageClickListener;
import lib.app.core.ui.need.declare.ImageUploadListener;
import lib.app.core.adapter.ConfirmImageAdapter;
import lib.app.core.api.ImageUploader;
import lib.app.core.api.NeedsApi;
import app.hardware.core.util.AppUtil;
import lib.app.core.util.photo.album.SelectedPhotos;
import lib.app.core.util.compress.CompressFilter;
import lib.app.core.util.compress.Compressor;
import lib.app.core.util.compress.FileStreamProvider;
import app.hardware.core.util.compress.CompressListener;
import app.hardware.core.widget.ConfirmDialog;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.widget.GridViewForScrollView;

import java.io.File;

public class OnekeyConfirmActivity extends BaseActivity implements View.OnClickListener {

    public final String TAG = OnekeyConfirmActivity.class.getSimpleName();
    public ImageView backButton;

    public ImageView skipButton;

    public RelativeLayout submitLayout;

    public ConfirmImageAdapter imageAdapter;

    public TextView goodsNameView;

    public StringBuffer buffer = new StringBuffer();

    public GridViewForScrollView imageGrid;

    /**
     * Written by SubmitCallback from the server result just before it posts message 1 or 2.
     */
    public boolean uploadSucceeded;

    public String emptyText ="";
    public long lastBackTime = 0;

    public String goodsName;

    public ImageUploader uploader;

    /**
     * Position in SelectedPhotos.photos of the photo that uploadImages works on. onClick resets it
     * to 0 before the first upload.
     */
    public int currentIndex;

    public NeedsApi needsApi;

    /**
     * Bound to the main looper, so the dialogs and activity starts it triggers run on the UI
     * thread whatever thread posts the message. Code 1 means the submission succeeded and code 2
     * means it failed.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1: the dialog's positive button (b true) opens MainFragmentActivity and
                // the other opens MyDeclareActivity. Both paths finish this screen so it does not
                // stay on the back stack.
                case 1:
                    String content = "您好,您的需要申报已提交成功！";
                    new ConfirmDialog(OnekeyConfirmActivity.this, "", content, "返回商城首页", "查看我的申报", new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean b, Bundle bundle) {
                            if(b){
                                Intent intent = new Intent();
                                intent.setClass(OnekeyConfirmActivity.this,MainFragmentActivity.class);
                                startActivity(intent);
                                finish();
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(OnekeyConfirmActivity.this,MyDeclareActivity.class);
                                startActivity(intent);
                                finish();
                            }

                        }
                    }).show();
                    break;

                case 2:
                    // Message 2 shows a dialog with a single button, as the false argument
                    // selects. Confirming reopens OnekeyDeclareActivity and finishes this screen,
                    // so the user fills in the declaration again.
                    new ConfirmDialog(OnekeyConfirmActivity.this, "", "您好,您的需要申报提交失败！", "返回修改", false, new ConfirmDialog.OnButtonClickListener() {
                        @Override
                        public void onButtonClick(boolean b, Bundle bundle) {
                            if(b){
                                Intent intent = new Intent();
                                intent.setClass(OnekeyConfirmActivity.this,OnekeyDeclareActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }).show();
                    break;

            }
        }
    };

    /**
     * Sends the stored goods name with the fixed value "2" and the given image name.
     * SubmitCallback then drives the result dialog through the handler.
     */
    public final void submitDeclare(String imageName){
        needsApi.submitNeeds(goodsName, "2", imageName, new SubmitCallback(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent =new Intent();
        switch (v.getId()){
            case R.id.declare_info_button:
                // Only a false b, from the second button, leaves for DeclareInformationActivity
                // and finishes this screen; the first button just closes the dialog.
                new ConfirmDialog(this, "", "信息尚未填写完成，确定跳转？", "取消", "确定", new ConfirmDialog.OnButtonClickListener() {
                    @Override
                    public void onButtonClick(boolean b, Bundle bundle) {
                        if(!b){
                            Intent intent = new Intent();
                            intent.setClass(OnekeyConfirmActivity.this,DeclareInformationActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }).show();
                break;
            case R.id.submit_declare:
                // With photos selected, the first one is compressed and uploaded behind a loading
                // indicator instead of submitting at once. With none, the needs go out right away
                // with an empty image name.
                if(SelectedPhotos.photos.size() > 0) {
                    currentIndex = 0;
                    AppUtil.showLoading(this);
                    uploadImages();
                } else
                    needsApi.submitNeeds(goodsName, "2", "", new SubmitCallback(this));
                break;
            case R.id.back_button:
                showExitDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onekey_confirm_view);
        // OnekeyDeclareActivity puts this extra before starting this screen. Without it, goodsName
        // stays null for both the title view and the submit call.
        goodsName = getIntent().getStringExtra("goods_name");
        uploader = new ImageUploader();
        needsApi = new NeedsApi(this);
        imageGrid = (GridViewForScrollView) findView(R.id.image_gridview);
        submitLayout = (RelativeLayout) findView(R.id.submit_declare);
        goodsNameView = (TextView) findView(R.id.declare_goods_name);
        skipButton = (ImageView) findView(R.id.declare_info_button);
        backButton = (ImageView) findView(R.id.back_button);
        backButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        submitLayout.setOnClickListener(this);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new ConfirmImageAdapter(OnekeyConfirmActivity.this);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new ConfirmImageClickListener(OnekeyConfirmActivity.this));
        goodsNameView.setText(goodsName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending message 1 or 2, so a late server answer cannot show a dialog or start
        // an activity after this screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 2000 ms after lastBackTime opens the exit dialog; a quicker one
        // finishes the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                showExitDialog();
            }else {
                finish();
            }
        }
        return false;
    }

    public final void showExitDialog(){
        new ConfirmDialog(this, "", "申报需求未提交，确定离开？", "继续提交申报", "返回申报首页", new ConfirmDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(boolean b, Bundle bundle) {
               // Only the second button (b false) leaves, returning to NeedDeclareActivity and
               // finishing this screen. The first button keeps the user here to continue.
               if(!b){
                   Intent intent = new Intent();
                   intent.setClass(OnekeyConfirmActivity.this,NeedDeclareActivity.class);
                   startActivity(intent);
                   finish();
               }

            }
        }).show();
    }

    public final void uploadImages(){
        // Reads the photo at currentIndex, so currentIndex must lie within the list first. onClick
        // uses 0 only after checking that the list is not empty.
        final File file = SelectedPhotos.photos.get(currentIndex).getFile();
        CounterUtils.newBuilder("文件地址====").append(file.getPath()).toString();
        Compressor.Builder builder;
        builder = Compressor.with(this);
        // The chosen file is the compressor's input stream provider here, and its output goes to
        // the shared compress directory.
        builder.providers.add(new FileStreamProvider(builder, file));
        builder.targetDir = ViewUtils.getCompressDir();
        // Returns false for an empty path and for a path ending in .gif in any letter case; for
        // example, "a.GIF" gives false.
        builder.filter = new CompressFilter() {
            @Override
            public boolean apply(String s) {
                return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
            }
        };
        builder.listener = new CompressListener() {
            @Override
            public void onSuccess(File file) {
                // The compressed file is posted to the needs image upload service. The
                // ImageUploadListener built with this activity receives the upload result.
                uploader.upload("http://api.shop.example/Public/v2/index.php?service=Needs.uploadHeadImg", file, new ImageUploadListener(OnekeyConfirmActivity.this));
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                // A compression failure only prints the stack trace and shows a toast; this
                // listener starts no upload for the photo.
                AppUtil.showToast(OnekeyConfirmActivity.this, "图片处理失败");
            }

            @Override
            public void onStart() {
            }
        };
        // Starts the compression configured above; results arrive through the listener.
        builder.launch();
    }
}
