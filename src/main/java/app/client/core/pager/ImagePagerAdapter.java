/*
 * Serves a ViewPager from a list of prebuilt views, where each page object is the view itself,
 * attached on demand and detached when destroyed.
 */
package app.client.core.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片页：每页一个现成的视图；换了 views 后 notifyDataSetChanged 重建全部页面
 */
public class ImagePagerAdapter extends PagerAdapter {

    public ArrayList<View> views;

    public ImagePagerAdapter(List<View> views) {
        // Copies the caller's list, so later changes to it do not alter the pages.
        this.views = new ArrayList<>(views);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as the page object, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws if the view still has a parent, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
