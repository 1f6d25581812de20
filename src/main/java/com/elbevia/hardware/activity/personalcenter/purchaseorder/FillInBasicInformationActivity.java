/*
 * A form that completes a quotation's company, contact, date, charge, license-image and
 * certificate-image details, then submits it either as a draft or as an order. It works in two
 * modes chosen by the OFFERDETAILS extra. Without it, the screen requests saved quotation details
 * through OrderService, and fillDetail is the view method that fills contact fields and the
 * license from such details. With it, every field is filled from the offer, the id is taken from
 * the offer, the draft button is hidden, and the offer's certificates are replayed through
 * onImagesSelected. Picked images return in onActivityResult: code 100 uploads a license and code
 * 300 hands certificates to StoreGatherPresenter. submitForm gathers view text plus licenseInfo
 * and imageList for FillInPresenterImpl, and onQuotationSubmitted chooses where to go next.
 */
package com.elbevia.hardware.activity.personalcenter.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.common.android.util.tools.ViewUtils;
import core.app.main.ui.personal.purchase.ChildClickListener;
import core.app.main.ui.personal.purchase.ImageGridAdapter;
import app.shop.core.contract.ComplaintImageView;
import core.app.main.contract.FillInPresenter;
import app.shop.core.contract.FillinPresenter;
import app.shop.core.contract.FillinView;
import app.shop.core.contract.OrderModel;
import app.shop.core.contract.OrderPresenter;
import app.shop.core.contract.QuotationView;
import hardware.contract.PurchaseImagePresenter;
import core.app.main.contract.QuotationSubmitView;
import hardware.contract.StoreView;
import app.shop.core.model.OrderService;
import core.app.main.presenter.FillInPresenterImpl;
import app.shop.core.presenter.FillinPresenterImpl;
import app.shop.core.presenter.OrderCallback;
import app.shop.core.presenter.OrderPresenterImpl;
import hardware.presenter.StoreGatherPresenter;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.StringUtils;
import app.hardware.core.widget.DatePickerDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseAppCompatActivity;
import com.elbevia.hardware.entity.AddCollectAppInfo;
import com.elbevia.hardware.entity.AddQuotationInfo;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.DetailQuotationInfo;
import com.elbevia.hardware.entity.ImgPagerInfo;
import com.elbevia.hardware.entity.OfferDetailsInfo;
import com.elbevia.hardware.entity.PurchasePreviewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善报价信息
 */
public class FillInBasicInformationActivity extends BaseAppCompatActivity implements FillinView,ComplaintImageView,View.OnClickListener,QuotationSubmitView, StoreView, QuotationView {
    public EditText companyNameEdit,linkNameEdit,linkPhoneEdit;
    public RelativeLayout expectTimeLayout,limitTimeLayout;
    public TextView expectTimeText,limitTimeText,fixedLineText,faxText, advanceChargeText;
    public ImageView licenseView,licenseDelete;
    public Button confirmButton,draftButton;
    public FillInPresenter fillInPresenter;
    public OrderPresenter orderPresenter;
    public FillinPresenter fillinPresenter;
    /**
     * licenseInfo is the chosen license image; null means none, and submitForm then sends no
     * license path.
     */
    public ComplaintImageInfo licenseInfo;
    public RecyclerView imageRecycler;
    public BaseQuickAdapter imageAdapter;
    /**
     * imagePaths backs the certificate grid and is seeded with one entry before any image is
     * chosen.
     */
    public List<String> imagePaths;
    public List<ImgPagerInfo> pagerInfos;
    public PurchaseImagePresenter imagePresenter;
    /**
     * imageList holds the certificate images sent with every submit; onImagesSelected appends to
     * it for request code 300.
     */
    public List<ComplaintImageInfo> imageList;
    public GridLayoutManager layoutManager;
    /**
     * id starts as the intent's value and is replaced by the offer's own id in edit mode;
     * submitForm sends whichever is current.
     */
    public String id;
    public OfferDetailsInfo offerDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyTheme(R.layout.activity_fill_basic_information,1);
        showBackButton();
        // A missing id makes the screen return before any presenter or view is set up.
        id = getIntent().getStringExtra("");
        if (StringUtils.isBlank(id)){
            AppUtil.showToast(this,"");
            unregisterActivity();
            return;
        }
        // offerDetails may be absent; that absence decides both how the form is filled and what
        // happens after submit.
        offerDetails = (OfferDetailsInfo) getIntent().getSerializableExtra("OFFERDETAILS");
        fillInPresenter = new FillInPresenterImpl(this,this);
        orderPresenter = new OrderPresenterImpl(this,this);
        fillinPresenter = new FillinPresenterImpl(this,this);
        imagePresenter = new StoreGatherPresenter(this,this);

        companyNameEdit = (EditText) findViewById(R.id.edit_company_name);
        linkNameEdit = (EditText) findViewById(R.id.edit_linkName);
        linkPhoneEdit = (EditText) findViewById(R.id.edit_linkPhone);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        draftButton = (Button) findViewById(R.id.btn_draft);
        licenseView = (ImageView) findViewById(R.id.img_view);
        expectTimeLayout = (RelativeLayout) findViewById(R.id.layout_expectTime);
        limitTimeLayout = (RelativeLayout) findViewById(R.id.layout_limitTime);
        expectTimeText = (TextView) findViewById(R.id.text_expectTime);
        limitTimeText = (TextView) findViewById(R.id.text_limitTime);
        imageRecycler = (RecyclerView) findViewById(R.id.list_images);
        fixedLineText = (TextView) findViewById(R.id.edit_fixedLine);
        faxText = (TextView) findViewById(R.id.edit_fax);
        advanceChargeText = (TextView) findViewById(R.id.edit_advance_charge);
        licenseDelete = (ImageView) findViewById(R.id.img_delete);

        imagePaths = new ArrayList<>();
        imagePaths.add("");
        pagerInfos = new ArrayList<>();
        imageList = new ArrayList<>();
        imageAdapter = new ImageGridAdapter(this,R.layout.item_image_show_lay,imagePaths);
        layoutManager = new GridLayoutManager(this, 4);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setNestedScrollingEnabled(false);
        imageRecycler.setAdapter(imageAdapter);

        licenseView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        draftButton.setOnClickListener(this);
        expectTimeLayout.setOnClickListener(this);
        limitTimeLayout.setOnClickListener(this);
        licenseDelete.setOnClickListener(this);
        imageAdapter.setOnItemChildClickListener(new ChildClickListener(this));

        // New-quote mode: a loading indicator is shown and saved details are requested from
        // OrderService with an OrderCallback bound to the presenter.
        if (StringUtils.isEmpty(offerDetails)){
            OrderPresenterImpl presenterImpl = (OrderPresenterImpl) orderPresenter;
            AppUtil.showLoading(presenterImpl.context);
            OrderModel dataSource = presenterImpl.model;
            OrderCallback callback = new OrderCallback(presenterImpl);
            ((OrderService) dataSource).requestQuotationDetail("Quotation", callback);
        }else {
            String companyName = offerDetails.getCompanyName();
            String linkName = offerDetails.getLinkName();
            String linkPhone = offerDetails.getLinkPhone();
            String license = offerDetails.getLicense();
            String expectTime = offerDetails.getExpectTime();
            String limitTime = offerDetails.getLimitTime();
            String fixedLine = offerDetails.getFixedLine();
            String fax = offerDetails.getFax();
            String advanceCharge = offerDetails.getAdvanceCharge();
            companyNameEdit.setText(companyName);
            linkNameEdit.setText(linkName);
            linkPhoneEdit.setText(linkPhone);
            expectTimeText.setText(expectTime);
            limitTimeText.setText(limitTime);
            fixedLineText.setText(fixedLine);
            faxText.setText(fax);
            advanceChargeText.setText(advanceCharge);
            // licenseInfo is created even when the offer has no license, so submitForm still sends
            // the offer's img_path.
            licenseInfo = new ComplaintImageInfo();
            licenseInfo.setImg_path(offerDetails.getImg_path());
            if (!StringUtils.isBlank(license)){
                ImageLoader.load(this,licenseView,license);
                licenseDelete.setVisibility(View.VISIBLE);
            }else {
                licenseView.setImageResource(R.drawable.license);
                licenseDelete.setVisibility(View.GONE);
            }
            // From here on the offer's id replaces the intent id for submission.
            id = offerDetails.getId();
            confirmButton.setText("");
            // Hiding the draft button means an existing offer can only be submitted with status
            // "1".
            draftButton.setVisibility(View.GONE);

            // This local imagePaths shadows the field and only carries the offer's file paths into
            // onImagesSelected; tempImages carries each file's id and URL.
            List<ComplaintImageInfo> tempImages = new ArrayList<>();
            List<String> imagePaths = new ArrayList<>();
            List<PurchasePreviewInfo> otherCertificates = offerDetails.getOtherCertificates();
            if (!StringUtils.isEmpty(otherCertificates)){
                for (PurchasePreviewInfo info : otherCertificates){
                    ComplaintImageInfo imageInfo = new ComplaintImageInfo();
                    imageInfo.setImg_id(info.getFile_id());
                    imageInfo.setImg_url(info.getFile_path());
                    tempImages.add(imageInfo);
                    imagePaths.add(info.getFile_path());
                }
                // Reusing request code 300 makes onImagesSelected treat these exactly like newly
                // picked certificates, adding them to imageList and the grid.
                onImagesSelected(tempImages,imagePaths,300);
            }
        }
    }

    @Override
    public void fillDetail(DetailQuotationInfo data) {
        String companyName = data.getCompanyName();
        String linkName = data.getLinkName();
        String linkPhone = data.getLinkPhone();
        String fixedLine = data.getFixedLine();
        String fax = data.getFax();
        companyNameEdit.setText(companyName);
        linkNameEdit.setText(linkName);
        linkPhoneEdit.setText(linkPhone);
        fixedLineText.setText(fixedLine);
        faxText.setText(fax);
        String license_url = data.getLicense_url();
        String license  = data.getLicense();
        if (!StringUtils.isBlank(license_url)){
            ImageLoader.load(this,licenseView,license_url);
            licenseDelete.setVisibility(View.VISIBLE);
            licenseInfo = new ComplaintImageInfo();
            licenseInfo.setImg_path(license);
        }else {
            licenseView.setImageResource(R.drawable.license);
            licenseDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRetry() {
        // 上次的信息加载失败时留在页面，手动填写
    }

    //status为0，暂存草稿，为1时，下单
    public final void submitForm(String status) {
        // Every value is read back from the views, so the dates are whatever the date pickers last
        // wrote into their text.
        String inputCompanyName = companyNameEdit.getText().toString();
        String inputLinkName = linkNameEdit.getText().toString();
        String inputLinkPhone = linkPhoneEdit.getText().toString();
        String inputExpectTime = expectTimeText.getText().toString();
        String inputLimitTime = limitTimeText.getText().toString();
        String inputFixedLine = fixedLineText.getText().toString();
        String inputFax = faxText.getText().toString();
        String inputCharge = advanceChargeText.getText().toString();
        String license = "";
        // Guards against no license being chosen or it having been deleted.
        if (!StringUtils.isEmpty(licenseInfo)){
            license = licenseInfo.getImg_path();
        }
        ((FillInPresenterImpl) fillInPresenter).submit(inputCompanyName,inputLinkName,inputLinkPhone,inputExpectTime,inputLimitTime,license,id,inputFixedLine,inputFax,inputCharge,imageList,status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the license: only the first selected path is uploaded, tagged "license"
        // with code "9".
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String selection = String.valueOf(data.getBooleanExtra("extra_result_original_enable", false))
                    + String.valueOf(data.getParcelableArrayListExtra("extra_result_selection"))
                    + data.getStringArrayListExtra("extra_result_selection_path");
            List<String> paths = ViewUtils.getSelectedPaths(this, data);
            ((FillinPresenterImpl) fillinPresenter).uploadImage(paths.get(0),"license","9", "");
        }
        // Request 300 is certificates: all selected paths go to StoreGatherPresenter, which is
        // then given the "certificate" type and code "11".
        if (requestCode == 300 && resultCode == RESULT_OK) {
            String selection = String.valueOf(data.getBooleanExtra("extra_result_original_enable", false))
                    + String.valueOf(data.getParcelableArrayListExtra("extra_result_selection"))
                    + data.getStringArrayListExtra("extra_result_selection_path");
            List<String> paths = ViewUtils.getSelectedPaths(this, data);
            StoreGatherPresenter gatherPresenter = (StoreGatherPresenter) imagePresenter;
            gatherPresenter.handleSelectedImages(paths,requestCode);
            gatherPresenter.uploadType = "certificate";
            gatherPresenter.uploadCode = "11";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_expectTime:
                // The picked date string is written straight into the text view that submitForm
                // later reads.
                new DatePickerDialog(this, new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        expectTimeText.setText(date);
                    }
                });
                break;
            case R.id.layout_limitTime:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onDateSelected(String date) {
                        limitTimeText.setText(date);
                    }
                });
                break;
            case R.id.img_view:
                ((FillinPresenterImpl) fillinPresenter).pickImages(1);
                break;
            case R.id.img_delete:
                // Clearing licenseInfo makes the next submit carry no license and restores the
                // placeholder drawable.
                licenseInfo = null;
                licenseView.setImageResource(R.drawable.license);
                licenseDelete.setVisibility(View.GONE);
                break;
            case R.id.btn_confirm:
                submitForm("1");
                break;
            case R.id.btn_draft:
                submitForm("0");
                break;
        }
    }

    @Override
    public void onAddCollectSuccess(AddCollectAppInfo data) {
    }

    @Override
    public void onQuotationSubmitted(AddQuotationInfo data,String status) {
        // In new-quote mode an order (status "1") goes to payment with the returned data, while a
        // draft returns to the purchasing center and clears the activities above it; in edit mode
        // the screen simply closes.
        if (StringUtils.isEmpty(offerDetails)){
            if (status.equals("1")){
                ProcurementPayActivity.startPay(this,data);
            }else {
                Intent intent = new Intent();
                intent.setClass(this, PurchasingCenterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关键的一句，将新的activity置顶
                startActivity(intent);
                unregisterActivity();
            }
        }else {
            unregisterActivity();
        }
    }

    @Override
    public void onImageUploaded(ComplaintImageInfo data) {
        // Storing the uploaded info is what lets submitForm send its path; the loading indicator
        // is dismissed here.
        licenseInfo = data;
        String img_url = data.getImg_url();
        ImageLoader.load(this,licenseView,img_url);
        licenseDelete.setVisibility(View.VISIBLE);
        AppUtil.dismissLoading();
    }

    @Override
    public void onImagesSelected(List<ComplaintImageInfo> selectList, List<String> pathList, int requestCode) {
        // Only certificate results are handled; the infos go into imageList and the paths go into
        // the grid through the shared imagePaths and pagerInfos lists.
        if (requestCode == 300){
            imageList.addAll(selectList);
            ((StoreGatherPresenter) imagePresenter).addImages(imageAdapter,pathList,imagePaths,pagerInfos,0);
        }
    }

    public static void start(Context context,String id){
        Intent starter = new Intent(context, FillInBasicInformationActivity.class);
        starter.putExtra("", id);
        context.startActivity(starter);
    }

    /**
     * Passing an offer switches the screen into edit mode.
     */
    public static void startWithOffer(Context context,String id,OfferDetailsInfo offerDetails){
        Intent starter = new Intent(context, FillInBasicInformationActivity.class);
        starter.putExtra("", id);
        starter.putExtra("OFFERDETAILS", offerDetails);
        context.startActivity(starter);
    }
}
