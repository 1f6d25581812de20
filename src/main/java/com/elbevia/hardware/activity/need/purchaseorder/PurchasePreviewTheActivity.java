/*
 * Shows a read-only preview of a saved purchase inquiry, whose id arrives under the intent extra
 * "PURCHASE", and lets the user publish it, reopen it for editing, import more goods through a
 * dialog, or pick and upload goods images. onCreate builds a goods RecyclerView with a header and
 * a footer, then asks the preview presenter to load the inquiry. The presenter calls back into
 * showPreview, which fills the header views and refills goodsList. Picked images flow from
 * onActivityResult to the image presenter's upload, then back through onImageUploaded, which uses
 * the shared pendingGoodsIndex and pendingUploadCount fields.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.android.util.tools.ViewUtils;
import shared.core.app.ui.personal.purchase.ExitDialogListener;
import app.shop.core.ui.need.purchase.GoodsItemChildClickListener;
import app.shop.core.ui.need.purchase.PurchaseFillAdapter;
import app.shop.core.contract.FillinPresenter;
import app.shop.core.contract.FillinView;
import app.shop.core.contract.PurchaseFillRepository;
import app.shop.core.contract.PurchasePreviewPresenter;
import app.shop.core.contract.PublishResultView;
import app.shop.core.model.PurchaseFillRepositoryImpl;
import app.shop.core.presenter.PurchasePreviewPresenterImpl;
import app.shop.core.presenter.PurchaseFillCallback;
import app.shop.core.presenter.FillinPresenterImpl;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.LogUtil;
import app.hardware.core.util.StringUtils;
import common.app.core.widget.MessageDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.MyPurchaseOrderActivity;
import com.elbevia.hardware.entity.CommodityImages;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.entity.PurchaseFillintheInfo;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for its own buttons and acts as the view for both presenters. Preview, reload and
 * publish results arrive through the PublishResultView methods, and each uploaded image arrives
 * through onImageUploaded.
 */
public class PurchasePreviewTheActivity extends BaseActivity implements View.OnClickListener,
        PublishResultView,
        FillinView{
    //基本信息
    public TextView companyNameView;//公司名称
    public TextView addressView;//公司地址
    public TextView contactView;//联系方式
    public TextView fixedLineView;//固定电话
    public TextView faxView;//传真
    public TextView tradeStyleView;//交易方式
    public TextView taxView;//是否含税
    public TextView hopeTimeView;//期望时间
    public TextView closingTimeView;//截止日期
    public TextView payTypeView;//付款方式
    public TextView shipTypeView;//配送方式
    public TextView transportTypeView;//运输方式
    public ImageView licenseImageView;//证件图
    public TextView licenseLabelView;//证件图

    public Button orderButton;//我的询价单
    public ImageView expandArrowView;

    public LinearLayout detailsLayout;

    public Button backButton;//返回修改
    public Button publishButton;//发布


    public RecyclerView goodsRecyclerView;//货物

    /**
     * Backs goodsAdapter, which is given this same list. showPreview clears and refills it in
     * place so the adapter keeps the same reference, and the image and text callbacks edit its
     * entries directly.
     */
    public List<PurchaseFillintheInfo> goodsList;
    public BaseQuickAdapter goodsAdapter;

    public String purchaseId;

    public PurchasePreviewPresenter presenter;

    /**
     * Non-null only while the import dialog is showing: it is set in onClick and cleared in its
     * dismiss listener. onActivityResult checks it to decide whether picked images go to the
     * dialog or to the goods upload.
     */
    public MessageDialog uploadDialog;
    /**
     * Declared as the interface but always created as FillinPresenterImpl, and cast back to that
     * type to call pickImages and upload.
     */
    public FillinPresenter imagePicker;

    /**
     * Order matters: GoodsTextWatcher.editIndex indexes this array, and its branches map 0 to
     * name, 1 to sku, 2 to unit, 3 to quantity, 4 to remark and 5 to weight.
     */
    public int[] editTextIds = new int[]{
            R.id.edt_goods_name_1,
            R.id.purchase_fillin_goods_sku_1,
            R.id.edt_purchase_fillin_company_info_module_4,
            R.id.edt_purchase_fillin_company_info_module_8,
            R.id.edt_purchase_fillin_company_info_module_7,
            R.id.edt_purchase_fillin_company_info_module_9
    };
    /**
     * Stays null until the first showPreview, which is why the edit button checks it before
     * leaving this screen.
     */
    public PurchasePreviewTheInfo previewInfo;

    /**
     * Builds the nested image grid for one goods row at position. It keeps images that have a url
     * or a file path, adds an upload tile when the row is editable, and routes taps either to the
     * picker, the full-screen viewer, or deletion from goodsList.
     */
    public final void bindGoodsImages(BaseViewHolder holder, final PurchaseFillintheInfo goodsInfo, final int position){

        List<CommodityImages> goodsImgList = goodsInfo.getComplaintImageInfoList();

        final List<CommodityImages> resultList = new ArrayList<>();

        // An image with img_url is kept as is, one with only file_path is kept with that path
        // copied into img_url, and one with neither is logged and left out of the grid.
        if(!StringUtils.isNullOrEmpty(goodsImgList)){
            for(int i = 0; i < goodsImgList.size(); i ++){
                CommodityImages goodsImages = goodsImgList.get(i);
                if(!StringUtils.isEmptyText(goodsImages.getImg_url())) {
                    resultList.add(goodsImages);
                    continue;
                }
                if(!StringUtils.isEmptyText(goodsImages.getFile_path())) {
                    // This writes into the goods entry's own image object, so later binds see the
                    // path as its url.
                    goodsImages.setImg_url(goodsImages.getFile_path());
                    resultList.add(goodsImages);
                    continue;
                }
                LogUtil.log(goodsImages.toString());
            }
        }

        final String isEditor = goodsInfo.getIseditor();

        // The empty CommodityImages is the upload tile, because convert draws the upload icon for
        // any item without a url. It is only added while fewer than 9 real images exist and the
        // row is editable ("1"). showPreview sets every loaded row to "0", so preview rows get no
        // tile.
        if(resultList.size() < 9 && isEditor.equals("1")) resultList.add(new CommodityImages());

        RecyclerView imagesRecyclerView = holder.getView(R.id.rv_purchase_fillin_complain_images_2);
        BaseQuickAdapter<CommodityImages, BaseViewHolder> imagesListAdapter =
                new BaseQuickAdapter<CommodityImages, BaseViewHolder>(R.layout.item_complain_images, resultList) {
                    @Override
                    public void convert(BaseViewHolder helper, CommodityImages item) {
                        ImageView photoImageView = helper.getView(R.id.iv_image_item_complain_image_2);
                        if(!StringUtils.isEmptyText(item.getImg_url())) {
                            ImageLoader.load(PurchasePreviewTheActivity.this, photoImageView, item.getImg_url());
                        }else {
                            photoImageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_img_upload));
                        }

                        if(isEditor.equals("1")){
                            // In editable rows the delete button shows only on real images, never
                            // on the upload tile.
                            helper.setVisible(R.id.btn_purchase_fillin_delete_image_1, StringUtils.isEmptyText(item.getImg_url())?false:true);
                        }else {
                            helper.setVisible(R.id.btn_purchase_fillin_delete_image_1, false);
                        }

                        helper.addOnClickListener(R.id.btn_purchase_fillin_delete_image_1);
                        helper.addOnClickListener(R.id.iv_image_item_complain_image_2);
                    }
                };
        // Five columns, so a full row of 9 images plus the tile fills two grid rows.
        imagesRecyclerView.setLayoutManager(new GridLayoutManager(PurchasePreviewTheActivity.this, 5));
        // Turning off nested scrolling lets the inner grid scroll with the outer goods list
        // instead of on its own.
        imagesRecyclerView.setNestedScrollingEnabled(false);
        imagesRecyclerView.setAdapter(imagesListAdapter);
        imagesListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int imagePosition) {
                int id = view.getId();

                if(id == R.id.iv_image_item_complain_image_2){
                    if(StringUtils.isEmptyText(resultList.get(imagePosition).getImg_url())){

                        // Records which goods row the upcoming uploads belong to, and
                        // onImageUploaded reads it back.
                        pendingGoodsIndex = position;

                        // The tile is counted in resultList.size(), so the limit equals 9 minus
                        // the real images. For example, 3 images plus the tile gives size 4 and a
                        // limit of 6, for a total of 9.
                        int limit = 10 - resultList.size();
                        ((FillinPresenterImpl) imagePicker).pickImages(limit);
                    }else {
                        // The viewer gets only entries with a url, so the upload tile never
                        // appears in it, together with the tapped position.
                        List<ImgPagerInfo> imgList = new ArrayList<>();
                        for(CommodityImages item : resultList){
                            if(StringUtils.isEmptyText(item.getImg_url())) continue;
                            ImgPagerInfo imgPagerInfo = new ImgPagerInfo();
                            imgPagerInfo.setUrl(item.getImg_url());
                            imgList.add(imgPagerInfo);
                        }
                        ImgPagerActivity.launch(PurchasePreviewTheActivity.this, imgList, imagePosition, view, false);
                    }
                }else if( id == R.id.btn_purchase_fillin_delete_image_1){
                    // Removes by the tapped index from the row's image list in goodsList, then
                    // rebinds the whole goods list, which rebuilds this grid.
                    goodsList.get(position).getComplaintImageInfoList().remove(imagePosition);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Writes one edited field of a goods row back into goodsList. editIndex chooses both the
     * EditText in editTextIds and the model setter, and goodsIndex chooses the row.
     */
    public class GoodsTextWatcher implements TextWatcher {

        public BaseViewHolder holder;
        public int editIndex;
        public int goodsIndex;
        public int decimalPlaces = 2; // 默认保留两位小数

        public GoodsTextWatcher(BaseViewHolder holder, int editIndex, int goodsIndex){
            this.holder = holder;
            this.editIndex = editIndex;
            this.goodsIndex = goodsIndex;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty edit returns before anything is stored, so clearing a field leaves the
            // model with its previous value.
            if(StringUtils.isNullOrEmpty(s)) return;

            int viewId = editTextIds[editIndex];
            EditText editText = holder.getView(viewId);

            String TEST = editText.getTag()+"------------"+s;

            // Reads the text from the view rather than from s and stores it trimmed, except for
            // weight below.
            String text = editText.getText().toString().trim();

            if(editIndex == 0) {
                goodsList.get(goodsIndex).setGoodsName(text);
            }else if(editIndex == 1){
                goodsList.get(goodsIndex).setSku(text);
            }else if(editIndex == 2){
                goodsList.get(goodsIndex).setUnit(text);
            }else if(editIndex == 3){
                goodsList.get(goodsIndex).setQuantity(text);
            }else if(editIndex == 4){
                goodsList.get(goodsIndex).setRemark(text);
            }else if(editIndex == 5){
                // For weight, the text is first limited to decimalPlaces digits after the point,
                // then stored untrimmed as it now reads in the view.
                ViewUtils.limitDecimal(s, editText, decimalPlaces);
                goodsList.get(goodsIndex).setWeight(editText.getText().toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentLayout(R.layout.activity_purchase_preview_the);
        super.setTitle("询价单预览");

        purchaseId = getIntent().getStringExtra("PURCHASE");
        if(StringUtils.isEmptyText(purchaseId)){
            AppUtil.showToast(PurchasePreviewTheActivity.this, "未获取到询价信息");
            super.goBack();
            return;
        }

        // Both presenters get this activity as their context and as their view, so their results
        // come back through this class's callbacks.
        presenter = new PurchasePreviewPresenterImpl(this, this);
        imagePicker = new FillinPresenterImpl(this, this);

        goodsRecyclerView = (RecyclerView) findViewById(R.id.rv_purcase_fillin_goods_list_1);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        //添加Adapter
        goodsList=new ArrayList<>();
        goodsAdapter=new PurchaseFillAdapter(this,R.layout.item_purchase_fillin,goodsList);


        // The company details live in a list header and the import button in a footer, so they
        // scroll together with the goods rows.
        View infoHeadView = ViewUtils.inflate(PurchasePreviewTheActivity.this, R.layout.header_purchase_find_preview);
        View infoFootView = ViewUtils.inflate(PurchasePreviewTheActivity.this, R.layout.footer_purchase_fillin_preview);

        goodsAdapter.addHeaderView(infoHeadView);
        goodsAdapter.addFooterView(infoFootView);

        goodsRecyclerView.setAdapter(goodsAdapter);

        // These views belong to the inflated header, not the activity layout, so they must be
        // looked up in infoHeadView.
        companyNameView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_publish_company_name_1);
        addressView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_sheet_address);
        contactView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_sheet_contact);
        fixedLineView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_sheet_fixed_line);
        faxView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_sheet_fax);
        tradeStyleView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_fillin_module_7);
        taxView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_fillin_module_2);
        hopeTimeView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_sheet_hope_time);
        closingTimeView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_sheet_closing_time);
        payTypeView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_fillin_module_6);
        shipTypeView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_fillin_company_info_module_26);
        transportTypeView = (TextView) infoHeadView.findViewById(R.id.tv_purchase_fillin_company_info_goods_seven);
        licenseImageView = (ImageView) infoHeadView.findViewById(R.id.iv_goods_favourable_battalion_Certificate);
        licenseLabelView = (TextView) infoHeadView.findViewById(R.id.tv_goods_favourable_battalion_Certificate);


        expandArrowView = (ImageView) infoHeadView.findViewById(R.id.btn_purchase_fill_expand_2);
        orderButton = (Button) infoHeadView.findViewById(R.id.btn_back_send);

        detailsLayout = (LinearLayout) infoHeadView.findViewById(R.id.ll_purchae_fill_details_2);

        RelativeLayout btnImportFromMechant = (RelativeLayout) infoFootView.findViewById(R.id.btn_import_from_merchant_2);

        // Back and publish sit in the activity layout outside the list, so they stay in place
        // while the list scrolls.
        backButton = (Button) findViewById(R.id.btn_purchase_fillin_back_1);
        publishButton = (Button) findViewById(R.id.btn_purchase_fillin_publish_1);

        orderButton.setOnClickListener(this);
        expandArrowView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        publishButton.setOnClickListener(this);
        btnImportFromMechant.setOnClickListener(this);

        // Clicks on views inside the goods rows are handled outside this class. The preview load
        // is started last, after every view it fills has been found.
        goodsAdapter.setOnItemChildClickListener(new GoodsItemChildClickListener(
                PurchasePreviewTheActivity.this));

        ((PurchasePreviewPresenterImpl) presenter).loadPreview(purchaseId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showPreview(PurchasePreviewTheInfo item) {

        String companyName = item.getCompanyName();

        // An empty company name hides its view. It is never made visible again here.
        if(StringUtils.isEmptyText(companyName)){
            companyNameView.setVisibility(View.GONE);
        }else {companyNameView.setText(companyName);}

        addressView.setText(item.getAddress());

        // Name and phone are joined with two spaces, so "Li" and "123" show as "Li  123".
        String contact = item.getLinkName() +"  " + item.getLinkPhone();
        contactView.setText(contact);

        fixedLineView.setText(item.getFixedLine());

        faxView.setText(item.getFax());

        // Coded fields map known codes to labels. An unknown code leaves the view's previous text
        // unchanged. The same holds for tax, transport and ship type below.
        if(item.getStyle().equals("1")){
            tradeStyleView.setText("单次");
        }else if(item.getStyle().equals("2")){
            tradeStyleView.setText("长期");
        }

        if(item.getIsTax().equals("0")){
            taxView.setText("否");
        }else if(item.getIsTax().equals("1")){
            taxView.setText("是");
        }

        hopeTimeView.setText(item.getHopeTime());

        closingTimeView.setText(item.getClosingTime());

        payTypeView.setText(item.getPayType());

        if(item.getTransportType().equals("1")){
            transportTypeView.setText("海");
        }else if(item.getTransportType().equals("2")){
            transportTypeView.setText("汽");
        }else if(item.getTransportType().equals("3")){
            transportTypeView.setText("铁");
        }

        if(item.getShipType().equals("1")){
            shipTypeView.setText("送货上门");
        }else if(item.getShipType().equals("2")){
            shipTypeView.setText("自提");
        }else if(item.getShipType().equals("3")){
            shipTypeView.setText("物流点");
        }


        // Both the license image and its label are shown only when a license url exists, and are
        // hidden together otherwise.
        if(StringUtils.isEmptyText(item.getLicense())) {
            licenseImageView.setVisibility(View.GONE);
            licenseLabelView.setVisibility(View.GONE);
        }else {
            licenseImageView.setVisibility(View.VISIBLE);
            licenseLabelView.setVisibility(View.VISIBLE);
            ImageLoader.load(PurchasePreviewTheActivity.this, licenseImageView, item.getLicense());
        }

        // Clearing before adding keeps a reload from duplicating rows.
        goodsList.clear();
        for(PurchaseFillintheInfo goodsInfo : item.getPurchaseGoods()){

            // "0" makes bindGoodsImages skip the upload tile and hide delete buttons for this row.
            goodsInfo.setIseditor("0");

            List<CommodityImages> complaintImageInfoList = goodsInfo.getComplaintImageInfoList();
            List<CommodityImages> detailsImageInfoList = new ArrayList<CommodityImages>();
            // Each loaded image is replaced by a new object whose img_url is the loaded file_path
            // and whose img_id is the file_id, the fields the grid reads.
            for( CommodityImages details_details: complaintImageInfoList){
                CommodityImages new_details =new CommodityImages();
                new_details.setImg_url(details_details.getFile_path());
                new_details.setImg_id(details_details.getFile_id());
                detailsImageInfoList.add(new_details);
            }
            goodsInfo.setComplaintImageInfoList(detailsImageInfoList);
            goodsList.add(goodsInfo);

        }
        goodsAdapter.notifyDataSetChanged();
        // previewInfo is set only after the rows are refreshed, and it is the object passed to
        // PurchaseOrderActivity.
        previewInfo = item;
    }

    @Override
    public void reloadPreview() {
        ((PurchasePreviewPresenterImpl) presenter).loadPreview(purchaseId);
    }

    @Override
    public void showPublishSuccess() {
        final MessageDialog dialog = new MessageDialog(PurchasePreviewTheActivity.this);
        dialog.setConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                MyPurchaseOrderActivity.start(PurchasePreviewTheActivity.this, "1");
            }
        }, MessageDialog.DEFAULT_STYLE, "发布成功");
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back_send:{
                // The goods list is processed before the null check, so it runs even when no
                // preview has loaded.
                ViewUtils.processGoodsList(goodsList);

                // Without loaded preview data there is nothing to pass to the edit screen, so this
                // case stops with a toast.
                if(StringUtils.isNullOrEmpty(previewInfo)){
                    AppUtil.showToast(PurchasePreviewTheActivity.this, "未找到基础详情数据");
                    return;
                }

                PurchaseOrderActivity.startWithInfo(PurchasePreviewTheActivity.this, previewInfo);

                break;
            }
            // Publishes the current inquiry id with "1". Success arrives through
            // showPublishSuccess.
            case R.id.btn_purchase_fillin_publish_1:{

                ((PurchasePreviewPresenterImpl) presenter).publish(purchaseId, "1");

                break;
            }
            case R.id.btn_import_from_merchant_2:{

                // Opens the import dialog, keeping it in uploadDialog so picked images can be
                // routed to it while it is open.
                uploadDialog = new MessageDialog(PurchasePreviewTheActivity.this);
                uploadDialog.setFillInfoListener(new MessageDialog.FillInfoListener() {
                    @Override
                    public void onFillInfo(PurchaseFillintheInfo item) {
                        // The goods from the dialog is tied to this inquiry's id, then submitted
                        // through the preview presenter's repository. The callback wraps that
                        // presenter, so the result comes back through its view methods.
                        item.setPid(purchaseId);
                        PurchasePreviewPresenterImpl previewPresenter = (PurchasePreviewPresenterImpl) presenter;
                        AppUtil.showLoading(previewPresenter.context);
                        PurchaseFillRepository repository = previewPresenter.repository;
                        PurchaseFillCallback callback = new PurchaseFillCallback(previewPresenter);
                        ((PurchaseFillRepositoryImpl) repository).submitGoods(item, callback);
                    }
                });
                // Clearing the field on dismiss sends later image picks back to the goods upload
                // path.
                uploadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        uploadDialog = null;
                    }
                });
                uploadDialog.show();

                break;
            }
            case R.id.btn_purchase_fill_expand_2:{
                // Toggles the details section and flips the arrow icon to match the new state.
                if(detailsLayout.getVisibility() == View.VISIBLE){
                    detailsLayout.setVisibility(View.GONE);
                    expandArrowView.setImageResource(R.drawable.icon_item_expand_down_arrow);
                }else{
                    detailsLayout.setVisibility(View.VISIBLE);
                    expandArrowView.setImageResource(R.drawable.icon_item_expand_up_arrow);
                }
                break;
            }
            case R.id.btn_purchase_fillin_back_1:{

                // Asks for confirmation before leaving. The dialog text says the data stays in the
                // user's inquiry list.
                MessageDialog dialog = new MessageDialog(PurchasePreviewTheActivity.this);
                dialog.setConfirm(new ExitDialogListener(PurchasePreviewTheActivity.this, dialog), MessageDialog.STYLE_CONFIRM,"数据将保存在我的询价单里，是否确定退出询价单预览发布？");
                dialog.show();

                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        MessageDialog dialog = new MessageDialog(PurchasePreviewTheActivity.this);
        dialog.setConfirm(new ExitDialogListener(PurchasePreviewTheActivity.this, dialog), MessageDialog.STYLE_CONFIRM,"数据将保存在我的询价单里，是否确定退出询价单预览发布？");
        dialog.show();
    }

    /**
     * -1 means no goods row is waiting for images, and onImageUploaded then adds nothing to any
     * row.
     */
    public int pendingGoodsIndex = -1;
    /**
     * Number of uploads still expected. The last callback refreshes the list and hides the loading
     * indicator.
     */
    public int pendingUploadCount = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == 100 && resultCode == RESULT_OK){

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(data.getBooleanExtra("extra_result_original_enable",false))
                    .append(String.valueOf(data.getParcelableArrayListExtra("extra_result_selection")))
                    .append(data.getStringArrayListExtra("extra_result_selection_path"));

            // Paths are taken through ViewUtils. The StringBuilder above is built but not used
            // afterwards.
            List<String> pathList = ViewUtils.getSelectedPaths(this, data);

            // With no import dialog open, the picks belong to pendingGoodsIndex. The count is set
            // before upload starts, so every callback has a total to count down from.
            if(StringUtils.isNullOrEmpty(uploadDialog)){
                pendingUploadCount = pathList.size();
                FillinPresenterImpl fillinPresenter = (FillinPresenterImpl) imagePicker;
                AppUtil.showLoading(fillinPresenter.context);
                fillinPresenter.paths = pathList;
                fillinPresenter.uploadType = "purchasegoods";
                fillinPresenter.uploadCode = "12";
                fillinPresenter.upload();
            }else{
                uploadDialog.addImages(pathList);
            }
        }
    }

    @Override
    public void onImageUploaded(ComplaintImageInfo item) {

        if(pendingGoodsIndex >= 0){
            // A row without an image list gets an empty one first, so the add below has a list to
            // add to.
            if(StringUtils.isNullOrEmpty(goodsList.get(pendingGoodsIndex).getComplaintImageInfoList())){
                List<CommodityImages> imagesList = new ArrayList<>();//初始化图片列表
                goodsList.get(pendingGoodsIndex).setComplaintImageInfoList(imagesList);
            }

            CommodityImages goodsImages = new CommodityImages();
            goodsImages.setImg_url(item.getImg_url());
            goodsImages.setImg_id(item.getImg_id());
            goodsImages.setImg_path(item.getImg_path());
            goodsList.get(pendingGoodsIndex).getComplaintImageInfoList().add(goodsImages);
        }

        // For example, 3 picked paths set the count to 3. The third callback brings it to 0,
        // refreshes the list, resets the row index and dismisses loading.
        pendingUploadCount --;
        if(pendingUploadCount == 0) {
            goodsAdapter.notifyDataSetChanged();
            pendingGoodsIndex = -1;
            AppUtil.dismissLoading();
        }
    }

    /**
     * Opens this screen for the given inquiry id, stored under the same "PURCHASE" key that
     * onCreate reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, PurchasePreviewTheActivity.class);
        intent.putExtra("PURCHASE", id);
        context.startActivity(intent);
    }
}
