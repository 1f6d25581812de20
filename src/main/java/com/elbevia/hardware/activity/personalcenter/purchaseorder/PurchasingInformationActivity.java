/*
 * Shows one purchase order, picked by the "PID" extra, to a logged-in user, and lets them view its
 * pictures, call its contact, send an inquiry or share it. onCreate binds the header view and the
 * click handlers, and only loads ads there if the user is already logged in. onResume either shows
 * a login prompt or asks the preview presenter to load the order. The view callbacks
 * showPreviewInfo, onContactLoaded and onQuotationChecked receive the results. showPreviewInfo
 * saves the order in previewInfo, which stays null until the first load and is later read by the
 * click handlers and onContactLoaded. Three ad slots are fetched through one shared
 * PurchaseRequestManager into the top strip and the two banners in the header.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;
import app.hardware.core.adapter.personal.purchase.PictureClickListener;
import app.hardware.core.adapter.personal.purchase.PurchaseGoodsAdapter;
import app.hardware.core.adapter.personal.purchase.PurchasePictureAdapter;
import app.hardware.core.ad.AdClickHandler;
import app.hardware.core.session.UserManager;
import app.hardware.core.contract.ContactView;
import app.hardware.core.contract.PictureUploadPresenter;
import app.core.main.contract.PublishResultView;
import app.hardware.core.contract.PurchaseOrderDataSource;
import app.core.main.contract.PurchasePreviewPresenter;
import app.hardware.core.model.PurchaseOrderRepository;
import app.hardware.core.model.PurchaseRequestManager;
import app.hardware.core.presenter.PictureUploadPresenterImpl;
import app.hardware.core.presenter.PurchaseOrderCallback;
import app.core.main.presenter.PurchasePreviewPresenterImpl;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ActivityStack;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;
import app.hardware.core.widget.BannerController;
import common.app.core.widget.MessageDialog;
import app.hardware.core.widget.popup.PurchaseSharePopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.entity.AdListBySbhhInfo;
import com.elbevia.hardware.entity.CommodityImages;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.model.IndexBannerInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.entity.ShareInfo;
import com.elbevia.hardware.netapi.ResponseData;
import com.elbevia.hardware.widget.CycleViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the view for both presenters and as the click listener for the header views, the
 * inquiry button and the share button, so onClick dispatches on view id.
 */
public class PurchasingInformationActivity extends BaseAppCompatActivity implements
        ContactView, PublishResultView,
		View.OnClickListener{
	
	/**
	 * Each field is bound by id in onCreate, but field names and id names do not always match
	 * (contactText reads purchase_address_txt), so follow that binding when changing layouts.
	 */
	public TextView companyNameText,addressText,contactText,fixedLineText,faxText,styleText,taxText,hopeTimeText,closingTimeText,payTypeText,shipTypeText,transportTypeText,purchaseSnText,releaseTimeText,quotationSizeText,startingQuotationSizeText;
	/**
	 * Shows the ad words of the first item in the top ad slot.
	 */
	public TextView topAdText;
	/**
	 * The license and wechat images open a full-screen pager when tapped; statusImage shows only
	 * for status 2, 3 or 4.
	 */
	public ImageView licenseImage,wechatImage,statusImage;
	/**
	 * Wrappers that are hidden and shown together with their images.
	 */
	public LinearLayout licenseLayout,wechatLayout;
	
	/**
	 * Both layouts ask the upload presenter for a contact number and differ only in the
	 * contactMode they set, which decides the number that onContactLoaded dials.
	 */
	public LinearLayout speedShipmentsLayout,requestQuotationLayout;
	
	/** 按钮关于询价 */
	public Button inquiryButton;

	/**展示商品列表 */
	public RecyclerView goodsRecyclerView;
	
	/**
	 * Becomes a PurchaseGoodsAdapter or a PurchasePictureAdapter, chosen by goodsType when the
	 * first data arrives, with headView attached as its footer.
	 */
	public BaseQuickAdapter adapter;

	/** 调用商品信息 */
	public List<PurchaseFillintheInfo> goodsList;
	
	/**
	 * Backs the picture adapter when goodsType is "2"; later loads clear and refill this same
	 * list.
	 */
	public List<PurchasePreviewInfo> pictureList;
	
	/**
	 * onResume casts this to PurchasePreviewPresenterImpl, so any other implementation would fail
	 * there.
	 */
	public PurchasePreviewPresenter previewPresenter;

	/**
	 * Null until the first showPreviewInfo; onClick, the share popup and onContactLoaded all read
	 * it.
	 */
	public PurchasePreviewTheInfo previewInfo;
	
	/**
	 * "1" selects goods rows and "2" selects picture rows; any other value leaves the list without
	 * an adapter.
	 */
	public String goodsType;

	/**
	 * Order id from the PID extra; the preview load, contact requests, inquiries and activity
	 * results are all keyed by it.
	 */
	public String pid;

	/**
	 * Header layout that holds the order details and both banners. It is added to the list as a
	 * footer, so it scrolls with the rows.
	 */
	public View headView;
	
	/**
	 * Every use casts this to PictureUploadPresenterImpl, for contact requests, inquiries and
	 * activity results.
	 */
	public PictureUploadPresenter pictureUploadPresenter;

	public int[] values = {};
	/** 0 拨打返回的号码，1 拨打座机 */
	public int contactMode = 0;

	/**
	 * The center and footer banners reuse one include layout, so their child ids repeat and must
	 * be looked up under each include's root.
	 */
	public CycleViewPager centerBanner;

	public LinearLayout centerIndicator;

	public ImageView centerNoBanner;

	public CycleViewPager footerBanner;

	public LinearLayout footerIndicator;

	public ImageView footerNoBanner;

	/**
	 * Created on demand by loadAds. It stays null while ads have never been requested, which
	 * onResume checks.
	 */
	public PurchaseRequestManager requestManager;

	// 第一个资源位
	public LinearLayout topAdLayout;

	/**
	 * Binds views and listeners only; the order itself is loaded in onResume, which also runs
	 * right after this.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		applyTheme(R.layout.activity_purchasing_information, 1);
        showBackButton();
		pid = getIntent().getStringExtra("PID");
		// With no order id there is nothing to load, so the activity leaves before any view is
		// bound.
		if (StringUtils.isEmpty(pid)) {
			AppUtil.showToast(this, "");
			unregisterActivity();
			return;
		}

		// 初始化数据
		this.previewPresenter = new PurchasePreviewPresenterImpl(this, this);
		// Both presenters get this activity as their context and as their view.
		this.pictureUploadPresenter = new PictureUploadPresenterImpl(this, this);

		this.topAdLayout = ((LinearLayout) findViewById(R.id.purchase_detail_top_book));
		this.topAdText = ((TextView) findViewById(R.id.purchase_detail_top_tv));

		this.goodsRecyclerView = ((RecyclerView) findViewById(R.id.list_rv_supplier_info));

		this.goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		// The header is inflated on its own, so its children are found through headView and not
		// through the activity.
		this.headView = ViewUtils.inflate(this, R.layout.headview_purchase_quotation);
		this.companyNameText = ((TextView) this.headView.findViewById(R.id.purchase_quotation_txt));

		this.addressText = ((TextView) this.headView.findViewById(R.id.purchase_nature_txt));
		this.contactText = ((TextView) this.headView.findViewById(R.id.purchase_address_txt));
		this.fixedLineText = this.headView.findViewById(R.id.purchase_contacts_txt);
		this.faxText = this.headView.findViewById(R.id.purchase_phone_txt);
		this.styleText = this.headView.findViewById(R.id.purchase_type_txt);
		this.taxText = this.headView.findViewById(R.id.purchase_tax_txt);
		this.hopeTimeText = this.headView.findViewById(R.id.purchase_delivery_txt);
		this.closingTimeText = this.headView.findViewById(R.id.purchase_deadline_txt);
		this.payTypeText = this.headView.findViewById(R.id.purchase_payment_txt);
		this.shipTypeText = this.headView.findViewById(R.id.purchase_delivery_way_txt);
		this.transportTypeText = this.headView.findViewById(R.id.purchase_shipment_txt);
		this.licenseImage = this.headView.findViewById(R.id.purchase_business_licence_img);
		this.wechatImage = this.headView.findViewById(R.id.purchase_img_wxg);
		this.licenseLayout = this.headView.findViewById(R.id.company_suppliers_approve_la);
		this.wechatLayout = this.headView.findViewById(R.id.company_suppliers_approve_la_khz);
		this.quotationSizeText = this.headView.findViewById(R.id.purchase_quotation_size_txt);
		this.startingQuotationSizeText =  this.headView.findViewById(R.id.purchase_starting_quotation_size_txt);
		this.speedShipmentsLayout = ((LinearLayout) this.headView.findViewById(R.id.purchase_speed_shipments_la));
		this.requestQuotationLayout =  (LinearLayout)this.headView.findViewById(R.id.purchase_request_quotation_la);
		this.statusImage =  (ImageView)this.headView.findViewById(R.id.purchase_quotation_status_iv);
		this.purchaseSnText = ((TextView) this.headView.findViewById(R.id.purchase_quotation_number_txt));
		this.releaseTimeText = ((TextView) this.headView.findViewById(R.id.purchase_quotation_time_txt));

		// centerView and footerView each hold a banner include with the same child ids: mlfBanner,
		// llCircles and iv_no_banner.
		View centerView = this.headView.findViewById(R.id.include_business_info_purchase);

		this.centerBanner = ((CycleViewPager) centerView.findViewById(R.id.mlfBanner));
		this.centerIndicator = ((LinearLayout) centerView.findViewById(R.id.llCircles));
		this.centerNoBanner = ((ImageView) centerView.findViewById(R.id.iv_no_banner));

		View footerView = this.headView.findViewById(R.id.include_business_info_purchase_center);
		this.footerBanner = ((CycleViewPager) footerView.findViewById(R.id.mlfBanner));

		this.footerIndicator = ((LinearLayout) footerView.findViewById(R.id.llCircles));
		this.footerNoBanner = ((ImageView) footerView.findViewById(R.id.iv_no_banner));

		// The inquiry button is in the activity layout, not in the header.
		this.inquiryButton = ((Button) this.findViewById(R.id.purchase_inquiry_btn));
		this.inquiryButton.setOnClickListener(this);

		this.licenseImage.setOnClickListener(this);
		this.wechatImage.setOnClickListener(this);
		this.speedShipmentsLayout.setOnClickListener(this);
		this.requestQuotationLayout.setOnClickListener(this);

		// A user who logs in later gets ads from onResume, because requestManager is still null
		// then.
		if (UserManager.getInstance().isLogin) {
			this.loadAds();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first listener passed to setup opens login. The second leaves for the main screen
		// with CLEAR_TOP and closes this activity.
		if (!UserManager.getInstance().isLogin) {
			final MessageDialog dialog = new MessageDialog(this);
			dialog.setup(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AppUtil.toLogin(PurchasingInformationActivity.this);
					dialog.cancel();
				}
			}, new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.cancel();
					Intent intent = new Intent(PurchasingInformationActivity.this, MainFragmentActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					PurchasingInformationActivity.this.startActivity(intent);
					PurchasingInformationActivity.this.unregisterActivity();
				}
			}, MessageDialog.DEFAULT_STYLE, "请登录后查看");
			dialog.show();
		} else {
			// Covers the case where onCreate ran while logged out and skipped loadAds.
			if (StringUtils.isNullOrEmpty(this.requestManager)) {
				this.loadAds();
			}

			((PurchasePreviewPresenterImpl) this.previewPresenter).loadPreview(this.pid);
		}
	}

	/**
	 * Requests three ad slots by key through one manager. Each callback ignores failures and
	 * non-success responses, leaving that slot's views as laid out.
	 */
	public final void loadAds() {
		if (StringUtils.isNullOrEmpty(this.requestManager)) {
			this.requestManager = new PurchaseRequestManager();
		}

		this.requestManager.requestData("PURCHASE_DETAIL_TOP", new ResponseData() {
			@Override
			public void onComplete() {

			}

			@Override
			public void onFailure(Throwable error, boolean flag) {
			}

			@Override
			public void onSuccees(Object data) {
				DataNewObject dataNewObject = (DataNewObject)data;
				DataNewObject.DataBean dataBean = dataNewObject.getData();
				// Only the first ad of the top slot is used, and empty ad words hide the whole
				// strip.
				if (dataBean.isSuccess()) {
					AdListBySbhhInfo adListBySbhhInfo = CounterUtils.parse(dataBean,
							AdListBySbhhInfo.class);
					final List<AdListBySbhhInfo.ListBean> list = adListBySbhhInfo
							.getList();
					if (!StringUtils.isNullOrEmpty(list)) {
						final AdListBySbhhInfo.ListBean listBean = list.get(0);
						String ad_words = listBean.getAd_words();
						if (StringUtils.isEmpty(ad_words)) {
							PurchasingInformationActivity.this.topAdLayout
									.setVisibility(View.GONE);
						} else {
							PurchasingInformationActivity.this.topAdLayout
									.setVisibility(View.VISIBLE);
							PurchasingInformationActivity.this.topAdText
									.setText(ad_words);
							// A tap wraps the ad's description and id in an IndexBannerInfo and
							// passes it to AdClickHandler. The listener is set again on each
							// successful load.
							topAdLayout.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									IndexBannerInfo bannerInfo = new IndexBannerInfo();
									bannerInfo.setAd_desc(listBean.getAd_desc());
									bannerInfo.setId(listBean.getId());
									new AdClickHandler(PurchasingInformationActivity.this)
											.handle(bannerInfo);
								}
							});
						}
					}
				}
			}
		});

        this.requestManager.requestData("PURCHASE_DETAIL_CENTER", new ResponseData() {
			@Override
			public void onComplete() {

			}

			@Override
			public void onFailure(Throwable error, boolean flag) {
			}

			@Override
			public void onSuccees(Object data) {
				DataNewObject dataNewObject = (DataNewObject)data;
				DataNewObject.DataBean dataBean = dataNewObject.getData();
				if (dataBean.isSuccess()) {
					AdListBySbhhInfo adListBySbhhInfo = CounterUtils.parse(
							dataBean, AdListBySbhhInfo.class);
					List<AdListBySbhhInfo.ListBean> list = adListBySbhhInfo.getList();
					if (!StringUtils.isNullOrEmpty(list)) {
						PurchasingInformationActivity.this.centerNoBanner
								.setVisibility(View.GONE);
						BannerController centerBannerController = new BannerController(
								PurchasingInformationActivity.this,
								PurchasingInformationActivity.this.centerBanner,
								PurchasingInformationActivity.this.centerIndicator, true);
						// A single banner stays still; two or more cycle every 3000 ms.
						centerBannerController.autoPlay = list.size() != 1;
						centerBannerController.intervalMillis = 3000L;
						centerBannerController.setData((List) list);
					} else {
						// An empty slot shows the placeholder image in place of the banner.
						PurchasingInformationActivity.this.centerNoBanner
								.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// The footer slot is handled the same way as the center slot, but with the footer views.
		this.requestManager.requestData("PURCHASE_DETAIL_FOOTER", new ResponseData() {
			@Override
			public void onComplete() {

			}

			@Override
			public void onFailure(Throwable error, boolean flag) {
			}

			@Override
			public void onSuccees(Object data) {
				DataNewObject dataNewObject = (DataNewObject)data;
				DataNewObject.DataBean dataBean = dataNewObject.getData();
				if (dataBean.isSuccess()) {
					AdListBySbhhInfo adListBySbhhInfo = CounterUtils.parse(
							dataBean, AdListBySbhhInfo.class);
					List<AdListBySbhhInfo.ListBean> list = adListBySbhhInfo.getList();
					if (!StringUtils.isNullOrEmpty(list)) {
						PurchasingInformationActivity.this.footerNoBanner
								.setVisibility(View.GONE);
						BannerController footerBannerController = new BannerController(
								PurchasingInformationActivity.this,
								PurchasingInformationActivity.this.footerBanner,
								PurchasingInformationActivity.this.footerIndicator, true);
						footerBannerController.autoPlay = list.size() != 1;
						footerBannerController.intervalMillis = 3000L;
						footerBannerController.setData((List) list);
					} else {
						PurchasingInformationActivity.this.footerNoBanner
								.setVisibility(View.VISIBLE);
					}
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		if (!ActivityStack.getInstance().contains(MainFragmentActivity.class)) {
			Intent it = new Intent(this, MainFragmentActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.startActivity(it);
			this.unregisterActivity();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result, together with the order id, to the upload presenter.
        super.onActivityResult(requestCode, resultCode, data);
		((PictureUploadPresenterImpl) this.pictureUploadPresenter).onActivityResult(requestCode, resultCode, data, this.pid);
	}
	
	@Override
	public void onClick(View view) {
        switch (view.getId()) {
            case R.id.purchase_business_licence_img: {
                // Needs previewInfo to be loaded. The license opens as a one-image pager at index
                // 0, and an empty license does nothing.
                if (!StringUtils.isEmpty(this.previewInfo.getLicense())) {
                    ArrayList<ImgPagerInfo> images = new ArrayList<>();
                    ImgPagerInfo info = new ImgPagerInfo();
                    info.setUrl(this.previewInfo.getLicense());
                    images.add(info);
                    ImgPagerActivity.launch(this, images, 0, view, false);
                }
                break;
            }
            case R.id.purchase_request_quotation_la: {
                // contactMode is set before the request so that onContactLoaded dials the order's
                // fixed line instead of the returned number.
                this.contactMode = 1;
                ((PictureUploadPresenterImpl) this.pictureUploadPresenter).requestContact(this.pid);
                break;
            }
            case R.id.purchase_speed_shipments_la: {
                this.contactMode = 0;
                ((PictureUploadPresenterImpl) this.pictureUploadPresenter).requestContact(this.pid);
                break;
            }
            case R.id.purchase_inquiry_btn: {
                // Shows the loading indicator on the presenter's context, then calls the
                // repository behind the presenter directly, with a PurchaseOrderCallback that
                // reports back through that presenter.
                PictureUploadPresenterImpl presenter = (PictureUploadPresenterImpl) this.pictureUploadPresenter;
                AppUtil.showLoading(presenter.context);
                PurchaseOrderDataSource dataSource = presenter.dataSource;
                PurchaseOrderCallback callback = new PurchaseOrderCallback(presenter);
                ((PurchaseOrderRepository) dataSource).requestInquiry(this.pid, callback);
                break;
            }
            case R.id.purchase_img_wxg: {
                if (!StringUtils.isEmpty(this.previewInfo.getWechat_img())) {
                    ArrayList<ImgPagerInfo> images = new ArrayList<>();
                    ImgPagerInfo info = new ImgPagerInfo();
                    info.setUrl(this.previewInfo.getWechat_img());
                    images.add(info);
                    ImgPagerActivity.launch(this, images, 0, view, true);
                }
                break;
            }
            case R.id.action_bar_rightbutton:{
                // The share popup is built from the loaded order's company name, address and
                // license.
                new PurchaseSharePopup(this,view,new ShareInfo(null, previewInfo.getCompanyName(), previewInfo.getAddress(), previewInfo.getLicense()));
            }
            default:
                break;
        }
    }
	
	/**
	 * Fills the header from the loaded order, builds or refills the list adapter, and sets the
	 * inquiry button, title share button and status badge from ownership and status.
	 */
	@Override
	public void showPreviewInfo(PurchasePreviewTheInfo data) {
		String companyName = data.getCompanyName();
		// An empty company name hides the field; a later load with a name sets the text but does
		// not show the field again.
		if (StringUtils.isEmpty(companyName)) {
			this.companyNameText.setVisibility(View.GONE);
		} else {
			this.companyNameText.setText(companyName);
		}

		this.addressText.setText(data.getAddress());
		// Joins the name and phone with two spaces; a null part shows as "null" by Java string
		// concatenation.
		this.contactText.setText(data.getLinkName()+"  "+data.getLinkPhone());
		String call_count = data.getCallCount();
		// Both count fields show the same value and keep their old text when the value is empty.
		if(!StringUtils.isEmpty(call_count)){
			this.quotationSizeText.setText(call_count+"");
			this.startingQuotationSizeText.setText(call_count+"");
		}
		// Each code field sets text only for the codes it lists, so an unlisted code keeps the
		// previous text, and a null code throws at equals.
		if (data.getStyle().equals("1")) {
			this.styleText.setText("");
		} else if (data.getStyle().equals("2")) {
			this.styleText.setText("");
		}
		
		if (data.getIsTax().equals("0")) {
			this.taxText.setText("");
		} else if (data.getIsTax().equals("1")) {
			this.taxText.setText("");
		}
		
		this.hopeTimeText.setText(data.getHopeTime());
		this.closingTimeText.setText(data.getClosingTime());
		this.payTypeText.setText(data.getPayType());

		if (data.getTransportType().equals("1")) {
			this.transportTypeText.setText("");
		} else if (data.getTransportType().equals("2")) {
			this.transportTypeText.setText("");
		}else if (data.getTransportType().equals("3")){
			this.transportTypeText.setText("");
		}

		if (data.getShipType().equals("1")) {
			this.shipTypeText.setText("");
		} else if (data.getShipType().equals("2")) {
			this.shipTypeText.setText("");
		}else if (data.getShipType().equals("3")){
			this.shipTypeText.setText("");
		}

		// Each picture is hidden with its wrapper when its URL is empty; otherwise it is shown and
		// loaded.
		if(StringUtils.isEmpty(data.getLicense())){
			this.licenseImage.setVisibility(View.GONE);
			this.licenseLayout.setVisibility(View.GONE);
		}else {
			this.licenseImage.setVisibility(View.VISIBLE);
			this.licenseLayout.setVisibility(View.VISIBLE);
			ImageLoader.load(this,licenseImage,data.getLicense());
		}
		if(StringUtils.isEmpty(data.getWechat_img())){
			wechatImage.setVisibility(View.GONE);
			wechatLayout.setVisibility(View.GONE);
		}else {
			wechatImage.setVisibility(View.VISIBLE);
			wechatLayout.setVisibility(View.VISIBLE);
			ImageLoader.load(this,wechatImage,data.getWechat_img());
		}
		// Saved here so that later clicks and the contact callback use the latest order.
		this.previewInfo = data;
		
		this.purchaseSnText.setText(CounterUtils.newBuilder("").append(data.getPurchaseSn())
				.toString());
		this.releaseTimeText.setText(CounterUtils.newBuilder("").append(data.getReleaseTime())
				.toString());

		this.goodsType = data.getGoodsType();
		// For goods, each item's images are copied into new CommodityImages: file_path becomes
		// img_url and file_id becomes img_id, which bindGoodsItem then reads. For example, a file
		// with path P and id 7 becomes an image with url P and id 7.
		if (this.goodsType.equals("1")) {
			// A null or empty list means no goods adapter has any rows yet, so a new adapter is
			// built and the header attached. An order with no goods therefore leads to a new
			// adapter on the next load as well.
			if (StringUtils.isNullOrEmpty(this.goodsList)) {
				this.goodsList = new ArrayList();

				Iterator goodsIterator = data.getPurchaseGoods().iterator();
				while (goodsIterator.hasNext()) {
					PurchaseFillintheInfo goods = (PurchaseFillintheInfo) goodsIterator.next();
					goods.setIseditor("0");
					List imageList = goods.getComplaintImageInfoList();
					List<CommodityImages> datas = new ArrayList<>();
					Iterator imageIterator = imageList.iterator();
					while (imageIterator.hasNext()) {
						CommodityImages image = (CommodityImages) imageIterator
								.next();
						CommodityImages newImage = new CommodityImages();
						newImage.setImg_url(image.getFile_path());
						newImage.setImg_id(image.getFile_id());
						datas.add(newImage);
					}

					goods.setComplaintImageInfoList(datas);
					this.goodsList.add(goods);
				}
				
				this.adapter = new PurchaseGoodsAdapter(this,
						R.layout.item_purchase_lv_shopping_detail, this.goodsList);
				this.adapter.addFooterView(this.headView);
				this.goodsRecyclerView.setAdapter(this.adapter);
			} else {
				// Later loads reuse the same list object and adapter and hand the refilled list to
				// setNewData.
				this.goodsList.clear();
				Iterator goodsIterator = data.getPurchaseGoods().iterator();
				while (goodsIterator.hasNext()) {
					PurchaseFillintheInfo goods = (PurchaseFillintheInfo) goodsIterator.next();
					goods.setIseditor("0");
					List imageList = goods.getComplaintImageInfoList();
					List<CommodityImages> datas = new ArrayList<>();
					Iterator imageIterator = imageList.iterator();
					while (imageIterator.hasNext()) {
						CommodityImages image = (CommodityImages) imageIterator.next();
						CommodityImages newImage = new CommodityImages();
						newImage.setImg_url(image.getFile_path());
						newImage.setImg_id(image.getFile_id());
						datas.add(newImage);
					}

					goods.setComplaintImageInfoList(datas);
					this.goodsList.add(goods);
				}

				this.adapter.setNewData(this.goodsList);
			}
		} else if (this.goodsType.equals("2")) {
			if (StringUtils.isNullOrEmpty(this.pictureList)) {
				this.pictureList = new ArrayList();
				this.pictureList.addAll(data.getPurchasePictures());
				this.adapter = new PurchasePictureAdapter(this,
                        R.layout.item_purchase_lv_shopping_picture, this.pictureList);
				this.adapter.addFooterView(this.headView);
				this.goodsRecyclerView.setAdapter(this.adapter);
                // Picture rows get PictureClickListener for taps; goods rows get no item click
                // here, only the image taps set in bindGoodsItem.
                this.adapter.setOnItemClickListener(new PictureClickListener(this));
			} else {
				this.pictureList.clear();
				this.pictureList.addAll(data.getPurchasePictures());
				this.adapter.setNewData(this.pictureList);
			}
		}
		
		String userId = data.getUser_id();
		String status = data.getStatus();
		// The owner, or status 2, 3 or 4, hides the inquiry button. Nothing here shows it again,
		// so it stays hidden for the life of this screen.
		if ((userId.equals(UserManager.getInstance().getUserId())) || (status.equals("2"))
				|| (status.equals("3")) || (status.equals("4"))) {
			this.inquiryButton.setVisibility(View.GONE);
		}

		// Status 1 adds the share button to the title bar, with this activity as its listener, and
		// shows the quotation block. The extra fixed-line block is shown only when a fixed line
		// exists.
		if (status.equals("1")) {
            setRightImageButton(R.drawable.icon_title_share, this);
			this.headView.findViewById(R.id.purchase_quotation_la).setVisibility(View.VISIBLE);
			if(!StringUtils.isEmpty(data.getFixedLine())){
                this.headView.findViewById(R.id.purchase_la_kz).setVisibility(View.VISIBLE);
			}
		}

		// The owner sees fixedLine and fax; everyone else sees the _new variants of both.
		if (userId.equals(UserManager.getInstance().getUserId())) {
			fixedLineText.setText(data.getFixedLine());
			this.faxText.setText(data.getFax());
		} else {
			fixedLineText.setText(data.getFixedLine_new());
			this.faxText.setText(data.getFax_new());
		}
		
		// Shows the status badge for the same statuses that hide the inquiry button.
		if ((status.equals("2"))||status.equals("3")||status.equals("4")) {
			this.statusImage.setVisibility(View.VISIBLE);
		} else {
			this.statusImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onContactLoaded(String phone) {
		if (this.contactMode == 0) {
			ViewUtils.showCallDialog(this, "拨打电话", phone);
		} else {
			ViewUtils.showCallDialog(this, "拨打电话", previewInfo.getFixedLine());
		}
	}

	@Override
	public void onQuotationChecked(String qid) {
		if (StringUtils.isEmpty(qid)) {
			OfferDetailsActivity.start(this,this.pid);
		} else {
			QuotationDetailsPageActivity.startWithQid(this,qid);
		}
	}

	/**
	 * Puts the id under "PID", the key that onCreate reads.
	 */
	public static void start(Context context, String pid) {
		Intent intent = new Intent(context, PurchasingInformationActivity.class);
		intent.putExtra("PID", pid);
		context.startActivity(intent);
	}
	
	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}
	//滑动到指定位置的item
	public void scrollToGoods(RecyclerView rvSpecifi,LinearLayoutManager manager, int position){
		// Stops any running scroll, then jumps straight to positions at or before the first
		// visible item or after the last one. A visible position scrolls by its child's left edge;
		// for example, position 3 with first visible 2 reads child 1.
		rvSpecifi.stopScroll();
		int first = manager.findFirstVisibleItemPosition();
		int last = manager.findLastVisibleItemPosition();
		if (position <= first) {
			rvSpecifi.scrollToPosition(position);
		} else if (position <= last) {
			int top = rvSpecifi.getChildAt(position - first).getLeft();
			rvSpecifi.smoothScrollBy(0, top);
		} else {
			rvSpecifi.scrollToPosition(position);

		}
	}

	/**
	 * Sets up one goods row's horizontal image strip, with its own adapter and layout manager. An
	 * image tap opens a pager over the row's images that have a URL, and the left and right arrows
	 * step the strip by one item.
	 */
	public final void bindGoodsItem(BaseViewHolder helper,PurchaseFillintheInfo item){
		final List<CommodityImages> imageList = item.getComplaintImageInfoList();

		final RecyclerView rvSpecifi = (RecyclerView)helper.getView(R.id.rl_evaluat_good_img);
		final BaseQuickAdapter adapter = new BaseQuickAdapter<CommodityImages,BaseViewHolder>(R.layout.item_purchase_specifi,imageList) {

			@Override
			protected void convert(BaseViewHolder helper, CommodityImages item) {
				ImageView iconIv = helper.getView(R.id.image);
				ImageLoader.load(PurchasingInformationActivity.this,iconIv,item.getImg_url());
				// Hides the clear badge on every image in this strip and makes the image itself
				// report child clicks.
				helper.setGone(R.id.clear_img, false);
				helper.addOnClickListener(R.id.image);
			}
		};
		final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		rvSpecifi.setLayoutManager(manager);
		rvSpecifi.setNestedScrollingEnabled(false);
		rvSpecifi.setAdapter(adapter);

		/**
		 * 处理条目点击事件
		 */
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.image: {
						// Images with an empty URL are left out of the pager list, while position
						// still counts every image in the row.
						List<ImgPagerInfo> infos = new ArrayList<>();
						for(CommodityImages image:imageList){
							if(!StringUtils.isEmpty(image.getImg_url())){
								ImgPagerInfo imageInfo = new ImgPagerInfo();
								imageInfo.setUrl(image.getImg_url());
								infos.add(imageInfo);
							}
						}
						ImgPagerActivity.launch(PurchasingInformationActivity.this, infos, position,view,true);
						break;
					}
					default:
						break;
				}
			}
		});

		/**
		 * 处理图片的左右滑动事件
		 */
		final View.OnClickListener onClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.iv_right:
						// The right arrow targets one past the last visible item; for example,
						// last visible 2 leads to position 3. When the last visible item already
						// equals the item count, that same position is used.
						scrollPosition=manager.findLastVisibleItemPosition();
						if(scrollPosition == adapter.getItemCount()){
							scrollToGoods(rvSpecifi,manager,scrollPosition);
						}else {
							scrollPosition += 1;
							scrollToGoods(rvSpecifi,manager,scrollPosition);
						}
						break;
					case R.id.iv_left:
						// The left arrow targets one before the first visible item and does
						// nothing when the first visible item is already 0.
						scrollPosition=manager.findFirstVisibleItemPosition();
						if (scrollPosition > 0) {
							scrollPosition -= 1;
							scrollToGoods(rvSpecifi,manager,scrollPosition);
						}
						break;
				}
			}
		};
		// Both arrows share one listener that branches on the view id.
		helper.getView(R.id.iv_left).setOnClickListener(onClickListener);
		helper.getView(R.id.iv_right).setOnClickListener(onClickListener);
	}

	/**
	 * Shared by the arrow listeners of every row. Each click first recomputes it from that row's
	 * own manager, so a value left by another row is never used.
	 */
	public int scrollPosition = 0;


}
