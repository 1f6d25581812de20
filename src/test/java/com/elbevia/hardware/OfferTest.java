package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elbevia.hardware.activity.personalcenter.purchaseorder.FillInBasicInformationActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.OfferDetailsActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PayToCompleteActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.ProcurementPayActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchasingInformationActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.QuotationDetailsPageActivity;
import com.elbevia.hardware.entity.AddQuotationInfo;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A supplier's offer on a published purchase order and its pay against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    @Test
    public void aSupplierSeesAPublishedOrderAndOpensHisOwnQuotationOnIt() {
        // Signed in as the default member, who already has a quotation on order 901, so the
        // inquiry button opens that quotation rather than a new offer.
        AppRun.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchasingInformationActivity.class).putExtra("PID", "901");
        PurchasingInformationActivity info = Robolectric.buildActivity(PurchasingInformationActivity.class, intent).setup().get();
        // The preview loads asynchronously; previewInfo stays null until the backend answer
        // arrives, so the text checks below must wait for it.
        assertTrue(AppRun.waitUntil(() -> info.previewInfo != null));
        assertEquals("恒通建材商行", info.companyNameText.getText().toString());
        assertEquals("李四  13800000002", info.contactText.getText().toString());
        // Tapping the shipment row shows a dialog whose message is the contact's mobile, the same
        // number that ends the contact text above.
        info.speedShipmentsLayout.performClick();
        assertTrue(AppRun.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "13800000002".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()))));
        info.inquiryButton.performClick();
        QuotationDetailsPageActivity mine = AppRun.next(QuotationDetailsPageActivity.class);
        assertEquals("962", mine.getIntent().getStringExtra("QID"));
    }

    @Test
    public void anOfferPricesEachGoodsThenItsBasicInformationOpensThePay() {
        AppRun.loggedIn("13800000003", "wangwu88", data -> {
            JsonObject goods = new JsonObject();
            goods.addProperty("id", "9801");
            goods.addProperty("goodsName", "不锈钢螺栓");
            goods.addProperty("quantity", "200");
            // An empty image array gives the goods row no pictures.
            goods.add("img_path", new com.google.gson.JsonArray());
            com.google.gson.JsonArray rows = new com.google.gson.JsonArray();
            rows.add(goods);
            data.add("purchase_goods", rows);
            // Ties the first purchase to goods 9801 through idStr, which is how the order finds
            // its goods row.
            data.getAsJsonArray("purchases").get(0).getAsJsonObject().addProperty("idStr", "9801");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchasingInformationActivity.class).putExtra("PID", "901");
        PurchasingInformationActivity info = Robolectric.buildActivity(PurchasingInformationActivity.class, intent).setup().get();
        assertTrue(AppRun.waitUntil(() -> info.previewInfo != null));
        info.inquiryButton.performClick();
        OfferDetailsActivity offer = AppRun.next(OfferDetailsActivity.class);
        assertTrue(AppRun.waitUntil(() -> offer.goodsList != null));
        // The RecyclerView lays out only the rows it shows; position 1 is brought into view so its
        // price field exists for findViewById below.
        offer.recyclerView.scrollToPosition(1);
        assertTrue(AppRun.waitUntil(() -> offer.recyclerView.findViewById(R.id.et_quotation_price) != null));
        assertEquals("恒通建材商行", offer.companyNameText.getText().toString());
        // Submitting before any price is filled must refuse with a toast and stay on this screen.
        offer.submitButton.performClick();
        assertEquals("请填写每个商品的报价", ShadowToast.getTextOfLatestToast());

        ((EditText) offer.recyclerView.findViewById(R.id.et_quotation_price)).setText("3.5");
        // The total refreshes as soon as the price is typed and is shown with two decimals.
        assertEquals("3.50", offer.totalPriceView.getText().toString());
        offer.submitButton.performClick();
        FillInBasicInformationActivity fill = AppRun.next(FillInBasicInformationActivity.class);
        // Only the name is filled, so confirming must toast that both contact and phone are
        // needed.
        fill.linkNameEdit.setText("王五");
        fill.confirmButton.performClick();
        assertTrue(AppRun.waitUntil(() -> "请填写联系人和联系电话".equals(ShadowToast.getTextOfLatestToast())));
        fill.linkPhoneEdit.setText("13800000003");
        fill.confirmButton.performClick();
        ProcurementPayActivity pay = AppRun.next(ProcurementPayActivity.class);
        // The pay screen shows 10.00, the same amount as in the next test, not a figure derived
        // from the 3.5 unit price.
        assertEquals("10.00", pay.amountView.getText().toString());
    }

    @Test
    public void theQuotationFeeStaysUnpaidUntilThePaymentIsMadeThenPayIsComplete() {
        AppRun.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillInBasicInformationActivity.class).putExtra("", "961");
        FillInBasicInformationActivity fill = Robolectric.buildActivity(FillInBasicInformationActivity.class, intent).setup().get();
        fill.linkNameEdit.setText("王五");
        fill.linkPhoneEdit.setText("13800000001");
        fill.confirmButton.performClick();
        // started keeps the controller, which the pause and resume steps below need.
        ActivityController<ProcurementPayActivity> payRun = started(ProcurementPayActivity.class);
        ProcurementPayActivity pay = payRun.get();
        assertEquals("10.00", pay.amountView.getText().toString());

        // Robolectric's device has no WeChat client, so the app toasts about it, yet the quotation
        // order is still created, which sets orderId.
        pay.payButton.performClick();
        assertTrue(AppRun.waitUntil(() -> pay.orderId != null));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming stands for returning from the payment app; on resume the app asks
        // the backend for the payment state, which is still unpaid.
        payRun.pause().resume();
        assertTrue(AppRun.waitUntil(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast())));

        for (com.google.gson.JsonElement e : BackendStub.data().getAsJsonArray("quotation_pays")) {
            ((JsonObject) e).addProperty("paid", "1");
        }
        payRun.pause().resume();
        PayToCompleteActivity done = AppRun.next(PayToCompleteActivity.class);
        // From the completion screen the list button opens the quotation's details, whose code
        // comes from the backend.
        done.findViewById(R.id.more_list_btn).performClick();
        QuotationDetailsPageActivity details = AppRun.next(QuotationDetailsPageActivity.class);
        assertTrue(AppRun.waitUntil(() -> details.offerDetails != null));
        assertEquals("BJ20240221001", details.codeText.getText().toString());
    }

    @Test
    public void weChatPayRefusesAFeeAbove20000WithoutAnOrder() {
        AppRun.loggedIn();
        AddQuotationInfo quotation = new com.google.gson.Gson().fromJson(
                "{qid: '961', quotation_sn: 'BJ20240221001', amount: '20000.01'}", AddQuotationInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcurementPayActivity.class).putExtra("ADDQUOTATION", quotation);
        ProcurementPayActivity pay = Robolectric.buildActivity(ProcurementPayActivity.class, intent).setup().get();
        pay.payButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("单笔支付额度不超过20000"));
        // A condition that is never true just lets pending background work run until the wait
        // gives up; its result is ignored on purpose.
        AppRun.waitUntil(() -> false);
        // No order was created, so orderId is still null.
        assertEquals(null, pay.orderId);
    }

    /** The activity the app starts next, brought up as the system would, with its controller to pause and resume it. */
    private static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // A one-element array lets the lambda below store the intent, since a lambda cannot assign
        // a local variable.
        Intent[] intent = {null};
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call sees a
        // newer start and a started activity is consumed once.
        AppRun.waitUntil(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // setup creates, starts and resumes the activity, and the returned controller lets the
        // caller pause and resume it later.
        return Robolectric.buildActivity(type, intent[0]).setup();
    }
}
