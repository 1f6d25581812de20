/*
 * Drives a four-page recommendation pager and keeps four tab buttons in step with it.
 * InitViewPager inflates four copies of one page layout and installs MyPagerAdapter, then InitView
 * maps each button to a page index. A tap calls setCurrentItem, and the resulting page change
 * reaches checkTab, which marks one button selected. The adapter fills a page from the matching
 * RecommendInfo list the first time the page is instantiated and caches its views in a ViewHold
 * tag.
 */
package com.elbevia.hardware.activity.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.model.RecommendInfo;
import com.elbevia.hardware.model.RecommendItemInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.ResourcesUtil;
import com.elbevia.hardware.view.WrapContentHeightViewPager;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

public class IndexTjTabViewPager {
    private final String TAG = IndexTjTabViewPager.class.getSimpleName();

    private Context context;
    private Button jp_btn;
    private Button cx_btn;
    private Button xp_btn;
    private Button tj_btn;
    private WrapContentHeightViewPager tj_vp;
    // 数据
    private RecommendInfo recommendInfo;
    /**
     * Reassigned inside instantiateItem to whichever list belongs to the page being bound; it
     * carries nothing useful between calls.
     */
    private List<RecommendItemInfo> recommendItemInfos;
    /**
     * One view per page, in tab order 0 to 3. The adapter keeps these same objects for the life of
     * the pager.
     */
    private List<View> listViews;// ViewPager的数组

    /**
     * Buttons arrive in the order xp, jp, cx, tj but are mapped by field in InitView, so argument
     * order does not decide which page a button opens.
     */
    public IndexTjTabViewPager(Context context, Button xp_btn,
                               Button jp_btn, Button cx_btn, Button tj_btn,
                               RecommendInfo recommendInfo, WrapContentHeightViewPager tj_vp) {
        this.context = context;
        this.jp_btn = jp_btn;
        this.cx_btn = cx_btn;
        this.xp_btn = xp_btn;
        this.tj_btn = tj_btn;
        this.recommendInfo = recommendInfo;
        this.tj_vp = tj_vp;
        InitViewPager();
        InitView();
    }

    private void InitView() {
        // Fixed mapping: jp is page 0, cx page 1, xp page 2 and tj page 3. It must agree with
        // checkTab and with the list chosen in instantiateItem.
        jp_btn.setOnClickListener(new MyOnClickListener(0));
        cx_btn.setOnClickListener(new MyOnClickListener(1));
        xp_btn.setOnClickListener(new MyOnClickListener(2));
        tj_btn.setOnClickListener(new MyOnClickListener(3));
    }

    /**
     * Opens the detail screen for one item and passes only goods_id; unlike IndexColumnLayout it
     * sends no car extra. The Context must be an Activity for the cast.
     */
    private class COnClickListener implements View.OnClickListener {
        private RecommendItemInfo info;

        public COnClickListener(RecommendItemInfo info) {
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            Log.d(TAG, info.toString());
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("goods_id", info.getGoods_id());
            ((Activity) context).startActivity(intent);
        }
    }

    private void InitViewPager() {
        listViews = new ArrayList<View>();
        listViews.add(ResourcesUtil.getView(context, R.layout.layout_tj_tab_viewpager));
        listViews.add(ResourcesUtil.getView(context, R.layout.layout_tj_tab_viewpager));
        listViews.add(ResourcesUtil.getView(context, R.layout.layout_tj_tab_viewpager));
        listViews.add(ResourcesUtil.getView(context, R.layout.layout_tj_tab_viewpager));

        tj_vp.setAdapter(new MyPagerAdapter(listViews));
        // The listener is attached only after setCurrentItem(0), so that first selection never
        // reaches it; the explicit checkTab(0) marks the first tab instead.
        tj_vp.setCurrentItem(0);
        tj_vp.setOnPageChangeListener(new MyOnPageChangeListener());
        checkTab(0);
    }

    /**
     * Swipes and tab taps both end here. setCurrentItem from MyOnClickListener fires
     * onPageSelected when the page changes, so button state is set in one place.
     */
    public class MyOnPageChangeListener implements
            ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            checkTab(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * tab选中状态
     *
     * @param currIndex
     */
    private void checkTab(int currIndex) {
        // For indexes 0 to 3 exactly one button ends up selected. Any other index leaves the
        // previous state untouched.
        switch (currIndex) {
            case 0:
                jp_btn.setSelected(true);
                cx_btn.setSelected(false);
                xp_btn.setSelected(false);
                tj_btn.setSelected(false);
                break;
            case 1:
                jp_btn.setSelected(false);
                cx_btn.setSelected(true);
                xp_btn.setSelected(false);
                tj_btn.setSelected(false);
                break;
            case 2:
                jp_btn.setSelected(false);
                cx_btn.setSelected(false);
                xp_btn.setSelected(true);
                tj_btn.setSelected(false);
                break;
            case 3:
                jp_btn.setSelected(false);
                cx_btn.setSelected(false);
                xp_btn.setSelected(false);
                tj_btn.setSelected(true);
                break;
            default:
                break;
        }
    }

    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;// 构造方法，参数是我们的页卡，这样比较方便。
        }

        /**
         * Removes the page view but keeps its ViewHold tag, so a later instantiateItem re-adds it
         * without binding it again.
         */
        @Override
        public void destroyItem(View container, int position, Object object)// 销毁view对象：先获得view，然后销毁
        {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getCount()// 获得size
        {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The returned key is the view itself, which isViewFromObject compares by identity.
            View view = mListViews.get(position);
            ((ViewPager) container).addView(mListViews.get(position), 0);
            // A tag that MatchUtil.isEmpty accepts marks a page not yet bound. Once a ViewHold is
            // set, later calls skip binding and reuse the filled view.
            if (MatchUtil.isEmpty(view.getTag())) {
                ViewHold vh = new ViewHold();
                vh.tj1_ll = (LinearLayout) view.findViewById(R.id.tj1_ll);
                vh.tj2_ll = (LinearLayout) view.findViewById(R.id.tj2_ll);
                vh.tj3_ll = (LinearLayout) view.findViewById(R.id.tj3_ll);
                vh.tj4_ll = (LinearLayout) view.findViewById(R.id.tj4_ll);

                vh.tj1_iv = (ImageView) view.findViewById(R.id.tj1_iv);
                vh.tj2_iv = (ImageView) view.findViewById(R.id.tj2_iv);
                vh.tj3_iv = (ImageView) view.findViewById(R.id.tj3_iv);
                vh.tj4_iv = (ImageView) view.findViewById(R.id.tj4_iv);
                vh.tj_name1_tv = (TextView) view.findViewById(R.id.tj_name1_tv);
                vh.tj_name2_tv = (TextView) view.findViewById(R.id.tj_name2_tv);
                vh.tj_name3_tv = (TextView) view.findViewById(R.id.tj_name3_tv);
                vh.tj_name4_tv = (TextView) view.findViewById(R.id.tj_name4_tv);
                vh.tj_money1_tv = (TextView) view.findViewById(R.id.tj_money1_tv);
                vh.tj_money2_tv = (TextView) view.findViewById(R.id.tj_money2_tv);
                vh.tj_money3_tv = (TextView) view.findViewById(R.id.tj_money3_tv);
                vh.tj_money4_tv = (TextView) view.findViewById(R.id.tj_money4_tv);

                // The position picks the list (0 jp, 1 cx, 2 xp, 3 tj), matching the tab buttons.
                if (position == 0) {
                    recommendItemInfos = recommendInfo.getJp();
                } else if (1 == position) {
                    recommendItemInfos = recommendInfo.getCx();
                } else if (2 == position) {
                    recommendItemInfos = recommendInfo.getXp();
                } else if (3 == position) {
                    recommendItemInfos = recommendInfo.getTj();
                }

                // Up to four items are shown, one per slot. Slots two to four check the size
                // first, while slot one relies on the isEmpty test here. With three items, slots
                // one to three are filled and slot four keeps its layout defaults and gets no
                // click listener; items past the fourth are ignored.
                if (!MatchUtil.isEmpty(recommendItemInfos)) {
                    if (!MatchUtil.isEmpty(recommendItemInfos.get(0))) {
                        VolleyUtil.setImage(vh.tj1_iv, recommendItemInfos.get(0).getDefault_image(), 200, 200);
                        vh.tj_name1_tv.setText(recommendItemInfos.get(0).getGoods_name());
                        vh.tj_money1_tv.setText("￥" + recommendItemInfos.get(0).getPrice());
                        vh.tj1_ll.setOnClickListener(new COnClickListener(recommendItemInfos.get(0)));
                    }
                    if (recommendItemInfos.size() > 1 && !MatchUtil.isEmpty(recommendItemInfos.get(1))) {
                        VolleyUtil.setImage(vh.tj2_iv, recommendItemInfos.get(1).getDefault_image(), 200, 200);
                        vh.tj_name2_tv.setText(recommendItemInfos.get(1).getGoods_name());
                        vh.tj_money2_tv.setText("￥" + recommendItemInfos.get(1).getPrice());
                        vh.tj2_ll.setOnClickListener(new COnClickListener(recommendItemInfos.get(1)));
                    }
                    if (recommendItemInfos.size() > 2 && !MatchUtil.isEmpty(recommendItemInfos.get(2))) {
                        VolleyUtil.setImage(vh.tj3_iv, recommendItemInfos.get(2).getDefault_image(), 200, 200);
                        vh.tj_name3_tv.setText(recommendItemInfos.get(2).getGoods_name());
                        vh.tj_money3_tv.setText("￥" + recommendItemInfos.get(2).getPrice());
                        vh.tj3_ll.setOnClickListener(new COnClickListener(recommendItemInfos.get(2)));
                    }
                    if (recommendItemInfos.size() > 3 && !MatchUtil.isEmpty(recommendItemInfos.get(3))) {
                        VolleyUtil.setImage(vh.tj4_iv, recommendItemInfos.get(3).getDefault_image(), 200, 200);
                        vh.tj_name4_tv.setText(recommendItemInfos.get(3).getGoods_name());
                        vh.tj_money4_tv.setText("￥" + recommendItemInfos.get(3).getPrice());
                        vh.tj4_ll.setOnClickListener(new COnClickListener(recommendItemInfos.get(3)));
                    }

                }
                // Setting the tag after binding is what stops later instantiations of this page
                // from binding again.
                mListViews.get(position).setTag(vh);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)// 判断是否由对象生成界面
        {
            return (arg0 == arg1);
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, so restoreState has nothing to restore.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    /**
     * Per-page cache of the views in the four item slots, stored as the page view's tag.
     */
    private class ViewHold {
        private LinearLayout tj1_ll;
        private LinearLayout tj2_ll;
        private LinearLayout tj3_ll;
        private LinearLayout tj4_ll;

        private ImageView tj1_iv;
        private ImageView tj2_iv;
        private ImageView tj3_iv;
        private ImageView tj4_iv;

        private TextView tj_name1_tv;
        private TextView tj_name2_tv;
        private TextView tj_name3_tv;
        private TextView tj_name4_tv;

        private TextView tj_money1_tv;
        private TextView tj_money2_tv;
        private TextView tj_money3_tv;
        private TextView tj_money4_tv;
    }

    // 点击tab时切换到index对应的页
    public class MyOnClickListener implements View.OnClickListener {
        /**
         * The page this button jumps to. Selection styling follows through MyOnPageChangeListener
         * rather than here.
         */
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            tj_vp.setCurrentItem(index);
        }
    }

}
