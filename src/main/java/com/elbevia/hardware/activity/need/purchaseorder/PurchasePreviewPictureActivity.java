/*
 * Shows a saved purchase inquiry, identified by the "PURCHASE" intent extra, for a last check
 * before it is published. The inquiry terms appear in a list header, the items as adapter rows,
 * and an image-upload area in the footer. onResume asks the preview presenter to load the inquiry,
 * and the result comes back through showPreview. showPreview fills the header and refills
 * purchaseItems, the list shared with the adapter and with each PurchaseEditWatcher. It also
 * stores previewInfo, which the click handlers and publish validation read. Picked images take one
 * of two routes depending on whether pictureDialog is open, and an upload ends by reloading the
 * whole preview.
 */
package com.elbevia.hardware.activity.need.purchaseorder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;
import app.shop.core.ui.need.purchase.PurchasePreviewAdapter;
import app.shop.core.ui.need.purchase.ItemChildClickListener;
import shared.core.app.ui.personal.purchase.ExitDialogListener;
import app.shop.core.contract.FillinView;
import app.shop.core.contract.PurchasePreviewPresenter;
import app.shop.core.contract.PublishResultView;
import app.shop.core.model.HttpRequest;
import app.shop.core.presenter.PurchasePreviewPresenterImpl;
import app.shop.core.presenter.FillinPresenterImpl;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.date.DateUtils;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.LogUtil;
import app.hardware.core.util.StringUtils;
import common.app.core.widget.MessageDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.MyPurchaseOrderActivity;
import com.elbevia.hardware.entity.CategorysInfo;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.entity.ListDialogInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.netapi.ResponseData;

import java.util.ArrayList;
import java.util.List;

public class PurchasePreviewPictureActivity extends BaseActivity implements View.OnClickListener, PublishResultView,
		FillinView {
	public TextView companyNameText;
	public TextView addressText;
	public TextView contactText;
	public TextView fixedLineText;
	public TextView faxText;
	public TextView styleText;
	public TextView taxText;
	public TextView hopeTimeText;
	public TextView closingTimeText;
	public TextView payTypeText;
	public TextView shipTypeText;
	public TextView transportText;
	public ImageView licenseImage;
	public ImageView wechatImage;
	public TextView licenseLabel;
	public TextView wechatLabel;

	public Button detailButton;
	public ImageView expandArrow;
	public LinearLayout expandLayout;

	public Button backButton;
	public Button submitButton;

	public RecyclerView recyclerView;
	public BaseQuickAdapter adapter;
	/**
	 * Indexed by PurchaseEditWatcher.fieldIndex: 0 is the name field, 1 the content field and 2
	 * the quantity field. The order must match the branches in afterTextChanged.
	 */
	public int[] editTextIds = new int[] { R.id.edit_purchase_pricture_name, R.id.edit_purchase_pricture_content,
			R.id.edit_purchase_pricture_nums };

	public FillinPresenterImpl uploadPresenter;
	public PurchasePreviewPresenter presenter;

	public String purchaseId;

	/**
	 * Row data for the adapter. rowPosition, selectedIndex and the position argument of the
	 * category methods all index into this list.
	 */
	public List<PurchasePreviewInfo> purchaseItems;
	public PurchasePreviewTheInfo previewInfo;
	/**
	 * Non-null only while the upload dialog is showing. onActivityResult checks this to decide
	 * where a picked image goes.
	 */
	public MessageDialog pictureDialog;
	/**
	 * The purchaseItems row that onActivityResult updates when an image is picked while no picture
	 * dialog is open.
	 */
	public int selectedIndex;

	/**
	 * Copies one edit field of one row back into purchaseItems so the typed value lives in the
	 * shared data, not only in the view. fieldIndex picks both the EditText id and the setter.
	 */
	public class PurchaseEditWatcher implements TextWatcher {
		public BaseViewHolder holder;
		public int fieldIndex;
		public int rowPosition;

		public PurchaseEditWatcher(BaseViewHolder holder, int fieldIndex, int rowPosition) {
			super();
			this.holder = holder;
			this.fieldIndex = fieldIndex;
			this.rowPosition = rowPosition;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!StringUtils.isNull(s)) {
				// The text is read again from the holder's EditText found through editTextIds, so
				// fieldIndex outside 0..2 makes this array access throw.
				EditText editText = (EditText) holder.getView(editTextIds[fieldIndex]);
				String txt = CounterUtils.textOf(editText);
				String msg = editText.getTag() + "------------" + s;
				// Example: fieldIndex 2 with rowPosition 3 stores the text as the quantity of
				// purchaseItems.get(3).
				if (fieldIndex == 0) {
					purchaseItems.get(rowPosition).setGoods_name(txt);
				} else if (fieldIndex == 1) {
					purchaseItems.get(rowPosition).setRemark(txt);
				} else if (fieldIndex == 2) {
					purchaseItems.get(rowPosition).setQuantity(txt);
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setLayout(R.layout.activity_purchase_preview_picture);
		setTitle("询价单预览");
		// An empty or missing id ends setup here, before any presenter, adapter or view field is
		// created.
		purchaseId = getIntent().getStringExtra("PURCHASE");
		if (StringUtils.isEmpty(purchaseId)) {
			AppUtil.showToast(this, "为获取到询价信息");
			this.goBack();
			return;
		}

		// uploadPresenter replaces a single item's picture in onActivityResult. presenter loads
		// the preview, publishes it and submits images from the dialog.
		uploadPresenter = new FillinPresenterImpl(this, this);
		presenter = new PurchasePreviewPresenterImpl(this, this);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_purchase_preview);
		purchaseItems = new ArrayList<PurchasePreviewInfo>();
		recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
		// The adapter shares purchaseItems. showPreview clears and refills this same list, so
		// it must never be reassigned or the adapter stops seeing updates.
		adapter = new PurchasePreviewAdapter(this, R.layout.item_preview_purchase, purchaseItems);

		// The header and footer are inflated on their own, so their widgets are found through
		// headerView and footerView. The back and publish buttons are found in the activity
		// layout.
		View headerView = ViewUtils.inflate(this, R.layout.header_purchase_preview_picture);
		View footerView = ViewUtils.inflate(this, R.layout.footer_purchase_draft);

		final RelativeLayout layoutUploadImage = (RelativeLayout) footerView.findViewById(R.id.layout_upload_image);

		adapter.addFooterView(footerView);
		adapter.addHeaderView(headerView);
		recyclerView.setAdapter(adapter);

		companyNameText = (TextView) headerView.findViewById(R.id.text_company_name);
		addressText = (TextView) headerView.findViewById(R.id.text_address);
		contactText = (TextView) headerView.findViewById(R.id.text_link_plan);
		fixedLineText = (TextView) headerView.findViewById(R.id.text_fixed_line);
		faxText = (TextView) headerView.findViewById(R.id.text_fax);
		styleText = (TextView) headerView.findViewById(R.id.text_style);
		taxText = (TextView) headerView.findViewById(R.id.text_tax);
		hopeTimeText = (TextView) headerView.findViewById(R.id.text_hope_delivery_time);
		closingTimeText = (TextView) headerView.findViewById(R.id.text_bidding_deadline);
		payTypeText = (TextView) headerView.findViewById(R.id.text_pay_type);
		shipTypeText = (TextView) headerView.findViewById(R.id.text_ship_type);
		transportText = (TextView) headerView.findViewById(R.id.text_transport_type);
		licenseImage = (ImageView) headerView.findViewById(R.id.image_license);
		wechatImage = (ImageView) headerView.findViewById(R.id.image_wechat);
		licenseLabel = (TextView) headerView.findViewById(R.id.text_license_img);
		wechatLabel = (TextView) headerView.findViewById(R.id.text_wechat_img);

		expandArrow = (ImageView) headerView.findViewById(R.id.image_action_expand);
		detailButton = (Button) headerView.findViewById(R.id.button_retype_purchase);
		expandLayout = (LinearLayout) headerView.findViewById(R.id.layout_expnad_info);

		backButton = (Button) findViewById(R.id.button_back_last);
		submitButton = (Button) findViewById(R.id.button_publish_purchase);

		detailButton.setOnClickListener(this);
		expandArrow.setOnClickListener(this);
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		layoutUploadImage.setOnClickListener(this);
		wechatImage.setOnClickListener(this);
		licenseImage.setOnClickListener(this);

		// Taps on child views inside item rows go to ItemChildClickListener, which is given this
		// activity.
		adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to this screen, for example from PurchaseOrderActivity or the image pager,
		// triggers a fresh load, and showPreview then replaces every row in purchaseItems.
		loadPurchaseDetail();
	}

	/**
	 * The result arrives through showPreview.
	 */
	public final void loadPurchaseDetail() {
		((PurchasePreviewPresenterImpl) presenter).loadPreview(purchaseId);
	}

	/**
	 * Fills the header from info, turns code strings into labels, replaces the contents of
	 * purchaseItems and stores info for the click handlers.
	 */
	@Override
	public void showPreview(PurchasePreviewTheInfo info) {
		String companyName = info.getCompanyName();
		if (!StringUtils.isEmpty(companyName)) {
			companyNameText.setText(companyName);
		} else {
			companyNameText.setVisibility(View.GONE);
		}

		addressText.setText(info.getAddress());
		contactText.setText(info.getLinkName() + "  " + info.getLinkPhone());

		// Style "1" or "2" and tax "0" or "1" each map to a label. Any other code leaves whatever
		// text the view already had.
		if (info.getStyle().equals("1")) {
			styleText.setText("单次");
		} else if (info.getStyle().equals("2")) {
			styleText.setText("长期");
		}

		if (info.getIsTax().equals("0")) {
			taxText.setText("否");
		} else if (info.getIsTax().equals("1")) {
			taxText.setText("是");
		}

		hopeTimeText.setText(info.getHopeTime());
		closingTimeText.setText(info.getClosingTime());
		payTypeText.setText(info.getPayType());

		fixedLineText.setText(info.getFixedLine());
		faxText.setText(info.getFax());

		// Transport and ship types each recognise codes "1" to "3". An unmatched code keeps the
		// earlier text, as above.
		if (info.getTransportType().equals("1")) {
			transportText.setText("海");
		} else if (info.getTransportType().equals("2")) {
			transportText.setText("汽");
		} else if (info.getTransportType().equals("3")) {
			transportText.setText("铁");
		}

		if (info.getShipType().equals("1")) {
			shipTypeText.setText("送货上门");
		} else if (info.getShipType().equals("2")) {
			shipTypeText.setText("自提");
		} else if (info.getShipType().equals("3")) {
			shipTypeText.setText("物流点");
		}

		// Image and label are switched together in both directions, so a later load can show
		// images that an earlier load hid.
		if (StringUtils.isEmpty(info.getLicense())) {
			licenseImage.setVisibility(View.GONE);
			licenseLabel.setVisibility(View.GONE);
		} else {
			licenseImage.setVisibility(View.VISIBLE);
			licenseLabel.setVisibility(View.VISIBLE);
			ImageLoader.load(this, licenseImage, info.getLicense());
		}

		if (StringUtils.isEmpty(info.getWechat_img())) {
			wechatImage.setVisibility(View.GONE);
			wechatLabel.setVisibility(View.GONE);
		} else {
			wechatImage.setVisibility(View.VISIBLE);
			wechatLabel.setVisibility(View.VISIBLE);
			ImageLoader.load(this, wechatImage, info.getWechat_img());
		}

		purchaseItems.clear();
		List<PurchasePreviewInfo> items = info.getPurchasePictures();
		for (PurchasePreviewInfo item : items) {
			// Every loaded item is marked with iseditor "0" before the adapter sees it.
			item.setIseditor("0");
			purchaseItems.add(item);
		}
		// The list was changed in place, so the adapter has to be told before the rows redraw.
		adapter.notifyDataSetChanged();

		// Assigned last. It stays null until the first load arrives, which is why the retype
		// branch checks it.
		previewInfo = info;
	}

	@Override
	public void onClick(View view) {
		// A single handler serves the header, footer and activity buttons, and the view id selects
		// the action.
		switch (view.getId()) {
		case R.id.image_action_expand:
			// The arrow icon follows the expanded state: up while the extra info is visible.
			if (expandLayout.getVisibility() == View.VISIBLE) {
				expandLayout.setVisibility(View.GONE);
				expandArrow.setImageResource(R.drawable.ic_expand_product);
			} else {
				expandLayout.setVisibility(View.VISIBLE);
				expandArrow.setImageResource(R.drawable.ic_expand_product_up);
			}
			break;
		case R.id.button_retype_purchase:
			// processGoodsList runs on the current rows before the null check, so it runs even
			// when no details have loaded yet.
			ViewUtils.processGoodsList(purchaseItems);

			if (StringUtils.isNull(previewInfo)) {
				AppUtil.showToast(this, "未找到基础详情数据");
				return;
			}
			PurchaseOrderActivity.startWithInfo(this, previewInfo);
			break;
		case R.id.button_back_last:
			// Shows the same exit confirmation as onBackPressed.
			MessageDialog messageDialog2 = new MessageDialog(this);
			messageDialog2.setConfirm(new ExitDialogListener(this, messageDialog2), MessageDialog.STYLE_CONFIRM,
					"数据将保存在我的询价单里，是否确定退出询价单预览发布？");
			messageDialog2.show();
			break;
		case R.id.button_publish_purchase:
			// Checks the loaded previewInfo, not the header views, in a fixed order. The first
			// empty field shows its toast and stops the publish. Phone and fixed line are
			// alternatives: an empty phone with a fixed line present passes. Both date checks run
			// only after every field is non-empty. If all pass, presenter.publish is called with
			// purchaseId and "1".
			String linkman = previewInfo.getLinkName();
			String phone = previewInfo.getLinkPhone();
			String fixedLine = previewInfo.getFixedLine();
			String address = previewInfo.getAddress();
			String type = previewInfo.getStyle();
			String sip = previewInfo.getIsTax();
			String hope_Date = previewInfo.getHopeTime();
			String bidding_End = previewInfo.getClosingTime();
			String transType = previewInfo.getTransportType();
			String payType = previewInfo.getPayType();
			String deType = previewInfo.getShipType();
			if (StringUtils.isEmpty(linkman)) {
				AppUtil.showToast(this, "请填写联系人");
				return;
			} else if (StringUtils.isEmpty(phone) && StringUtils.isEmpty(fixedLine)) {
				AppUtil.showToast(this, "请填写联系电话或固定电话");
				return;
			} else if (StringUtils.isEmpty(address)) {
				AppUtil.showToast(this, "请填写地址");
				return;
			} else if (StringUtils.isEmpty(type)) {
				AppUtil.showToast(this, "请选择订单属性");
				return;
			} else if (StringUtils.isEmpty(sip)) {
				AppUtil.showToast(this, "请选择是否含税");
				return;
			} else if (StringUtils.isEmpty(hope_Date)) {
				AppUtil.showToast(this, "请选择期待交期");
				return;
			} else if (StringUtils.isEmpty(bidding_End)) {
				AppUtil.showToast(this, "请选择报价截止日期");
				return;
			} else if (StringUtils.isEmpty(transType)) {
				AppUtil.showToast(this, "请选择运输方式");
				return;
			} else if (StringUtils.isEmpty(payType)) {
				AppUtil.showToast(this, "请填写付款方式");
				return;
			} else if (StringUtils.isEmpty(deType)) {
				AppUtil.showToast(this, "请选择配送方式");
				return;
			} else if (!DateUtils.isNotBeforeToday(hope_Date, "yyyy-MM-dd")){
				AppUtil.showToast(this, "期待交期请选择不小于当前日期");
				return;
			} else if (!DateUtils.isNotBeforeToday(bidding_End, "yyyy-MM-dd")) {
				AppUtil.showToast(this, "截止日期请选择不小于当前日期");
				return;
			} 

			((PurchasePreviewPresenterImpl) presenter).publish(purchaseId, "1");
			break;
		case R.id.layout_upload_image:
			// A new dialog is built on each tap. Its confirm callback sends the dialog's image
			// data, along with the img id and path from info, to submitImage for this purchaseId.
			pictureDialog = new MessageDialog(this);
			pictureDialog.setImageCallback(new MessageDialog.ComplaintImageCallback() {

				@Override
				public void onConfirm(String step_type, String imageId, String absolutePath, String time, String mobile,
						ComplaintImageInfo info) {
					((PurchasePreviewPresenterImpl) presenter).submitImage(purchaseId, step_type, info.getImg_id(),
							info.getImg_path(), imageId, absolutePath, time, mobile);
				}
			});
			// Clearing the field on dismiss is what makes onActivityResult send later picks to the
			// selected row instead of the dialog.
			pictureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					pictureDialog = null;
				}
			});
			pictureDialog.show();
			break;
		case R.id.image_wechat:
			// Opens the pager on a one-image list at index 0. The wechat image passes true as the
			// last argument and the license passes false.
			if (!StringUtils.isEmpty(previewInfo.getWechat_img())) {
				List<ImgPagerInfo> images = new ArrayList<ImgPagerInfo>();
				ImgPagerInfo imgInfo = new ImgPagerInfo();
				imgInfo.setUrl(previewInfo.getWechat_img());
				images.add(imgInfo);
				ImgPagerActivity.launch(this, images, 0, view, true);
			}
			break;
		case R.id.image_license:
			if (!StringUtils.isEmpty(previewInfo.getLicense())) {
				List<ImgPagerInfo> images = new ArrayList<ImgPagerInfo>();
				ImgPagerInfo imgInfo = new ImgPagerInfo();
				imgInfo.setUrl(previewInfo.getLicense());
				images.add(imgInfo);
				ImgPagerActivity.launch(this, images, 0, view, false);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds a list dialog of category names. A selection writes cate_name and cate_id into
	 * purchaseItems at position, refreshes the adapter and closes the dialog. Example: picking the
	 * third entry gives id 3, which maps to index 2.
	 */
	public final void showCategoryDialog(final List<CategorysInfo> categories, final int position) {
		final MessageDialog categoryDialog = new MessageDialog(this);
		List<ListDialogInfo> dialogItems = new ArrayList<ListDialogInfo>();
		for (int index = 0; index < categories.size(); index++) {
			ListDialogInfo dialogItem = new ListDialogInfo();
			// Ids are 1-based; the selection callback maps them back to the list index
			dialogItem.setId(index + 1);
			dialogItem.setName(categories.get(index).getCate_name());
			dialogItems.add(dialogItem);
		}
		categoryDialog.setList(dialogItems, "选择分类", "", new MessageDialog.OnItemSelectListener() {

			@Override
			public void onSelect(int id) {
				int index = id - 1;
				String cateId = categories.get(index).getCate_id();
				String cateName = categories.get(index).getCate_name();
				LogUtil.log(cateId + "----------" + cateName);
				purchaseItems.get(position).setCate_name(cateName);
				purchaseItems.get(position).setCate_id(cateId);
				adapter.notifyDataSetChanged();
				categoryDialog.cancel();
			}
		});
		categoryDialog.show();
	}

	/**
	 * Shows a loading indicator, fetches the category list and opens showCategoryDialog for the
	 * row at position.
	 */
	public final void loadCategories(final int position) {
		AppUtil.showLoading(this);
		new HttpRequest().request("http://api.hardware.example/Public/v2/index.php?service=Gcategory.getGcategory",
				new ResponseData() {

					@Override
					public void onFailure(Throwable error, boolean flag) {
						// On failure only a toast is shown and no dialog opens.
						AppUtil.showToast(PurchasePreviewPictureActivity.this, Integer.valueOf(2131755157));
					}

					@Override
					public void onSuccees(Object result) {
						// The result is cast to DataArrayInfo and its data is parsed as JSON. The
						// TypeToken keeps the List<CategorysInfo> element type for the parser.
						List<CategorysInfo> categories = ViewUtils.fromJson(
								((DataArrayInfo) result).getData().toString(),
								new TypeToken<List<CategorysInfo>>() {
								});
						showCategoryDialog(categories, position);
						// The loading indicator is dismissed only after the dialog has been built.
						AppUtil.dismissLoading();
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@Override
	public void showPublishSuccess() {
		// A single-button dialog. Confirming closes it and opens MyPurchaseOrderActivity with "1".
		final MessageDialog messageDialog = new MessageDialog(PurchasePreviewPictureActivity.this);
		messageDialog.setConfirm(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				messageDialog.cancel();
				MyPurchaseOrderActivity.start(PurchasePreviewPictureActivity.this, "1");
			}
		}, MessageDialog.DEFAULT_STYLE, "发布成功");
		messageDialog.show();
	}

	@Override
	public void reloadPreview() {
		// Just reloads, so the refreshed data arrives through showPreview again.
		loadPurchaseDetail();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 100 with RESULT_OK is handled. Any other result is ignored.
		if (requestCode == 100) {
			if (resultCode == RESULT_OK) {
				String str = String.valueOf(data.getBooleanExtra("extra_result_original_enable", false))
						+ String.valueOf(data.getParcelableArrayListExtra("extra_result_selection"))
						+ data.getStringArrayListExtra("extra_result_selection_path");

				// Paths of the images picked in the selector.
				List<String> paths = ViewUtils.getSelectedPaths(this, data);
				// Without an open picture dialog the picked image replaces the selected item's picture
				if (StringUtils.isNull(pictureDialog)) {
					// Only the first path is used, uploaded under "purchase" and "8" with the
					// row's file id. onImageUploaded then reloads the preview.
					PurchasePreviewInfo pi = purchaseItems.get(selectedIndex);
					uploadPresenter.uploadImage(paths.get(0), "purchase", "8", pi.getFile_id());
				} else {
					pictureDialog.addImages(paths);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the activity directly. The choice goes through the same
		// confirmation dialog as the back button.
		MessageDialog messageDialog = new MessageDialog(this);
		messageDialog.setConfirm(new ExitDialogListener(this, messageDialog), MessageDialog.STYLE_CONFIRM,
				"数据将保存在我的询价单里，是否确定退出询价单预览发布？");
		messageDialog.show();
	}

	@Override
	public void onImageUploaded(ComplaintImageInfo info) {
		// After an upload the whole preview is reloaded, so rows and header show the stored state.
		loadPurchaseDetail();
	}

	/**
	 * Starts this screen with the "PURCHASE" extra that onCreate requires.
	 */
	public static void launch(Context context, String purchaseId) {
		Intent intent = new Intent(context, PurchasePreviewPictureActivity.class);
		intent.putExtra("PURCHASE", purchaseId);
		context.startActivity(intent);
	}
}
