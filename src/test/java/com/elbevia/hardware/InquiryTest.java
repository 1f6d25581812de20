/*
 * Robolectric tests of purchase orders: an inquiry is entered either as typed goods or as an
 * uploaded picture, completed on PurchaseOrderActivity, previewed and published, after which
 * MyPurchaseOrderActivity lists it in its first tab. Other tests cover the member's own order list
 * by state and the cases that are refused. The tests read and set activity and fragment fields
 * such as fragments, viewPager, the edit fields and previewInfo directly, and wait for
 * asynchronous loads with AppRun.waitUntil. Backend state is the JSON in BackendStub.data(),
 * seeded through the loggedIn data hook and read back after publishing; dialogs are answered
 * through AppRun.tapInDialog by button text.
 */
package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elbevia.hardware.activity.need.purchaseorder.InquiryInformationActivity;
import com.elbevia.hardware.activity.need.purchaseorder.PurchaseOrderActivity;
import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewPictureActivity;
import com.elbevia.hardware.activity.need.purchaseorder.PurchasePreviewTheActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.MerchandisePurchaseActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.MyPurchaseOrderActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchaseDetailsActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.shop.core.ui.need.purchase.InquiryFillFragment;
import app.shop.core.ui.need.purchase.InquiryUploadFragment;
import core.app.main.ui.personal.purchase.fragment.OrderListFragment;

/**
 * Purchase orders filled, previewed and published, and my purchase orders against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryTest {

    /**
     * Builds an order row with only the fields these tests need; the closing time lies far ahead
     * and status decides the tab the order is listed under.
     */
    private static JsonObject purchase(String pid, String uid, String company, String status) {
        JsonObject p = new JsonObject();
        p.addProperty("pid", pid);
        p.addProperty("uid", uid);
        p.addProperty("companyName", company);
        p.addProperty("closingTime", "2099-01-01");
        p.addProperty("status", status);
        p.addProperty("goodsType", "1");
        return p;
    }

    @Test
    public void myPurchaseOrdersListTheMembersOwnOrdersByState() {
        AppRun.loggedIn("13800000001", "123456", data -> {
            // Both rows carry uid "1" and are expected in the member's lists; status "1" lands in
            // tab 0 and status "0" in tab 2.
            data.getAsJsonArray("purchases").add(purchase("911", "1", "五金机电有限公司", "1"));
            data.getAsJsonArray("purchases").add(purchase("912", "1", "草稿公司", "0"));
        });
        MerchandisePurchaseActivity merchandise = Robolectric.buildActivity(MerchandisePurchaseActivity.class).setup().get();
        // The banner pager turning visible marks the page as loaded before its order entry is
        // clicked.
        assertTrue(AppRun.waitUntil(() -> merchandise.cycleViewPager.getVisibility() == View.VISIBLE));
        merchandise.findViewById(R.id.layout_merchandise_order).performClick();
        MyPurchaseOrderActivity mine = AppRun.next(MyPurchaseOrderActivity.class);

        OrderListFragment published = (OrderListFragment) mine.fragments.get(0);
        assertTrue(AppRun.waitUntil(() -> published.orders.size() == 1));
        assertEquals("五金机电有限公司", published.orders.get(0).getCompanyName());
        // The drafts fragment is brought to the current page before its orders are awaited.
        mine.viewPager.setCurrentItem(2);
        OrderListFragment drafts = (OrderListFragment) mine.fragments.get(2);
        assertTrue(AppRun.waitUntil(() -> drafts.orders.size() == 1));
        assertEquals("草稿公司", drafts.orders.get(0).getCompanyName());
        RecyclerView rows = drafts.getView().findViewById(R.id.rv_purchase_orders);
        // The click needs a laid-out row view, not just the loaded order list, so the RecyclerView
        // child is awaited too.
        assertTrue(AppRun.waitUntil(() -> rows.getChildCount() == 1));
        rows.getChildAt(0).performClick();
        PurchaseDetailsActivity details = AppRun.next(PurchaseDetailsActivity.class);
        // The detail receives the order id under the "PID" extra and then loads its details.
        assertEquals("912", details.getIntent().getStringExtra("PID"));
        assertTrue(AppRun.waitUntil(() -> details.detailsInfo != null));
    }

    @Test
    public void aPurchaseOrderFilledSmartlyIsPreviewedAndPublished() {
        AppRun.loggedIn();
        InquiryInformationActivity inquiry = Robolectric.buildActivity(InquiryInformationActivity.class).setup().get();
        // Page 1 holds the fill form; page 0 is the upload form used in the next test.
        inquiry.viewPager.setCurrentItem(1);
        InquiryFillFragment fill = (InquiryFillFragment) inquiry.fragments.get(1);
        fill.nameEdit.setText("不锈钢螺栓");
        fill.quantityEdit.setText("200");
        fill.getView().findViewById(R.id.btn_inquiry_fill_next).performClick();
        PurchaseOrderActivity form = AppRun.next(PurchaseOrderActivity.class);
        // Saving needs the default closing time and the anti-harassment options, so both are
        // awaited before the form is filled.
        assertTrue(AppRun.waitUntil(() -> form.closingTimeText.getText().length() > 0 && form.antiHarassmentList != null));
        form.companyNameEdit.setText("五金机电有限公司");
        form.linkNameEdit.setText("张三");
        form.linkPhoneEdit.setText("13800000001");
        form.saveButton.performClick();
        // Saving finishes the form and opens the text preview.
        assertTrue(AppRun.waitUntil(form::isFinishing));

        PurchasePreviewTheActivity preview = AppRun.next(PurchasePreviewTheActivity.class);
        assertTrue(AppRun.waitUntil(() -> preview.previewInfo != null));
        assertEquals("不锈钢螺栓", preview.goodsList.get(0).getGoodsName());
        assertEquals("五金机电有限公司", preview.companyNameView.getText().toString());
        // The import button lives in the last row, which the RecyclerView binds only once scrolled
        // into view; until then findViewById returns null.
        preview.goodsRecyclerView.scrollToPosition(preview.goodsAdapter.getItemCount() - 1);
        assertTrue(AppRun.waitUntil(() -> preview.findViewById(R.id.btn_import_from_merchant_2) != null));
        preview.findViewById(R.id.btn_import_from_merchant_2).performClick();
        AppRun.tapInDialog("添加图片");
        // Choosing to add a picture starts an ACTION_PICK request for a result; cancel then closes
        // the dialog before publishing.
        assertEquals(Intent.ACTION_PICK, shadowOf(preview).getNextStartedActivityForResult().intent.getAction());
        AppRun.tapInDialog("取消");
        preview.publishButton.performClick();
        // Confirming the publish dialog opens the member's orders, with the new order in the
        // published tab.
        AppRun.tapInDialog("确定");

        MyPurchaseOrderActivity mine = AppRun.next(MyPurchaseOrderActivity.class);
        OrderListFragment published = (OrderListFragment) mine.fragments.get(0);
        assertTrue(AppRun.waitUntil(() -> published.orders.size() == 1));
        assertEquals("五金机电有限公司", published.orders.get(0).getCompanyName());
    }

    @Test
    public void anUploadedInquirySheetIsPreviewedAndPublished() throws Exception {
        AppRun.loggedIn();
        InquiryInformationActivity inquiry = Robolectric.buildActivity(InquiryInformationActivity.class).setup().get();
        InquiryUploadFragment upload = (InquiryUploadFragment) inquiry.fragments.get(0);
        // The add button starts a picker, whose intent is taken to match the result replayed
        // below.
        upload.getView().findViewById(R.id.iv_inquiry_upload_add).performClick();
        Intent picker = shadowOf(inquiry).getNextStartedActivity();
        // A real temporary file gives the picked Uri and path something on disk.
        File sheet = File.createTempFile("sheet", ".png");
        // The result carries the picks as a Uri list and a path list under these two keys; one
        // entry each makes one picture.
        Intent picked = new Intent()
                .putParcelableArrayListExtra("extra_result_selection", new ArrayList<>(Collections.singletonList(Uri.fromFile(sheet))))
                .putStringArrayListExtra("extra_result_selection_path", new ArrayList<>(Collections.singletonList(sheet.getPath())));
        shadowOf(inquiry).receiveResult(picker, Activity.RESULT_OK, picked);
        assertTrue(AppRun.waitUntil(() -> upload.pictures.size() == 1));
        upload.getView().findViewById(R.id.btn_inquiry_upload_next).performClick();

        PurchaseOrderActivity form = AppRun.next(PurchaseOrderActivity.class);
        assertTrue(AppRun.waitUntil(() -> form.closingTimeText.getText().length() > 0 && form.antiHarassmentList != null));
        form.companyNameEdit.setText("恒通建材商行");
        form.linkNameEdit.setText("张三");
        form.linkPhoneEdit.setText("13800000001");
        form.addressEdit.setText("五金城12号");
        form.findViewById(R.id.rl_hope_time).performClick();
        DatePickerDialog hoped = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so (2099, 0, 1) is January 1 and shows as 2099-01-01.
        hoped.updateDate(2099, 0, 1);
        hoped.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppRun.waitUntil(() -> "2099-01-01".equals(form.hopeTimeText.getText().toString())));
        form.saveButton.performClick();

        PurchasePreviewPictureActivity preview = AppRun.next(PurchasePreviewPictureActivity.class);
        assertTrue(AppRun.waitUntil(() -> preview.previewInfo != null));
        // The upload path opens the picture preview, with one purchase item for the single sheet.
        assertEquals(1, preview.purchaseItems.size());
        preview.submitButton.performClick();
        AppRun.tapInDialog("确定");
        MyPurchaseOrderActivity mine = AppRun.next(MyPurchaseOrderActivity.class);
        OrderListFragment published = (OrderListFragment) mine.fragments.get(0);
        assertTrue(AppRun.waitUntil(() -> published.orders.size() == 1));
        assertEquals("恒通建材商行", published.orders.get(0).getCompanyName());
    }

    @Test
    public void aGoodsWithoutANameIsRefused() {
        AppRun.loggedIn();
        InquiryInformationActivity inquiry = Robolectric.buildActivity(InquiryInformationActivity.class).setup().get();
        inquiry.viewPager.setCurrentItem(1);
        InquiryFillFragment fill = (InquiryFillFragment) inquiry.fragments.get(1);
        // Only the quantity is filled, so the missing goods name is refused with a toast.
        fill.quantityEdit.setText("200");
        fill.getView().findViewById(R.id.btn_inquiry_fill_next).performClick();
        assertEquals("请填写商品名称", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrderWhoseHopedDateHasPassedIsNotPublished() {
        AppRun.loggedIn();
        // The preview is opened straight from the order id under the "PURCHASE" extra, for order
        // 901 whose hoped date has passed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchasePreviewPictureActivity.class).putExtra("PURCHASE", "901");
        PurchasePreviewPictureActivity preview = Robolectric.buildActivity(PurchasePreviewPictureActivity.class, intent).setup().get();
        assertTrue(AppRun.waitUntil(() -> preview.previewInfo != null));
        preview.submitButton.performClick();
        // Submitting is refused with a toast and the first seeded order's status stays "1", so
        // nothing was sent.
        assertEquals("期待交期请选择不小于当前日期", ShadowToast.getTextOfLatestToast());
        assertEquals("1", BackendStub.data().getAsJsonArray("purchases").get(0).getAsJsonObject().get("status").getAsString());
    }
}
