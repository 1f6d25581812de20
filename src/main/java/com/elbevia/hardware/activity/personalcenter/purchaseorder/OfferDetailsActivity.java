/*
 * Shows a purchase order loaded by its ID and lets the user build a quotation for it, either by
 * pricing each listed goods item (goods type "1") or by attaching pictures (goods type "2").
 * onCreate inflates a details header, a quotation header and a price footer, binds their views and
 * then asks the preview presenter to load the order. showPreviewInfo fills the header and,
 * depending on goodsType, builds the RecyclerView adapter and the two ViewPagers. Images picked
 * and returned to onActivityResult are uploaded through the fill-in presenter one callback at a
 * time into onImageUploaded, where pendingUploadCount makes the views refresh once after the last
 * image of a batch. goodsType, goodsList, pictureList and clickedPosition are shared state that
 * the load, upload and click paths all read and change.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;
import app.core.main.ui.purchase.offer.QuotationGoodsAdapter;
import app.core.main.ui.purchase.offer.QuotationPictureAdapter;
import app.core.main.ui.purchase.offer.GoodsItemClickListener;
import app.core.main.ui.purchase.offer.PictureItemChildClickListener;
import app.core.main.ui.purchase.offer.QuotationItemClickListener;
import app.core.main.ui.purchase.offer.QuotationPageChangeListener;
import app.core.main.ui.purchase.offer.PicturePageChangeListener;
import app.client.core.pager.ImagePagerAdapter;
import app.shop.core.contract.FillinPresenter;
import app.shop.core.contract.FillinView;
import app.core.main.contract.PurchasePresenter;
import app.core.main.contract.PictureView;
import app.core.main.contract.PictureListener;
import app.core.main.contract.PurchasePreviewPresenter;
import app.core.main.contract.PublishResultView;
import app.core.main.presenter.PurchasePreviewPresenterImpl;
import app.core.main.presenter.PurchasePresenterImpl;
import app.shop.core.presenter.FillinPresenterImpl;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.entity.AddQuotationInfo;
import com.elbevia.hardware.entity.CommodityImages;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;
import com.elbevia.hardware.entity.PurchaseThePictureInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 采购单详情
 */
public class OfferDetailsActivity extends BaseAppCompatActivity implements PublishResultView, View.OnClickListener, PictureView, FillinView {
    /**
     * One vertical list whose adapter carries the details header plus, for goods type "1", the
     * price footer, or, for type "2", the quotation header.
     */
    public RecyclerView recyclerView;
    public View headerView, footerView, quotationHeaderView;
    public TextView companyNameText, addressView, contactView, fixedLineView, faxView;
    public TextView styleView, isTaxView, companyNameView, closingTimeView, payTypeView, goodsCountView, totalPriceView, shipTypeView, transportTypeView;
    public TextView purchaseSnView, releaseTimeView;
    public ImageView licenseImage, wechatImage, expandArrow;
    public TextView licenseLabel, wechatLabel;
    public LinearLayout expandableLayout;
    /**
     * goodsAdapter holds whichever adapter showPreviewInfo builds for the current goods type; the
     * listener wiring at the end of showPreviewInfo checks pictureAdapter and quotationAdapter for
     * null or emptiness before attaching to them.
     */
    public BaseQuickAdapter goodsAdapter, pictureAdapter, quotationAdapter;
    /**
     * pictureList holds the pictures uploaded for a type "2" quotation, goodsList the priced rows
     * of a type "1" order, and quotationList the order's own pictures paged in quotationPager.
     */
    public List<PurchaseThePictureInfo> pictureList;
    public List<PurchaseFillintheInfo> goodsList;
    public List<PurchasePreviewInfo> quotationList;
    /**
     * Kept from the last showPreviewInfo call; the license and WeChat click handlers read it, so
     * those clicks depend on the order having loaded.
     */
    public PurchasePreviewTheInfo previewInfo;
    public ViewPager quotationPager, picturePager;
    public TextView quotationRemarkView, quotationIndexView, cateNameView, quantityView, goodsNameView;
    public ImageView quotationPrevArrow, quotationNextArrow, picturePrevArrow, pictureNextArrow;
    public TextView pictureIndexView;
    public EditText pictureRemarkEdit;
    public LinearLayout addPictureLayout;
    public RelativeLayout pictureContainer;
    /**
     * Set only in showPreviewInfo; onImageUploaded, onActivityResult and the submit click call
     * equals on it, so they rely on the order having loaded first.
     */
    public String goodsType;

    /**
     * quotationPresenter builds the pager page views and the remark watcher and submits
     * quotations, while basePresenter loads the order; both are cast to their implementation
     * classes at the call sites.
     */
    public PurchasePresenter quotationPresenter;
    public PurchasePreviewPresenter basePresenter;
        /*--------------图片部分------------------------------*/
    public FillinPresenter pictureUploadPresenter;

    /**
     * Rebuilt by refreshPictureViews whenever pictureList changes; callers then hand the new list
     * to pictureAdapterView.views before notifying.
     */
    public ArrayList<View> pictureViews;

    /**
     * Records which goods row the next upload batch belongs to; onImageUploaded attaches images to
     * that row for type "1" and resets it to -1 once the batch finishes, and a negative value
     * makes later uploads skip attaching while still counting down.
     */
    @Override
    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }

    public int clickedPosition;
    public ImagePagerAdapter pictureAdapterView;
    public Button submitButton;//提交按钮
    public String purchaseId;//采购单ID
    /**
     * Set to the number of selected image paths before an upload starts and decremented once per
     * onImageUploaded call; the refresh runs only when it reaches exactly 0, for example 3 images
     * give 3, 2, 1, 0 and refresh after the third callback.
     */
    public int pendingUploadCount = 0;
    @Override
    public void onPermissionResult(boolean granted) {
    }

    /**
     * On a finger-down, if the focused view is an EditText and the touch lands outside it, focus
     * is cleared and the soft keyboard hidden before normal dispatch continues; every other action
     * goes to the window first and falls back to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutsideEdit returns false for a null or non-EditText view, so clearFocus is
            // only reached with a real EditText.
            if (isTouchOutsideEdit(v, ev)) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //强制隐藏键盘
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 根据坐标判断点击事件坐标是否在EditView外
     */
    public boolean isTouchOutsideEdit(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int leftTop[] = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1],
                    bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(ev.getX() > left) || !(ev.getX() < right)
                    || !(ev.getY() > top) || !(ev.getY() < bottom);
        }
        return false;
    }

    /**
     * Without a non-empty "PID" extra it shows a toast and unregisters the activity; otherwise it
     * creates the three presenters with this activity as their view, inflates and binds every
     * view, and wires the click targets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(2131492982, 1);
        showBackButton();
        // Same extra key that start() writes.
        purchaseId = getIntent().getStringExtra("PID");
        if (!StringUtils.isEmpty(purchaseId)){
            //加载布局
            basePresenter = new PurchasePreviewPresenterImpl(this, this);
            quotationPresenter = new PurchasePresenterImpl(this, this);
            pictureUploadPresenter=new FillinPresenterImpl(this,this);
            headerView = ViewUtils.inflate(this, R.layout.purchase_library_details_header);
            quotationHeaderView = ViewUtils.inflate(this, R.layout.item_quotation_details_header);
            footerView = ViewUtils.inflate(this, R.layout.quotation_details_footer);
            recyclerView = findViewById(R.id.rv_purchase_goods);
            // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            // These two live in footerView, which showPreviewInfo attaches only for goods type
            // "1"; calculateTotalPrice writes into totalPriceView.
            goodsCountView = footerView.findViewById(R.id.tv_goods_count);
            totalPriceView = footerView.findViewById(R.id.tv_total_price);
            submitButton = findViewById(R.id.btn_submit); //提交按钮

            companyNameText = headerView.findViewById(R.id.tv_purchase_company_name);
            addressView = headerView.findViewById(R.id.tv_purchase_address);
            contactView = headerView.findViewById(R.id.tv_purchase_contact);
            fixedLineView = headerView.findViewById(R.id.tv_purchase_fixed_line);
            faxView = headerView.findViewById(R.id.tv_purchase_fax);
            styleView = headerView.findViewById(R.id.tv_purchase_style);
            isTaxView = headerView.findViewById(R.id.tv_purchase_is_tax);
            // This field is bound to the expected-time view, and showPreviewInfo writes the hope
            // time into it.
            companyNameView = headerView.findViewById(R.id.tv_purchase_expect_time);
            closingTimeView = headerView.findViewById(R.id.tv_purchase_closing_time);
            payTypeView = headerView.findViewById(R.id.tv_purchase_pay_type);
            shipTypeView = headerView.findViewById(R.id.tv_ship_type);
            transportTypeView = headerView.findViewById(R.id.tv_purchase_transport_type);
            /*展开的部分*/
            licenseImage = headerView.findViewById(R.id.image_company_license);
            wechatImage = headerView.findViewById(R.id.image_company_wechat);
            licenseLabel = headerView.findViewById(R.id.tv_picture_1);
            wechatLabel = headerView.findViewById(R.id.tv_picture_2);
            expandArrow = headerView.findViewById(R.id.image_expand_arrow);
            expandableLayout = headerView.findViewById(R.id.linear_expandable_content);

            purchaseSnView = headerView.findViewById(R.id.tv_purchase_sn);
            releaseTimeView = headerView.findViewById(R.id.tv_purchase_release_time);
            TextView headerText = headerView.findViewById(2131297959);
            TextView headerSubText = headerView.findViewById(2131297960);
            TextView headerExtraText = headerView.findViewById(2131297912);
            ImageView headerIcon = headerView.findViewById(2131297095);
            TextView headerNoteText = headerView.findViewById(2131297933);
            View headerView3CompanyTitleText1 = headerView.findViewById(2131296441);
            View headerView3CompanyTitleText2 = headerView.findViewById(2131296478);

            quotationPager = quotationHeaderView.findViewById(R.id.pager_purchase_quotation);
            quotationIndexView = quotationHeaderView.findViewById(R.id.tv_picture_index);
            quotationRemarkView = quotationHeaderView.findViewById(R.id.tv_quotation_remark);
            cateNameView = quotationHeaderView.findViewById(R.id.tv_purchase_goods_cate_name);
            quantityView = quotationHeaderView.findViewById(R.id.tv_purchase_quantity);
            goodsNameView = quotationHeaderView.findViewById(R.id.tv_purchase_goods_name);
            quotationPrevArrow = quotationHeaderView.findViewById(R.id.image_prev_arrow);
            quotationNextArrow = quotationHeaderView.findViewById(R.id.image_next_arrow);
            picturePager = quotationHeaderView.findViewById(R.id.pager_quotation_picture);
            pictureIndexView = quotationHeaderView.findViewById(2131298008);
            pictureRemarkEdit = quotationHeaderView.findViewById(2131298009);
            picturePrevArrow = quotationHeaderView.findViewById(R.id.image_picture_prev_arrow);
            pictureNextArrow = quotationHeaderView.findViewById(R.id.image_picture_next_arrow);

            addPictureLayout = quotationHeaderView.findViewById(R.id.linear_add_picture);
            pictureContainer = quotationHeaderView.findViewById(R.id.rlayout_picture_container);
            // The picture container stays hidden until an upload batch completes in
            // onImageUploaded, and removePicture hides it again when the last picture is removed.
            pictureContainer.setVisibility(View.GONE);
            headerView3CompanyTitleText1.setVisibility(View.GONE);
            headerView3CompanyTitleText2.setVisibility(View.GONE);
            headerView.findViewById(2131297166).setVisibility(View.GONE);
            //点击查看营业执照和微信二维码
            submitButton.setOnClickListener(this);//提交按钮
            expandArrow.setOnClickListener(this);
            quotationPrevArrow.setOnClickListener(this);
            quotationNextArrow.setOnClickListener(this);
            addPictureLayout.setOnClickListener(this);
            picturePrevArrow.setOnClickListener(this);
            pictureNextArrow.setOnClickListener(this);
            licenseImage.setOnClickListener(this);
            wechatImage.setOnClickListener(this);
            ((PurchasePreviewPresenterImpl) basePresenter).loadPreview(purchaseId);
        }else {
            AppUtil.showToast(this,"");
            unregisterActivity();
        }
    }

    /**
     * Launch helper that stores the order ID under "PID", the key onCreate reads.
     */
    public static void start(Context from, String purchaseId) {
        Intent intent = new Intent(from, OfferDetailsActivity.class);
        intent.putExtra("PID", purchaseId);
        from.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public FillinPresenter getPictureUploadPresenter() {
        return pictureUploadPresenter;
    }

    /**
     * Sums the quotationprice strings of goodsList with BigDecimal, skipping empty ones, and
     * reformats the running total to two decimals after each row; for prices "12.5" and "3" it
     * gives "12.50" and then "15.50", and an empty list leaves "0". A price BigDecimal cannot
     * parse throws NumberFormatException, and if formatPrice throws IllegalAccessException the
     * total keeps its unformatted value.
     */
    @Override
    public void calculateTotalPrice() {
        String totalPrice = "0";
        for (int i = 0; i < goodsList.size(); i++) {
            String quotationprice = goodsList.get(i).getQuotationprice();
            if (!StringUtils.isEmpty(quotationprice)) {
                BigDecimal bd = new BigDecimal(quotationprice);
                BigDecimal bd1 = new BigDecimal(totalPrice);
                totalPrice = bd.add(bd1).toString();
            }
            try {
                totalPrice = ViewUtils.formatPrice(totalPrice, 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        totalPriceView.setText("" + totalPrice);
    }


    /**
     * Fills the details header from the loaded order, then builds the list content by goodsType
     * and attaches item and page listeners; on a repeat call it reuses the existing lists and
     * adapters instead of creating new ones.
     */
    @Override
    public void showPreviewInfo(PurchasePreviewTheInfo info) {
        //标题栏的处理
        String shopName = info.getCompanyName();
        if (StringUtils.isEmpty(shopName)) {
            companyNameText.setVisibility(View.GONE);
        } else {
            companyNameText.setText(shopName);
        }
        addressView.setText(info.getAddress());
        contactView.setText(info.getLinkName() + "  " + info.getLinkPhone());

        // These equals calls run on the getter results, so the order must carry non-null style,
        // tax, transport and ship type values.
        if (info.getStyle().equals("1")){
            styleView.setText("");
        }else if (info.getStyle().equals("2")){
            styleView.setText("");
        }

        if(info.getIsTax().equals("0")){
            isTaxView.setText("");
        }else if(info.getIsTax().equals("1")){
            isTaxView.setText("");
        }

        companyNameView.setText(info.getHopeTime());
        closingTimeView.setText(info.getClosingTime());
        payTypeView.setText(info.getPayType());
        fixedLineView.setText(info.getFixedLine());
        faxView.setText(info.getFax());
        if (info.getTransportType().equals("1")){
            transportTypeView.setText("");
        }else if (info.getTransportType().equals("2")){
            transportTypeView.setText("");
        }else if (info.getTransportType().equals("3")){
            transportTypeView.setText("");
        }

        if (info.getShipType().equals("1")){
            shipTypeView.setText("");
        }else if (info.getShipType().equals("2")){
            shipTypeView.setText("");
        }else if (info.getShipType().equals("3")){
            shipTypeView.setText("");
        }

        //点击查看营业执照和微信二维码
        if (StringUtils.isEmpty(info.getLicense())){
            licenseImage.setVisibility(View.GONE);
            licenseLabel.setVisibility(View.GONE);
        }else {
            licenseImage.setVisibility(View.VISIBLE);
            licenseLabel.setVisibility(View.VISIBLE);
            ImageLoader.load(OfferDetailsActivity.this, licenseImage, info.getLicense());
        }
        if (StringUtils.isEmpty(info.getWechat_img())){
            wechatImage.setVisibility(View.GONE);
            wechatLabel.setVisibility(View.GONE);
        }else {
            wechatImage.setVisibility(View.VISIBLE);
            wechatLabel.setVisibility(View.VISIBLE);
            ImageLoader.load(OfferDetailsActivity.this, wechatImage, info.getWechat_img());
        }
        previewInfo=info;
        purchaseSnView.setText(new StringBuilder("").append(previewInfo.getPurchaseSn()).toString());
        releaseTimeView.setText(new StringBuilder("").append(previewInfo.getReleaseTime()).toString());
        goodsType = info.getGoodsType();//采购单商品类型
        if (goodsType.equals("1")) {//文字
            goodsCountView.setText(new StringBuilder("").append(previewInfo.getPurchaseGoodsCount()).toString());
            goodsCountView.setTextColor(getResources().getColor(R.color.purchase_text_color));
            // First load builds the adapter with header and footer; a reload clears goodsList and
            // refills it in place before handing it back to the same adapter. Every row is marked
            // with iseditor "0" either way.
            if (StringUtils.isNullOrEmpty(goodsList)) {
                goodsList = new ArrayList<>();
                List<PurchaseFillintheInfo> comed = info.getPurchaseGoods();
                for (PurchaseFillintheInfo purchaseFillintheInfo : comed) {
                    purchaseFillintheInfo.setIseditor("0");
                    goodsList.add(purchaseFillintheInfo);
                }
                goodsAdapter = new QuotationGoodsAdapter(this, R.layout.item_quotation_details, goodsList);
                goodsAdapter.addHeaderView(headerView);
                goodsAdapter.addFooterView(footerView);
                recyclerView.setAdapter(goodsAdapter);
            } else {
                goodsList.clear();
                List<PurchaseFillintheInfo> comed = info.getPurchaseGoods();
                for (PurchaseFillintheInfo purchaseFillintheInfo : comed) {
                    purchaseFillintheInfo.setIseditor("0");
                    goodsList.add(purchaseFillintheInfo);
                }
                goodsAdapter.setNewData(goodsList);
            }
            // Recomputed after goodsList is refilled so the footer matches the new rows.
            calculateTotalPrice();
        } else if (goodsType.equals("2")) {
            // For picture orders the list adapter gets an empty data list, so the RecyclerView
            // shows only the two header views.
            if (StringUtils.isNullOrEmpty(quotationList)) {
                quotationList = new ArrayList<>();
                quotationList.addAll(info.getPurchasePictures());
                ArrayList goods = new ArrayList<>();//图片数据
                goodsAdapter = new QuotationPictureAdapter(this, R.layout.item_purchase_details_image, goods);
                goodsAdapter.addHeaderView(headerView);
                goodsAdapter.addHeaderView(quotationHeaderView);
                recyclerView.setAdapter(goodsAdapter);
                //设置报价轮播图
                quotationPager.setAdapter(new ImagePagerAdapter(((PurchasePresenterImpl) quotationPresenter).createQuotationViews(quotationList)));
                quotationPager.setCurrentItem(0);
                quotationIndexView.setText(new StringBuilder("1/").append(quotationList.size()));
                quotationRemarkView.setText(quotationList.get(0).getRemark());
                goodsNameView.setText(quotationList.get(0).getGoods_name());
                cateNameView.setText(quotationList.get(0).getCate_name());
                quantityView.setText(quotationList.get(0).getQuantity());

                // pictureList starts empty, so the index and remark below are skipped on first
                // load and only set after uploads.
                pictureList = new ArrayList<>();
                refreshPictureViews();
                pictureAdapterView = new ImagePagerAdapter(pictureViews);
                picturePager.setAdapter(pictureAdapterView);
                picturePager.setCurrentItem(0);
                if (!StringUtils.isNullOrEmpty(pictureList)) {
                    pictureIndexView.setText(new StringBuilder("1/").append(pictureList.size()));
                    pictureRemarkEdit.setText(pictureList.get(0).getRemark());
                }
            } else {
                quotationList.clear();
                quotationList.addAll(info.getPurchasePictures());
                quotationAdapter.setNewData(quotationList);
            }
        }
        // The setter-based listeners replace earlier ones on each call, but addTextChangedListener
        // appends, so every call to this method adds one more watcher to the remark field.
        goodsAdapter.setOnItemClickListener(new GoodsItemClickListener(this));
        if (!StringUtils.isNullOrEmpty(pictureAdapter)) {
            pictureAdapter.setOnItemChildClickListener(new PictureItemChildClickListener(this));
        }
        if (!StringUtils.isNullOrEmpty(quotationAdapter)) {
            quotationAdapter.setOnItemClickListener(new QuotationItemClickListener(this));
        }
        if (!StringUtils.isNullOrEmpty(quotationPager)) {
            quotationPager.setOnPageChangeListener(new QuotationPageChangeListener(this));
        }
        if (!StringUtils.isNullOrEmpty(picturePager)) {
            picturePager.setOnPageChangeListener(new PicturePageChangeListener(this));
        }
        //对备注信息文本添加监听
        pictureRemarkEdit.addTextChangedListener(((PurchasePresenterImpl) quotationPresenter).createRemarkWatcher(pictureRemarkEdit));
    }

    /**
     * Rebuilds pictureViews from pictureList; a tap opens the image viewer at the tapped position
     * and a delete goes to removePicture. Callers must then assign pictureViews to
     * pictureAdapterView.views and notify it, as onImageUploaded and removePicture do.
     */
    public final void refreshPictureViews() {
        //设置当前页面的View
        pictureViews = ((PurchasePresenterImpl) quotationPresenter).createPictureViews(pictureList, new PictureListener(){
            @Override
            public void onPictureClick(View v, int position) {
                //点击进入图片查看大图
                List<ImgPagerInfo> list = new ArrayList<>();
                for (PurchaseThePictureInfo picture : pictureList) {
                    ImgPagerInfo imgPagerInfo = new ImgPagerInfo();
                    imgPagerInfo.setUrl(picture.getImg_url());
                    list.add(imgPagerInfo);
                }
                ImgPagerActivity.launch(OfferDetailsActivity.this, list, position, v, true);
            }

            @Override
            public void onPictureDelete(int position) {
                //删除
                removePicture(position);
            }
        }, "0");
    }

    @Override
    public BaseQuickAdapter getGoodsAdapter() {
        return goodsAdapter;
    }

    @Override
    public List<PurchaseFillintheInfo> getGoodsList() {
        return goodsList;
    }

    /**
     * Falls back to page 0 when the picture pager was not bound.
     */
    @Override
    public int getCurrentPictureIndex() {
        if (!StringUtils.isNullOrEmpty(picturePager))
            return picturePager.getCurrentItem();
        else return 0;
    }

    @Override
    public List<PurchaseThePictureInfo> getPictureList() {
        return pictureList;
    }

    /**
     * Called once per uploaded image: for type "1" the image is appended to the goods row at
     * clickedPosition, creating its image list when empty; for type "2" it is appended to
     * pictureList. Views are refreshed only when the batch count reaches zero.
     */
    @Override
    public void onImageUploaded(ComplaintImageInfo imageInfo) {//上传成功
        if (goodsType.equals("1")) {//文字
            if (clickedPosition >= 0) {
                if (StringUtils.isNullOrEmpty(goodsList.get(clickedPosition).getQuotationImages())) {
                    ArrayList<CommodityImages> commodityImages = new ArrayList<>();
                    goodsList.get(clickedPosition).setQuotationImages(commodityImages);
                }
                CommodityImages commodityImage = new CommodityImages();
                commodityImage.setImg_url(imageInfo.getImg_url());
                commodityImage.setImg_id(imageInfo.getImg_id());
                commodityImage.setImg_path(imageInfo.getImg_path());
                goodsList.get(clickedPosition).getQuotationImages().add(commodityImage);

            }
            // The count drops even when no row was selected, so the batch still completes and the
            // loading dialog closes.
            pendingUploadCount--;
            if (pendingUploadCount == 0) {
                goodsAdapter.notifyDataSetChanged();
                clickedPosition = -1;
                AppUtil.dismissLoading();
            }
        } else if (goodsType.equals("2")) {//图片
            // Only img_id and img_url are copied here; the remark starts unset and is edited
            // through pictureRemarkEdit.
            PurchaseThePictureInfo picture = new PurchaseThePictureInfo();
            picture.setImg_id(imageInfo.getImg_id());
            picture.setImg_url(imageInfo.getImg_url());
            pictureList.add(picture);
            pendingUploadCount--;
            if (pendingUploadCount == 0) {
                // After the last image the container is shown, the pager views rebuilt and the
                // index set from the current page, then the pager jumps to the last picture
                // without animation; having 2 pictures and uploading 3 gives 5 pages and a jump to
                // index 4.
                pictureContainer.setVisibility(View.VISIBLE);
                refreshPictureViews();
                pictureAdapterView.views = pictureViews;
                pictureAdapterView.notifyDataSetChanged();
                pictureIndexView.setText(new StringBuilder("").append(picturePager.getCurrentItem() + 1).append("/").append(pictureList.size()));
                pictureRemarkEdit.setText(pictureList.get(picturePager.getCurrentItem()).getRemark());
                picturePager.setCurrentItem(pictureList.size()-1, false);
                AppUtil.dismissLoading();
            }
        }
    }

    @Override
    public void openFillInBasicInfo(String purchaseId) {
        FillInBasicInformationActivity.start(this, purchaseId);
    }


    @Override
    public void onQuotationAdded(AddQuotationInfo result, String purchaseId) {
    }

    /**
     * Handles an image-picker result returned under request code 100 with RESULT_OK: the selected
     * paths become the batch, pendingUploadCount is set to their count before the upload starts so
     * it matches the callbacks, and the presenter's paths, upload type and code are set before
     * upload() is called. Type "2" uploads as "quotation" with code "10", type "1" as
     * "quotationgoods" with code "14".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK && goodsType.equals("2")) {
            String selectionInfo = String.valueOf(data.getBooleanExtra("extra_result_original_enable", false))
                    + String.valueOf(data.getParcelableArrayListExtra("extra_result_selection"))
                    + data.getStringArrayListExtra("extra_result_selection_path");
            List<String> select = ViewUtils.getSelectedPaths(this, data);
            pendingUploadCount = select.size();
            FillinPresenterImpl uploadPresenter = (FillinPresenterImpl) pictureUploadPresenter;
            AppUtil.showLoading(uploadPresenter.context);
            uploadPresenter.paths = select;
            uploadPresenter.uploadType = "quotation";
            uploadPresenter.uploadCode = "10";
            uploadPresenter.upload();
        }
        if (requestCode == 100 && resultCode == RESULT_OK && goodsType.equals("1")) {
            String selectionInfo = String.valueOf(data.getBooleanExtra("extra_result_original_enable", false))
                    + String.valueOf(data.getParcelableArrayListExtra("extra_result_selection"))
                    + data.getStringArrayListExtra("extra_result_selection_path");
            List<String> select = ViewUtils.getSelectedPaths(this, data);
            pendingUploadCount = select.size();
            FillinPresenterImpl uploadPresenter = (FillinPresenterImpl) pictureUploadPresenter;
            AppUtil.showLoading(uploadPresenter.context);
            uploadPresenter.paths = select;
            uploadPresenter.uploadType = "quotationgoods";
            uploadPresenter.uploadCode = "14";
            uploadPresenter.upload();
        }
    }

    /**
     * Routes every click registered in onCreate by view ID: pager arrows, the header expander,
     * adding pictures, viewing the license or WeChat image, and submitting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_prev_arrow://报价单文字商品切换
                // The prev arrows only move when the pager is past its first page.
                int curItem = quotationPager.getCurrentItem();
                if (curItem > 0)
                    quotationPager.setCurrentItem(curItem - 1);
                break;
            case R.id.image_picture_prev_arrow:
                curItem = picturePager.getCurrentItem();
                if (curItem > 0)
                    picturePager.setCurrentItem(curItem - 1);
                break;
            case R.id.image_next_arrow:
                // The next arrows call setCurrentItem while the index is below the list size; on
                // the last page ViewPager clamps the target to the final page, so nothing moves.
                curItem = quotationPager.getCurrentItem();
                if (curItem < quotationList.size())
                    quotationPager.setCurrentItem(curItem + 1);
                break;
            case R.id.image_picture_next_arrow:
                curItem = picturePager.getCurrentItem();
                if (curItem < pictureList.size())
                    picturePager.setCurrentItem(curItem + 1);
                break;
            // Toggles the collapsible header section and flips the arrow to match its new state.
            case R.id.image_expand_arrow: //表头显示信息
                if (expandableLayout.getVisibility() == View.VISIBLE) {
                    expandableLayout.setVisibility(View.GONE);
                    expandArrow.setImageResource(R.drawable.arrow_down);
                } else {
                    expandableLayout.setVisibility(View.VISIBLE);
                    expandArrow.setImageResource(R.drawable.arrow_up);
                }
                break;
            case R.id.linear_add_picture: //添加图片
                ((FillinPresenterImpl) pictureUploadPresenter).pickImages(9);//从库中选择图片
                break;
            // The license and WeChat viewers are launched the same way apart from the last flag,
            // false here and true for WeChat.
            case R.id.image_company_license: //查看营业执照
                if (!StringUtils.isEmpty(previewInfo.getLicense())) {
                    List<ImgPagerInfo> list = new ArrayList<>();
                    ImgPagerInfo imgPagerInfo = new ImgPagerInfo();
                    imgPagerInfo.setUrl(previewInfo.getLicense());
                    list.add(imgPagerInfo);
                    ImgPagerActivity.launch(OfferDetailsActivity.this, list, 0, v, false);
                }
                break;
            case R.id.image_company_wechat: //查看微信二维码
                if (!StringUtils.isEmpty(previewInfo.getWechat_img())) {
                    List<ImgPagerInfo> list = new ArrayList<>();
                    ImgPagerInfo imgPagerInfo = new ImgPagerInfo();
                    imgPagerInfo.setUrl(previewInfo.getWechat_img());
                    list.add(imgPagerInfo);
                    ImgPagerActivity.launch(OfferDetailsActivity.this, list, 0, v, true);
                }
                break;
            // Submits the goods rows or the uploaded pictures by goodsType; any other type does
            // nothing.
            case R.id.btn_submit:
                //提交
                if (goodsType.equals("1")) {//文字采购单
                    ((PurchasePresenterImpl) quotationPresenter).submitGoodsQuotation(goodsList, purchaseId,"","0");
                } else if (goodsType.equals("2")) {//图片采购单
                    ((PurchasePresenterImpl) quotationPresenter).submitPictureQuotation(pictureList, purchaseId,"","0");
                }
                break;
            // This ID submits exactly as btn_submit does.
            case 2131296464:
                //提交
                if (goodsType.equals("1")) {//文字采购单
                    ((PurchasePresenterImpl) quotationPresenter).submitGoodsQuotation(goodsList, purchaseId,"","0");
                } else if (goodsType.equals("2")) {//图片采购单
                    ((PurchasePresenterImpl) quotationPresenter).submitPictureQuotation(pictureList, purchaseId,"","0");
                }
                break;
        }
    }

    /**
     * Removes the picture at pos, rebuilds the page views and clears the pager's current children
     * before notifying the adapter, so the shown pages come from the rebuilt pictureViews; with 3
     * pictures, deleting one leaves the index reading "n/2", and deleting the last one hides the
     * container instead.
     */
    public final void removePicture(int pos) {
        CounterUtils.concat("", pos);
        pictureList.remove(pos);//删除当前position的item
        refreshPictureViews();//刷新
        pictureAdapterView.views = pictureViews;//赋值新的
        picturePager.removeAllViews();
        pictureAdapterView.notifyDataSetChanged();
        if (pictureList.size() <= 0)
            pictureContainer.setVisibility(View.GONE);
        else {
            pictureIndexView.setText(new StringBuilder("").append(picturePager.getCurrentItem() + 1).append("/").append(pictureList.size()));
            pictureRemarkEdit.setText(pictureList.get(picturePager.getCurrentItem()).getRemark());
        }
    }

    /**
     * Left empty; the upload paths show and dismiss their loading dialog through AppUtil.
     */
    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}
}
