/*
 * Full-screen image viewer. launch packs the image list, start index and download flag into intent
 * extras, then starts this activity with a shared-element transition named after the start image's
 * URL. onCreate unpacks those extras, fills a ViewPager with one ImgFragment per entry, shows a
 * position counter and wires page-change, back and download listeners, each built with this
 * activity. Each fragment's image uses its URL as both tag and transition name, matching the name
 * launch gives the source view. finishWithResult returns the current page index to the caller
 * before the reverse transition plays.
 */
package com.elbevia.hardware.activity.goods;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.hardware.core.ui.goods.BackClickListener;
import app.hardware.core.ui.goods.DownloadClickListener;
import app.hardware.core.ui.goods.ImgSharedElementCallback;
import app.hardware.core.ui.goods.PageChangeListener;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;
import lib.text.builder.support.CounterUtils;

import com.elbevia.hardware.R;
import com.elbevia.hardware.entity.ImgPagerInfo;

import java.io.Serializable;
import java.util.List;

/**
* 图片预览
 */
public class ImgPagerActivity extends AppCompatActivity {

    /**
     * Deserialized from the picture_url extra; its size drives getCount and the counter.
     */
    public List<ImgPagerInfo> imgPagerInfos;

    /**
     * Zero-based index of the first page shown, read from the imgnum extra.
     */
    public int currentIndex = 0;

    public ViewPager viewPager;
    public TextView indexText;
    public ImageView backButton;
    public ImageView downloadButton;

    public boolean downloadEnabled;
    /**
     * Copy of the start index, set only when downloads are enabled.
     */
    public int savedIndex;

    /**
     *  启动图片预览页面
     * @param activity 来源页面
     * @param datas urls
     * @param currentIndex index
     * @param sharableView view
     * @param downloadEnabled 是否开启下载按钮
     */
    public static void launch(Activity activity, List<ImgPagerInfo> datas, int currentIndex, View sharableView, boolean downloadEnabled) {

        /**
         * 启动跳转
         */
        Intent intent = new Intent(activity,ImgPagerActivity.class);

        /**
         * 图片url地址
         */
        Bundle bundle = new Bundle();

        // These extra keys must match the ones read back in onCreate.
        bundle.putBoolean("ISDOWNLOAD", downloadEnabled);

        bundle.putInt("imgnum", currentIndex);

        // The cast throws if the List implementation passed in is not Serializable.
        bundle.putSerializable("picture_url", (Serializable) datas);

        intent.putExtras(bundle);

        // The activity starts only when the start image has a non-empty URL; otherwise launch does
        // nothing. An out-of-range currentIndex throws here.
        if(!StringUtils.isEmpty(datas.get(currentIndex).getUrl())){

            datas.get(currentIndex).getUrl();

            String transitionName = datas.get(currentIndex).getUrl();

            // The URL doubles as transition name, the same name ImgFragment gives its image, so
            // the source view and the page pair up.
            ContextCompat.startActivity(activity, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharableView, transitionName).toBundle());
        }
    }

    @TargetApi(22)
    public void finishWithResult(){

        /**
         * 返回跳转逻辑
         */
        Intent resultIntent = new Intent();
        // The page the user ended on is returned under "index".
        resultIntent.putExtra("index", viewPager.getCurrentItem());
        setResult(RESULT_OK, resultIntent);
        // Plays the reverse shared-element transition where supported; otherwise it just finishes.
        ActivityCompat.finishAfterTransition(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // From API 21 the layout extends under a transparent status bar; older versions use the
        // translucent-status flag instead.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_img_pager);

        Bundle bundle = getIntent().getExtras();

        // Data and views are set up only when the launching intent carried extras.
        if (bundle != null) {

            imgPagerInfos = (List<ImgPagerInfo>) bundle.getSerializable("picture_url");

            currentIndex = bundle.getInt("imgnum");

            downloadEnabled = bundle.getBoolean("ISDOWNLOAD");

            viewPager = findViewById(R.id.pagerview);

            indexText = findViewById(R.id.indextextview);

            backButton = findViewById(R.id.img_pager_back);

            downloadButton = findViewById(R.id.img_pager_down);

            ImgPagerAdapter mImgPagerAdapter = new ImgPagerAdapter();

            viewPager.setAdapter(mImgPagerAdapter);

            // Must follow setAdapter so the requested page exists.
            viewPager.setCurrentItem(currentIndex);

            // The counter uses the one-based position, e.g. currentIndex 2 gives the prefix "3 /
            // ".
            CounterUtils.showCount(imgPagerInfos, new StringBuilder().append(currentIndex + 1).append(" / "), indexText);

            // A single image needs no counter.
            if(imgPagerInfos.size() == 1) indexText.setVisibility(View.GONE);

            if(downloadEnabled){

                downloadButton.setVisibility(View.VISIBLE);

                savedIndex = currentIndex;

            }else{
                downloadButton.setVisibility(View.GONE);
            }

            // The shared-element callback is registered only on API 22 and later.
            if (Build.VERSION.SDK_INT >= 22) {
                setEnterSharedElementCallback(new ImgSharedElementCallback(this, mImgPagerAdapter));
            }
        }

        // Page changes, back clicks and download clicks are handled by separate listener classes
        // that each receive this activity.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        backButton.setOnClickListener(new BackClickListener(this));

        downloadButton.setOnClickListener(new DownloadClickListener(this));
    }

    /**
     * The state adapter keeps only nearby page fragments and saves state for the rest, so long
     * lists don't hold every fragment.
     */
    public class ImgPagerAdapter extends FragmentStatePagerAdapter {


        public ImgPagerAdapter() {
            super(ImgPagerActivity.this.getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return imgPagerInfos.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImgFragment fragment = new ImgFragment();
            Bundle args = new Bundle();
            // Each page receives only its URL as an argument, so a recreated fragment can rebuild
            // itself from its arguments.
            args.putString("url", imgPagerInfos.get(position).getUrl());
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * 一页：按 url 加载的图片，以 url 为共享元素名和 tag
     */
    public static class ImgFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The image view is built in code with the URL as tag and transition name, then loaded
            // asynchronously by ImageLoader.
            String url = getArguments().getString("url");
            ImageView image = new ImageView(inflater.getContext());
            image.setTag(url);
            image.setTransitionName(url);
            ImageLoader.loadImage(inflater.getContext(), image, url);
            return image;
        }
    }
}
