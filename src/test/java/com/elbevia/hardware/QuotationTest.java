/*
 * Checks the quotation details page and the purchase details page in both roles. The quoting
 * member prices and saves a draft quotation. The order's owner confirms a quotation or publishes a
 * draft order. Each test signs in with a phone, a password and a Consumer that edits the stub's
 * JSON first; draft and draftOrder build those edits, and an empty lambda keeps the data as it is.
 * The results are read back from BackendStub.data(), where new records are appended after the
 * stub's own.
 */
package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elbevia.hardware.activity.personalcenter.purchaseorder.AssociatedWithQuotationActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.MyPurchaseOrderActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchaseDetailsActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.QuotationDetailsPageActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

/**
 * Quotations on a purchase order: a quotation's details, priced and saved, and the buyer's
 * confirmation from the order's quotations, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationTest {

    /** lisi's order 901 with one goods row, and zhangsan's draft quotation 964 on it (contact linkName). */
    private static Consumer<JsonObject> draft(String linkName) {
        // Adds one goods row, id 9901 with quantity 200, and links the stub's first order to it
        // through idStr. A new quotation 964 is then appended, built from a copy of the first
        // quotation, so it keeps that quotation's other fields. Its dates lie far in the future
        // and its status is "0", which keeps it open for editing.
        return data -> {
            JsonObject goods = new JsonObject();
            goods.addProperty("id", "9901");
            goods.addProperty("goodsName", "不锈钢螺栓");
            goods.addProperty("quantity", "200");
            goods.add("img_path", new JsonArray());
            data.add("purchase_goods", new JsonArray());
            data.getAsJsonArray("purchase_goods").add(goods);
            data.getAsJsonArray("purchases").get(0).getAsJsonObject().addProperty("idStr", "9901");
            // deepCopy keeps the changes below from reaching the stub's original first quotation.
            JsonObject q = data.getAsJsonArray("purchase_quotations").get(0).getAsJsonObject().deepCopy();
            q.addProperty("id", "964");
            q.addProperty("quotation_sn", "BJ20240224004");
            q.addProperty("linkName", linkName);
            q.addProperty("expectTime", "2099-01-01");
            q.addProperty("limitTime", "2099-01-01");
            q.addProperty("status", "0");
            data.getAsJsonArray("purchase_quotations").add(q);
        };
    }

    private static QuotationDetailsPageActivity open(Intent intent) {
        QuotationDetailsPageActivity page = Robolectric.buildActivity(QuotationDetailsPageActivity.class, intent).setup().get();
        // The page counts as loaded once fillinItems is set.
        assertTrue(AppRun.waitUntil(() -> page.fillinItems != null));
        return page;
    }

    private static Intent quotation(String qid) {
        return new Intent(RuntimeEnvironment.getApplication(), QuotationDetailsPageActivity.class).putExtra("QID", qid);
    }

    @Test
    public void aDraftQuotationIsPricedAndSaved() {
        AppRun.loggedIn("13800000001", "123456", draft("张三"));
        QuotationDetailsPageActivity page = open(quotation("964"));
        assertEquals("BJ20240224004", page.codeText.getText().toString());
        assertEquals(View.VISIBLE, page.actionLayout.getVisibility());

        // Scrolling past the adapter's header rows brings the first goods row into view, so its
        // price field is bound before it is searched for.
        page.itemRecyclerView.scrollToPosition(page.itemAdapter.getHeaderLayoutCount());
        assertTrue(AppRun.waitUntil(() -> page.itemRecyclerView.findViewById(R.id.quotation_fillin_price) != null));
        ((EditText) page.itemRecyclerView.findViewById(R.id.quotation_fillin_price)).setText("12.5");
        // The total is shown with a currency sign and two decimals, so the entry "12.5" reads as
        // "￥12.50".
        assertEquals("￥12.50", page.totalPriceText.getText().toString());
        page.saveButton.performClick();
        assertTrue(AppRun.waitUntil(page::isFinishing));
        // Index 3 is the appended draft, because the stub's three quotations come before it.
        JsonObject saved = BackendStub.data().getAsJsonArray("purchase_quotations").get(3).getAsJsonObject();
        assertEquals("12.5", saved.getAsJsonArray("goods").get(0).getAsJsonObject().get("quotationprice").getAsString());
    }

    @Test
    public void theBuyerConfirmsAQuotationOfHisOrder() {
        AppRun.loggedIn("13800000002", "abc123", data -> { });
        AssociatedWithQuotationActivity list = Robolectric.buildActivity(AssociatedWithQuotationActivity.class,
                new Intent().putExtra("PID", "901")).setup().get();
        // Order 901 has three quotations, the same count the owner's details page shows.
        assertTrue(AppRun.waitUntil(() -> list.items.size() == 3));
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        QuotationDetailsPageActivity page = AppRun.next(QuotationDetailsPageActivity.class);
        assertTrue(AppRun.waitUntil(() -> page.offerDetails != null));
        // For the order's owner this button is labelled to confirm the deal, and tapping it does
        // that.
        assertEquals("确认交易", page.cancelButton.getText().toString());
        page.cancelButton.performClick();
        assertTrue(AppRun.waitUntil(() -> "已确认交易".equals(ShadowToast.getTextOfLatestToast())));
        JsonArray quotations = BackendStub.data().getAsJsonArray("purchase_quotations");
        // After the first quotation is confirmed it has status "2", and the second one is moved to
        // status "3".
        assertEquals("2", quotations.get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("3", quotations.get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aQuotationIsNotSentWithoutItsContact() {
        // The draft has an empty contact, so sending it must be refused.
        AppRun.loggedIn("13800000001", "123456", draft(""));
        QuotationDetailsPageActivity page = open(quotation("964"));
        page.confirmButton.performClick();
        // The toast is read without waiting, so the refusal must be shown on the click itself,
        // before any reply.
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        assertTrue(!page.isFinishing());
    }

    private static PurchaseDetailsActivity details(String pid) {
        PurchaseDetailsActivity page = Robolectric.buildActivity(PurchaseDetailsActivity.class,
                new Intent().putExtra("PID", pid)).setup().get();
        // The details page counts as loaded once detailsInfo is set.
        assertTrue(AppRun.waitUntil(() -> page.detailsInfo != null));
        return page;
    }

    /** lisi's order 901 again as his draft 902, its contact linkName, open for quotes. */
    private static Consumer<JsonObject> draftOrder(String linkName) {
        return data -> {
            // Appends a copy of the first order as the second entry, with pid 902 and status "0"
            // (draft). Its dates are set far ahead so the order is still open.
            JsonObject p = data.getAsJsonArray("purchases").get(0).getAsJsonObject().deepCopy();
            p.addProperty("pid", "902");
            p.addProperty("status", "0");
            p.addProperty("linkName", linkName);
            p.addProperty("hopeTime", "2099-01-01");
            p.addProperty("closingTime", "2099-01-01");
            data.getAsJsonArray("purchases").add(p);
        };
    }

    @Test
    public void theOwnerSeesHisOrderAndItsQuotations() {
        AppRun.loggedIn("13800000002", "abc123", data -> { });
        PurchaseDetailsActivity page = details("901");
        assertEquals("恒通建材商行", page.companyNameView.getText().toString());
        // For the owner of a published order, the submit button opens the order's quotations.
        assertEquals("查看报价", page.submitButton.getText().toString());
        // The quotation count arrives after the details, so it is awaited separately.
        assertTrue(AppRun.waitUntil(() -> "3".equals(page.offerCountView.getText().toString())));
        page.submitButton.performClick();
        AssociatedWithQuotationActivity list = AppRun.next(AssociatedWithQuotationActivity.class);
        assertTrue(AppRun.waitUntil(() -> list.items.size() == 3));
    }

    @Test
    public void aDraftOrderIsPublishedFromItsDetails() {
        AppRun.loggedIn("13800000002", "abc123", draftOrder("李四"));
        PurchaseDetailsActivity page = details("902");
        assertEquals("立即发布", page.submitButton.getText().toString());
        page.submitButton.performClick();
        // Publishing asks for confirmation first. After that, MyPurchaseOrderActivity opens, and
        // the appended order, at index 1, has status "1".
        AppRun.tapInDialog("确定");
        AppRun.next(MyPurchaseOrderActivity.class);
        assertEquals("1", BackendStub.data().getAsJsonArray("purchases").get(1).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void aDraftOrderIsNotPublishedWithoutItsContact() {
        AppRun.loggedIn("13800000002", "abc123", draftOrder(""));
        // An empty contact stops the publish on the click itself, so the toast is read at once.
        details("902").submitButton.performClick();
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
    }
}
