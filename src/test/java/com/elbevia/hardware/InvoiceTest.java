/*
 * Drives the invoice screens end to end under Robolectric, checking both what the screens show and
 * the records BackendStub ends up holding. Each test seeds BackendStub data through a consumer,
 * signs in through AppRun, opens the invoice entry from the fourth tab's grid and taps onward. The
 * private helpers are meant to be chained in order: apply reaches the order list, category checks
 * the first order and opens the form, filled waits for the form's loaded content, and confirm taps
 * the dialog and takes the next activity. lastOf reads the final element of a BackendStub array,
 * so assertions about a submission rely on new records being appended at the end.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.BillingHistoryActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.BillingInstructionsActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.InvoiceApplyActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.InvoiceCategoryActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.InvoiceDetailsActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.NewAddressActivity;
import com.elbevia.hardware.activity.personalcenter.invoice.SubmitApplyActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Applying for an invoice (ordinary, and special with a new address) and the billing
 * history, details and instructions; from the app's start and the "my" tab, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    /** zhangsan's two finished orders, one a month, that no invoice holds yet. */
    private static void finishedOrders(JsonObject data) {
        // The seed data is edited in place before the app loads anything, so the screens only ever
        // see the result.
        JsonArray orders = data.getAsJsonArray("orders");
        // only these two: the seeded orders stay out of the invoice lists
        while (orders.size() > 0) {
            // Removing index 0 until the array is empty clears it in place; the two orders added
            // next are then the only ones.
            orders.remove(0);
        }
        // Order 501 totals 120.00 (two items at 60.00) and order 502 totals 35.50; the tests below
        // rely on these figures, e.g. 120.00 + 35.50 = 155.50 when both are checked.
        orders.add(JsonParser.parseString("{order_id:'501',order_sn:'HW501',buyer_id:'1',status:'40',seller_name:'五金旗舰店',"
                + "order_amount:'120.00',goods_amount:'120.00',freight:'0.00',add_time:'2024-03-01 10:00:00',"
                + "finished_time:'2024-03-05 10:00:00',goodsList:[{goods_name:'冲击电钻',price:'60.00',quantity:'2'}]}"));
        orders.add(JsonParser.parseString("{order_id:'502',order_sn:'HW502',buyer_id:'1',status:'40',seller_name:'工具小店',"
                + "order_amount:'35.50',goods_amount:'35.50',freight:'0.00',add_time:'2024-04-01 10:00:00',"
                + "finished_time:'2024-04-03 10:00:00',goodsList:[{goods_name:'螺丝刀',price:'35.50',quantity:'1'}]}"));
    }

    /** Signs in, opens "发票与报销" on the "my" tab and waits for the orders to invoice. */
    private static InvoiceApplyActivity apply(Consumer<JsonObject> backend) {
        // The consumer is handed to AppRun.loggedIn together with the member's credentials, so the
        // seeding happens as part of signing in.
        MainFragmentActivity main = AppRun.loggedIn("13800000001", "123456", backend);
        // Tab index 3 is the fourth tab, whose tag MainScreenTest checks as "我的".
        AppRun.tab(main, 3);
        GridView grid = main.findViewById(R.id.goods_recommend_gv);
        // Entries are matched by their label rather than by grid position; if none matches,
        // nothing is clicked and the AppRun.next call below is what fails.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("发票与报销".equals(((TextView) grid.getChildAt(i).findViewById(R.id.name_tv)).getText().toString())) {
                grid.getChildAt(i).findViewById(R.id.column_goods_ll).performClick();
            }
        }
        InvoiceApplyActivity apply = AppRun.next(InvoiceApplyActivity.class);
        // The condition can never be true and the result is ignored, so the call only serves as a
        // pause that lets the list's loading run before the helper returns.
        AppRun.waitUntil(() -> false);
        return apply;
    }

    /** The order rows the list shows (its month headers left out). */
    private static List<View> orderRows(Activity screen) {
        // Rows are told apart from month headers by having a select_rl child, so index 0 of the
        // result is the first order, not the first month.
        List<View> rows = new ArrayList<>();
        ViewGroup list = screen.findViewById(R.id.month_list_elv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.select_rl) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** Taps the form's "下一步" and expects it refused with the message. */
    private static void refused(Activity form, String message) {
        form.findViewById(R.id.next_rl).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Taps the confirm dialog's "确认" and waits for the next screen. */
    private static <T extends Activity> T confirm(Class<T> next) {
        // Only the latest dialog is looked at, so the tap before this call must be the one that
        // opened the confirm dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        return AppRun.next(next);
    }

    private static JsonObject lastOf(String key) {
        JsonArray list = BackendStub.data().getAsJsonArray(key);
        // The last element is taken as the newest record; on an empty array size() - 1 is -1 and
        // get throws.
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /** Checks the first order, goes on to the invoice form and waits for its contents and addresses. */
    private static InvoiceCategoryActivity category(InvoiceApplyActivity apply) {
        // Only the first order row is checked, which with finishedOrders is order 501.
        orderRows(apply).get(0).findViewById(R.id.select_rl).performClick();
        apply.findViewById(R.id.next_btn).performClick();
        InvoiceCategoryActivity category = AppRun.next(InvoiceCategoryActivity.class);
        // The form fills its content name and address list after it opens, so typing into it
        // before this wait could race the loading.
        filled(category);
        return category;
    }

    /** Waits until the invoice form shows its content choice and the saved address. */
    private static void filled(InvoiceCategoryActivity category) {
        // The null check comes first because the form's views may not exist yet; the wait ends
        // only once the content name is non-empty and at least one address row is laid out.
        assertTrue(AppRun.waitUntil(() -> category.findViewById(R.id.invoice_name_tv) != null
                && !text(category, R.id.invoice_name_tv).isEmpty()
                && ((ListView) category.findViewById(R.id.vertical_lv)).getChildCount() > 0));
    }

    @Test
    public void anOrdinaryInvoiceIsAppliedForTheCheckedOrder() {
        InvoiceApplyActivity apply = apply(InvoiceTest::finishedOrders);
        assertEquals("订单编号：501", ((TextView) orderRows(apply).get(0).findViewById(R.id.order_num_tv)).getText().toString());
        InvoiceCategoryActivity category = category(apply);
        // The form's amount is just order 501's 120.00, because only that order was checked.
        assertEquals("120.00", text(category, R.id.invoice_money_tv));
        type(category, R.id.company_name_et, "杭州五金有限公司");
        type(category, R.id.taxpayer_name_et, "913301061234567");
        category.findViewById(R.id.next_rl).performClick();
        SubmitApplyActivity done = confirm(SubmitApplyActivity.class);
        // With no address tapped, addr_id 1 is stored, while the next test, which taps row index
        // 1, gets 2; types 1 comes from staying on the form's first tab.
        JsonObject invoice = lastOf("invoices");
        assertEquals("HW501", invoice.get("order_sn").getAsString());
        assertEquals("1", invoice.get("types").getAsString());
        assertEquals("1", invoice.get("addr_id").getAsString());
        assertEquals("120.00", invoice.get("price").getAsString());
        // Continuing returns to a fresh order list in which only order 502 is left, since 501 is
        // now held by the invoice.
        done.findViewById(R.id.continue_btn).performClick();
        InvoiceApplyActivity again = AppRun.next(InvoiceApplyActivity.class);
        assertTrue(AppRun.waitUntil(() -> orderRows(again).size() == 1));
        assertEquals("订单编号：502", ((TextView) orderRows(again).get(0).findViewById(R.id.order_num_tv)).getText().toString());
    }

    @Test
    public void aTappedAddressStaysChosenWhenItsRowIsBoundAgain() {
        InvoiceCategoryActivity category = category(apply(InvoiceTest::finishedOrders));
        ListView addresses = category.findViewById(R.id.vertical_lv);
        // Row index 1 is tapped, then getView is called again with the same row view to rebind it
        // as scrolling would; the stored addr_id 2 shows the choice survived the rebind.
        addresses.getChildAt(1).findViewById(R.id.address_ll).performClick();
        addresses.getAdapter().getView(1, addresses.getChildAt(1), addresses);
        type(category, R.id.company_name_et, "杭州五金有限公司");
        type(category, R.id.taxpayer_name_et, "913301061234567");
        category.findViewById(R.id.next_rl).performClick();
        confirm(SubmitApplyActivity.class);
        assertEquals("2", lastOf("invoices").get("addr_id").getAsString());
    }

    @Test
    public void aSpecialInvoiceTakesANewAddressWithItsRegion() {
        InvoiceCategoryActivity category = category(apply(InvoiceTest::finishedOrders));
        ((TabHost) category.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // Switching to tab index 1 reloads the form, so its content and addresses are awaited
        // again before anything is typed.
        filled(category);
        type(category, R.id.company_name_et, "杭州五金有限公司");
        type(category, R.id.taxpayer_name_et, "913301061234567");
        type(category, R.id.address_name_et, "杭州市西湖区文三路 1 号");
        type(category, R.id.phone_name_et, "057188886666");
        type(category, R.id.opening_bank_name_et, "工商银行西湖支行");
        type(category, R.id.account_name_et, "6222020200112233");
        // The new-address screen is opened after the company and bank fields are typed, because it
        // takes over the company name, as the assertion on its company_name_et shows.
        category.findViewById(R.id.address_btn).performClick();
        NewAddressActivity address = AppRun.next(NewAddressActivity.class);
        assertTrue(AppRun.waitUntil(() -> address.findViewById(R.id.name_et) != null));
        assertEquals("杭州五金有限公司", text(address, R.id.company_name_et));
        type(address, R.id.name_et, "李工");
        type(address, R.id.phone_et, "13900000005");
        type(address, R.id.address_et, "文一路 200 号");
        // The pause lets the address screen finish loading before the region dialog is opened.
        AppRun.waitUntil(() -> false);
        address.findViewById(R.id.region_rl).performClick();
        // The region dialog is confirmed without turning its wheels, so its default region is what
        // gets stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
        assertEquals("浙江省杭州市西湖区", text(address, R.id.region_name_tv));
        address.findViewById(R.id.next_rl).performClick();
        confirm(SubmitApplyActivity.class);
        JsonObject added = lastOf("addresses");
        assertEquals("330106", added.get("region_id").getAsString());
        // The stored region name is trimmed before comparing, since the screen's value may carry
        // surrounding spaces.
        assertEquals("浙江省杭州市西湖区", added.get("region_name").getAsString().trim());
        JsonObject invoice = lastOf("invoices");
        assertEquals("2", invoice.get("types").getAsString());
        // The invoice's addr_id must equal the id of the address just added, which ties the
        // special invoice to that new address.
        assertEquals(added.get("addr_id").getAsString(), invoice.get("addr_id").getAsString());
        assertEquals("工商银行西湖支行", invoice.get("bank").getAsString());
    }

    @Test
    public void ordersMustBeCheckedAndTheFormFilledAsTheCodeSays() {
        InvoiceApplyActivity apply = apply(InvoiceTest::finishedOrders);
        // With no order checked, tapping next only shows a toast and opens nothing.
        apply.findViewById(R.id.next_btn).performClick();
        assertEquals("请选择开具发票的订单", ShadowToast.getTextOfLatestToast());
        // Select all checks both orders, giving count 2 and 120.00 + 35.50 = 155.50; tapping again
        // unchecks both, back to 0, so category can then check just the first one.
        apply.findViewById(R.id.select_all_rl).performClick();
        assertEquals("2", text(apply, R.id.number_tv));
        assertEquals("￥155.50", text(apply, R.id.money_tv));
        apply.findViewById(R.id.select_all_rl).performClick();
        assertEquals("0", text(apply, R.id.number_tv));

        InvoiceCategoryActivity category = category(apply);
        // The form checks its fields in order: an empty company name, then a name with Latin
        // letters ("Hangzhou五金"), then the taxpayer number, where 16 characters are refused and 15
        // accepted.
        refused(category, "请输入公司名称");
        type(category, R.id.company_name_et, "Hangzhou五金");
        refused(category, "公司名称只能输入中文和小括号");
        type(category, R.id.company_name_et, "杭州五金有限公司");
        type(category, R.id.taxpayer_name_et, "9133010612345678");
        refused(category, "请输入正确纳税人识别号");
        type(category, R.id.taxpayer_name_et, "913301061234567");
        category.findViewById(R.id.address_btn).performClick();
        NewAddressActivity address = AppRun.next(NewAddressActivity.class);
        assertTrue(AppRun.waitUntil(() -> address.findViewById(R.id.name_et) != null));
        // The taxpayer number typed on the form is carried over to the address screen.
        assertEquals("913301061234567", text(address, R.id.taxpayer_name_et));
        // The address screen refuses to go on with an empty name.
        refused(address, "请输入姓名");
        ((TabHost) category.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The category activity stays alive behind the address screen, so its tab can still be
        // switched to the special invoice here.
        filled(category);
        type(category, R.id.company_name_et, "杭州五金有限公司");
        type(category, R.id.taxpayer_name_et, "913301061234567");
        // On the special tab, valid company and taxpayer fields are not enough; an empty address
        // is refused.
        refused(category, "请输入地址");
        // None of the refused taps created an invoice record.
        assertEquals(0, BackendStub.data().getAsJsonArray("invoices").size());
    }

    @Test
    public void theHistoryListsTheInvoicesAndOpensTheirDetails() {
        InvoiceApplyActivity apply = apply(data -> {
            finishedOrders(data);
            // One invoice is seeded for HW501 with a single tracking record and empty address,
            // phone and bank fields, which the detail assertions below depend on.
            data.add("invoices", JsonParser.parseString("[{invoice_id:'900',user_id:'1',types:'1',invoice_title:'杭州五金有限公司',"
                    + "rate_pay_num:'913301061234567',order_sn:'HW501',comment_id:'1',addr_id:'1',price:'120.00',status:'已发出',"
                    + "add_time:'2024-03-06 09:00:00',address:'',telphone:'',bank:'',bank_num:'',"
                    + "record:[{add_time:'2024-03-08 15:00:00',comment:'发票已寄出'}]}]"));
        });
        apply.findViewById(R.id.history_ll).performClick();
        BillingHistoryActivity history = AppRun.next(BillingHistoryActivity.class);
        ListView list = history.findViewById(R.id.vertical_lv);
        assertTrue(AppRun.waitUntil(() -> list.getChildCount() == 1));
        assertEquals("已发出", ((TextView) list.getChildAt(0).findViewById(R.id.state_tv)).getText().toString());
        // The count "含1个订单" follows from the invoice holding the single order_sn HW501.
        assertEquals("含1个订单", ((TextView) list.getChildAt(0).findViewById(R.id.order_num_tv)).getText().toString());
        list.getChildAt(0).findViewById(R.id.order_rl).performClick();
        InvoiceDetailsActivity details = AppRun.next(InvoiceDetailsActivity.class);
        assertTrue(AppRun.waitUntil(() -> "发票抬头：杭州五金有限公司".equals(text(details, R.id.invoice_header_tv))));
        assertEquals("发票内容：五金工具", text(details, R.id.invoice_detail_tv));
        // The seeded invoice's own address and phone are empty, so the recipient line is drawn
        // from other stored data.
        assertEquals("收件人：张三   13800000001", text(details, R.id.addressee_tv));
        // An empty bank field is shown as "无".
        assertEquals("无", text(details, R.id.bank_tv));
        assertEquals(1, ((ListView) details.findViewById(R.id.order_lv)).getAdapter().getCount());

        // The apply screen's explain entry is still tapped directly, after the history and details
        // screens were opened from it.
        apply.findViewById(R.id.explain_ll).performClick();
        assertEquals("开票说明", text(AppRun.next(BillingInstructionsActivity.class), R.id.custom_title_text));
    }
}
