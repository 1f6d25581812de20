/*
 * Maps the shared element transition to the image on the pager's current page, found by its url
 * tag. This applies on both entering and returning.
 */
package app.hardware.core.ui.goods;

import android.app.SharedElementCallback;
import android.view.View;

import com.elbevia.hardware.activity.goods.ImgPagerActivity;

import java.util.List;
import java.util.Map;

/**
 * 图片预览的共享元素：进入和返回时都对应当前页的图片
 */
public class ImgSharedElementCallback extends SharedElementCallback {

    private ImgPagerActivity activity;

    public ImgSharedElementCallback(ImgPagerActivity activity, ImgPagerActivity.ImgPagerAdapter adapter) {
        this.activity = activity;
    }

    @Override
    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
        String url = activity.imgPagerInfos.get(activity.viewPager.getCurrentItem()).getUrl();
        View image = activity.viewPager.findViewWithTag(url);
        // Both are cleared first, so only the current image is mapped, and if it is not found the
        // transition gets no shared element.
        names.clear();
        sharedElements.clear();
        if (image != null) {
            names.add(url);
            sharedElements.put(url, image);
        }
    }
}
