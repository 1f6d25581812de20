/*
 * Shows one quotation for an inquiry, identified by the QID passed in the launching Intent, and
 * lets the quoting side view, edit, temporarily save or send it. The presenters built in onCreate
 * call back into this activity through the view interfaces. onMessageShow fills the header and
 * records viewType and quotationId. showOfferDetails records the offer and its status.
 * showFillinItems (type "1", price rows with a footer total) or showPreviewList (type "2", preview
 * and picture pagers) then builds the single list adapter; both read viewType, so onMessageShow
 * must run before them. Picked images are uploaded through FillinPresenterImpl, and
 * onImageUploaded counts pictureCount down to finish each batch.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;
import app.client.core.ui.adapter.quotation.FillinAdapter;
import app.client.core.ui.adapter.quotation.PreviewAdapter;
import app.client.core.pager.ImagePagerAdapter;
import app.main.core.account.UserManager;
import app.client.core.contract.OperationPresenter;
import app.client.core.contract.PreviewView;
import app.shop.core.contract.FillinPresenter;
import app.shop.core.contract.FillinView;
import app.client.core.contract.PurchasePresenter;
import app.client.core.contract.PictureView;
import app.client.core.contract.PictureListener;
import app.client.core.contract.PictureUploadPresenter;
import app.client.core.contract.ContactView;
import app.client.core.contract.QuotationModel;
import app.client.core.model.QuotationRepository;
import app.client.core.presenter.PictureUploadPresenterImpl;
import app.client.core.presenter.PurchasePresenterImpl;
import app.client.core.presenter.LoadCallback;
import app.client.core.presenter.SubmitCallback;
import app.client.core.presenter.OperationPresenterImpl;
import app.shop.core.presenter.FillinPresenterImpl;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.date.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.entity.AddQuotationInfo;
import com.elbevia.hardware.entity.CommodityImages;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.entity.OfferDetailsInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;
import com.elbevia.hardware.entity.PurchaseThePictureInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** 询价单视图页面 */
public class QuotationDetailsPageActivity extends BaseAppCompatActivity
		implements FillinView, PictureView, View.OnClickListener, PreviewView, ContactView {
	/**
	 * Created in onCreate with this activity as both context and callback view. Many handlers cast
	 * them to their Impl classes to reach extra methods and fields, so they must stay those
	 * concrete types.
	 */
	public FillinPresenter fillinPresenter;
	public PurchasePresenter purchasePresenter;
	public OperationPresenter operationPresenter;
	public PictureUploadPresenter pictureUploadPresenter;

	/**
	 * Required key read from the QID extra; onCreate ends the screen when it is blank, and every
	 * load and submit call passes it along.
	 */
	public String quotationQid;
	/**
	 * Set only from a non-blank TYPE extra. When set, it becomes the cancel button's label, and
	 * onClick compares it with the recommend and transaction strings to choose that button's
	 * action.
	 */
	public String entryType;
	/**
	 * Quotation type reported by onMessageShow: "1" drives the fill-in rows and price footer, "2"
	 * the preview and picture pagers. It is null until that callback runs, and the list builders,
	 * uploads and submits all branch on it.
	 */
	public String viewType;
	/**
	 * Number of uploads still outstanding in the current batch. onActivityResult sets it to the
	 * selection size, and each onImageUploaded decrements it; the redraw and loading dismissal
	 * happen only when it reaches zero.
	 */
	public int pictureCount = 0;
	/**
	 * Inquiry phone saved by onMessageShow; callQuotation offers it when callType is 1.
	 */
	public String contactPhone;
	/**
	 * Fill-in row that receives uploaded images, set through setPictureIndex and reset to -1 after
	 * each batch, which makes onImageUploaded skip the attach step.
	 */
	public int pictureIndex;
	/**
	 * Quotation id from onMessageShow, distinct from quotationQid; used for submits, recommend,
	 * transaction, history and contact-phone requests.
	 */
	public String quotationId;
	/**
	 * Holds "1" until showOfferDetails replaces it with the offer status. "0" enables editing,
	 * adding pictures and the action area; onMessageShow's phone choice and onComplaintImages also
	 * branch on it.
	 */
	public String quotationStatus = "1";
	/**
	 * Both URLs are kept so the certificate image clicks can reopen the same picture in the
	 * viewer.
	 */
	public String otherCertUrl;
	public String licenseUrl;
	/**
	 * Lets the server picture list replace pictureItems at most once while the status is "0", so
	 * later reloads keep local additions and deletions.
	 */
	public boolean needsLoad = true;
	/**
	 * Set just before requestContactPhone so callQuotation knows which dialog and number to show.
	 */
	public int callType = 0; //0=询价单电话，1=固定电话
	/**
	 * STATUS extra, 0 when absent; goBack returns to the purchasing center only when it is 1.
	 */
	public int entryStatus;
	public boolean needsRefresh = true; //onResume时是否重新加载
	/**
	 * Inflated by showOfferDetails only for a rejected review with a reason; the list builders add
	 * it as the first header only if it exists by the time they run.
	 */
	public View reasonView; //拒绝理由

	/* 询价单 */
	public View basicInfoView; //基本信息
	public View footerView; //询价单底部
	public Button confirmButton;
	public TextView titleText; //标题
	public TextView codeText; //编号
	public TextView supplierText;
	public TextView phoneText; //联系电话
	public TextView backupPhoneText; //备用电话
	public TextView brandNameText;
	public TextView modelText;
	public TextView nameText;
	public TextView brandText;
	public TextView categoryText;
	public TextView specText;
	public TextView materialText;
	public TextView remarkText; //备注信息
	public TextView quantityText; //数量
	public TextView priceText;
	public TextView totalPriceText; //总计
	public ImageView otherCertImage;
	public ImageView certImage;
	public ImageView licenseImage; //营业执照
	public TextView companyNameText; //公司
	public TextView contactText; //联系人
	public TextView fixedLineText; //固话
	public TextView faxText; //传真
	public TextView advanceChargeText; //预付款
	public TextView expectTimeText; //预计交期
	public TextView limitTimeText; //价格有效期
	public RecyclerView otherCertRecyclerView; //其他证书网格

	public LinearLayout licenseLayout; //营业执照
	public LinearLayout otherCertLayout; //其他证书
	public TextView otherCertLabel;
	public TextView certLabel;
	public ImageView contactArrow; //联系人展开箭头
	public ImageView certArrow; //证书箭头
	public LinearLayout contactDetailLayout; //联系人详情
	public LinearLayout certLayout; //证书信息

	/**
	 * Single adapter of itemRecyclerView: a FillinAdapter for type "1" or a PreviewAdapter for
	 * type "2", created once on the first data.
	 */
	public BaseQuickAdapter itemAdapter;
	public RecyclerView itemRecyclerView;
	/**
	 * Null until the first showFillinItems call; the price total, image attachment and both submit
	 * buttons read it for type "1".
	 */
	public List<PurchaseFillintheInfo> fillinItems;
	public Button editButton; //编辑
	public LinearLayout actionLayout; //询价单操作视图
	public Button saveButton;
	public Button cancelButton;

	public List<PurchasePreviewInfo> previewItems; //预览采购单商品
	public View previewHeaderView; //预览采购单头布局
	/**
	 * Created empty on the first type "2" preview list, filled by addPictures and onImageUploaded,
	 * and shrunk by picture deletion.
	 */
	public List<PurchaseThePictureInfo> pictureItems; //图片采购单商品
	public View pictureView; //图片采购单头布局
	public LinearLayout addPictureLayout; //添加图片
	public RelativeLayout emptyPictureLayout; //图片框
	/**
	 * Rebuilt by setupPictureAdapter from pictureItems after every change and then handed to
	 * pictureAdapter.
	 */
	public ArrayList<View> pictureViews; //图片页面

	/* 图片显示 */
	public TextView counterText; //计数界面
	public EditText remarkEdit; //备注信息
	public ImagePagerAdapter pictureAdapter; //图片适配器
	public ViewPager picturePager; //图片容器
	public ImageView picturePrevButton; //前翻按钮
	public ImageView pictureNextButton; //后翻按钮

	/* 预览 */
	public TextView previewCounterText; //计数界面
	public TextView previewRemarkText; //采购备注
	public TextView goodsNameText; //商品名称
	public TextView cateText; //类目
	public TextView previewQuantityText; //数量
	public ImagePagerAdapter previewPagerAdapter;
	public ViewPager previewPager; //预览容器
	public ImageView previewPrevButton; //前翻按钮
	public ImageView previewNextButton; //后翻按钮

	public LinearLayout contactLayout;
	public LinearLayout statusLayout;
	public LinearLayout callLayout; //拨打报价人电话
	public TextView contactCountText; //已联系人数
	public TextView contactCountTextAlt; //已联系人数

	/**
	 * Set at the end of showOfferDetails; the edit, send, license and quoter-call clicks read it,
	 * so they depend on the offer having loaded.
	 */
	public OfferDetailsInfo offerDetails;

	/** 启动报价详情 */
	public static void startWithQid(Context context, String qid) {
		Intent intent = new Intent(context, QuotationDetailsPageActivity.class);
		intent.putExtra("QID", qid);
		context.startActivity(intent);
	}

	/** 带状态启动报价详情 */
	public static void startWithStatus(Context context, String qid, int status) {
		Intent intent = new Intent(context, QuotationDetailsPageActivity.class);
		intent.putExtra("STATUS", status);
		intent.putExtra("QID", qid);
		context.startActivity(intent);
	}

	/** 启动带操作视图 */
	public static void startWithType(Context context, String qid, String type) {
		Intent intent = new Intent(context, QuotationDetailsPageActivity.class);
		intent.putExtra("QID", qid);
		intent.putExtra("TYPE", type);
		context.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		applyTheme(R.layout.activity_quotation_details_page,1);
		setBackButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back(QuotationDetailsPageActivity.this);
			}
		});

		// Read first so goBack knows where to return on any later exit.
		entryStatus = getIntent().getIntExtra("STATUS",0);
		//询价单Qid
		quotationQid = getIntent().getStringExtra("QID");
		// Without a QID nothing can be loaded, so the screen is closed here and the presenters and
		// views are never set up.
		if(StringUtils.isBlank(quotationQid)){
			AppUtil.showToast(this,"未获取询价单QID");
			unregisterActivity();
			return;
		}
		String type = getIntent().getStringExtra("TYPE");
		if(!StringUtils.isBlank(type)){
			entryType = type;
		}
		// Each presenter receives this activity both as context and as the view it reports to.
		fillinPresenter = new FillinPresenterImpl(this,this);
		purchasePresenter = new PurchasePresenterImpl(this,this);
		operationPresenter = new OperationPresenterImpl(this,this);
		pictureUploadPresenter = new PictureUploadPresenterImpl(this,this);

		// These four layouts are not attached to the activity here; they become header and footer
		// views of the list adapter once the quotation type is known.
		basicInfoView = ViewUtils.inflate(this, R.layout.layout_quotation_customized_header);
		pictureView = ViewUtils.inflate(this, R.layout.layout_quotation_picture_header);
		previewHeaderView = ViewUtils.inflate(this, R.layout.layout_quotation_preview_header);
		footerView = ViewUtils.inflate(this, R.layout.layout_quotation_customized_footer);

		//商品列表容器
		itemRecyclerView = (RecyclerView) findViewById(R.id.quotation_customized);
		itemRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

		/* 按钮界面 */
		actionLayout = (LinearLayout) findViewById(R.id.procurement_details_action);
		cancelButton = (Button) findViewById(R.id.button_cancel);
		/* 基本信息 */
		titleText = basicInfoView.findViewById(R.id.quotation_customized_title);
		codeText = basicInfoView.findViewById(R.id.quotation_customized_code);
		supplierText = basicInfoView.findViewById(R.id.quotation_customized_supplier);
		phoneText = basicInfoView.findViewById(R.id.quotation_customized_phone);
		backupPhoneText = basicInfoView.findViewById(R.id.quotation_customized_backup_phone);
		brandNameText = basicInfoView.findViewById(R.id.quotation_customized_brand_name);
		modelText = basicInfoView.findViewById(R.id.quotation_customized_model);
		nameText = basicInfoView.findViewById(R.id.quotation_customized_name);
		brandText = basicInfoView.findViewById(R.id.quotation_customized_brand);
		categoryText = basicInfoView.findViewById(R.id.quotation_customized_category);
		specText = basicInfoView.findViewById(R.id.quotation_customized_spec);
		materialText = basicInfoView.findViewById(R.id.quotation_customized_material);
		//证书图标
		otherCertImage = basicInfoView.findViewById(R.id.goods_other_cert);
		certImage = basicInfoView.findViewById(R.id.goods_cert);
		otherCertLabel = basicInfoView.findViewById(R.id.goods_other_cert_label);
		certLabel = basicInfoView.findViewById(R.id.quotation_customized_cert);
		//箭头
		contactArrow = basicInfoView.findViewById(R.id.quotation_customized_contact_image);
		certArrow = basicInfoView.findViewById(R.id.quotation_customized_cert_image);
		//折叠布局
		contactDetailLayout = basicInfoView.findViewById(R.id.quotation_customized_contact_detail_linear);
		certLayout = basicInfoView.findViewById(R.id.quotation_customized_cert_linear);
		remarkText = basicInfoView.findViewById(R.id.quotation_customized_remark);
		quantityText = basicInfoView.findViewById(R.id.quotation_customized_quantity);
		companyNameText = basicInfoView.findViewById(R.id.quotation_customized_company);
		contactText = basicInfoView.findViewById(R.id.quotation_customized_people);
		faxText = basicInfoView.findViewById(R.id.quotation_customized_fax);
		advanceChargeText = basicInfoView.findViewById(R.id.quotation_customized_advance_charge);
		fixedLineText = basicInfoView.findViewById(R.id.quotation_customized_fixed_line);
		expectTimeText = basicInfoView.findViewById(R.id.quotation_customized_expect_time);
		limitTimeText = basicInfoView.findViewById(R.id.quotation_customized_limit_time);
		licenseImage = basicInfoView.findViewById(R.id.goods_other_license);
		licenseLayout = basicInfoView.findViewById(R.id.quotation_customized_license_linear);
		otherCertLayout = basicInfoView.findViewById(R.id.quotation_customized_other_cert_linear);
		otherCertRecyclerView = basicInfoView.findViewById(R.id.quotation_customized_other_cert_recycler);
		editButton = basicInfoView.findViewById(R.id.quotation_customized_edit);
		contactCountText = basicInfoView.findViewById(R.id.quotation_customized_contact_count_1);
		contactCountTextAlt = basicInfoView.findViewById(R.id.quotation_customized_contact_count_2);

		contactLayout = basicInfoView.findViewById(R.id.quotation_customized_call_contact);
		statusLayout = basicInfoView.findViewById(R.id.quotation_customized_call_status);
		callLayout = basicInfoView.findViewById(R.id.quotation_customized_call_phone);

		// The cancel control inside the header is always hidden; the activity-layout cancelButton
		// is the one shown for an entryType.
		basicInfoView.findViewById(R.id.quotation_customized_cancel).setVisibility(View.GONE);

		/* 询价单底部 */
		priceText = footerView.findViewById(R.id.goods_total);
		totalPriceText = footerView.findViewById(R.id.quotation_warehouse_finally_price);
		confirmButton = (Button) findViewById(R.id.button_purchase);
		saveButton = (Button) findViewById(R.id.button_temporary_save);

		/* 采购预览 */
		previewPager = previewHeaderView.findViewById(R.id.preview_pager);
		previewCounterText = previewHeaderView.findViewById(R.id.preview_counter);
		previewRemarkText = previewHeaderView.findViewById(R.id.preview_goods_remark);
		goodsNameText = previewHeaderView.findViewById(R.id.preview_goods_name);
		cateText = previewHeaderView.findViewById(R.id.preview_goods_cate);
		previewQuantityText = previewHeaderView.findViewById(R.id.preview_goods_num);
		previewPrevButton = previewHeaderView.findViewById(R.id.preview_prev);
		previewNextButton = previewHeaderView.findViewById(R.id.preview_next);

		/* 拍照界面 */
		picturePager = pictureView.findViewById(R.id.picture_pager);
		counterText = pictureView.findViewById(R.id.quotation_picture_counter);
		remarkEdit = pictureView.findViewById(R.id.quotation_picture_edit);
		picturePrevButton = pictureView.findViewById(R.id.picture_prev);
		pictureNextButton = pictureView.findViewById(R.id.picture_next);
		addPictureLayout = pictureView.findViewById(R.id.quotation_picture_take_picture);
		emptyPictureLayout = pictureView.findViewById(R.id.quotation_picture_container);
		// The picture frame stays hidden until at least one picture is loaded or uploaded.
		emptyPictureLayout.setVisibility(View.GONE);

		/* 绑定按钮 */
		confirmButton.setOnClickListener(this);
		contactArrow.setOnClickListener(this);
		certArrow.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		previewPrevButton.setOnClickListener(this);
		previewNextButton.setOnClickListener(this);
		addPictureLayout.setOnClickListener(this);
		picturePrevButton.setOnClickListener(this);
		pictureNextButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		otherCertImage.setOnClickListener(this);
		certImage.setOnClickListener(this);
		licenseImage.setOnClickListener(this);

		contactLayout.setOnClickListener(this);
		statusLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);

		// Only launches through startWithType reach this, giving the button a label and making it
		// visible.
		if(!StringUtils.isBlank(entryType)){
			cancelButton.setText(entryType);
			cancelButton.setVisibility(View.VISIBLE);
		}
		// The certificate section starts expanded with its toggle arrow hidden.
		certLayout.setVisibility(View.VISIBLE);
		certArrow.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// When needsRefresh is true the quotation is reloaded through the repository behind
		// OperationPresenterImpl on every resume; a false value skips exactly one reload and is
		// reset so the next resume loads again.
		if(needsRefresh){
			//加载询价单
			OperationPresenterImpl operation = (OperationPresenterImpl) operationPresenter;
			// The loading indicator is shown before the asynchronous load; the callback wraps the
			// same presenter instance.
			AppUtil.showLoading(operation.context);
			QuotationModel model = operation.model;
			LoadCallback callback = new LoadCallback(operation);
			((QuotationRepository) model).loadQuotation(quotationQid, callback);
		}else{
			needsRefresh = true;
		}
	}

	/**
	 * Fills the header from the loaded quotation and records viewType, quotationId and
	 * contactPhone. The phone area has three outcomes: for the owner or a recommend or transaction
	 * entry it shows the contact-top block with the inquiry phones; otherwise a quotationStatus
	 * other than "1" or "2" shows the quotation's own phones; otherwise the default block appears,
	 * with the fixed-line call row only when phone is non-blank.
	 */
	@Override
	public void onMessageShow(String title, String code, String supplierName, String supplierContact, String phone,
			String backupPhone,
			String brandName,
			String model,
			String goodsName,
			String category,
			String material,
			String spec,
			String otherCert, //其他证书
			String remark, //备注
			String quantity, //数量
			String type,
			String price,
			String totalPrice, //报价总额
			String quotationId,
			String brand,
			String license,
			String contactCount, //联系人数
			String quotationPhone,
			String quotationBackupPhone,
			String userId ) { //用户ID
		//询价单名称
		if (StringUtils.isBlank(title))
			titleText.setVisibility(View.GONE);
		else
			titleText.setText(title);
		codeText.setText(code);
		supplierText.setText(supplierName + "  " + supplierContact);
		contactCountText.setText(contactCount + "人已联系");
		contactCountTextAlt.setText(contactCount + "人已联系");
		brandNameText.setText(brandName);
		modelText.setText(model);
		nameText.setText(goodsName);
		brandText.setText(brand);
		categoryText.setText(category);
		materialText.setText(material);
		specText.setText(spec);

		// Stored even when blank so the click handler can test it before opening the viewer.
		otherCertUrl = otherCert;
		if (!StringUtils.isBlank(otherCert)) {
			otherCertImage.setVisibility(View.VISIBLE);
			otherCertLabel.setVisibility(View.VISIBLE);
			ImageLoader.load(this, otherCertImage, otherCert);
		} else {
			otherCertImage.setVisibility(View.GONE);
			otherCertLabel.setVisibility(View.GONE);
		}
		licenseUrl = license;
		if (!StringUtils.isBlank(license)) {
			certImage.setVisibility(View.VISIBLE);
			certLabel.setVisibility(View.VISIBLE);
			ImageLoader.load(this, certImage, license);
		} else {
			certImage.setVisibility(View.GONE);
			certLabel.setVisibility(View.GONE);
		}
		remarkText.setText(remark); //备注
		quantityText.setText(quantity); //数量
		this.viewType = type;
		this.quotationId = quotationId;

		// Only type "1" shows prices. totalPrice goes through ViewUtils.formatPrice with argument
		// 2, and if that throws IllegalAccessException the raw text is kept; a null unit price
		// shows as just the currency sign.
		if (type.equals("1")) {
			String formattedPrice = totalPrice;
			try {
				formattedPrice = ViewUtils.formatPrice(totalPrice, 2);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			totalPriceText.setText("￥" + formattedPrice); //金额
			priceText.setText(CounterUtils.newBuilder("￥").append(price == null ? "" : price).toString());
			priceText.setTextColor(getResources().getColor(R.color.main_top_nv));
		}

		// Groups as (entryType is recommend or transaction) or (userId is the signed-in user), so
		// the owner test applies even without an entryType.
		if(!StringUtils.isBlank(entryType) && (entryType.equals(getResources().getString(R.string.procurement_recommend))
				|| entryType.equals(getResources().getString(R.string.procurement_transaction)))
				|| userId.equals(UserManager.getInstance().getUserId())) {
			basicInfoView.findViewById(R.id.quotation_customized_contact_top).setVisibility(View.VISIBLE);
			phoneText.setText(phone);
			backupPhoneText.setText(backupPhone);
			// Only the transaction entry adds the history button in the action bar; its click
			// opens the associated quotations in onClick.
			if(!StringUtils.isBlank(entryType) && entryType.equals(getResources().getString(R.string.procurement_transaction))){
				setRightTextButton("历史",this);
			}
		}else if(!quotationStatus.equals("1") && !quotationStatus.equals("2")){
			phoneText.setText(quotationPhone);
			backupPhoneText.setText(quotationBackupPhone);
		}else{
			basicInfoView.findViewById(R.id.quotation_customized_contact_default).setVisibility(View.VISIBLE);
			if(!StringUtils.isBlank(phone)){
				basicInfoView.findViewById(R.id.quotation_customized_call_fixed).setVisibility(View.VISIBLE);
			}
			phoneText.setText(phone);
			backupPhoneText.setText(backupPhone);
		}
		// Kept for the fixed-line call dialog that callQuotation shows when callType is 1.
		contactPhone = phone;

	}

	/** 显示采购单预览列表 */
	@Override
	public void showPreviewList(List<PurchasePreviewInfo> list) {
		// Ignored unless viewType is "2". The first call builds the adapter with headers in this
		// order: optional reason view, picture header, basic info, preview header; it also creates
		// both pagers. Later calls only rebuild the preview pages and reset the texts to the first
		// item.
		if (viewType.equals("2")) {
			if (previewItems == null) {
				previewItems = new ArrayList<>();
				previewItems.addAll(list);
				//采购预览
				itemAdapter = new PreviewAdapter(this, R.layout.item_quotation_preview,
						new ArrayList<PurchasePreviewInfo>());
				// reasonView exists only if showOfferDetails already found a rejected review.
				if (!StringUtils.isEmpty(reasonView)) {
					itemAdapter.addHeaderView(reasonView);
				}
				itemAdapter.addHeaderView(pictureView);
				itemAdapter.addHeaderView(basicInfoView);
				itemAdapter.addHeaderView(previewHeaderView);
				itemRecyclerView.setAdapter(itemAdapter);
				//图片采购单
				pictureItems = new ArrayList<>();
				//初始化预览界面
				List<View> views = ((PurchasePresenterImpl) purchasePresenter).createPreviewViews(previewItems);
				previewPagerAdapter = new ImagePagerAdapter(views);
				previewPager.setAdapter(previewPagerAdapter);
				previewPager.setCurrentItem(0);
				// The counter builder is seeded with "1/" for the first page, and
				// CounterUtils.showCount receives the whole list to finish the text.
				CounterUtils.showCount(previewItems, CounterUtils.newBuilder("1/"), previewCounterText);
				if (!StringUtils.isEmpty(previewItems)) {
					PurchasePreviewInfo previewInfo = previewItems.get(0);
					previewRemarkText.setText(previewInfo.getRemark());
					goodsNameText.setText(previewInfo.getGoods_name());
					cateText.setText(previewInfo.getCate_name());
					previewQuantityText.setText(previewInfo.getQuantity());
				}
				//图片采购单
				setupPictureAdapter();
				pictureAdapter = new ImagePagerAdapter(pictureViews);
				picturePager.setAdapter(pictureAdapter);
				picturePager.setCurrentItem(0);
				if (!StringUtils.isEmpty(pictureItems)) {
					CounterUtils.showCount(pictureItems, CounterUtils.newBuilder("1/"), counterText);
					remarkEdit.setText(pictureItems.get(0).getRemark());
				}
			} else {
				/* 更新 */
				previewItems.clear();
				previewItems.addAll(list);
				// The rebuilt pages replace the adapter's list directly, so notifyDataSetChanged
				// is needed for the pager to redraw.
				previewPagerAdapter.views = (ArrayList<View>) ((PurchasePresenterImpl) purchasePresenter).createPreviewViews(previewItems);
				previewPagerAdapter.notifyDataSetChanged();
				CounterUtils.showCount(previewItems, CounterUtils.newBuilder("1/"), previewCounterText);
				if (!StringUtils.isEmpty(previewItems)) {
					previewRemarkText.setText(previewItems.get(0).getRemark());
					goodsNameText.setText(previewItems.get(0).getGoods_name());
					cateText.setText(previewItems.get(0).getCate_name());
					previewQuantityText.setText(previewItems.get(0).getQuantity());
				}
			}
			// Runs on both the first and later calls, so the listeners are attached again after
			// every update.
			bindListeners();
		}
	}

	/**
	 * Rebuilds the picture pages from pictureItems, writes the counter and remark for the current
	 * page, then jumps without animation to the last picture. Both callers reach it only with a
	 * non-empty list, which the remark lookup by index needs.
	 */
	public final void refreshPictureView() {
		setupPictureAdapter();
		pictureAdapter.views = pictureViews;
		pictureAdapter.notifyDataSetChanged();
		CounterUtils.showCount(pictureItems, new StringBuilder().append(picturePager.getCurrentItem() + 1).append("/"), counterText);
		remarkEdit.setText(pictureItems.get(picturePager.getCurrentItem()).getRemark());
		picturePager.setCurrentItem(pictureItems.size() - 1, false);
	}

	//绑定监听器
	public final void bindListeners() {
		itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				if (viewType.equals("1")) {
					PurchaseFillintheInfo fillinItem = fillinItems.get(position);
				} else if (viewType.equals("2")) {
					PurchasePreviewInfo previewItem = previewItems.get(position);
				}
			}
		});
		if (!StringUtils.isEmpty(previewPager))
			previewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					CounterUtils.showCount(previewItems, new StringBuilder().append(position + 1).append("/"), previewCounterText);
					previewRemarkText.setText(previewItems.get(position).getRemark());
					goodsNameText.setText(previewItems.get(position).getGoods_name());
					cateText.setText(previewItems.get(position).getCate_name());
					previewQuantityText.setText(previewItems.get(position).getQuantity());
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}
			});
		if (!StringUtils.isEmpty(picturePager))
			picturePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					CounterUtils.showCount(pictureItems, new StringBuilder().append(position + 1).append("/"), counterText);
					remarkEdit.setText(pictureItems.get(position).getRemark());
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}
			});
		// addTextChangedListener adds rather than replaces, so each bindListeners call adds
		// another watcher built by PurchasePresenterImpl for this field.
		remarkEdit.addTextChangedListener(((PurchasePresenterImpl) purchasePresenter).createRemarkWatcher(remarkEdit));
	}

	@Override
	public FillinPresenter getFillinPresenter() {
		return fillinPresenter;
	}

	/** 触点是否在输入框之外 */
	public boolean isOutsideEditText(View v, MotionEvent ev) {
		if (v != null && (v instanceof EditText)) {
			int[] l = {0, 0};
			v.getLocationInWindow(l);
			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom)
				return false;
			else
				return true;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isOutsideEditText(v, ev)) {
				v.clearFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.button_cancel:
				// Recommend submits through the repository with the loading indicator; transaction
				// confirms through the presenter; any other entryType does nothing. entryType is
				// set whenever this button is visible.
				if (entryType.equals(getResources().getString(R.string.procurement_recommend))) {
					OperationPresenterImpl operation = (OperationPresenterImpl) operationPresenter;
					AppUtil.showLoading(operation.context);
					QuotationModel model = operation.model;
					SubmitCallback callback = new SubmitCallback(operation);
					((QuotationRepository) model).recommendQuotation(quotationId, quotationQid, callback);
					break;
				}
				if (entryType.equals(getResources().getString(R.string.procurement_transaction))) {
					((OperationPresenterImpl) operationPresenter).confirmTransaction(quotationId);
				}
				break;
			case R.id.quotation_customized_edit:
				//跳转编辑
				if (!StringUtils.isEmpty(offerDetails)) {
					FillInBasicInformationActivity.startWithOffer(this, quotationQid, offerDetails);
				}
				break;
			// This right-hand button is added only for the transaction entry.
			case R.id.action_bar_right_text:
				AssociatedWithQuotationActivity.startWithType(this, quotationId, getResources().getString(R.string.associated_quotation));
				break;
			/* 折叠框 */
			case R.id.quotation_customized_contact_image: //联系人
				if (contactDetailLayout.getVisibility() == View.VISIBLE) {
					contactDetailLayout.setVisibility(View.GONE);
					contactArrow.setImageResource(R.drawable.dropdown_icon);
				} else {
					contactDetailLayout.setVisibility(View.VISIBLE);
					contactArrow.setImageResource(R.drawable.collapse_icon);
				}
				break;
			case R.id.quotation_customized_cert_image: //证书
				if (certLayout.getVisibility() == View.VISIBLE) {
					certLayout.setVisibility(View.GONE);
					certArrow.setImageResource(R.drawable.dropdown_icon);
				} else {
					certLayout.setVisibility(View.VISIBLE);
					certArrow.setImageResource(R.drawable.collapse_icon);
				}
				break;
			case R.id.button_temporary_save:
				// Flag "0" saves without sending, and onQuotationSubmitted then just closes the
				// screen.
				if (viewType.equals("1")) {
					((PurchasePresenterImpl) purchasePresenter).submitFillin(fillinItems, quotationId,quotationQid, "0");
				} else if (viewType.equals("2")) {
					((PurchasePresenterImpl) purchasePresenter).submitPictures(pictureItems, quotationId,quotationQid, "0");
				}
				break;
			/* 发送报价单 */
			case R.id.button_purchase:
				// Checks stop at the first failure in this order: contact, phone, delivery date,
				// validity date, advance charge, then each date must not be before today in
				// yyyy-MM-dd form. Only when every check passes is the submit sent with flag "1",
				// which onQuotationSubmitted follows to payment.
				String linkName = offerDetails.getLinkName();
				String linkPhone = offerDetails.getLinkPhone();
				String expectTime = offerDetails.getExpectTime();
				String limitTime = offerDetails.getLimitTime();
				String advanceCharge = offerDetails.getAdvanceCharge();
				if (StringUtils.isBlank(linkName)) {
					AppUtil.showMessage(this, "请填写联系人");
				} else if (StringUtils.isBlank(linkPhone)) {
					AppUtil.showMessage(this, "请填写联系电话");
				} else if (StringUtils.isBlank(expectTime)) {
					AppUtil.showMessage(this, "请选择预计交期");
				} else if (StringUtils.isBlank(limitTime)) {
					AppUtil.showMessage(this, "请选择价格有效期");
				} else if (StringUtils.isBlank(advanceCharge)) {
					AppUtil.showMessage(this, "请选填写预付款");
				} else if (!DateUtils.isNotBeforeToday(expectTime, "yyyy-MM-dd")) {
					AppUtil.showMessage(this, "预计交期请选择不小于当前日期");
				} else if (!DateUtils.isNotBeforeToday(limitTime, "yyyy-MM-dd")) {
					AppUtil.showMessage(this, "价格有效期选择不小于当前日期");
				} else {
					if (viewType.equals("1")) {
						((PurchasePresenterImpl) purchasePresenter).submitFillin(fillinItems, quotationId,quotationQid, "1");
					} else if (viewType.equals("2")) {
						((PurchasePresenterImpl) purchasePresenter).submitPictures(pictureItems, quotationId,quotationQid, "1");
					}
				}
				break;
			case R.id.preview_prev:
				// The previous-page buttons stop at the first page.
				int previewPageIndex = previewPager.getCurrentItem();
				if (previewPageIndex > 0)
					previewPager.setCurrentItem(previewPageIndex - 1);
				break;
			case R.id.preview_next:
				previewPageIndex = previewPager.getCurrentItem();
				if (previewPageIndex < previewItems.size()) {
					previewPager.setCurrentItem(previewPageIndex + 1);
				}
				break;
			/* 拍照 */
			case R.id.quotation_picture_take_picture:
				((FillinPresenterImpl) fillinPresenter).pickImages(9);
				break;
			case R.id.picture_prev:
				if (picturePager.getCurrentItem() > 0)
					picturePager.setCurrentItem(picturePager.getCurrentItem() - 1);
				break;
			case R.id.picture_next:
				if (picturePager.getCurrentItem() < pictureItems.size()) {
					picturePager.setCurrentItem(picturePager.getCurrentItem() + 1);
				}
				break;
			/* 证书看图 */
			case R.id.goods_other_cert:
				// Each certificate opens alone at index 0 in the image viewer.
				if (!StringUtils.isBlank(otherCertUrl)) {
					List<ImgPagerInfo> list = new ArrayList<>();
					ImgPagerInfo image = new ImgPagerInfo();
					image.setUrl(otherCertUrl);
					list.add(image);
					ImgPagerActivity.launch(this, list, 0,view,false);
				}
				break;
			case R.id.goods_cert:
				if (!StringUtils.isBlank(licenseUrl)) {
					List<ImgPagerInfo> list = new ArrayList<>();
					ImgPagerInfo image = new ImgPagerInfo();
					image.setUrl(licenseUrl);
					list.add(image);
					ImgPagerActivity.launch(this, list, 0,view,true);
				}
				break;
			case R.id.goods_other_license:
				// Reads the license straight from the offer rather than a saved URL, so it needs
				// showOfferDetails to have run.
				if (!StringUtils.isBlank(offerDetails.getLicense())) {
					List<ImgPagerInfo> list = new ArrayList<>();
					ImgPagerInfo image = new ImgPagerInfo();
					image.setUrl(offerDetails.getLicense());
					list.add(image);
					ImgPagerActivity.launch(this, list, 0,view,false);
				}
				break;
			case R.id.quotation_customized_call_status: //拨打固定电话
				// callType tells callQuotation which number to offer once the contact-phone
				// request answers.
				callType = 1;
				((PictureUploadPresenterImpl) pictureUploadPresenter).requestContactPhone(quotationId);
				break;
			case R.id.quotation_customized_call_contact: //拨打询价单电话
				callType = 0;
				((PictureUploadPresenterImpl) pictureUploadPresenter).requestContactPhone(quotationId);
				break;
			case R.id.quotation_customized_call_phone:
				// The quoter's link phone is dialed from the offer without any server request.
				ViewUtils.showCallDialog(this,"是否要拨打报价人电话？",offerDetails.getLinkPhone());
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (viewType.equals("2")) {
			if (requestCode == 100 && resultCode == RESULT_OK) {
				String selection = String.valueOf(data.getBooleanExtra("extra_result_original_enable", false))
						+ String.valueOf(data.getParcelableArrayListExtra("extra_result_selection"))
						+ data.getStringArrayListExtra("extra_result_selection_path");
				//照片数量
				List<String> mSelected = ViewUtils.getSelectedPaths(this, data);
				pictureCount = mSelected.size();
				FillinPresenterImpl presenter = (FillinPresenterImpl) fillinPresenter;
				AppUtil.showLoading(presenter.context);
				// The paths, upload type and code are set on the presenter before upload() is
				// called.
				presenter.paths = mSelected;
				presenter.uploadType = "quotation";
				presenter.uploadCode = "10";
				presenter.upload();
			}
			((PictureUploadPresenterImpl) pictureUploadPresenter).handleActivityResult(requestCode,resultCode,data,quotationId);
		}
		if (requestCode == 100 && resultCode == RESULT_OK && viewType.equals("1")) {
			String selection = String.valueOf(data.getBooleanExtra("extra_result_original_enable", false))
					+ String.valueOf(data.getParcelableArrayListExtra("extra_result_selection"))
					+ data.getStringArrayListExtra("extra_result_selection_path");
			List<String> mSelected = ViewUtils.getSelectedPaths(this, data);
			pictureCount = mSelected.size();
			FillinPresenterImpl presenter = (FillinPresenterImpl) fillinPresenter;
			AppUtil.showLoading(presenter.context);
			presenter.paths = mSelected;
			presenter.uploadType = "quotationgoods";
			presenter.uploadCode = "14";
			presenter.upload();
		}
	}

	@Override
	public void onBackPressed() {
		goBack();
	}

	/** 图片页面 */
	public final void setupPictureAdapter() {
		pictureViews = ((PurchasePresenterImpl) purchasePresenter).createPictureViews(pictureItems, new PictureListener() {
			@Override
			public void onPictureClick(View view,int position) {
				List<ImgPagerInfo> list = new ArrayList<>();
				for (PurchaseThePictureInfo pictureInfo : pictureItems) {
					ImgPagerInfo image = new ImgPagerInfo();
					image.setUrl(pictureInfo.getImg_url());
					list.add(image);
				}
				ImgPagerActivity.launch(QuotationDetailsPageActivity.this, list, position, view, true);
			}

			@Override
			public void onPictureDelete(int position) {
				pictureItems.remove(position);
				setupPictureAdapter();
				pictureAdapter.views = pictureViews;
				picturePager.removeAllViews();
				pictureAdapter.notifyDataSetChanged();
				if (pictureItems.size() <= 0)
					emptyPictureLayout.setVisibility(View.GONE);
				else {
					CounterUtils.showCount(pictureItems, new StringBuilder().append(picturePager.getCurrentItem() + 1).append("/"), counterText);
					remarkEdit.setText(pictureItems.get(picturePager.getCurrentItem()).getRemark());
				}
			}
		}, quotationStatus);
	}

	/** 返回 */
	public static void back(QuotationDetailsPageActivity activity) {
		// Static entry used by the toolbar back listener; it delegates to goBack.
		activity.goBack();
	}

	/** 返回 */
	public final void goBack() {
		// With entryStatus 1 it starts PurchasingCenterActivity with CLEAR_TOP, which removes the
		// activities above an existing instance; any other value only unregisters this activity.
		if (entryStatus == 1) {
			Intent intent = new Intent();
			intent.setClass(this, PurchasingCenterActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			unregisterActivity();
		}
	}

	@Override
	public void showOfferDetails(OfferDetailsInfo offerDetails) {
		if (StringUtils.isBlank(offerDetails.getCompanyName())) {
			companyNameText.setVisibility(View.GONE);
		} else {
			companyNameText.setVisibility(View.VISIBLE);
			companyNameText.setText(offerDetails.getCompanyName());
		}
		contactText.setText(offerDetails.getLinkName() + "  " + offerDetails.getLinkPhone());
		//固定电话不为空就显示
		if(!StringUtils.isBlank(offerDetails.getFixedLine())){
			fixedLineText.setText(CounterUtils.newBuilder("固话：").append(offerDetails.getFixedLine()).toString());
		}else{
			fixedLineText.setVisibility(View.GONE);
		}
		if(!StringUtils.isBlank(offerDetails.getFax())){
			faxText.setText(CounterUtils.newBuilder("传真：").append(offerDetails.getFax()).toString());
		}else{
			faxText.setVisibility(View.GONE);
		}
		// For an advance charge of 500 this builds 预付款：500元.
		advanceChargeText.setText(CounterUtils.newBuilder("预付款：").append(offerDetails.getAdvanceCharge()).append("元").toString());
		// Null dates show as an empty value after their label.
		expectTimeText.setText(CounterUtils.newBuilder("预计交期：").append(offerDetails.getExpectTime() == null ? "" : offerDetails.getExpectTime()).toString());
		limitTimeText.setText(CounterUtils.newBuilder("价格有效期：").append(offerDetails.getLimitTime() == null ? "" : offerDetails.getLimitTime()).toString());
		if (StringUtils.isBlank(offerDetails.getLicense())) {
			licenseLayout.setVisibility(View.GONE);
		} else {
			licenseLayout.setVisibility(View.VISIBLE);
			ImageLoader.load(this, licenseImage, offerDetails.getLicense());
		}
		// Status strings are compared with equals, so a null status from the offer would throw
		// here.
		quotationStatus = offerDetails.getStatus();
		if (quotationStatus.equals("0")) {
			editButton.setVisibility(View.VISIBLE);
			addPictureLayout.setVisibility(View.VISIBLE);
			actionLayout.setVisibility(View.VISIBLE);
		} else {
			editButton.setVisibility(View.GONE);
			addPictureLayout.setVisibility(View.GONE);
			actionLayout.setVisibility(View.GONE);
			remarkEdit.setFocusable(false);
			remarkEdit.setFocusableInTouchMode(false);
			remarkEdit.setHint("");
		}
		//拒绝理由
		if(!StringUtils.isBlank(offerDetails.getReason()) && offerDetails.getIs_examine().equals("2")){
			reasonView = ViewUtils.inflate(this,R.layout.layout_quotation_reason);
			TextView reasonText = reasonView.findViewById(R.id.reason_text);
			reasonText.setText(offerDetails.getReason());
		}
		this.offerDetails = offerDetails;
	}

	/** 更新总金额 */
	@Override
	public void updateTotalPrice() {
		String totalPrice = "0";
		for (int i = 0; i < fillinItems.size(); i++) {
			String quotePrice = fillinItems.get(i).getQuotationprice();
			if (!StringUtils.isBlank(quotePrice)) {
				totalPrice = new BigDecimal(quotePrice).add(new BigDecimal(totalPrice)).toString();
			}
			try {
				totalPrice = ViewUtils.formatPrice(totalPrice, 2);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		totalPriceText.setText("￥" + totalPrice);
	}

	/** 显示其他证书 */
	@Override
	public void showOtherCertificates(final List<PurchasePreviewInfo> pictures) {
		if (StringUtils.isEmpty(pictures)) {
			otherCertLayout.setVisibility(View.GONE);
		} else {
			offerDetails.setOtherCertificates(pictures);
			otherCertLayout.setVisibility(View.VISIBLE);
			otherCertRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
			final BaseQuickAdapter pictureAdapter = new BaseQuickAdapter<PurchasePreviewInfo, BaseViewHolder>(R.layout.item_model_content, pictures) {
				@Override
				protected void convert(BaseViewHolder helper, PurchasePreviewInfo item) {
					ImageView imageView = helper.getView(R.id.item_model_image);
					ImageLoader.load(QuotationDetailsPageActivity.this, imageView, item.getFile_path());
					helper.setVisible(R.id.item_model_delete, false);
					// Only the image child is clickable, which routes taps to the child-click
					// listener below with the tapped position.
					helper.addOnClickListener(R.id.item_model_image);
				}
			};
			otherCertRecyclerView.setNestedScrollingEnabled(false);
			otherCertRecyclerView.setAdapter(pictureAdapter);
			pictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
				@Override
				public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
					List<ImgPagerInfo> list = new ArrayList<>();
					for (PurchasePreviewInfo pictureInfo : pictures) {
						ImgPagerInfo image = new ImgPagerInfo();
						image.setUrl(pictureInfo.getFile_path());
						list.add(image);
					}
					ImgPagerActivity.launch(QuotationDetailsPageActivity.this, list, position, view, true);
				}
			});
		}
	}

	/** 显示填写列表 */
	@Override
	public void showFillinItems(List<PurchaseFillintheInfo> list) {
		// Acts only for type "1" and only on the first call: marks each row as not being edited,
		// builds FillinAdapter over the rows with the optional reason header, the basic info
		// header and the price footer, then totals the prices and binds listeners. Later calls
		// leave the existing rows in place.
		if (viewType.equals("1")) {
			if (fillinItems == null) {
				fillinItems = new ArrayList<>();
				for (PurchaseFillintheInfo initItem : list) {
					initItem.setIseditor("0");
					fillinItems.add(initItem);
				}
				//注入头布局
				itemAdapter = new FillinAdapter(this, R.layout.item_quotation_fillin, fillinItems);
				if (!StringUtils.isEmpty(reasonView)) {
					itemAdapter.addHeaderView(reasonView);
				}
				itemAdapter.addHeaderView(basicInfoView);
				itemAdapter.addFooterView(footerView);
				itemRecyclerView.setAdapter(itemAdapter);
				//更新总额
				updateTotalPrice();
				bindListeners();
			}
		}
	}

	@Override
	public BaseQuickAdapter getItemAdapter() {
		return itemAdapter;
	}

	@Override
	public void setNeedsRefresh(boolean refresh) {
		needsRefresh = refresh;
	}

	@Override
	public List<PurchaseFillintheInfo> getFillinItems() {
		return fillinItems;
	}

	@Override
	public List<PurchaseThePictureInfo> getPictureItems() {
		return pictureItems;
	}

	@Override
	public int getPictureIndex() {
		if (!StringUtils.isEmpty(picturePager))
			return picturePager.getCurrentItem();
		else
			return 0;
	}

	@Override
	public void setPictureIndex(int position) {
		this.pictureIndex = position;
	}

	/** 报价单提交成功 */
	@Override
	public void onQuotationSubmitted(AddQuotationInfo quotation, String flag) {
		if (flag.equals("1")) {
			//跳转到支付
			ProcurementPayActivity.startPayWithType(this, quotation, "3");
			unregisterActivity();
		} else {
			unregisterActivity();
		}
	}

	@Override
	public void onError(String message) {

	}

	@Override
	public void onMessage(String message) {

	}

	@Override
	public void onPhoneCall(String phone) {

	}

	@Override
	public void callQuotation(String phone) {
		if(callType == 0){
			ViewUtils.showCallDialog(this,"是否要拨打询价单电话？",phone);
		}else{
			ViewUtils.showCallDialog(this,"是否要拨打询价单固定电话？",contactPhone);
		}
	}

	/** 接口返回的图片 */
	@Override
	public void onComplaintImages(List<ComplaintImageInfo> images) {
		if (!quotationStatus.equals("0")) {
			addPictures(images);
		} else {
			//仅在图片为空时载入一次
			if (StringUtils.isEmpty(pictureItems) && needsLoad) {
				addPictures(images);
				needsLoad = false;
			}
		}
	}

	/** 单张图片上传成功 */
	@Override
	public void onImageUploaded(ComplaintImageInfo image) {
		if (viewType.equals("1")) {
			if (pictureIndex >= 0) {
				if (StringUtils.isEmpty(fillinItems.get(pictureIndex).getQuotationImages())) {
					ArrayList<CommodityImages> images = new ArrayList<>();
					fillinItems.get(pictureIndex).setQuotationImages(images);
				}
				CommodityImages temp = new CommodityImages();
				temp.setImg_url(image.getImg_url());
				temp.setImg_id(image.getImg_id());
				temp.setImg_path(image.getImg_path());
				fillinItems.get(pictureIndex).getQuotationImages().add(temp);
			}
			pictureCount--;
			if (pictureCount == 0) {
				itemAdapter.notifyDataSetChanged();
				// After the batch, -1 makes later callbacks skip attaching until setPictureIndex
				// picks a row again.
				pictureIndex = -1;
				AppUtil.dismissLoading();
			}
		} else if (viewType.equals("2")) {
			PurchaseThePictureInfo temp = new PurchaseThePictureInfo();
			temp.setImg_id(image.getImg_id());
			temp.setImg_url(image.getImg_url());
			pictureItems.add(temp);
			pictureCount--;
			if (pictureCount == 0) {
				emptyPictureLayout.setVisibility(View.VISIBLE);
				refreshPictureView();
				AppUtil.dismissLoading();
			}
		}
	}

	/** 替换图片列表 */
	public final void addPictures(List<ComplaintImageInfo> images) {
		if (!StringUtils.isEmpty(images)) {
			pictureItems.clear();
			for (ComplaintImageInfo image : images) {
				PurchaseThePictureInfo temp = new PurchaseThePictureInfo();
				temp.setImg_id(image.getImg_id());
				temp.setImg_url(image.getImg_url());
				pictureItems.add(temp);
			}
			emptyPictureLayout.setVisibility(View.VISIBLE);
			refreshPictureView();
		}
	}
}
