/*
 * Checks how purchase orders are created and listed, and how a member's quotations are listed,
 * with each screen built by Robolectric and checked against the JSON that BackendStub.data()
 * holds. newOrderForm builds the order form as the inquiry screens open it and waits until its
 * loaded defaults are shown. The other helpers read the stored orders, so each test can compare
 * what a screen submitted with what was saved. Loaded values are always awaited through
 * AppRun.waitUntil and never read straight after setup.
 */
package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.hardware.activity.need.purchaseorder.PurchaseOrderActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.MyQuotationActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchasingInformationActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.QuotationDetailsPageActivity;
import com.elbevia.hardware.activity.personalcenter.purchaseorder.PurchasingCenterActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import base.hardware.core.ui.personal.quotation.list.QuotationListFragment;
import shared.core.app.ui.personal.purchase.order.OrderFragmentFactory;

/**
 * Purchase orders and quotations against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /** The basics form of a new purchase order, as the inquiry screens open it, with the defaults loaded. */
    private static PurchaseOrderActivity newOrderForm() {
        // Signs in before the activity is built, so its setup already runs with a member in place.
        AppRun.loggedIn();
        // IDSTR is carried into the saved order's idStr field, which
        // purchaseOrderBasicsAreSubmitted expects to read back as "11,12".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseOrderActivity.class)
                .putExtra("IDSTR", "11,12").putExtra("GOODSTYPE", "1");
        PurchaseOrderActivity form = Robolectric.buildActivity(PurchaseOrderActivity.class, intent).setup().get();
        // The form counts as ready only when the closing time text is non-empty and
        // antiHarassmentList is set. A test that edits fields before then could be working on a
        // form that is not yet filled.
        assertTrue(AppRun.waitUntil(() -> form.closingTimeText.getText().length() > 0 && form.antiHarassmentList != null));
        return form;
    }

    private static JsonArray purchases() {
        return BackendStub.data().getAsJsonArray("purchases");
    }

    /** The purchase order the stand-in keeps last. */
    private static JsonObject lastPurchase() {
        // Takes the element at index size - 1; with the stub's one order plus one written by a
        // test, that is index 1. An empty array would make get(-1) throw.
        return purchases().get(purchases().size() - 1).getAsJsonObject();
    }

    @Test
    public void purchaseOrderBasicsAreSubmitted() {
        PurchaseOrderActivity form = newOrderForm();
        // The defaults are checked before any field is changed, so these assertions see the form
        // as it was loaded.
        assertEquals("银行转账", form.payTypeText.getText().toString());
        assertTrue(form.styleOneBox.isChecked() && form.taxYesBox.isChecked());
        form.companyNameEdit.setText("五金机电有限公司");
        form.linkNameEdit.setText("张三");
        form.linkPhoneEdit.setText("13800000001");
        // Ticking the "no" tax box and the third transport box is what makes the saved order carry
        // isTax "0" and transportType "3".
        form.taxNoBox.setChecked(true);
        form.transportThreeBox.setChecked(true);
        form.saveButton.performClick();

        // The form finishes only after a successful submit, so waiting for isFinishing orders the
        // toast and data checks after the reply.
        assertTrue(AppRun.waitUntil(form::isFinishing));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = lastPurchase();
        assertEquals("五金机电有限公司", saved.get("companyName").getAsString());
        assertEquals("0", saved.get("isTax").getAsString());
        assertEquals("3", saved.get("transportType").getAsString());
        assertEquals("11,12", saved.get("idStr").getAsString());
        // A submitted order is stored with status "1"; a draft kept by going back is stored with
        // status "0", as the next test shows.
        assertEquals("1", saved.get("status").getAsString());
    }

    @Test
    public void anEmptyCompanyIsRefusedButADraftIsKeptAndItsContactFillsTheNextForm() {
        PurchaseOrderActivity form = newOrderForm();
        form.linkNameEdit.setText("张三");
        form.saveButton.performClick();
        // The refusal comes as a toast while the form stays open.
        assertTrue(AppRun.waitUntil(() -> "请填写公司名称".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(form.isFinishing());
        // A size of 1 means only the stub's existing order is there, so the refused submit wrote
        // nothing.
        assertEquals(1, purchases().size());

        // Leaving the form with its partial input stores it as a draft and shows a toast about
        // saving it.
        form.backButton.performClick();
        assertTrue(AppRun.waitUntil(form::isFinishing));
        assertEquals("已保存到我的采购单", ShadowToast.getTextOfLatestToast());
        assertEquals("0", lastPurchase().get("status").getAsString());

        // A second form with a different IDSTR is used, so the prefilled contact must come from
        // the stored draft and not from this form's own extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseOrderActivity.class)
                .putExtra("IDSTR", "11").putExtra("GOODSTYPE", "1");
        PurchaseOrderActivity next = Robolectric.buildActivity(PurchaseOrderActivity.class, intent).setup().get();
        assertTrue(AppRun.waitUntil(() -> "张三".equals(next.linkNameEdit.getText().toString())));
    }

    @Test
    public void purchasingCenterListsOpenOrdersAndEndedOnes() {
        PurchaseOrderActivity form = newOrderForm();
        form.companyNameEdit.setText("五金机电有限公司");
        form.linkNameEdit.setText("张三");
        form.linkPhoneEdit.setText("13800000001");
        form.saveButton.performClick();
        assertTrue(AppRun.waitUntil(form::isFinishing));

        // The center is opened after the submit, so its first tab loads the order just created.
        PurchasingCenterActivity center = Robolectric.buildActivity(PurchasingCenterActivity.class).setup().get();
        assertEquals("找订单", center.tabLayout.getTabAt(0).getText().toString());
        OrderFragmentFactory open = (OrderFragmentFactory) center.fragments.get(0);
        // Each tab has one order here: the open tab holds the new order, and the ended tab holds
        // the stub's earlier one.
        assertTrue(AppRun.waitUntil(() -> open.orders.size() == 1));
        assertEquals("五金机电有限公司", open.orders.get(0).getCompanyName());
        RecyclerView rows = open.getView().findViewById(R.id.rv_purchase_orders);
        assertTrue(AppRun.waitUntil(() -> rows.getChildCount() == 1));
        // Tapping the row opens PurchasingInformationActivity with PID set to the tapped order's
        // id.
        rows.getChildAt(0).performClick();
        PurchasingInformationActivity info = AppRun.next(PurchasingInformationActivity.class);
        assertEquals(open.orders.get(0).getId(), info.getIntent().getStringExtra("PID"));
        assertTrue(AppRun.waitUntil(() -> info.previewInfo != null));

        // The second page is selected before its fragment is read, so that fragment loads its own
        // list.
        center.viewPager.setCurrentItem(1);
        OrderFragmentFactory ended = (OrderFragmentFactory) center.fragments.get(1);
        assertTrue(AppRun.waitUntil(() -> ended.orders.size() == 1));
        assertEquals("恒通建材商行", ended.orders.get(0).getCompanyName());
    }

    @Test
    public void myQuotationsListTheMembersQuotationsByStatusWithTheirCounts() {
        // Only the member's own quotations are listed, one on each of the first two tabs.
        AppRun.loggedIn();
        MyQuotationActivity mine = Robolectric.buildActivity(MyQuotationActivity.class).setup().get();
        assertEquals("待采纳", mine.tabLayout.getTabAt(0).getText().toString());
        QuotationListFragment waiting = (QuotationListFragment) mine.fragments.get(0);
        assertTrue(AppRun.waitUntil(() -> waiting.quotations.size() == 1));
        assertEquals("BJ20240221001", waiting.quotations.get(0).getQuotation_sn());
        RecyclerView rows = waiting.getView().findViewById(R.id.rv_purchase_orders);
        assertTrue(AppRun.waitUntil(() -> rows.getChildCount() == 1));
        // Tapping the quotation opens the details page with QID set to that quotation's id.
        rows.getChildAt(0).performClick();
        QuotationDetailsPageActivity details = AppRun.next(QuotationDetailsPageActivity.class);
        assertEquals(waiting.quotations.get(0).getId(), details.getIntent().getStringExtra("QID"));
        assertTrue(AppRun.waitUntil(() -> details.offerDetails != null));
        // The red-dot badge shows the count "1", and the other badge stays hidden.
        assertTrue(AppRun.waitUntil(() -> "1".equals(mine.redDotAccepted.getText().toString())));
        assertEquals(View.VISIBLE, mine.redDotAccepted.getVisibility());
        assertEquals(View.GONE, mine.redDotNotAccepted.getVisibility());

        mine.viewPager.setCurrentItem(1);
        QuotationListFragment accepted = (QuotationListFragment) mine.fragments.get(1);
        assertTrue(AppRun.waitUntil(() -> accepted.quotations.size() == 1));
        assertEquals("BJ20240222002", accepted.quotations.get(0).getQuotation_sn());
    }
}
