/*
 * Shows one purchase inquiry, chosen by the "PID" intent extra, with header details on top and
 * either goods rows or picture rows below. From that screen the user can publish, revoke, edit
 * rows, attach images and set an anti-harassment level. onResume calls getDetails while
 * needRefresh is set; the overridden view methods then receive the results, and showDetails stores
 * status, isOffer and goodsType, which onClick and the row adapters read later. Row edits go
 * straight into goodsList or pictureList through the two TextWatcher classes. Picked images come
 * back through onActivityResult, and onImageUploaded counts finished uploads down before it
 * refreshes the list once.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.android.util.tools.ViewUtils;
import app.main.adapter.purchase.PurchaseGoodsAdapter;
import app.main.adapter.purchase.PurchaseItemChildClickListener;
import app.main.adapter.purchase.PurchaseItemClickListener;
import app.main.adapter.purchase.PurchasePictureAdapter;
import app.client.core.contract.OperationPresenter;
import app.main.contract.PreviewView;
import app.shop.core.contract.FillinView;
import app.shop.core.contract.PurchaseFillRepository;
import app.main.contract.PurchasePreviewPresenter;
import app.main.contract.PublishResultView;
import app.client.core.contract.QuotationModel;
import app.shop.core.model.ActivityTracker;
import app.shop.core.model.HttpRequest;
import app.shop.core.model.PurchaseFillRepositoryImpl;
import app.client.core.model.QuotationRepository;
import app.main.presenter.AntiHarassmentCallback;
import app.shop.core.presenter.FillinPresenterImpl;
import app.main.presenter.OperationCallback;
import app.main.presenter.OperationPresenterImpl;
import app.main.presenter.PurchaseFillCallback;
import app.main.presenter.PurchasePreviewPresenterImpl;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.LogUtil;
import app.hardware.core.util.StringUtils;
import app.hardware.core.util.date.DateUtils;
import common.app.core.widget.MessageDialog;
import app.hardware.core.widget.popup.PurchaseSharePopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.activity.need.purchaseorder.PurchaseOrderActivity;
import com.elbevia.hardware.entity.AntiHarassmentInfo;
import com.elbevia.hardware.entity.CategorysInfo;
import com.elbevia.hardware.entity.CommodityImages;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.entity.DataNewObject;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.entity.ListDialogInfo;
import com.elbevia.hardware.entity.OfferDetailsInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.entity.ShareInfo;
import com.elbevia.hardware.netapi.ResponseData;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 采购单详情<br>
 */
public class PurchaseDetailsActivity extends BaseAppCompatActivity implements View.OnClickListener,
        PublishResultView, FillinView, PreviewView {
    /**
     * Views from submitButton to revokeLayout and offerCountView are looked up in the activity
     * layout in onCreate, while the company, contact, order-field, image and anti-harassment views
     * come from headerView, which lives inside the list as an adapter header.
     */
    public Button submitButton;
    public Button editDetailsButton;
    public Button revokeButton;
    public LinearLayout revokeLayout;
    public RecyclerView recyclerView;
    public TextView companyNameView;
    public TextView contactView;
    public TextView fixedLineView;
    public TextView faxView;
    public TextView addressView;
    public View headerView;
    public View reasonView;
    public TextView styleView;
    public TextView offerCountView;
    public TextView taxView;
    public TextView hopeTimeView;
    public TextView closingTimeView;
    public TextView payTypeView;
    public TextView shipTypeView;
    public TextView transportTypeView;
    public ImageView licenseImage;
    public ImageView wechatImage;
    public TextView licenseLabel;
    public TextView wechatLabel;
    public ImageView expandArrow;
    public Button antiHarassmentButton;
    public LinearLayout expandLayout;
    public LinearLayout antiHarassmentLayout;
    public TextView antiHarassmentNameView;
    /**
     * Declared as the interface, but every use casts it to OperationPresenterImpl to reach its
     * context, model and operate(pid).
     */
    public OperationPresenter loader;
    // 商品表单字段EditText控件ID
    public int[] editTextIds = {2131296757, 2131296783, 2131296785, 2131296764, 2131296781, 2131296788};
    // 图片表单字段EditText控件ID
    public int[] textIds = {2131296756, 2131296781, 2131296777};
    /**
     * Read from the "PID" extra in onCreate and passed to every load, publish, operate and add-row
     * request, so all server calls on this screen target this one inquiry.
     */
    public String pid;
    /**
     * Null until the first showDetails call; the submit, edit, image, anti-harassment and share
     * branches of onClick read it directly, so those clicks assume details have loaded.
     */
    public PurchasePreviewTheInfo detailsInfo;
    public PurchasePreviewPresenter previewPresenter;
    public BaseQuickAdapter adapter;
    /**
     * Status code copied from the details: "0" offers immediate publish, "1" depends on isOffer,
     * "3" and "4" hide submit and show the revoke layout, and "2" changes nothing.
     */
    public String status;
    /**
     * Non-null only while an add-row dialog is showing, because each dismiss listener clears it;
     * onActivityResult checks it to decide whether picked images go to the dialog or to an upload.
     */
    public MessageDialog dialog;
    public FillinPresenterImpl fillinPresenter;
    /**
     * Built on the first goods-mode showDetails; later reloads clear and refill this same list, so
     * the adapter that received it keeps a valid reference.
     */
    public List<PurchaseFillintheInfo> goodsList;
    /**
     * Row index whose images are being picked or uploaded; -1 means none. bindGoodsImages sets it
     * and onImageUploaded resets it once every pending upload has finished.
     */
    public int currentIndex = -1;
    public int lastIndex = -1;
    /**
     * Defaults to "1" and is overwritten only when status is "1", so in other states every isOffer
     * check sees either this default or an older value.
     */
    public String isOffer = "1";
    /**
     * True at creation so the first onResume loads the details; onClick sets it again before
     * opening screens that can change the order, so returning from them reloads.
     */
    public boolean needRefresh = true;
    /**
     * Picture-mode rows; stays null in goods mode, which onActivityResult and onImageUploaded use
     * to tell the two modes apart.
     */
    public List<PurchasePreviewInfo> pictureList;
    /**
     * "1" selects goods rows with PurchaseGoodsAdapter, "2" selects picture rows with
     * PurchasePictureAdapter; any other value builds no adapter.
     */
    public String goodsType;
    /**
     * Number of goods images still uploading; set to the selection size in onActivityResult and
     * decremented per upload in onImageUploaded.
     */
    public int count = 0;
    /**
     * Holds the add-row control and is attached to the adapter only when status is "0" or isOffer
     * is "0".
     */
    public View footerView;

    // 供列表适配器访问
    public static String statusOf(PurchaseDetailsActivity activity) {
        return activity.status;
    }

    public static String isOfferOf(PurchaseDetailsActivity activity) {
        return activity.isOffer;
    }

    /**
     * These forwarders let the row adapters and click listeners, which only hold the activity,
     * reach its category dialog and image-grid binding.
     */
    public static void openCategoryDialog(PurchaseDetailsActivity activity, List list, int position) {
        activity.showCategoryDialog(list, position);
    }

    public static void bindImages(PurchaseDetailsActivity activity, BaseViewHolder helper,
                                  PurchaseFillintheInfo fillinInfo, int position) {
        activity.bindGoodsImages(helper, fillinInfo, position);
    }

    /**
     * Needs onCreate to have created loader and previewPresenter; it fires two independent
     * requests, the details load and the preview load, behind one loading indicator.
     */
    public final void getDetails() {
        OperationPresenterImpl operationPresenter = (OperationPresenterImpl) loader;
        AppUtil.showLoading(operationPresenter.context);
        QuotationModel model = operationPresenter.model;
        // The callback wraps the presenter, so results return through the presenter rather than
        // directly to this activity.
        OperationCallback callback = new OperationCallback(operationPresenter);
        ((QuotationRepository) model).loadDetails(pid, callback);
        ((PurchasePreviewPresenterImpl) previewPresenter).loadPreview(pid);
    }

    /**
     * After a successful publish, confirming the dialog closes it and opens
     * MyPurchaseOrderActivity with "1".
     */
    @Override
    public void showPublishSuccess() {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageDialog.cancel();
                MyPurchaseOrderActivity.start(PurchaseDetailsActivity.this, "1");
            }
        }, MessageDialog.DEFAULT_STYLE, "发布成功");
        messageDialog.show();
    }

    @Override
    public void showOfferCount(String count) {
        // count must be a decimal integer string, since Integer.parseInt throws otherwise; the
        // text is set in every state, but visibility changes only below.
        int total = Integer.parseInt(count);
        offerCountView.setText(count);
        if (StringUtils.isBlank(status)) {

        } else {
            // Visibility is decided only for status "1" with a non-blank isOffer other than "0";
            // for example status "1", isOffer "1" and count "3" shows the view, and count "0"
            // hides it.
            if (status.equals("1")) {
                if (StringUtils.isBlank(isOffer)) {

                } else {
                    if (!isOffer.equals("0")) {
                        if (total > 0) {
                            offerCountView.setVisibility(View.VISIBLE);
                        } else {
                            offerCountView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: PID is checked before any presenter exists, then presenters, list,
        // header and footer are created, and only then are the listeners attached.
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.activity_purchase_details, 1);
        showBackButton();
        pid = getIntent().getStringExtra("PID");
        // A blank PID shows a toast and stops setup before the presenters and views are assigned.
        if (StringUtils.isBlank(pid)) {
            AppUtil.showToast(this, "未获取询价单PID");
            unregisterActivity();
            return;
        }
        // Three presenters: previewPresenter for preview, publish and row additions,
        // fillinPresenter for image picking and upload, loader for the details load and operate.
        previewPresenter = new PurchasePreviewPresenterImpl(this, this);
        fillinPresenter = new FillinPresenterImpl(this, this);
        loader = new OperationPresenterImpl(this, this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_purchase_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Header and footer are inflated here but attached to the adapter only in showDetails,
        // once the row type and status are known.
        headerView = ViewUtils.inflate(this, R.layout.item_purchase_details);
        footerView = ViewUtils.inflate(this, R.layout.item_purchase_footer);
        // The add-row control sits in the footer, so it can be clicked only when showDetails has
        // attached the footer.
        RelativeLayout layout = (RelativeLayout) footerView.findViewById(R.id.rl_add_commodity);
        companyNameView = (TextView) headerView.findViewById(R.id.tv_purchase_details_name);
        addressView = (TextView) headerView.findViewById(R.id.tv_purchase_address);
        contactView = (TextView) headerView.findViewById(R.id.tv_purchase_details_contact_name);
        fixedLineView = (TextView) headerView.findViewById(R.id.tv_fixed_line);
        faxView = (TextView) headerView.findViewById(R.id.tv_fax);
        styleView = (TextView) headerView.findViewById(R.id.tv_purchase_style);
        taxView = (TextView) headerView.findViewById(R.id.is_tax);
        hopeTimeView = (TextView) headerView.findViewById(R.id.tv_purchase_hopetime);
        closingTimeView = (TextView) headerView.findViewById(R.id.tv_purchase_closing_time);
        payTypeView = (TextView) headerView.findViewById(R.id.tv_purchase_pay_type);
        shipTypeView = (TextView) headerView.findViewById(R.id.tv_purchase_ship_type);
        transportTypeView = (TextView) headerView.findViewById(R.id.tv_purchase_transport_type);
        licenseImage = (ImageView) headerView.findViewById(R.id.iv_licesnse_image);
        wechatImage = (ImageView) headerView.findViewById(R.id.iv_wechat_image);
        licenseLabel = (TextView) headerView.findViewById(R.id.tv_licesnse_label);
        wechatLabel = (TextView) headerView.findViewById(R.id.tv_wechat_label);
        expandArrow = (ImageView) headerView.findViewById(R.id.iv_expand_arrow);
        antiHarassmentButton = (Button) headerView.findViewById(R.id.bt_anti_harassment);
        expandLayout = (LinearLayout) headerView.findViewById(R.id.ll_purchase_expand);
        antiHarassmentLayout = (LinearLayout) headerView.findViewById(R.id.ll_purchase_anti_harassment);
        antiHarassmentNameView = (TextView) headerView.findViewById(R.id.tv_purchase_anti_harassment_name);
        submitButton = (Button) findViewById(R.id.submit);
        editDetailsButton = (Button) findViewById(R.id.bt_edit_details);
        revokeButton = (Button) findViewById(R.id.bt_revoke);
        revokeLayout = (LinearLayout) findViewById(2131297169);
        offerCountView = (TextView) findViewById(R.id.tv_receive_quotation_count);
        // Hidden until showDetails sees status "0" or "1"; in other states it stays hidden.
        antiHarassmentButton.setVisibility(View.GONE);
        antiHarassmentButton.setOnClickListener(this);
        expandArrow.setOnClickListener(this);
        editDetailsButton.setOnClickListener(this);
        revokeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        layout.setOnClickListener(this);
        licenseImage.setOnClickListener(this);
        wechatImage.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without this flag every return to the screen would reload; onClick re-arms it only for
        // screens that can change the inquiry.
        if (needRefresh) {
            getDetails();
            needRefresh = false;
        }
    }

    /**
     * Fills the header from details, then records status and isOffer, because the footer and
     * adapter choices further down depend on them. It builds the adapter on the first call and
     * reuses it on later calls.
     */
    @Override
    public void showDetails(final PurchasePreviewTheInfo details) {
        final String companyName = details.getCompanyName();
        if (StringUtils.isBlank(companyName)) {
            companyNameView.setVisibility(View.GONE);
        } else {
            companyNameView.setText(companyName);
        }
        addressView.setText(details.getAddress());
        String linkMan = details.getLinkName();
        String phone = details.getLinkPhone();
        // Null parts become empty so the contact line never shows "null"; for example a link name
        // of "X" with a null phone gives "X  ".
        linkMan = linkMan == null ? "" : linkMan;
        phone = phone == null ? "" : phone;
        contactView.setText(linkMan + "  " + phone);

        //订单属性
        if (details.getStyle().equals("1")) {
            // Style, tax, transport and ship are codes that must be non-null for equals; a code
            // outside the listed ones leaves the view's previous text in place.
            styleView.setText("单次");
        } else if (details.getStyle().equals("2")) {
            styleView.setText("长期");
        }
        //是否含税
        if (details.getIsTax().equals("0")) {
            taxView.setText("否");
        } else if (details.getIsTax().equals("1")) {
            taxView.setText("是");
        }
        //期待交期
        hopeTimeView.setText(details.getHopeTime());
        //报价截止
        closingTimeView.setText(details.getClosingTime());
        //付款方式
        payTypeView.setText(details.getPayType());
        //固定电话
        fixedLineView.setText(details.getFixedLine());
        //传真
        faxView.setText(details.getFax());
        //运输方式
        if (details.getTransportType().equals("1")) {
            // Transport codes "1", "2" and "3" map to the three labels here; ship codes follow the
            // same pattern below.
            transportTypeView.setText("海");
        } else if (details.getTransportType().equals("2")) {
            transportTypeView.setText("汽");
        } else if (details.getTransportType().equals("3")) {
            transportTypeView.setText("铁");
        }
        //配送方式
        if (details.getShipType().equals("1")) {
            shipTypeView.setText("送货上门");
        } else if (details.getShipType().equals("2")) {
            shipTypeView.setText("自提");
        } else if (details.getShipType().equals("3")) {
            shipTypeView.setText("物流点");
        }
        //防扰等级
        if (!StringUtils.isBlank(details.getAnti_harassment())) {
            // The anti-harassment row is only ever made visible here; no branch hides it again on
            // a later reload.
            antiHarassmentLayout.setVisibility(View.VISIBLE);
            antiHarassmentNameView.setText(details.getAnti_harassment_name());
        }

        //营业执照图片
        if (StringUtils.isBlank(details.getLicense())) {
            // Each image and its label are shown or hidden together, based on whether the URL is
            // blank.
            licenseImage.setVisibility(View.GONE);
            licenseLabel.setVisibility(View.GONE);
        } else {
            licenseImage.setVisibility(View.VISIBLE);
            licenseLabel.setVisibility(View.VISIBLE);
            ImageLoader.load(this, licenseImage, details.getLicense());
        }
        //微信二维码图片
        if (StringUtils.isBlank(details.getWechat_img())) {
            wechatImage.setVisibility(View.GONE);
            wechatLabel.setVisibility(View.GONE);
        } else {
            wechatImage.setVisibility(View.VISIBLE);
            wechatLabel.setVisibility(View.VISIBLE);
            ImageLoader.load(this, wechatImage, details.getWechat_img());
        }

        // Stored before the list is built because the footer choice below and the later onClick
        // branches read status and detailsInfo.
        detailsInfo = details;
        status = details.getStatus();
        // The status branches set the submit text and visibility, show the revoke layout, and
        // decide what the anti-harassment button does.
        if (status.equals("0")) {
            submitButton.setText("立即发布");
            antiHarassmentButton.setVisibility(View.VISIBLE);
        } else if (status.equals("1")) {
            isOffer = details.getIs_offer();
            // With isOffer "0" the submit button is hidden even though its text is set, and the
            // footer is attached below so rows can still be added.
            if (isOffer.equals("0")) {
                submitButton.setText("修改发布");
                submitButton.setVisibility(View.GONE);
                antiHarassmentButton.setVisibility(View.VISIBLE);
            } else {
                submitButton.setText("查看报价");
                // Reads back the count that showOfferCount wrote, so the offer count should have
                // arrived first and left numeric text.
                int total = Integer.parseInt(offerCountView.getText().toString());
                if (total > 0) {
                    offerCountView.setVisibility(View.VISIBLE);
                } else {
                    offerCountView.setVisibility(View.GONE);
                }
                antiHarassmentButton.setVisibility(View.VISIBLE);
                antiHarassmentButton.setText("防扰");
            }
            // Registers this activity as the click handler for the top-right button, only in
            // status "1".
            setRightImageButton(R.drawable.icon_top_right_more, PurchaseDetailsActivity.this);
        } else if (status.equals("2")) {

        } else if (status.equals("3")) {
            submitButton.setVisibility(View.GONE);
            revokeLayout.setVisibility(View.VISIBLE);
        } else if (status.equals("4")) {
            submitButton.setVisibility(View.GONE);
            revokeLayout.setVisibility(View.VISIBLE);
        }

        // The reason view is built only when a reason exists and is_examine is "2"; it becomes the
        // first header, above headerView.
        if (!StringUtils.isBlank(details.getReason()) && details.getIs_examine().equals("2")) {
            reasonView = ViewUtils.inflate(this, R.layout.layout_reason);
            TextView textReason = (TextView) reasonView.findViewById(R.id.tv_reason);
            textReason.setText(details.getReason());
        }

        // Each branch builds its adapter and headers on the first load, and on later loads only
        // swaps in new data, so header and footer choices made on the first load are kept.
        goodsType = details.getGoodsType();
        if (goodsType.equals("1")) {
            // The null check marks the first load; for example a reload after publishing goes to
            // the else branch and keeps the footer decided earlier.
            if (goodsList == null) {
                goodsList = new ArrayList<>();
                List<PurchaseFillintheInfo> list = details.getPurchaseGoods();
                for (PurchaseFillintheInfo fillinInfo : list) {
                    // Rows start read-only with iseditor "0", so bindGoodsImages adds no add-image
                    // cell and hides delete buttons.
                    fillinInfo.setIseditor("0");
                    List<CommodityImages> imageInfoList1 = fillinInfo.getComplaintImageInfoList();
                    List<CommodityImages> imageInfoList2 = new ArrayList<>();
                    for (CommodityImages imageInfo : imageInfoList1) {
                        CommodityImages commodityImages = new CommodityImages();
                        // Server images carry file_path and file_id, but the grid reads img_url
                        // and img_id, so each image is copied into a new object with those fields.
                        commodityImages.setImg_url(imageInfo.getFile_path());
                        commodityImages.setImg_id(imageInfo.getFile_id());
                        imageInfoList2.add(commodityImages);
                    }
                    fillinInfo.setComplaintImageInfoList(imageInfoList2);
                    goodsList.add(fillinInfo);
                }
                adapter = new PurchaseGoodsAdapter(PurchaseDetailsActivity.this,
                        R.layout.item_purchase_fill_in, goodsList);
                // reasonView is set only when the reason condition held, so this adds it once,
                // ahead of headerView.
                if (!StringUtils.isEmpty(reasonView)) {
                    adapter.addHeaderView(reasonView);
                }
                adapter.addHeaderView(headerView);
                // The add-row footer appears only for status "0" or for status "1" with isOffer
                // "0".
                if (status.equals("0")) {
                    adapter.addFooterView(footerView);
                } else {
                    if (isOffer.equals("0")) {
                        adapter.addFooterView(footerView);
                    }
                }
                recyclerView.setAdapter(adapter);
            } else {
                // Clearing and refilling the same list keeps goodsList and the adapter's data
                // pointing at one list.
                goodsList.clear();
                List<PurchaseFillintheInfo> list = details.getPurchaseGoods();
                for (PurchaseFillintheInfo fillinInfo : list) {
                    fillinInfo.setIseditor("0");
                    List<CommodityImages> imageInfoList1 = fillinInfo.getComplaintImageInfoList();
                    List<CommodityImages> imageInfoList2 = new ArrayList<>();
                    for (CommodityImages imageInfo : imageInfoList1) {
                        CommodityImages commodityImages = new CommodityImages();
                        commodityImages.setImg_url(imageInfo.getFile_path());
                        commodityImages.setImg_id(imageInfo.getFile_id());
                        imageInfoList2.add(commodityImages);
                    }
                    fillinInfo.setComplaintImageInfoList(imageInfoList2);
                    goodsList.add(fillinInfo);
                }
                // setNewData replaces the rows but leaves the headers and footer added on the
                // first load.
                adapter.setNewData(goodsList);
            }
        } else if (goodsType.equals("2")) {
            if (pictureList == null) {
                // Picture rows need no image conversion and are only marked read-only.
                pictureList = new ArrayList<>();
                List<PurchasePreviewInfo> list = details.getPurchasePictures();
                for (PurchasePreviewInfo previewInfo : list) {
                    previewInfo.setIseditor("0");
                    pictureList.add(previewInfo);
                }
                adapter = new PurchasePictureAdapter(PurchaseDetailsActivity.this, R.layout.item_purchase_preview, pictureList);
                if (!StringUtils.isEmpty(reasonView)) {
                    adapter.addHeaderView(reasonView);
                }
                adapter.addHeaderView(headerView);
                if (status.equals("0")) {
                    adapter.addFooterView(footerView);
                } else {
                    if (isOffer.equals("0")) {
                        adapter.addFooterView(footerView);
                    }
                }
                recyclerView.setAdapter(adapter);
            } else {
                pictureList.clear();
                List<PurchasePreviewInfo> list = details.getPurchasePictures();
                for (PurchasePreviewInfo previewInfo : list) {
                    previewInfo.setIseditor("0");
                    pictureList.add(previewInfo);
                }
                adapter.setNewData(pictureList);
            }
        }

        // 列表项控件事件处理
        adapter.setOnItemChildClickListener(new PurchaseItemChildClickListener(this));

        //列表项事件处理
        if (goodsType.equals("2")) {
            // Child-click handling applies to both row types, but whole-row clicks are wired only
            // for picture rows.
            adapter.setOnItemClickListener(new PurchaseItemClickListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        // Submit behaviour depends on status; the other cases handle header controls, the footer
        // add-row control and the anti-harassment button.
        switch (v.getId()) {
            // 立即发布等
            case R.id.submit:
                // Status "0" checks required fields in a fixed order and toasts the first missing
                // one; a phone or a fixed line is enough, and both dates must fall on or after
                // today.
                if (status.equals("0")) {
                    String linkName = detailsInfo.getLinkName();
                    String linkPhone = detailsInfo.getLinkPhone();
                    String fixedLine = detailsInfo.getFixedLine();
                    String address = detailsInfo.getAddress();
                    String purchaseStyle = detailsInfo.getStyle();
                    String tax = detailsInfo.getIsTax();
                    String hopeTime = detailsInfo.getHopeTime();
                    String closingTime = detailsInfo.getClosingTime();
                    String transportType = detailsInfo.getTransportType();
                    String paymentMethod = detailsInfo.getPayType();
                    String deliveryMode = detailsInfo.getShipType();

                    if (StringUtils.isBlank(linkName)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请填写联系人");
                    } else if (StringUtils.isBlank(linkPhone) && StringUtils.isBlank(fixedLine)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请填写联系电话或固定电话");
                    } else if (StringUtils.isBlank(address)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请填写地址");
                    } else if (StringUtils.isBlank(purchaseStyle)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请选择订单属性");
                    } else if (StringUtils.isBlank(tax)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请选择是否含税");
                    } else if (StringUtils.isBlank(hopeTime)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请选择期待交期");
                    } else if (StringUtils.isBlank(closingTime)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请选择报价截止日期");
                    } else if (StringUtils.isBlank(transportType)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请选择运输方式");
                    } else if (StringUtils.isBlank(paymentMethod)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请填写付款方式");
                    } else if (StringUtils.isBlank(deliveryMode)) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "请选择配送方式");
                    } else if (!DateUtils.isNotBeforeToday(hopeTime, "yyyy-MM-dd")) {
                        // Dates are compared as "yyyy-MM-dd" strings, so a hope time stored in any
                        // other format fails this check.
                        AppUtil.showToast(PurchaseDetailsActivity.this, "期待交期请选择不小于当前日期");
                    } else if (!DateUtils.isNotBeforeToday(closingTime, "yyyy-MM-dd")) {
                        AppUtil.showToast(PurchaseDetailsActivity.this, "截止日期请选择不小于当前日期");
                    } else {
                        ((PurchasePreviewPresenterImpl) previewPresenter).publish(pid, "1");
                    }
                } else if (status.equals("1")) {
                    // For status "1" with quotes enabled, submit opens the quotation list and
                    // re-arms the reload so returning shows any change.
                    if (isOffer.equals("0")) {
                        ((PurchasePreviewPresenterImpl) previewPresenter).publish(pid, "1");
                    } else {
                        AssociatedWithQuotationActivity.start(PurchaseDetailsActivity.this, pid);
                        needRefresh = true;
                    }
                } else if (status.equals("2")) {

                } else if (status.equals("3")) {
                    ((OperationPresenterImpl) loader).operate(pid);
                } else if (status.equals("4")) {
                    ((OperationPresenterImpl) loader).operate(pid);
                }
                break;
            case R.id.bt_edit_details:
                // The settings dialog is prefilled with the current hope time, closing time and
                // anti-harassment level and name from detailsInfo.
                String hopeTime = detailsInfo.getHopeTime();
                String closingTime = detailsInfo.getClosingTime();
                String antiHarassment = detailsInfo.getAnti_harassment();
                String antiHarassmentName = detailsInfo.getAnti_harassment_name();

                MessageDialog dialog2 = new MessageDialog(this);
                dialog2.showSettings(hopeTime, closingTime, antiHarassment, antiHarassmentName, new MessageDialog.SettingsCallback() {

                });
                dialog2.show();
                break;
            case R.id.bt_revoke:
                ((OperationPresenterImpl) loader).operate(pid);
                break;
            // 展开
            case R.id.iv_expand_arrow:
                // Tapping the arrow toggles the extra header fields, and the icon is switched to
                // match the new state.
                if (expandLayout.getVisibility() == View.VISIBLE) {
                    expandLayout.setVisibility(View.GONE);
                    expandArrow.setImageResource(R.drawable.icon_expand);
                } else {
                    expandLayout.setVisibility(View.VISIBLE);
                    expandArrow.setImageResource(R.drawable.icon_retract);
                }
                break;
            // 营业执照图片
            case R.id.iv_licesnse_image:
                // Opens a one-image pager at index 0 only when a license URL exists; the WeChat
                // case does the same with the last argument set to true.
                if (!StringUtils.isBlank(detailsInfo.getLicense())) {
                    List<ImgPagerInfo> imgList = new ArrayList<>();
                    ImgPagerInfo imgPagerInfo = new ImgPagerInfo();
                    imgPagerInfo.setUrl(detailsInfo.getLicense());
                    imgList.add(imgPagerInfo);
                    ImgPagerActivity.launch(PurchaseDetailsActivity.this, imgList, 0, v, false);
                }
                break;
            // 微信图片
            case R.id.iv_wechat_image:
                if (!StringUtils.isBlank(detailsInfo.getWechat_img())) {
                    List<ImgPagerInfo> imgList = new ArrayList<>();
                    ImgPagerInfo imgPagerInfo = new ImgPagerInfo();
                    imgPagerInfo.setUrl(detailsInfo.getWechat_img());
                    imgList.add(imgPagerInfo);
                    ImgPagerActivity.launch(PurchaseDetailsActivity.this, imgList, 0, v, true);
                }
                break;
            // 添加商品
            case R.id.rl_add_commodity:
                // The dialog depends on row type: goods get a fill-in form submitted through the
                // preview presenter's repository, pictures get an image form sent to addPicture.
                if (goodsType.equals("1")) {
                    dialog = new MessageDialog(this);
                    dialog.setFillInfoListener(new MessageDialog.FillInfoListener() {
                        @Override
                        public void onFillInfo(PurchaseFillintheInfo info) {
                            // The form does not know which inquiry it belongs to, so pid is set on
                            // the row before it is submitted.
                            info.setPid(pid);
                            PurchasePreviewPresenterImpl presenter = (PurchasePreviewPresenterImpl) previewPresenter;
                            AppUtil.showLoading(presenter.context);
                            PurchaseFillRepository model = presenter.model;
                            PurchaseFillCallback callback = new PurchaseFillCallback(presenter);
                            ((PurchaseFillRepositoryImpl) model).submitGoods(info, callback);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The listener's own dialog parameter hides the field, so the outer
                            // field is named explicitly; clearing it stops onActivityResult from
                            // routing images to a closed dialog.
                            PurchaseDetailsActivity.this.dialog = null;
                        }
                    });
                    dialog.show();
                } else if (goodsType.equals("2")) {
                    dialog = new MessageDialog(this);
                    dialog.setImageCallback(new MessageDialog.ComplaintImageCallback() {
                        @Override
                        public void onConfirm(String record_id, String title, String count, String name, String model,
                                             ComplaintImageInfo info) {
                            ((PurchasePreviewPresenterImpl) previewPresenter).addPicture(pid, record_id,
                                    info.getImg_id(), info.getImg_path(), title, count, name, model);
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            PurchaseDetailsActivity.this.dialog = null;
                        }
                    });
                    dialog.show();
                }
                break;
            // 防扰
            case R.id.bt_anti_harassment:
                // The text "防扰" is set only for status "1" with quotes enabled; with any other
                // text the button opens the order screen with the current details.
                if (antiHarassmentButton.getText().toString().equals("防扰")) {
                    AppUtil.showLoading(this);
                    // The level titles are fetched first; the response data is parsed into
                    // AntiHarassmentInfo, and an empty result shows a toast instead of the dialog.
                    new ActivityTracker().register(new ResponseData() {
                        @Override
                        public void onFailure(Throwable error, boolean massage) {

                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSuccees(Object response) {
                            DataNewObject dataObject = (DataNewObject) response;
                            AntiHarassmentInfo antiHarassmentInfo = (AntiHarassmentInfo) ViewUtils.parseJson(
                                    dataObject.getData().getData().toString(), AntiHarassmentInfo.class);
                            if (!StringUtils.isEmpty(antiHarassmentInfo)) {
                                List<String> harassmentName = new ArrayList<>();
                                for (AntiHarassmentInfo.ListBean antiBean : antiHarassmentInfo.getList()) {
                                    harassmentName.add(antiBean.getTitle());
                                }
                                final MessageDialog messageDialog = new MessageDialog(PurchaseDetailsActivity.this);
                                List<ListDialogInfo> list = new ArrayList<>();
                                for (int i = 0; i < harassmentName.size(); i++) {
                                    ListDialogInfo dialogInfo = new ListDialogInfo();
                                    // Dialog ids are 1-based positions in the title list, and
                                    // onSelect turns them back into 0-based values.
                                    dialogInfo.setId(i + 1);
                                    dialogInfo.setName(harassmentName.get(i));
                                    list.add(dialogInfo);
                                }
                                messageDialog.setList(list, "选择防扰等级", detailsInfo.getAnti_harassment(), new MessageDialog.OnItemSelectListener() {
                                    @Override
                                    public void onSelect(int id) {
                                        // For example picking the third title gives id 3 and sends
                                        // "2" as the level for this pid.
                                        String senceId = String.valueOf(id - 1);
                                        PurchasePreviewPresenterImpl presenter = (PurchasePreviewPresenterImpl) previewPresenter;
                                        AppUtil.showLoading(presenter.context);
                                        PurchaseFillRepository model = presenter.model;
                                        AntiHarassmentCallback callback = new AntiHarassmentCallback(presenter);
                                        ((PurchaseFillRepositoryImpl) model).setAntiHarassment(pid, senceId, callback);
                                        messageDialog.cancel();
                                    }
                                });
                                messageDialog.show();
                            } else {
                                AppUtil.showToast(PurchaseDetailsActivity.this, "数据为空");
                            }
                        }
                    });
                } else {
                    // Opening the order screen requires detailsInfo; needRefresh is set in both
                    // cases so the details reload on return.
                    if (StringUtils.isEmpty(detailsInfo)) {
                        AppUtil.showToast(this, "未找到基础详情数据");
                    } else {
                        PurchaseOrderActivity.startWithInfo(this, detailsInfo);
                    }
                    needRefresh = true;
                }
                break;
            // 分享推广
            case R.id.iv_share_promotion:
                // The popup shares the company name, address and license image from the loaded
                // details.
                new PurchaseSharePopup(this, v, new ShareInfo(null, detailsInfo.getCompanyName(), detailsInfo.getAddress(), detailsInfo.getLicense()));
                break;

            default:
                break;
        }
    }

    /**
     * These view callbacks are left empty, so those results do not change this screen.
     */
    @Override
    public void onGoodsLoaded(List<PurchaseFillintheInfo> list) {

    }

    @Override
    public void onPicturesLoaded(List<PurchasePreviewInfo> list) {

    }

    @Override
    public void onComplaintImagesLoaded(List<ComplaintImageInfo> list) {

    }

    @Override
    public void onPreviewListLoaded(List<PurchasePreviewInfo> list) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; data must then be non-null because it
        // is read without a check.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            StringBuilder sb = new StringBuilder();
            sb.append(data.getBooleanExtra("extra_result_original_enable", false));
            sb.append(data.getParcelableArrayListExtra("extra_result_selection"));
            sb.append(data.getStringArrayListExtra("extra_result_selection_path"));
            // The chosen image paths drive everything below; the extras appended above do not
            // affect the routing.
            List<String> mSelected = ViewUtils.getSelectedPaths(this, data);
            // An empty or null pictureList means goods mode (or no pictures): selections go to an
            // open dialog, or else all of them are uploaded for row currentIndex.
            if (StringUtils.isEmpty(pictureList)) {
                if (StringUtils.isEmpty(dialog)) {
                    // count is set to the number of uploads so onImageUploaded refreshes the list
                    // once; for example picking 3 images needs 3 callbacks before the refresh.
                    count = mSelected.size();
                    FillinPresenterImpl presenter = fillinPresenter;
                    AppUtil.showLoading(presenter.context);
                    presenter.paths = mSelected;
                    // The upload type and code are set on the presenter before upload() starts, so
                    // the presenter reads them when it runs.
                    presenter.uploadType = "purchasegoods";
                    presenter.uploadCode = "12";
                    presenter.upload();
                } else {
                    dialog.addImages(mSelected);
                }
            } else {
                if (StringUtils.isEmpty(dialog)) {
                    // In picture mode only the first selected path is uploaded, replacing the file
                    // of pictureList at currentIndex, which must be a valid row.
                    fillinPresenter.uploadImage(mSelected.get(0), "purchase", "8", pictureList.get(currentIndex).getFile_id());
                } else {
                    dialog.addImages(mSelected);
                }
            }
        }
    }

    /**
     * Reloads both details and preview, the same as the first load.
     */
    @Override
    public void reload() {
        getDetails();
    }

    @Override
    public void onOfferLoaded(OfferDetailsInfo info) {

    }

    /**
     * Builds the nested image grid for one goods row; position is the outer row index and is
     * captured by the click handler for picking and deleting.
     */
    public final void bindGoodsImages(BaseViewHolder helper, final PurchaseFillintheInfo fillinInfo, final int position) {
        // Only images with a non-blank URL are shown; a null list simply yields an empty grid.
        List<CommodityImages> imageInfoList1 = fillinInfo.getComplaintImageInfoList();
        final List<CommodityImages> imageInfoList2 = new ArrayList<>();
        if (!StringUtils.isEmpty(imageInfoList1)) {
            for (int i = 0; i < imageInfoList1.size(); i++) {
                if (!StringUtils.isBlank(imageInfoList1.get(i).getImg_url())) {
                    imageInfoList2.add(imageInfoList1.get(i));
                }
            }
        }
        final String iseditor = fillinInfo.getIseditor();
        // Editable rows with fewer than 9 images get a trailing empty cell that acts as the add
        // button; for example 4 images give 5 cells, and 9 images give no add cell.
        if (imageInfoList2.size() < 9 && iseditor.equals("1")) {
            imageInfoList2.add(new CommodityImages());
        }
        // The grid is rebuilt with a new adapter each time the outer row is bound, so it always
        // reflects the row's current image list.
        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rv_image_recycler);
        BaseQuickAdapter<CommodityImages, BaseViewHolder> adapter
                = new BaseQuickAdapter<CommodityImages, BaseViewHolder>(R.layout.item_commodity_image, imageInfoList2) {
            @Override
            public void convert(BaseViewHolder helper, CommodityImages item) {
                ImageView iv_commodity_image = (ImageView) helper.getView(R.id.iv_commodity_image);
                if (!StringUtils.isBlank(item.getImg_url())) {
                    ImageLoader.load(PurchaseDetailsActivity.this, iv_commodity_image, item.getImg_url());
                } else {
                    iv_commodity_image.setImageDrawable(PurchaseDetailsActivity.this.getResources().getDrawable(R.drawable.icon_bg_image_add));
                }
                // Delete buttons appear only in editable rows and only on real images, never on
                // the add cell.
                if (iseditor.equals("1")) {
                    helper.setVisible(R.id.tv_delete_supply_image, !StringUtils.isBlank(item.getImg_url()));
                } else {
                    helper.setVisible(R.id.tv_delete_supply_image, false);
                }
                helper.addOnClickListener(R.id.tv_delete_supply_image);
                helper.addOnClickListener(R.id.iv_commodity_image);
            }
        };
        // Five columns, so a full editable row of 9 images fills two rows of the grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the grid does not scroll separately and scrolling is left to
        // the outer list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position1) {
                switch (view.getId()) {
                    case R.id.iv_commodity_image:
                        // A blank URL can only be the trailing add cell, so tapping it starts
                        // picking for this row; tapping a real image opens the pager.
                        if (StringUtils.isBlank(imageInfoList2.get(position1).getImg_url())) {
                            currentIndex = position;
                            // The size includes the add cell, so 4 images give a limit of 10 - 5 =
                            // 5, bringing the row to at most 9 images; an empty row allows 9.
                            int selectManxCount = 10 - imageInfoList2.size();
                            fillinPresenter.pickImages(selectManxCount);
                        } else {
                            // The pager list skips blank URLs, and the add cell is last, so
                            // position1 points at the tapped image in the pager.
                            List<ImgPagerInfo> imgInfoList = new ArrayList<>();
                            for (CommodityImages image : imageInfoList2) {
                                if (!StringUtils.isBlank(image.getImg_url())) {
                                    ImgPagerInfo imgPagerInfo = new ImgPagerInfo();
                                    imgPagerInfo.setUrl(image.getImg_url());
                                    imgInfoList.add(imgPagerInfo);
                                }
                            }
                            ImgPagerActivity.launch(PurchaseDetailsActivity.this, imgInfoList, position1, view, false);
                        }
                        break;
                    case R.id.tv_delete_supply_image:
                        // Deleting removes the entry from the row's stored list, then refreshes
                        // the outer adapter, which rebinds the row and rebuilds this grid.
                        goodsList.get(position).getComplaintImageInfoList().remove(position1);
                        PurchaseDetailsActivity.this.adapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onImageUploaded(ComplaintImageInfo imageInfo) {
        String indexLog = "------------+" + currentIndex + "-----------+" + lastIndex;
        // With no goods rows, which includes picture mode, an upload result simply reloads the
        // details; otherwise the image is appended to row currentIndex.
        if (StringUtils.isEmpty(goodsList)) {
            getDetails();
        } else {
            if (currentIndex >= 0) {
                // A row without an image list gets a fresh one first, so the add below always has
                // a list to add to.
                if (StringUtils.isEmpty(goodsList.get(currentIndex).getComplaintImageInfoList())) {
                    List<CommodityImages> imageInfoList2 = new ArrayList<>();
                    goodsList.get(currentIndex).setComplaintImageInfoList(imageInfoList2);
                }
                CommodityImages commodityImages = new CommodityImages();
                commodityImages.setImg_url(imageInfo.getImg_url());
                commodityImages.setImg_id(imageInfo.getImg_id());
                commodityImages.setImg_path(imageInfo.getImg_path());
                goodsList.get(currentIndex).getComplaintImageInfoList().add(commodityImages);
            }
            // count is decremented even when currentIndex is -1, so the refresh still happens once
            // all selected uploads have reported back.
            count--;
            // The list is refreshed and the loading indicator closed only after the last upload;
            // for example with count 3, the third callback brings it to 0.
            if (count == 0) {
                adapter.notifyDataSetChanged();
                currentIndex = -1;
                AppUtil.dismissLoading();
            }
        }
    }

    /**
     * Shows the given categories with 1-based ids and writes the chosen one into pictureList at
     * position, so it only applies to picture rows.
     */
    public final void showCategoryDialog(final List<CategorysInfo> list, final int position) {
        final MessageDialog messageDialog = new MessageDialog(this);
        List<ListDialogInfo> listDialogInfoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ListDialogInfo dialogInfo = new ListDialogInfo();
            dialogInfo.setId(i + 1);
            dialogInfo.setName(list.get(i).getCate_name());
            listDialogInfoList.add(dialogInfo);
        }
        messageDialog.setList(listDialogInfoList, "选择分类", "", new MessageDialog.OnItemSelectListener() {
            @Override
            public void onSelect(int id) {
                // id - 1 turns the 1-based dialog id back into a list index; for example choosing
                // the second entry reads list.get(1).
                String cateId = list.get(id - 1).getCate_id();
                String name = list.get(id - 1).getCate_name();
                LogUtil.log(cateId + "----------" + name);
                // The category is stored on the picture row and the whole adapter is refreshed, so
                // the row shows the new name.
                pictureList.get(position).setCate_name(name);
                pictureList.get(position).setCate_id(cateId);
                adapter.notifyDataSetChanged();
                messageDialog.cancel();
            }
        });
        messageDialog.show();
    }

    /**
     * Fetches the category list, then opens showCategoryDialog for the picture row at position; on
     * failure only a toast is shown.
     */
    public final void loadCategories(final int position) {
        AppUtil.showLoading(this);
        new HttpRequest().request("http://api.store.example/Public/v2/index.php?service=Gcategory.getGcategory", new ResponseData() {
            @Override
            public void onFailure(Throwable error, boolean massage) {
                AppUtil.showToast(PurchaseDetailsActivity.this, R.string.conn_exception);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccees(Object response) {
                DataArrayInfo arrayInfo = (DataArrayInfo) response;
                String strListInfo = arrayInfo.getData().toString();
                // The response data is parsed as a JSON array of CategorysInfo through a Gson
                // TypeToken, which keeps the List element type.
                List<CategorysInfo> listCategorysInfo = ViewUtils.fromJson(strListInfo,
                        new TypeToken<List<CategorysInfo>>() {
                        });
                showCategoryDialog(listCategorysInfo, position);
                // The loading indicator is dismissed only in the success path, after the dialog is
                // shown.
                AppUtil.dismissLoading();
            }
        });
    }

    /**
     * Copies one picture-row input field into pictureList at position; inputType picks the
     * EditText from textIds and the field to update, so watcher and ID order must match.
     */
    public class PictureTextWatcher implements TextWatcher {
        public BaseViewHolder holder;
        public int inputType;
        public int position;

        public PictureTextWatcher(BaseViewHolder holder, int inputType, int position) {
            this.holder = holder;
            this.inputType = inputType;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text is ignored, so clearing a field leaves its last non-empty value in the
            // row.
            if (!StringUtils.isEmpty(s)) {
                // The value is read from the holder's EditText rather than from s; both hold the
                // same text when this runs for the watched field.
                EditText editText = (EditText) holder.getView(textIds[inputType]);
                String newStr = editText.getText().toString();
                String tagText = editText.getTag() + "------------" + s;
                switch (inputType) {
                    case 0:// 描述
                        pictureList.get(position).setGoods_name(newStr);
                        break;
                    case 1:// 备注
                        pictureList.get(position).setRemark(newStr);
                        break;
                    case 2:// 数量
                        pictureList.get(position).setQuantity(newStr);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Copies one goods-row input field into goodsList at position; inputType indexes editTextIds
     * and selects the setter, from 0 to 5.
     */
    public class GoodsTextWatcher implements TextWatcher {

        public BaseViewHolder holder;
        public int inputType;
        public int position;
        public int decimalDigits = 2;

        public GoodsTextWatcher(BaseViewHolder holder, int inputType, int position) {
            this.holder = holder;
            this.inputType = inputType;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // As with picture rows, an emptied field is skipped and the row keeps its previous
            // value.
            if (!StringUtils.isEmpty(s)) {
                EditText editText = (EditText) holder.getView(editTextIds[inputType]);
                String newStr = editText.getText().toString();
                String tagText = editText.getTag() + "------------" + s;
                switch (inputType) {
                    case 0:// 商品名称
                        goodsList.get(position).setGoodsName(newStr);
                        break;
                    case 1:// 货号
                        goodsList.get(position).setSku(newStr);
                        break;
                    case 2:// 单位
                        goodsList.get(position).setUnit(newStr);
                        break;
                    case 3:// 需求量
                        goodsList.get(position).setQuantity(newStr);
                        break;
                    case 4:// 备注
                        goodsList.get(position).setRemark(newStr);
                        break;
                    case 5:// 重量
                        // The weight text is passed through ViewUtils.limitDecimal with 2 decimal
                        // digits and then read back, so whatever it leaves in the field is what
                        // gets stored.
                        ViewUtils.limitDecimal(s, editText, decimalDigits);
                        goodsList.get(position).setWeight(editText.getText().toString());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Required by an implemented view interface; the loaded fields are not used on this screen.
     */
    @Override
    public void onDetailFieldsLoaded(String type, String sence, String goodsName, String color, String agentArea,
                                     String insuredValue, String jurisdiction, String materials, String model, String size,
                                     String settleAccounts, String brand, String relevanceDocuments, String cip, String amount,
                                     String power, String deductible, String carrierty, String billing, String contractAmount,
                                     String forfeit, String frwork, String countries, String automatic, String others) {
    }

    /**
     * Other screens open this one through start; it supplies the "PID" extra that onCreate
     * requires.
     */
    public static void start(Context context, String pid) {
        Intent intent = new Intent(context, PurchaseDetailsActivity.class);
        intent.putExtra("PID", pid);
        context.startActivity(intent);
    }
}
