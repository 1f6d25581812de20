/*
 * Collects a purchase order's basic details and submits them through the upload presenter: contact
 * fields, checkbox groups that act as single-choice options for style, tax, transport and
 * shipping, two dates, a payment type, an anti-harassment option and two uploaded images. The
 * launching intent picks the mode. A PurchasePreviewTheInfo (sent by startWithInfo) fills the form
 * directly; without one (start), the order service is asked for quotation details, and fillDetail
 * then fills the form. Each checkbox group is mirrored by a string field that updateOptionStates
 * pushes to the boxes and onCheckedChanged writes back from them. Image picking takes three steps:
 * onClick records uploadTarget and opens the picker, onActivityResult uploads the chosen path, and
 * onImageUploaded stores the result for that target. submitOrder reads all of this state at once
 * when the back or save button is pressed.
 */
package com.elbevia.hardware.activity.need.purchaseorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.common.android.util.tools.ViewUtils;
import app.shop.core.api.request.callback.ActivityListener;
import app.shop.core.contract.ComplaintImageView;
import app.shop.core.contract.InquiryPresenter;
import app.shop.core.contract.OrderModel;
import app.shop.core.contract.OrderPresenter;
import app.shop.core.contract.QuotationView;
import app.shop.core.model.ActivityTracker;
import app.shop.core.model.OrderService;
import app.shop.core.presenter.InquiryUploadPresenter;
import app.shop.core.presenter.OrderCallback;
import app.shop.core.presenter.OrderPresenterImpl;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.ImageLoader;
import app.hardware.core.util.LogUtil;
import app.hardware.core.util.StringUtils;
import app.hardware.core.util.date.DateUtils;
import app.hardware.core.widget.DatePickerDialog;
import common.app.core.widget.MessageDialog;
import app.hardware.core.widget.popup.OptionPickerPopup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.entity.ComplaintImageInfo;
import com.elbevia.hardware.entity.DetailQuotationInfo;
import com.elbevia.hardware.entity.PurchasePreviewTheInfo;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 填写采购单基本信息并提交
 */
public class PurchaseOrderActivity extends BaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, QuotationView, ComplaintImageView {

    /**
     * Created as an InquiryUploadPresenter and cast back to that class for pickImage, uploadImage
     * and submitPurchase, so assigning any other InquiryPresenter here would make those casts
     * throw ClassCastException.
     */
    public InquiryPresenter quotationPresenter;
    /**
     * In the mode without purchase info, this is cast to OrderPresenterImpl so its context and
     * model can be reached directly.
     */
    public OrderPresenter orderPresenter;


    public EditText companyNameEdit;
    public EditText linkNameEdit;
    public EditText linkPhoneEdit;
    public EditText addressEdit;
    public EditText fixedLineEdit;
    public EditText faxEdit;

    public CheckBox styleOneBox;
    public CheckBox styleTwoBox;

    /**
     * Holds "1" or "2", matching styleOneBox and styleTwoBox; it is sent unchanged by submitOrder,
     * and an empty value leaves both boxes as the layout set them.
     */
    public String styleType = "";

    public CheckBox taxYesBox;
    public CheckBox taxNoBox;

    /**
     * "1" means the tax-yes box and "0" the tax-no box; these are the only two values
     * updateOptionStates recognises.
     */
    public String taxType = "";

    public TextView hopeTimeText;
    public RelativeLayout hopeTimeLayout;
    public TextView closingTimeText;
    public RelativeLayout closingTimeLayout;

    public CheckBox transportOneBox;
    public CheckBox transportTwoBox;
    public CheckBox transportThreeBox;
    /**
     * Holds "1", "2" or "3" for the three transport boxes; shipType below follows the same scheme
     * for the ship boxes.
     */
    public String transportType = "";

    /**
     * The order of this list matters: payTypeIndex indexes into it, fillDetail defaults to
     * position 4 ("银行转账"), and restored info is matched against these exact strings.
     */
    public List<String> payTypes = Arrays.asList("现金", "微信", "支付宝", "货到付款", "银行转账", "其他");
    public TextView payTypeText;
    /**
     * A value of -1 means nothing is chosen yet; it is handed to the picker popup as the current
     * selection, while submitOrder sends the displayed text rather than this index.
     */
    public int payTypeIndex = -1;

    public CheckBox shipOneBox;
    public CheckBox shipTwoBox;
    public CheckBox shipThreeBox;

    public String shipType = "";
    public ImageView licenseImage;
    public ImageView wechatImage;
    /**
     * A null value means no license image is attached, and submitOrder then sends an empty path;
     * it is set on restore, by fillDetail or after an upload, and cleared by the clear button.
     */
    public ComplaintImageInfo licenseImageInfo;
    public ComplaintImageInfo wechatImageInfo;

    /**
     * A null value selects the quotation-detail mode, and it also decides what the back and save
     * buttons do in onClick.
     */
    public PurchasePreviewTheInfo purchaseInfo;

    public Button backButton;
    public Button saveButton;

    /**
     * Starts from the "PID" extra and is replaced by purchaseInfo.getId() when info is passed in;
     * it is sent with every submit.
     */
    public String purchaseId = "";

    public String idStr;
    public String goodsType;

    public List<String> antiHarassmentList;
    public TextView antiHarassmentText;
    /**
     * Sent to the server as a string, so an untouched form sends "-1"; when info is passed in, it
     * is restored by parsing getAnti_harassment().
     */
    public int antiHarassmentIndex = -1;      //默认-1
    /**
     * Kept in a field so each item-click listener can dismiss the popup it belongs to; every time
     * a picker opens, it replaces the previous popup.
     */
    public OptionPickerPopup optionPopup;

    public ImageView wechatClearView;
    public ImageView licenseClearView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_purchase_order);
        initTitleBar();
        setTitle("填写基本信息");

        // These extra keys must match the ones written by start and startWithInfo, otherwise every
        // value here comes back null.
        purchaseInfo = (PurchasePreviewTheInfo) getIntent().getSerializableExtra("PURCHASEINFO");
        idStr = getIntent().getStringExtra("IDSTR");
        goodsType = getIntent().getStringExtra("GOODSTYPE");
        purchaseId = getIntent().getStringExtra("PID");

        // The dialog appears only when all three inputs are missing. Returning here skips
        // presenter creation, view binding and listener setup, so the only way forward is the
        // dialog button, which uses FLAG_ACTIVITY_CLEAR_TOP to reach MainFragmentActivity and then
        // closes this screen.
        if (StringUtils.isNull(purchaseInfo) && StringUtils.isEmpty(idStr) && StringUtils.isEmpty(goodsType)) {
            final MessageDialog dialog = new MessageDialog(this);
            dialog.setContent(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(PurchaseOrderActivity.this, MainFragmentActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    goBack();
                }
            }, MessageDialog.SINGLE_BUTTON, "未获取到相关数据，无法进行下一步，将返回首页");
            dialog.show();
            return;
        }

        // Both presenters get this activity as context and as view, so their results come back
        // through the view methods below.
        quotationPresenter = new InquiryUploadPresenter(this, this);
        orderPresenter = new OrderPresenterImpl(this, this);

        // All views are bound before the mode branch, because both branches write into them.
        companyNameEdit = findViewById(R.id.et_purchase_order_company_name);
        linkNameEdit = findViewById(R.id.et_purchase_order_link_name);
        linkPhoneEdit = findViewById(R.id.et_purchase_order_link_phone);
        addressEdit = findViewById(R.id.et_purchase_order_address);
        fixedLineEdit = findViewById(R.id.et_purchase_order_fixed_line);
        faxEdit = findViewById(R.id.et_purchase_order_fax);
        styleOneBox = findViewById(R.id.cb_purchase_order_one);
        styleTwoBox = findViewById(R.id.cb_purchase_order_two);
        taxYesBox = findViewById(R.id.cb_purchase_order_tax_yes);
        taxNoBox = findViewById(R.id.cb_purchase_order_tax_no);
        hopeTimeText = findViewById(R.id.tv_purchase_order_hope_time);
        closingTimeText = findViewById(R.id.tv_purchase_order_closing_time);
        hopeTimeLayout = findViewById(R.id.rl_hope_time);
        closingTimeLayout = findViewById(R.id.rl_closing_time);
        transportOneBox = findViewById(R.id.cb_purchase_order_transport_one);
        transportTwoBox = findViewById(R.id.cb_purchase_order_transport_two);
        transportThreeBox = findViewById(R.id.cb_purchase_order_transport_three);
        payTypeText = findViewById(R.id.tv_purchase_order_pay_type);
        antiHarassmentText = findViewById(R.id.tv_purchase_anti_harassment);
        shipOneBox = findViewById(R.id.cb_purchase_order_ship_one);
        shipTwoBox = findViewById(R.id.cb_purchase_order_ship_two);
        shipThreeBox = findViewById(R.id.cb_purchase_order_ship_three);
        licenseImage = findViewById(R.id.iv_purchase_order_license);
        wechatImage = findViewById(R.id.iv_purchase_order_wechat);
        licenseClearView = findViewById(R.id.iv_purchase_order_clear_license);
        wechatClearView = findViewById(R.id.iv_purchase_order_clear_wechat);

        backButton = findViewById(R.id.btn_purchase_order_backbtn);
        saveButton = findViewById(R.id.btn_purchase_order_savebtn);

        // Without purchase info, quotation details are requested with an empty id, using the
        // presenter's own context, model and a callback wrapping that presenter; fillDetail is the
        // view method that fills the form from a DetailQuotationInfo.
        if (StringUtils.isNull(purchaseInfo)) {
            // 没有传入采购信息时，先加载报价详情
            OrderPresenterImpl presenter = (OrderPresenterImpl) orderPresenter;
            AppUtil.showLoading(presenter.context);
            OrderModel model = presenter.model;
            OrderCallback callback = new OrderCallback(presenter);
            ((OrderService) model).requestQuotationDetail("", callback);
        } else {
            //有传入的采购信息，同步到页面上
            companyNameEdit.setText(purchaseInfo.getCompanyName());
            linkNameEdit.setText(purchaseInfo.getLinkName());
            linkPhoneEdit.setText(purchaseInfo.getLinkPhone());
            addressEdit.setText(purchaseInfo.getAddress());

            hopeTimeText.setText(purchaseInfo.getHopeTime());
            closingTimeText.setText(purchaseInfo.getClosingTime());
            payTypeText.setText(purchaseInfo.getPayType());
            fixedLineEdit.setText(purchaseInfo.getFixedLine());
            faxEdit.setText(purchaseInfo.getFax());

            // The license image is shown from getLicense(), but the ComplaintImageInfo keeps
            // getImg_path(), because submitOrder sends the stored path and not the displayed
            // address.
            String license = purchaseInfo.getLicense();
            if (!StringUtils.isEmpty(license)) {
                ImageLoader.load(this, licenseImage, license);
                licenseImageInfo = new ComplaintImageInfo();
                licenseImageInfo.setImg_path(purchaseInfo.getImg_path());
                licenseClearView.setVisibility(View.VISIBLE);
            } else {
                licenseImage.setImageResource(R.drawable.select_photo);
                licenseClearView.setVisibility(View.GONE);
            }

            // As with the license: show the image, create an info object so submitOrder has a
            // path, and show the clear button; an empty value resets the placeholder and hides the
            // clear button.
            String wechat_img = purchaseInfo.getWechat_img();
            if (!StringUtils.isEmpty(wechat_img)) {
                ImageLoader.load(this, wechatImage, wechat_img);
                wechatImageInfo = new ComplaintImageInfo();
                wechatImageInfo.setImg_path(purchaseInfo.getImg_path());
                wechatClearView.setVisibility(View.VISIBLE);
            } else {
                wechatImage.setImageResource(R.drawable.select_photo);
                wechatClearView.setVisibility(View.GONE);
            }

            styleType = purchaseInfo.getStyle();
            taxType = purchaseInfo.getIsTax();
            transportType = purchaseInfo.getTransportType();
            shipType = purchaseInfo.getShipType();

            // This must run after the four type fields are copied. The checkbox listeners are only
            // attached further down, so these setChecked calls do not reach onCheckedChanged.
            updateOptionStates();

            // In this mode the back button only closes the screen and save submits with an empty
            // type, as handled in onClick.
            backButton.setText("返回");
            saveButton.setText("保存");

            purchaseId = purchaseInfo.getId();
            // Finds the index whose text equals the restored payment type; if nothing matches,
            // payTypeIndex stays -1 and the picker opens with no selection.
            for (int i = 0; i < payTypes.size(); i++) {
                if (payTypes.get(i).equals(payTypeText.getText().toString())) {
                    payTypeIndex = i;
                }
            }

            // For example, "2" parses to index 2 and the stored name is shown. A value that does
            // not parse is logged, the index stays -1, and the text is left unchanged.
            if (!StringUtils.isEmpty(purchaseInfo.getAnti_harassment())) {
                try {
                    antiHarassmentIndex = Integer.parseInt(purchaseInfo.getAnti_harassment());
                    antiHarassmentText.setText(purchaseInfo.getAnti_harassment_name());
                } catch (Exception e) {
                    LogUtil.error(e);
                }
            }

        }
        AppUtil.showLoading(this);
        ActivityTracker tracker = new ActivityTracker();
        tracker.register(new ActivityListener(this));
        // Listeners are attached only after the initial state is applied, so restoring values does
        // not run onCheckedChanged.
        styleOneBox.setOnCheckedChangeListener(this);
        styleTwoBox.setOnCheckedChangeListener(this);

        taxYesBox.setOnCheckedChangeListener(this);
        taxNoBox.setOnCheckedChangeListener(this);

        transportOneBox.setOnCheckedChangeListener(this);
        transportTwoBox.setOnCheckedChangeListener(this);
        transportThreeBox.setOnCheckedChangeListener(this);

        shipOneBox.setOnCheckedChangeListener(this);
        shipTwoBox.setOnCheckedChangeListener(this);
        shipThreeBox.setOnCheckedChangeListener(this);

        licenseImage.setOnClickListener(this);
        wechatImage.setOnClickListener(this);

        hopeTimeLayout.setOnClickListener(this);
        closingTimeLayout.setOnClickListener(this);

        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        payTypeText.setOnClickListener(this);
        antiHarassmentText.setOnClickListener(this);
        licenseClearView.setOnClickListener(this);
        wechatClearView.setOnClickListener(this);
    }

    /**
     * For each group, the selected box is unchecked-proof because it is disabled, while the other
     * boxes are enabled and unchecked, which gives radio-button behaviour. A value the method does
     * not recognise leaves that whole group untouched. The other boxes are cleared before the
     * chosen one is checked.
     */
    public final void updateOptionStates() {
        //根据类型赋值给checkbox
        if (styleType.equals("1")) {
            styleOneBox.setEnabled(false);
            styleTwoBox.setEnabled(true);
            styleTwoBox.setChecked(false);
            styleOneBox.setChecked(true);
        } else if (styleType.equals("2")) {
            styleTwoBox.setEnabled(false);
            styleOneBox.setEnabled(true);
            styleOneBox.setChecked(false);
            styleTwoBox.setChecked(true);
        }

        if (taxType.equals("1")) {
            taxYesBox.setEnabled(false);
            taxNoBox.setEnabled(true);
            taxNoBox.setChecked(false);
            taxYesBox.setChecked(true);
        } else if (taxType.equals("0")) {
            taxNoBox.setEnabled(false);
            taxYesBox.setEnabled(true);
            taxYesBox.setChecked(false);
            taxNoBox.setChecked(true);
        }

        if (transportType.equals("1")) {
            transportOneBox.setEnabled(false);
            transportTwoBox.setEnabled(true);
            transportThreeBox.setEnabled(true);
            transportTwoBox.setChecked(false);
            transportThreeBox.setChecked(false);
            transportOneBox.setChecked(true);
        } else if (transportType.equals("2")) {
            transportTwoBox.setEnabled(false);
            transportOneBox.setEnabled(true);
            transportThreeBox.setEnabled(true);
            transportOneBox.setChecked(false);
            transportThreeBox.setChecked(false);
            transportTwoBox.setChecked(true);
        } else if (transportType.equals("3")) {
            transportThreeBox.setEnabled(false);
            transportTwoBox.setEnabled(true);
            transportOneBox.setEnabled(true);
            transportTwoBox.setChecked(false);
            transportOneBox.setChecked(false);
            transportThreeBox.setChecked(true);
        }

        if (shipType.equals("1")) {
            shipOneBox.setEnabled(false);
            shipTwoBox.setEnabled(true);
            shipThreeBox.setEnabled(true);
            shipTwoBox.setChecked(false);
            shipThreeBox.setChecked(false);
            shipOneBox.setChecked(true);
        } else if (shipType.equals("2")) {
            shipTwoBox.setEnabled(false);
            shipOneBox.setEnabled(true);
            shipThreeBox.setEnabled(true);
            shipOneBox.setChecked(false);
            shipThreeBox.setChecked(false);
            shipTwoBox.setChecked(true);
        } else if (shipType.equals("3")) {
            shipThreeBox.setEnabled(false);
            shipOneBox.setEnabled(true);
            shipTwoBox.setEnabled(true);
            shipOneBox.setChecked(false);
            shipTwoBox.setChecked(false);
            shipThreeBox.setChecked(true);
        }
    }

    @Override
    public void fillDetail(DetailQuotationInfo detail) {
        String companyName = detail.getCompanyName();
        String linkName = detail.getLinkName();
        String linkPhone = detail.getLinkPhone();
        String address = detail.getAddress();
        String fixedLine = detail.getFixedLine();
        String fax = detail.getFax();
        companyNameEdit.setText(companyName);
        linkNameEdit.setText(linkName);
        linkPhoneEdit.setText(linkPhone);
        addressEdit.setText(address);
        fixedLineEdit.setText(fixedLine);
        faxEdit.setText(fax);

        if (!StringUtils.isEmpty(detail.getLicense_url())) {
            licenseImageInfo = new ComplaintImageInfo();
            licenseImageInfo.setImg_path(detail.getLicense());
            ImageLoader.load(this, licenseImage, detail.getLicense_url());
            licenseClearView.setVisibility(View.VISIBLE);
        }
        if (!StringUtils.isEmpty(detail.getWechat_img())) {
            wechatImageInfo = new ComplaintImageInfo();
            wechatImageInfo.setImg_path(detail.getwechat_img_path());
            ImageLoader.load(this, wechatImage, detail.getWechat_img());
            wechatClearView.setVisibility(View.VISIBLE);
        }

        payTypeIndex = 4;
        payTypeText.setText(payTypes.get(payTypeIndex));
        // The millisecond value returned by offsetFromNow becomes a Date and is formatted as
        // yyyy-MM-dd for the closing-time text, which submitOrder later reads back as plain text.
        long ll = DateUtils.offsetFromNow(2L, 86400000);
        Date thisDate = new Date(ll);
        String date = DateUtils.getFormat("yyyy-MM-dd").format(thisDate);
        closingTimeText.setText(date);

        styleType = "1";
        taxType = "1";
        transportType = "1";
        shipType = "1";
        // Listeners are attached by the time this runs, so these setChecked calls fire
        // onCheckedChanged, which writes the same "1" values back.
        updateOptionStates();
    }

    @Override
    public void onRetry() {
        // Closes the screen instead of repeating the failed request.
        goBack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 100 and RESULT_OK are handled; cancelled picks leave the
        // images unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            boolean isOriginal = data.getBooleanExtra("extra_result_original_enable", false);
            String imei = String.valueOf(isOriginal) + data.getParcelableArrayListExtra("extra_result_selection")
                    + data.getStringArrayListExtra("extra_result_selection_path");
            // Only the first selected path is uploaded.
            List<String> imeis = ViewUtils.getSelectedPaths(this, data);
            // uploadTarget was set in onClick when the picker opened, and it decides which type
            // name and code go with the upload.
            if (uploadTarget == 0) {
                ((InquiryUploadPresenter) quotationPresenter).uploadImage(imeis.get(0), "license", "9");
            } else {
                ((InquiryUploadPresenter) quotationPresenter).uploadImage(imeis.get(0), "wechat", "13");
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
         // Only checks are handled. Unchecking the sibling boxes below fires this method again
         // with isChecked false, and those calls fall through. For example, tapping transport two
         // while one is checked sets transportType to "2", disables two, and enables and unchecks
         // one and three.
         if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_purchase_order_tax_yes:
                    taxType = "1";
                    taxYesBox.setEnabled(false);
                    taxNoBox.setEnabled(true);
                    taxNoBox.setChecked(false);
                    break;
                case R.id.cb_purchase_order_tax_no:
                    taxType = "0";
                    taxNoBox.setEnabled(false);
                    taxYesBox.setEnabled(true);
                    taxYesBox.setChecked(false);
                    break;
                case R.id.cb_purchase_order_two:
                    styleType = "2";
                    styleTwoBox.setEnabled(false);
                    styleOneBox.setEnabled(true);
                    styleOneBox.setChecked(false);
                    break;
                case R.id.cb_purchase_order_one:
                    styleType = "1";
                    styleOneBox.setEnabled(false);
                    styleTwoBox.setEnabled(true);
                    styleTwoBox.setChecked(false);
                    break;
                case R.id.cb_purchase_order_transport_one:
                    transportType = "1";
                    transportOneBox.setEnabled(false);
                    transportTwoBox.setEnabled(true);
                    transportThreeBox.setEnabled(true);
                    transportTwoBox.setChecked(false);
                    transportThreeBox.setChecked(false);
                    break;
                case R.id.cb_purchase_order_transport_two:
                    transportType = "2";
                    transportTwoBox.setEnabled(false);
                    transportOneBox.setEnabled(true);
                    transportThreeBox.setEnabled(true);
                    transportOneBox.setChecked(false);
                    transportThreeBox.setChecked(false);
                    break;
                case R.id.cb_purchase_order_transport_three:
                    transportType = "3";
                    transportThreeBox.setEnabled(false);
                    transportTwoBox.setEnabled(true);
                    transportOneBox.setEnabled(true);
                    transportTwoBox.setChecked(false);
                    transportOneBox.setChecked(false);
                    break;
                case R.id.cb_purchase_order_ship_one:
                    shipType = "1";
                    shipOneBox.setEnabled(false);
                    shipTwoBox.setEnabled(true);
                    shipThreeBox.setEnabled(true);
                    shipTwoBox.setChecked(false);
                    shipThreeBox.setChecked(false);
                    break;
                case R.id.cb_purchase_order_ship_two:
                    shipType = "2";
                    shipTwoBox.setEnabled(false);
                    shipOneBox.setEnabled(true);
                    shipThreeBox.setEnabled(true);
                    shipOneBox.setChecked(false);
                    shipThreeBox.setChecked(false);
                    break;
                case R.id.cb_purchase_order_ship_three:
                    shipType = "3";
                    shipThreeBox.setEnabled(false);
                    shipOneBox.setEnabled(true);
                    shipTwoBox.setEnabled(true);
                    shipOneBox.setChecked(false);
                    shipTwoBox.setChecked(false);
                    break;
            }
        }
    }

    /**
     * 0表示营业执照图片，1表示微信号二维码图片
     * 上传成功后，根据uploadTarget的值赋给对应的图片信息
     */
    public int uploadTarget = 0;

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the clicked view, since one listener serves every clickable view
        // on the form.
        int i = v.getId();
        if (i == R.id.btn_purchase_order_backbtn) {
            // Without purchase info, the back button submits with type "0" instead of closing;
            // save submits "1", or "" when info was passed in.
            if (StringUtils.isNull(purchaseInfo)) {
                submitOrder("0");
            } else {
                goBack();
            }
        } else if (i == R.id.btn_purchase_order_savebtn) {
            if (StringUtils.isNull(purchaseInfo)) {
                submitOrder("1");
            } else {
                submitOrder("");
            }
        } else if (i == R.id.rl_closing_time) {
            // The selected date string goes straight into closingTimeText, which is the only place
            // submitOrder reads it from.
            new DatePickerDialog(this, new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String date) {
                    closingTimeText.setText(date);
                }
            }, 7);
        } else if (i == R.id.tv_purchase_order_pay_type) {
            // The popup opens on the current payTypeIndex; a pick dismisses it through the field
            // and updates both the index and the displayed text.
            optionPopup = new OptionPickerPopup(this, getViewText(R.id.tv_pay_type_title),
                    payTypes, payTypeIndex, new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    optionPopup.popupWindow.dismiss();
                    payTypeIndex = position;
                    payTypeText.setText(payTypes.get(payTypeIndex));
                }
            });
        } else if (i == R.id.rl_hope_time) {
            new DatePickerDialog(this, new DatePickerDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(final String time) {
                    hopeTimeText.setText(time);
                }
            });
        } else if (i == R.id.iv_purchase_order_license) {
            ((InquiryUploadPresenter) quotationPresenter).pickImage(1);
            // Recorded when the picker is started, and read later in onActivityResult and
            // onImageUploaded to route the result to the license image.
            uploadTarget = 0;
        } else if (i == R.id.iv_purchase_order_wechat) {
            ((InquiryUploadPresenter) quotationPresenter).pickImage(1);
            // A value of 1 routes the next upload result to the WeChat image.
            uploadTarget = 1;
        } else if (i == R.id.iv_purchase_order_clear_license) {
            // Dropping the info makes submitOrder send an empty license path; the placeholder and
            // hidden clear button show that nothing is attached.
            licenseImageInfo = null;
            licenseImage.setImageResource(R.drawable.select_photo);
            licenseClearView.setVisibility(View.GONE);
        } else if (i == R.id.iv_purchase_order_clear_wechat) {
            wechatImageInfo = null;
            wechatImage.setImageResource(R.drawable.select_photo);
            wechatClearView.setVisibility(View.GONE);
        } else if (i == R.id.tv_purchase_anti_harassment) {
            // Works like the payment popup, but the selected position becomes the anti-harassment
            // index that submitOrder sends.
            optionPopup = new OptionPickerPopup(this, getViewText(R.id.tv_anti_harassment_title),
                    antiHarassmentList, antiHarassmentIndex,
                    new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view,
                                                int position) {
                            optionPopup.popupWindow.dismiss();
                            antiHarassmentIndex = position;
                            antiHarassmentText.setText(antiHarassmentList.get(antiHarassmentIndex));
                        }
                    });
        }
    }

    @Override
    public void onImageUploaded(ComplaintImageInfo mImageInfo) {
        // The uploaded image is shown from its img_url, while the kept info supplies the img_path
        // sent on submit; the loading indicator is dismissed afterwards.
        if (uploadTarget == 0) {
            licenseImageInfo = mImageInfo;
            String licenseUrl = licenseImageInfo.getImg_url();
            ImageLoader.load(this, licenseImage, licenseUrl);
            licenseClearView.setVisibility(View.VISIBLE);
        } else {
            wechatImageInfo = mImageInfo;
            String wechatUrl = wechatImageInfo.getImg_url();
            ImageLoader.load(this, wechatImage, wechatUrl);
            wechatClearView.setVisibility(View.VISIBLE);
        }
        AppUtil.dismissLoading();
    }

    /**
     * 提交订单
     */
    public final void submitOrder(String type) {
        // Every value is read from the views at call time, so dates and payment type are sent
        // exactly as displayed.
        String companyName = companyNameEdit.getText().toString();
        String linkName = linkNameEdit.getText().toString();
        String linkPhone = linkPhoneEdit.getText().toString();
        String address = addressEdit.getText().toString();
        String hopeTime = hopeTimeText.getText().toString();
        String closingTime = closingTimeText.getText().toString();
        String payType = payTypeText.getText().toString();
        String fixedLine = fixedLineEdit.getText().toString();
        String fax = faxEdit.getText().toString();

        // A missing image info becomes an empty path, so clearing an image is enough to leave it
        // out of the order.
        String imgPath = StringUtils.isNull(licenseImageInfo) ? "" : licenseImageInfo.getImg_path();
        String wechatPath = StringUtils.isNull(wechatImageInfo) ? "" : wechatImageInfo.getImg_path();
        ((InquiryUploadPresenter) quotationPresenter).submitPurchase(companyName, linkName, linkPhone, address, styleType, taxType,
                hopeTime, transportType, payType, shipType, imgPath,
                goodsType, fixedLine, fax, purchaseId, idStr, type, closingTime, wechatPath, antiHarassmentIndex + "");
    }

    /**
     * Starts the screen without purchase info, which leads to the quotation-detail request; if
     * idStr and goodsType are both empty, the screen only shows the return-home dialog.
     */
    public static void start(Context context, String idStr, String goodsType, String pId) {
        Intent intent = new Intent(context, PurchaseOrderActivity.class);
        intent.putExtra("IDSTR", idStr);
        intent.putExtra("GOODSTYPE", goodsType);
        intent.putExtra("PID", pId);
        context.startActivity(intent);
    }

    /**
     * Starts the screen in the mode that fills the form from the given info; the object is passed
     * as a serializable extra under "PURCHASEINFO".
     */
    public static void startWithInfo(Context context, PurchasePreviewTheInfo purchaseInfo) {
        Intent intent = new Intent(context, PurchaseOrderActivity.class);
        intent.putExtra("PURCHASEINFO", purchaseInfo);
        context.startActivity(intent);
    }
}
