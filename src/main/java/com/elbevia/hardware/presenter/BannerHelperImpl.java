/*
 * Builds banner pages as full-size ImageViews. Each page is tagged with the matching data item,
 * from adList when it is not empty and from imageList otherwise. The caller must set views and the
 * chosen list before calling addPage for each index.
 */
package com.elbevia.hardware.presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elbevia.hardware.contract.BannerHelper;
import com.elbevia.hardware.contract.BannerView;
import com.elbevia.hardware.entity.GoodsDetailImageListInfo;
import com.elbevia.hardware.model.IndexBannerInfo;
import com.elbevia.hardware.utils.MatchUtil;

import java.util.List;

/**
 * 轮播图助手：广告（adList）或图片（imageList）各一页，页的 tag 是它的数据
 */
public class BannerHelperImpl implements BannerHelper {

    public Context context;
    public BannerView bannerView;
    /**
     * Filling adList gives it priority: while it is not empty, imageList is ignored by addPage.
     */
    public List<IndexBannerInfo> adList;
    public List<GoodsDetailImageListInfo> imageList;
    /**
     * addPage appends to this list, so it must be created before the first call.
     */
    public List<View> views;
    /** "1" 广告，"0" 图片 */
    public String bannerType;
    /**
     * This defaults to true for every new helper.
     */
    public boolean autoBan = true;

    public BannerHelperImpl(Context context, BannerView bannerView) {
        this.context = context;
        this.bannerView = bannerView;
    }

    /**
     * 添加第 location 项的一页
     */
    public void addPage(int location) {
        // The view is built from the stored context, which must still be alive when pages are
        // added.
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill the page, so the aspect ratio is not kept.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // The location must be valid in whichever list is chosen. For example, with adList empty
        // and three images, location 3 throws IndexOutOfBoundsException.
        view.setTag(!MatchUtil.isEmpty(adList) ? adList.get(location) : imageList.get(location));
        views.add(view);
    }
}
