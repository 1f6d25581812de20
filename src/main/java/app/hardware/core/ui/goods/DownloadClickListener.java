/*
 * Saves the picture currently shown in the ImgPagerActivity pager. It finds the page view tagged
 * with the image url, and if its drawable is a decoded bitmap, writes that bitmap through
 * PhotoFileUtils.
 */
package app.hardware.core.ui.goods;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.elbevia.hardware.activity.goods.ImgPagerActivity;

import app.hardware.core.util.AppUtil;
import lib.app.core.util.photo.album.PhotoFileUtils;

/**
 * 图片预览的下载按钮：把当前显示的图片保存到图片目录
 */
public class DownloadClickListener implements View.OnClickListener {

    private ImgPagerActivity activity;

    public DownloadClickListener(ImgPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // savedIndex is kept equal to the selected page by PageChangeListener.
        String url = activity.imgPagerInfos.get(activity.savedIndex).getUrl();
        ImageView image = activity.viewPager.findViewWithTag(url);
        // A missing view or a non-bitmap drawable means the image has not loaded yet, so nothing
        // is saved.
        if (image == null || !(image.getDrawable() instanceof BitmapDrawable)) {
            AppUtil.showToast(activity, "图片还没有加载完成");
            return;
        }
        // The file name is the url's hashCode, so saving the same url again uses the same name.
        PhotoFileUtils.saveBitmap(((BitmapDrawable) image.getDrawable()).getBitmap(), String.valueOf(url.hashCode()));
        AppUtil.showToast(activity, "图片已保存");
    }
}
