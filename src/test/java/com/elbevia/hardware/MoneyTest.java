/*
 * Walks the member's money screens under Robolectric against BackendStub data: withdrawal
 * accounts, withdrawals, profit, purchase records, and three screens that the tests start
 * directly. Tests that go through the fourth tab call myTab first, which sets the main field that
 * entry and later taps read. The others sign in with AppRun.loggedIn and build their screen or
 * fragment host by hand. rows waits for a list's adapter and laid-out children to reach a count,
 * and click taps and then pauses, so most assertions run after the screen has finished loading.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.personalcenter.profit.MyProfitActivity;
import com.elbevia.hardware.activity.personalcenter.profit.ProfitDetailsActivity;
import com.elbevia.hardware.activity.personalcenter.profit.ProfitOrderActivity;
import com.elbevia.hardware.activity.personalcenter.purchase.PurchaseRecordActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.AccountEditorActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.AccountsEditorActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.AccountsNameEditorActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.AddAccountActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.AddNameAccountActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.CashAccountActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.CashConfirmActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.CashRegisterActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.MyAccountActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.RecordDetailsActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.WithdrawalsActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.WithdrawalsListActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.WithdrawalsUploadActivity;
import com.elbevia.hardware.activity.personalcenter.withdrawals.fragment.StoreWithdrawalsFragment;
import com.elbevia.hardware.entity.SaveShopInfo;
import com.elbevia.hardware.stub.BackendStub;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The member's money from the my tab: withdrawal accounts, withdrawals, profit and
 * purchase records, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /**
     * Set only by myTab; tests that sign in some other way leave it null, so entry and the tab
     * taps cannot be used there.
     */
    private MainFragmentActivity main;

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // The condition never holds and the result is ignored, so each tap is followed by a pause
        // for the screen's requests and navigation.
        AppRun.waitUntil(() -> false);
    }

    /** The my tab of a member signed in by the saved login. */
    private void myTab(String mobile, String password) {
        main = AppRun.loggedIn(mobile, password, data -> { });
        AppRun.tab(main, 3);
    }

    /** Taps the my tab's grid entry that shows the name. */
    private void entry(String name) {
        GridView grid = main.findViewById(R.id.goods_recommend_gv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The first entry whose label matches is tapped and the loop stops; with no match the
            // test fails here rather than at a later screen lookup.
            if (name.equals(text(grid.getChildAt(i), R.id.name_tv))) {
                grid.getChildAt(i).findViewById(R.id.column_goods_ll).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private static ListView rows(Activity a, int id, int count) {
        ListView list = a.findViewById(id);
        // Both the adapter count and the number of laid-out children must equal count, so
        // getChildAt calls that follow find real row views.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
                && list.getChildCount() == count));
        return list;
    }

    private static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        AppRun.waitUntil(() -> false);
    }

    @Test
    public void accountsAreAddedEditedAndDeletedFromTheMyTab() {
        myTab("13800000001", "123456");
        main.findViewById(R.id.account_tv).performClick();
        MyAccountActivity account = AppRun.next(MyAccountActivity.class);
        // The balance 1250.50 and the withdrawn 300.00 come from the seeded member; the records
        // list shows three rows.
        assertTrue(AppRun.waitUntil(() -> "1250.50".equals(text(account, R.id.balance_tv))));
        assertEquals("提现 300.00元", text(account, R.id.withdrawals_tv));
        rows(account, R.id.data_lv, 3);

        main.findViewById(R.id.cash_account_tv).performClick();
        CashAccountActivity accounts = AppRun.next(CashAccountActivity.class);
        ListView list = rows(accounts, R.id.data_lv, 2);
        assertEquals("中国工商银行", text(list.getChildAt(0), R.id.bank_tv));

        // bank card: number and holder, then the bank found from the number and a region from the tree
        click(accounts, R.id.add_tv);
        AddNameAccountActivity addName = AppRun.next(AddNameAccountActivity.class);
        // An 8-digit card number is refused; the 19-digit one is accepted and its bank is then
        // looked up from the number.
        type(addName, R.id.bank_num_et, "62170000");
        type(addName, R.id.account_et, "张三");
        click(addName, R.id.submit_tv);
        assertEquals("请输入正确银行卡号", ShadowToast.getTextOfLatestToast());
        type(addName, R.id.bank_num_et, "6217000010001234567");
        click(addName, R.id.submit_tv);
        AddAccountActivity add = AppRun.next(AddAccountActivity.class);
        assertTrue(AppRun.waitUntil(() -> "中国建设银行".equals(text(add, R.id.bank_tv))));
        click(add, R.id.submit_tv);
        // Submitting the bank form without a region is refused; the region dialog is then
        // confirmed at its default, which fills the province.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        click(add, R.id.address_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
        assertEquals("浙江省", text(add, R.id.province_tv));
        type(add, R.id.bank_name_et, "西湖支行");
        click(add, R.id.submit_tv);
        // Submitting returns to a new accounts screen, so the variable is reassigned, and the new
        // card is appended as the third row.
        accounts = AppRun.next(CashAccountActivity.class);
        list = rows(accounts, R.id.data_lv, 3);
        assertEquals("6217000010001234567", text(list.getChildAt(2), R.id.bank_num_tv));

        // the third-party account's holder is changed
        list.getChildAt(1).findViewById(R.id.edit_btn).performClick();
        // Row index 1 is the third-party account; only its holder name is changed.
        AccountEditorActivity editor = AppRun.next(AccountEditorActivity.class);
        type(editor, R.id.name_et, "张小三");
        click(editor, R.id.submit_tv);
        accounts = AppRun.next(CashAccountActivity.class);
        list = rows(accounts, R.id.data_lv, 3);
        assertEquals("张小三", text(list.getChildAt(1), R.id.name_tv));

        // the bank card's number is changed; its region stays, its bank is found again
        list.getChildAt(0).findViewById(R.id.edit_btn).performClick();
        AccountsNameEditorActivity number = AppRun.next(AccountsNameEditorActivity.class);
        // The bank card at row index 0 opens with its stored number filled in; after a new number
        // is entered the bank is looked up again while the stored province is kept.
        assertEquals("6222020200112233445", text(number, R.id.bank_num_et));
        type(number, R.id.bank_num_et, "6222020200998877665");
        click(number, R.id.submit_tv);
        AccountsEditorActivity bank = AppRun.next(AccountsEditorActivity.class);
        assertTrue(AppRun.waitUntil(() -> "中国工商银行".equals(text(bank, R.id.bank_tv))));
        assertEquals("广东省", text(bank, R.id.province_tv));
        click(bank, R.id.submit_tv);
        accounts = AppRun.next(CashAccountActivity.class);
        list = rows(accounts, R.id.data_lv, 3);
        assertEquals("6222020200998877665", text(list.getChildAt(0), R.id.bank_num_tv));

        list.getChildAt(0).findViewById(R.id.delete_btn).performClick();
        // Deleting row 0 asks for confirmation; afterwards two rows remain, the third-party
        // account moves to the top, and BackendStub's array shrinks to match.
        confirmDialog();
        list = rows(accounts, R.id.data_lv, 2);
        assertEquals("支付宝", text(list.getChildAt(0), R.id.bank_tv));
        assertEquals(2, BackendStub.data().getAsJsonArray("cash_accounts").size());
    }

    @Test
    public void aThirdPartyAccountIsCheckedThenAddedFromItsTab() {
        myTab("13800000001", "123456");
        main.findViewById(R.id.cash_account_tv).performClick();
        click(AppRun.next(CashAccountActivity.class), R.id.add_tv);
        AddNameAccountActivity add = AppRun.next(AddNameAccountActivity.class);
        ((TabHost) add.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The pause lets the second tab's form settle before it is submitted.
        AppRun.waitUntil(() -> false);
        click(add, R.id.submit_tv);
        // On the third-party tab an empty account is refused first, then a holder name containing
        // '#'.
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.account_et, "13900001111");
        type(add, R.id.name_et, "张三#");
        click(add, R.id.submit_tv);
        assertEquals("请输入正确户名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.name_et, "张三");
        click(add, R.id.submit_tv);
        // The new third-party account is appended as the third row of the accounts list.
        ListView list = rows(AppRun.next(CashAccountActivity.class), R.id.data_lv, 3);
        assertEquals("13900001111", text(list.getChildAt(2), R.id.bank_num_tv));
        assertEquals("支付宝", text(list.getChildAt(2), R.id.bank_tv));
    }

    @Test
    public void aWithdrawalIsCappedAtTheWithdrawableAmountSubmittedAndShownInTheRecords() {
        myTab("13800000001", "123456");
        main.findViewById(R.id.withdrawals_btn).performClick();
        WithdrawalsActivity withdraw = AppRun.next(WithdrawalsActivity.class);
        assertTrue(AppRun.waitUntil(() -> "1250.50".equals(text(withdraw, R.id.money_tv))));
        click(withdraw, R.id.next_tv);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(withdraw, R.id.money_et, "2000");
        // An amount above the withdrawable 1250.50 raises a toast and is replaced by 1250.5
        // (trailing zero dropped); 12.3456 becomes 12.34, so extra decimals are cut off rather
        // than rounded, which would give 12.35.
        assertEquals("可提现额度为1250.50", ShadowToast.getTextOfLatestToast());
        assertEquals("1250.5", text(withdraw, R.id.money_et));
        type(withdraw, R.id.money_et, "12.3456");
        assertEquals("12.34", text(withdraw, R.id.money_et));
        type(withdraw, R.id.money_et, "120");
        click(withdraw, R.id.next_tv);

        WithdrawalsListActivity choose = AppRun.next(WithdrawalsListActivity.class);
        ListView accounts = rows(choose, R.id.data_lv, 2);
        // Row index 1 of the choice list is selected before going on, and the confirm screen shows
        // it as 支付宝.
        accounts.getChildAt(1).findViewById(R.id.bank_details_rl).performClick();
        click(choose, R.id.next_tv);
        CashConfirmActivity confirm = AppRun.next(CashConfirmActivity.class);
        assertEquals("支付宝", text(confirm, R.id.bank_tv));
        assertEquals("120", text(confirm, R.id.money_tv));
        click(confirm, R.id.submit_tv);
        confirmDialog();
        // The submitted 120 is taken off the first user's balance: 1250.50 - 120 = 1130.50.
        assertEquals("1130.50", BackendStub.data().getAsJsonArray("users").get(0).getAsJsonObject().get("balance").getAsString());

        WithdrawalsActivity records = AppRun.next(WithdrawalsActivity.class);
        ListView list = rows(records, R.id.data_lv, 3);
        // The new withdrawal heads the records list with status "待审核", and its detail shows the
        // amount with two decimals, ￥120.00.
        assertEquals("待审核", text(list.getChildAt(0), R.id.start_tv));
        list.getChildAt(0).findViewById(R.id.operation_tv).performClick();
        RecordDetailsActivity detail = AppRun.next(RecordDetailsActivity.class);
        assertTrue(AppRun.waitUntil(() -> "￥120.00".equals(text(detail, R.id.money_tv))));
        assertEquals("zhangsan@pay.example", text(detail, R.id.bank_num_tv));
    }

    @Test
    public void anAreaAdminSeesHisProfitAndAProfitOrdersDetail() {
        // A different seeded member signs in here, one whose tab offers the profit entries.
        myTab("13800000003", "wangwu88");
        entry("我的分润");
        MyProfitActivity profit = AppRun.next(MyProfitActivity.class);
        // The header shows two profit orders with 5.50 estimated and 30.00 settled; the profit
        // list and the distribution order list each hold two rows.
        assertTrue(AppRun.waitUntil(() -> "2".equals(text(profit, R.id.profit_order_tv))));
        assertEquals("￥5.50", text(profit, R.id.estimate_profit_tv));
        assertEquals("￥30.00", text(profit, R.id.profit_tv));
        ListView list = rows(profit, R.id.data_lv, 2);
        assertEquals("201803080002", text(list.getChildAt(0), R.id.order_tv));

        entry("分销订单");
        ProfitOrderActivity orders = AppRun.next(ProfitOrderActivity.class);
        list = rows(orders, R.id.data_lv, 2);
        assertEquals("￥30.00", text(list.getChildAt(1), R.id.money_tv));
        // The second distribution order's 30.00 reappears in its detail as the store's profit,
        // with two rows of its own.
        list.getChildAt(1).findViewById(R.id.profit_ll).performClick();
        ProfitDetailsActivity detail = AppRun.next(ProfitDetailsActivity.class);
        assertTrue(AppRun.waitUntil(() -> "已完成".equals(text(detail, R.id.order_start_tv))));
        assertEquals("￥30.00", text(detail, R.id.store_profit_tv));
        assertEquals("区域分润", text(detail, R.id.profit_name_tv));
        rows(detail, R.id.data_lv, 2);
    }

    @Test
    public void purchaseRecordsAreSearchedAndBoughtAgainIntoTheCart() {
        myTab("13800000001", "123456");
        entry("我的物料");
        PurchaseRecordActivity records = AppRun.next(PurchaseRecordActivity.class);
        ListView list = rows(records, R.id.shop_lv, 2);
        assertEquals("十字螺丝刀 6mm", text(list.getChildAt(0), R.id.goods_name_tv));
        // Buying again with nothing selected is refused.
        click(records, R.id.buy_again_tv);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        type(records, R.id.search_et, "螺栓");
        // The search narrows the list to the single matching row, which select-all then checks, so
        // buying again adds spec_id 1051 to BackendStub's cart.
        click(records, R.id.choose_search_iv);
        list = rows(records, R.id.shop_lv, 1);
        click(records, R.id.select_all_iv);
        click(records, R.id.buy_again_tv);
        // The cart is checked by a substring of its serialized JSON, so the order or shape of its
        // entries does not matter.
        assertTrue(AppRun.waitUntil(() -> BackendStub.data().getAsJsonArray("cart").toString().contains("\"spec_id\":\"1051\"")));
    }

    /** CashRegisterActivity: nothing starts it; started as the system would, it lists and filters by dates. */
    @Test
    public void theRecordsScreenFiltersTheWithdrawalsByTheChosenDates() {
        // The signed-in state is all this test needs; the screen itself is built directly rather
        // than reached through a tab.
        AppRun.loggedIn();
        CashRegisterActivity records = Robolectric.buildActivity(CashRegisterActivity.class).setup().get();
        rows(records, R.id.listView, 2);
        click(records, R.id.startDateLayout);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelChoiceView) picker.findViewById(R.id.year)).setCurrentItem(24);
        ((WheelChoiceView) picker.findViewById(R.id.month)).setCurrentItem(2);
        // The month wheel at index 2 shows as the third month in the start-date text, so the month
        // index counts from zero.
        picker.findViewById(R.id.confirmButton).performClick();
        assertEquals("2024-3-1", text(records, R.id.startDateView));
        click(records, R.id.searchButton);
        // With that start date only one of the two records remains, the one whose status is
        // "审核不通过".
        ListView list = rows(records, R.id.listView, 1);
        assertEquals("审核不通过", text(list.getChildAt(0), R.id.start_tv));

        click(records, R.id.endDateLayout);
        // Confirming the end-date picker at its default leaves no record in range, so the empty
        // view is shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
        click(records, R.id.searchButton);
        assertTrue(AppRun.waitUntil(() -> records.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE));
    }

    /**
     * WithdrawalsUploadActivity: only the store withdrawal list (out of the build) starts it; started as that
     * would, with the store's withdrawal and its amount, a picked courier photo is uploaded and the screen moves
     * on to the accounts with the picture's address.
     */
    @Test
    public void aCourierPhotoIsPickedUploadedAndTheAccountsFollow() throws Exception {
        AppRun.loggedIn();
        // The screen reads a SaveShopInfo under "saveShopInfo" and the amount under "money"; the
        // same extras come out again in the intent it starts.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WithdrawalsUploadActivity.class)
                .putExtra("saveShopInfo", new SaveShopInfo()).putExtra("money", "80.00");
        WithdrawalsUploadActivity upload = Robolectric.buildActivity(WithdrawalsUploadActivity.class, start).setup().get();
        click(upload, R.id.text_submit);
        // Submitting before a photo is chosen is refused.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

        type(upload, R.id.expressEdit, "顺丰速运");
        type(upload, R.id.numberEdit, "SF1234567890");
        click(upload, R.id.takePhotoLayout);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_photo_tv).performClick();
        // The photo option starts an activity for result; its intent is taken so the test can
        // answer it the way a picker would.
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        // A real 60 by 40 JPEG is written to the cache directory so the screen has an actual image
        // to decode from the returned Uri.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "waybill.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries the file's Uri as its data, after which the waybill image view holds
        // a drawable.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) upload.findViewById(R.id.waybillPhotoImageView)).getDrawable());
        click(upload, R.id.text_submit);

        Intent next = started();
        assertEquals(WithdrawalsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("80.00", next.getStringExtra("money"));
        // After the upload, the picture field of the forwarded SaveShopInfo holds the image
        // address that BackendStub returned.
        assertTrue(((SaveShopInfo) next.getSerializableExtra("saveShopInfo")).getPicture().startsWith("http://api.shop.example/images/upload"));
    }

    /** The next activity the app starts, as an Intent. */
    private static Intent started() {
        // A one-element array lets the lambda store the intent it found, because
        // getNextStartedActivity consumes the intent it returns and a second call would not see it
        // again.
        Intent[] next = {null};
        assertTrue(AppRun.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        return next[0];
    }

    /**
     * StoreWithdrawalsFragment: no screen hosts it; in a bare activity it shows the store's balance and its order
     * settlements, selects the withdrawable ones and hands them on to the courier photo step.
     */
    @Test
    public void aStoreSelectsItsWithdrawableSettlementsForTheCourierPhotoStep() {
        // A third seeded member signs in, one with a store whose settlements the fragment lists.
        AppRun.loggedIn("13800000002", "abc123", data -> { });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist inside the bare activity
        // before the waits below look for them.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new StoreWithdrawalsFragment()).commitNow();
        assertTrue(AppRun.waitUntil(() -> "560.00".equals(text(host, R.id.tvBalance))));
        rows(host, R.id.order_item_list_view, 3);
        click(host, R.id.tvSubmitButton);
        // Submitting with no settlement selected is refused.
        assertEquals("请选择要提现的订单", ShadowToast.getTextOfLatestToast());

        // Select all picks two of the three settlement rows, totalling 350.00, and exactly those
        // two orders are handed on in the SaveShopInfo extra.
        click(host, R.id.layout_select);
        assertEquals("350.00", text(host, R.id.edTotal));
        click(host, R.id.tvSubmitButton);
        Intent upload = started();
        assertEquals(WithdrawalsUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(2, ((SaveShopInfo) upload.getSerializableExtra("saveShopInfo")).getShopOrder().size());
    }
}
