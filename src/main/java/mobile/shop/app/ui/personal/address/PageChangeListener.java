/*
 * Keeps the tabs in step with swiping: each selected page index is passed to
 * AddressActivity.selectTab together with the activity.
 */
package mobile.shop.app.ui.personal.address;

import androidx.viewpager.widget.ViewPager;

import com.elbevia.hardware.activity.personalcenter.address.AddressActivity;

/**
 * 滑动换页时选中对应的选项卡
 */
public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private AddressActivity activity;

    public PageChangeListener(AddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        AddressActivity.selectTab(activity, position);
    }
}
