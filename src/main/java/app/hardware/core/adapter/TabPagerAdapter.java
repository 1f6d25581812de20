/*
 * Pager adapter that serves one Fragment per tab from the given list, in list order.
 */
package app.hardware.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页：每页一个 Fragment
 */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the caller's list fixes the tab order and its size fixes the page
     * count.
     */
    private final List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
