/*
 * Shows one store's details, loaded by the id in the "store_id" extra. The screen closes early
 * when that id is empty. Each onResume requests the store proof data; showProveInfo then fills the
 * name, type icon, main products, a looping banner of facade images, a horizontal product-image
 * strip, contact fields, collection state and member details. It also keeps a slim StoreInfo for
 * the share popup. Clicks dial the store, add or remove it as a collection with a request that
 * flips the icon on success, or step the product strip with scrollToPosition.
 */
package com.elbevia.hardware.activity.store;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.adapter.BannerPagerAdapter;
import com.elbevia.hardware.contract.BannerHelper;
import com.elbevia.hardware.contract.BannerView;
import com.elbevia.hardware.contract.ShopDetailsPresenter;
import com.elbevia.hardware.contract.ShopDetailsView;
import com.elbevia.hardware.entity.CommodityImages;
import com.elbevia.hardware.entity.GoodsDetailImageListInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.model.CollectAddModel;
import com.elbevia.hardware.model.CollectDeleteModel;
import com.elbevia.hardware.model.DataMsgInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.model.ProveInfo;
import com.elbevia.hardware.model.ProveMemberInfo;
import com.elbevia.hardware.model.ProveStoreInfo;
import com.elbevia.hardware.model.StoreInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.presenter.BannerHelperImpl;
import com.elbevia.hardware.presenter.ShopDetailsPresenterImpl;
import com.elbevia.hardware.presenter.StoreProveCallback;
import com.elbevia.hardware.ui.store.ProductImageAdapter;
import com.elbevia.hardware.ui.store.ProductImageClickListener;
import com.elbevia.hardware.ui.store.ShopDetailsCallback;
import com.elbevia.hardware.view.popup.SharePopup;
import com.elbevia.hardware.volley.VolleyUtil;
import com.elbevia.hardware.widget.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.CheckUtil;
import lib.text.builder.support.CounterUtils;

/**
 * 商家详情界面
 */
public class ShopForDetailsActivity extends BaseAppCompatActivity implements ShopDetailsView, BannerView {


	private	ShopDetailsPresenter presenter;
    private BannerHelper bannerHelper;
    private CycleViewPager cycleViewPager;
    private LinearLayout pointContainer;
    private ImageView collectIcon;
    /**
     * Null until showProveInfo runs, so a share tap before the data arrives hands the popup a null
     * store.
     */
    private StoreInfo storeInfo;
    private List<CommodityImages> productImages;
    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;
    private String storeId;
    /**
     * Recomputed from the layout manager on every arrow tap rather than tracked between taps.
     */
    private int currentIndex = 0;
    /**
     * Kept so the phone row can read the store's number after loading.
     */
    private ProveInfo proveInfo;
    private LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.activity_shop_details, 1);
        showBackButton();
        setRightImageButton(R.drawable.nav_ico_share, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                new SharePopup(ShopForDetailsActivity.this,v,storeInfo);
			}
		});

        // A missing store id shows a message and unregisters the activity before any views are
        // bound, which is why onResume null-checks cycleViewPager.
        storeId = this.getIntent().getStringExtra("store_id");
        if (CheckUtil.isEmptyText(storeId)) {
            AppUtil.showMessage(this,"");
            this.unregisterActivity();
            return;
        }

        cycleViewPager = (CycleViewPager) findViewById(R.id.cycle_view_pager);
        pointContainer = (LinearLayout) findViewById(R.id.point_container);
        collectIcon = (ImageView) findView(R.id.collect_icon);
        recyclerView = (RecyclerView) findView(R.id.goods_recycler);
        // banner函数库
        bannerHelper = new BannerHelperImpl(this, this);
        presenter = new ShopDetailsPresenterImpl(this, this);
        productImages = new ArrayList<>();
        // productImages is the adapter's own list; showProveInfo refills it in place and then
        // notifies the adapter.
        adapter = new ProductImageAdapter(this, R.layout.item_product_images, productImages);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Taps on child views inside product items are handled by ProductImageClickListener.
        adapter.setOnItemChildClickListener(new ProductImageClickListener(this));

    }

    /**
     * Chooses how to reach index mIndex in the horizontal strip. A target at or before the first
     * visible item, or beyond the last, is jumped to directly. A target already on screen is
     * smooth-scrolled by its child's left offset, bringing it to the leading edge. Example: first
     * 3, last 6, index 5 uses child 2's getLeft() as the scroll distance.
     */
    public void scrollToPosition(RecyclerView recyclerView, LinearLayoutManager mLinearLayoutManager, int mIndex) {
        recyclerView.stopScroll();
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (mIndex <= firstItem) {
            recyclerView.scrollToPosition(mIndex);
        } else if (mIndex <= lastItem) {
            int top = recyclerView.getChildAt(mIndex - firstItem).getLeft();
            recyclerView.smoothScrollBy(top, 0);
        } else {
            recyclerView.scrollToPosition(mIndex);
        }
    }

    /**
     * Launch helper that packs the id under the same "store_id" key onCreate reads.
     */
    public static void open(Context context,String storeId){
        Intent intent = new Intent(context, ShopForDetailsActivity.class);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != cycleViewPager) {
            cycleViewPager.resume();
        }
        // Re-fetching on every resume keeps fields such as the collection state current after
        // returning to this screen.
        ShopDetailsPresenterImpl detailsPresenter = (ShopDetailsPresenterImpl) presenter;
        AppUtil.showLoading(detailsPresenter.context);
        detailsPresenter.model.fetch("http://api.backend.example/Public/v2/index.php?service=Store.Storeprove", storeId, new StoreProveCallback(detailsPresenter));
    }

    @Override
    public void showProveInfo(ProveInfo proveInfo) {
        if (!CheckUtil.isEmpty(proveInfo)) {
            this.proveInfo = proveInfo;
            ProveStoreInfo storeInfo = proveInfo.getStore();
            // 商家名称
            setHtmlText(R.id.tvStoreName, storeInfo.getStore_name());
            // 商家类型
            ImageView ivType = (ImageView) findView(R.id.ivType);
            // Type "1" and "2" each get their own icon; any other value hides the icon.
            if (storeInfo.getStore_type().equals("1")) {
                ivType.setImageResource(R.mipmap.icon_vegetable);
            } else if (storeInfo.getStore_type().equals("2")) {
                ivType.setImageResource(R.drawable.shou);
            } else {
                ivType.setVisibility(View.GONE);
            }
            // 主营品
            StringBuilder mainProducts = new StringBuilder();
            String products = storeInfo.getMain_products();
            // A null main-products value is shown as empty text.
            mainProducts.append(products == null ? "" : products);
            setHtmlText(R.id.tvMainProduct, mainProducts.toString());

            // 广告轮播图
            List<GoodsDetailImageListInfo> banners = new ArrayList<>();
            List<CommodityImages> facadeImages = storeInfo.getFacade_img();
            // Each facade image's file path becomes one banner entry.
            for (int j = 0; j < facadeImages.size(); j++) {
                GoodsDetailImageListInfo gd = new GoodsDetailImageListInfo();
                gd.setImage_url(facadeImages.get(j).getFile_path());
                banners.add(gd);
            }
            // With no facade images, one blank entry is added so the banner still gets a page.
            if (CheckUtil.isEmpty(banners)) {
                banners.add(new GoodsDetailImageListInfo());
            }
            // 显示商家轮播图效果
            BannerHelperImpl helper = (BannerHelperImpl) bannerHelper;
            // Only imageList is set here, with banner type "0". The old dots are cleared so
            // repeated loads on resume don't stack them.
            helper.imageList = banners;
            helper.bannerType = "0";
            helper.bannerView.getPointContainer().removeAllViews();
            // adList, when filled, takes precedence over imageList for the page count and the
            // adapter choice.
            if (!CheckUtil.isEmpty(helper.adList) || !CheckUtil.isEmpty(helper.imageList)) {
                helper.views = new ArrayList<>();
                int size;
                if (!CheckUtil.isEmpty(helper.adList)) {
                    size = helper.adList.size();
                } else if (!CheckUtil.isEmpty(helper.imageList)) {
                    size = helper.imageList.size();
                } else {
                    size = 0;
                }
                // Pages are added as the last item, then every item in order, then the first item
                // again. These wraparound copies let the pager loop: with 3 images the pages are
                // 2,0,1,2,0, and setCurrentItem(1) opens on the first real image.
                if (size > 0) {
                    helper.addPage(size - 1);
                    for (int i = 0; i < size; i++) {
                        helper.addPage(i);
                        // 轮播图指示点
                        ImageView point = new ImageView(helper.context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(20,
                                20));
                        params.setMargins(5, 0, 5, 0);
                        point.setLayoutParams(params);
                        point.setBackgroundResource(2131231267);
                        if (i == 0) {
                            point.setEnabled(false);
                        }
                        helper.bannerView.getPointContainer().addView(point);
                    }
                }
                helper.addPage(0);
                BannerPagerAdapter pagerAdapter = null;
                if (!CheckUtil.isEmpty(helper.adList)) {
                    pagerAdapter = new BannerPagerAdapter(helper.context, helper.views, helper.bannerType);
                } else if (!CheckUtil.isEmpty(helper.imageList)) {
                    // Copies each banner URL into an ImgPagerInfo for the image-based adapter.
                    List<ImgPagerInfo> pagerInfos = new ArrayList<>();
                    for (int i = 0; i < helper.imageList.size(); i++) {
                        String imageUrl = helper.imageList.get(i).getImage_url();
                        ImgPagerInfo pagerInfo = new ImgPagerInfo();
                        pagerInfo.setUrl(imageUrl);
                        pagerInfos.add(pagerInfo);
                    }
                    pagerAdapter = new BannerPagerAdapter(helper.context, helper.views, helper.bannerType, pagerInfos);
                }
                // The pager is wired only when an adapter was built: dots, auto-play flag, page
                // views, adapter, then position 1 without animation.
                if (!CheckUtil.isEmpty(pagerAdapter)) {
                    helper.bannerView.getCycleViewPager().setmPointViewGroup(helper.bannerView.getPointContainer());
                    helper.bannerView.getCycleViewPager().setAutoBan(helper.autoBan);
                    helper.bannerView.getCycleViewPager().setmViewList(helper.views);
                    helper.bannerView.getCycleViewPager().setAdapter(pagerAdapter);
                    helper.bannerView.getCycleViewPager().setCurrentItem(1, false);
                }
            }

            // 商品图片
            productImages.clear();
            List<CommodityImages> images = storeInfo.getProduct_img();
            productImages.addAll(images);
            if (CheckUtil.isEmpty(productImages)) {
                productImages.add(new CommodityImages());
            }
            adapter.notifyDataSetChanged();
            // 入驻店主
            setHtmlText(R.id.tvStoreHolder, storeInfo.getOwner_name());
            // 联系电话
            setHtmlText(R.id.tvPhone, storeInfo.getTel());
            // 商家地区
            setHtmlText(R.id.tvStoreArea, storeInfo.getRegion_name());
            // 商家地址
            setHtmlText(R.id.tvStoreAddress, storeInfo.getAddress());

            // The store counts as collected only when is_collect is exactly "1"; empty or other
            // values leave the icon unselected.
            if (!CheckUtil.isEmptyText(storeInfo.getIs_collect()) && storeInfo.getIs_collect().equals("1")) {
                collectIcon.setSelected(true);
            } else {
                collectIcon.setSelected(false);
            }
            ProveMemberInfo member = proveInfo.getMember();
            // Business model and industry come from the optional member block. When that block is
            // absent, these fields keep their previous text.
            if(!CheckUtil.isEmpty(member)){
                setHtmlText(R.id.tvStoreModel, member.getMoshi());//经营模式
                setHtmlText(R.id.tvStoreIndustry, member.getHangye());//行业
            }
            // A slim copy holding only name, id and logo URL is what the share button passes to
            // SharePopup.
            this.storeInfo = new StoreInfo();
            this.storeInfo.setStore_name(storeInfo.getStore_name());
            this.storeInfo.setStore_id(storeInfo.getStore_id());
            this.storeInfo.setStore_logo(storeInfo.getStore_logo_url());
        }
    }

    @Override
    public CycleViewPager getCycleViewPager() {
        return cycleViewPager;
    }

    @Override
    public LinearLayout getPointContainer() {
        return pointContainer;
    }

    /**
     * Handles clicks for the phone row, the collect icon and the strip navigation buttons; ids not
     * listed do nothing.
     */
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.layout_phone:
                // The number comes with the store details, so a tap before they load does nothing.
                if (!CheckUtil.isEmpty(proveInfo)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + proveInfo.getStore().getTel())));
                }
                break;
            case R.id.collect_icon:
                AppUtil.showLoading(this);
                // The icon's selected state decides the request: a selected icon sends the delete
                // request, an unselected one sends the add request. The icon changes only in the
                // success callbacks, so a failed request leaves it as it was.
                if (collectIcon.isSelected()) {
                    new CollectDeleteModel(this).post(
                            "http://api.backend.example/Public/v2/index.php?service=Store.delcollect",
                            storeId,
                            new ResponseData<DataObjectInfo<DataMsgInfo>>() {
                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onFailure(Throwable e, boolean netWorkError) {
                        }

                        @Override
                        public void onSuccees(DataObjectInfo<DataMsgInfo> response) {
                            // Removal counts as done only for a non-empty response with ret "200";
                            // anything else shows an error toast and keeps the icon selected.
                            if (CheckUtil.isEmpty(response) || !"200".equals(response.getRet())) {
                                VolleyUtil.showErrorToast(ShopForDetailsActivity.this, response);
                                return;
                            }
                            AppUtil.showToast(ShopForDetailsActivity.this, "取消收藏成功");
                            collectIcon.setSelected(false);
                        }
                    });
                } else {
                    new CollectAddModel(this)
                            .post("http://api.backend.example/Public/v2/index.php?service=store.addCollect",
                                    storeId,
                                    new ResponseData<DataObjectInfo<DataMsgInfo>>() {
                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onFailure(Throwable e, boolean netWorkError) {
                                }

                                @Override
                                public void onSuccees(final DataObjectInfo<DataMsgInfo> response) {
                                    // Add: a response with empty data returns silently, and a
                                    // non-"200" result shows a toast. Otherwise the server's
                                    // message is shown and the icon marked selected.
                                    if (response.isEmptyData()) {
                                        return;
                                    }
                                    if (CheckUtil.isEmpty(response) || !"200".equals(response.getRet())) {
                                        AppUtil.showToast(ShopForDetailsActivity.this,"");
                                        return;
                                    }
                                    DataMsgInfo dataMsgInfo = CounterUtils.convert(response, DataMsgInfo.class);
                                    if (!CheckUtil.isEmpty(dataMsgInfo)) {
                                        AppUtil.showToast(ShopForDetailsActivity.this, dataMsgInfo.getMsg());
                                        collectIcon.setSelected(true);
                                    }
                                }
                            });

                }
                break;
            case R.id.cmd_shopcar_store_item_next:
                // The "next" button's behaviour is handed to ShopDetailsCallback.
                new ShopDetailsCallback(this).run();
                break;
            case R.id.cmd_shopcar_store_item_previous:
                // Steps back one item from the first visible position. At position 0 nothing
                // happens.
                currentIndex = layoutManager.findFirstVisibleItemPosition();
                if (currentIndex > 0) {
                    currentIndex--;
                    scrollToPosition(recyclerView, layoutManager, currentIndex);
                }
                break;
            case R.id.cmd_shopcar_store_item_last:
                // Steps one past the last visible item. With items 0–4 visible, index 5 is beyond
                // lastItem, so scrollToPosition jumps to bring it on screen.
                currentIndex = layoutManager.findLastVisibleItemPosition();
                if (currentIndex == adapter.getItemCount()) {
                    scrollToPosition(recyclerView, layoutManager, currentIndex);
                } else {
                    currentIndex++;
                    scrollToPosition(recyclerView, layoutManager, currentIndex);
                }
                break;
            default:
                break;
        }
    }
}
