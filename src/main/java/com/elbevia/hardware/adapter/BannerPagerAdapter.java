/*
 * Pages through a prepared list of ImageViews whose tags carry each page's data, loading each
 * picture the first time its page is built. The flag chosen at construction picks the tag type.
 * With "1" it reads IndexBannerInfo image sources and makes pages tappable; with "0" it reads
 * GoodsDetailImageListInfo image URLs and adds no navigation. instantiateItem attaches the stored
 * view itself and returns it, which isViewFromObject relies on. A tap on a "1" page parses the
 * banner's ad_desc into a target screen and its id extras.
 */
package com.elbevia.hardware.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.goods.GoodsListActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.entity.GoodsDetailImageListInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.model.IndexBannerInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private final String TAG = BannerPagerAdapter.class.getSimpleName();
    // 存储视图源的列表
    private List<View> mViewList;
    // 已加载图片的位置
    private List<Integer> flagLisg;
    private Context context;
    /**
     * "1" is for index banners and "0" for goods detail pictures; any other value loads no images,
     * and taps on its pages do nothing.
     */
    private String flag;
    /**
     * Holds the "="-split third part of the last tapped ad_desc and is reset on each tap.
     */
    private String[] number;
    private List<ImgPagerInfo> pagerInfos;
    public BannerPagerAdapter(Context pContext, List<View> pArrayList,String flag) {
        mViewList = pArrayList;
        context = pContext;
        flagLisg = new ArrayList<>();
        this.flag=flag;
    }

    /**
     * pagerInfos are the pictures the pages show, in page order.
     */
    public BannerPagerAdapter(Context pContext, List<View> pArrayList, String flag, List<ImgPagerInfo> pagerInfos) {
        this(pContext, pArrayList, flag);
        this.pagerInfos = pagerInfos;
    }

    /**
     * 获取视图的数量
     */
    @Override
    public int getCount() {
        // A null view list counts as zero pages instead of failing.
        return mViewList != null ? mViewList.size() : 0;
    }

    /**
     * 判断视图是否来自对象
     */
    @Override
    public boolean isViewFromObject(View pView, Object pObject) {
        // An identity check is enough because instantiateItem returns the page view itself as the
        // key object.
        return pView == pObject;
    }

    /**
     * 销毁position位置上的界面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 实例化position位置上的界面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // p is captured for the click listener, which reads the tag again at tap time instead
            // of holding the info object.
            final int p=position;
            final ImageView iv = (ImageView) mViewList.get(position);
            // flagLisg records the positions already loaded, so revisiting a page does not request
            // its image again: page 2 is loaded only on its first build. Images are requested at
            // 500 by 300.
            if (!flagLisg.contains(position)) {
                if ("1".equals(flag)) {
                    VolleyUtil.setImage(iv, ((IndexBannerInfo) iv.getTag()).getImg_src(),500,300);
                    flagLisg.add(position);
                }else if("0".equals(flag)){
                    VolleyUtil.setImage(iv, ((GoodsDetailImageListInfo) iv.getTag()).getImage_url(),500,300);
                    flagLisg.add(position);
                }
            }
            // destroyItem removes nothing, so a page can still sit in a container. It is detached
            // from its current parent before being added, because adding a view that already has a
            // parent throws.
            if (mViewList.get(position).getParent() == null){
                container.addView(mViewList.get(position));
            }else{
                ((ViewGroup)mViewList.get(position).getParent()).removeView(mViewList.get(position));
                container.addView(mViewList.get(position));
            }

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (("1").equals(flag)) {
                        IndexBannerInfo info = (IndexBannerInfo) mViewList.get(p).getTag();
                        if (!MatchUtil.isEmpty(info)) {
                            Log.d(TAG, info.toString());
                            String ad_desc = info.getAd_desc();
                            if (!MatchUtil.isEmpty(ad_desc) && ad_desc.contains("&")) {
                                // ad_desc is split on "&" and "=" and only the values are used,
                                // e.g. "t=4&a=12&b=7" opens the goods list with cate_id "12" and
                                // store_id "7". Without an "&" nothing opens.
                                String key[] = ad_desc.split("&");
                                String num[] = key[1].split("=");
                                number = null;
                                if (key.length > 2) {
                                    if (!MatchUtil.isEmpty(key[2])) {
                                        // number is a field and is only set when a third part
                                        // exists. Without one, it is null and t=4 opens
                                        // nothing.
                                        number = key[2].split("=");
                                    }
                                }
                                Intent intent = new Intent();

                                // key[0] picks the screen: "t=2" opens the store with the first
                                // value as store_id and type "1", "t=3" opens the goods list by
                                // cate_id, and "t=1" opens goods detail by goods_id.
                                if (key[0].equals("t=2")) {
                                    Log.d(TAG, "t=2");
                                    intent.setClass(context, StoreIndexActivity.class);
                                    intent.putExtra("store_id", num[1]);
                                    intent.putExtra("type", "1");

                                } else if (key[0].equals("t=3")) {
                                    Log.d(TAG, "t=3");
                                    intent.setClass(context, GoodsListActivity.class);
                                    intent.putExtra("cate_id", num[1]);
                                } else if (key[0].equals("t=1")) {
                                    Log.d(TAG, "t=1");
                                    intent.setClass(context, GoodsDetailActivity.class);
                                    intent.putExtra("goods_id", num[1]);
                                } else if (key[0].equals("t=4") && number != null) {
                                    Log.d(TAG, "t=4");
                                    intent.setClass(context, GoodsListActivity.class);
                                    intent.putExtra("store_id", number[1]);
                                    intent.putExtra("cate_id", num[1]);
                                }
                                // An unrecognised key[0], or "t=4" without a third part, leaves
                                // the intent with no component, so nothing starts.
                                if (intent.getComponent() != null) {
                                    context.startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });
        } catch (Exception pE) {
            // An exception thrown while loading, attaching or wiring the page is printed, and the
            // page view is still returned.
            pE.printStackTrace();
        }
        return mViewList.get(position);
    }
}
