/*
 * Each test signs in the saved-login member through AppRun, takes the cart to the settle screen,
 * and then checks what the settle, coupon popup, pay and order screens show against the
 * BackendStub data. The helpers run in a fixed order. loggedIn fills main, which tab and the cart
 * lookups read, so it must run first in every test. settle returns the settle screen once its
 * store rows exist, and ordersToPay carries on from there to the list of orders waiting for
 * payment. Money texts are compared exactly as the screens format them.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.car.CarSettleActivity;
import com.elbevia.hardware.activity.car.PayOrderActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderDetailActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderListActivity;
import com.elbevia.hardware.activity.personalcenter.pay.WaitPayOrderListActivity;
import com.elbevia.hardware.stub.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * From the cart tab to the settle screen, the order, its payment and the paid order's detail,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Main screen of the current test. It is null until loggedIn runs, and JUnit builds a new
     * instance for each test method, so it is never carried over between tests.
     */
    private MainFragmentActivity main;

    private void loggedIn() {
        main = AppRun.loggedIn();
    }

    /**
     * Index 2 is the cart tab and 3 the "my" tab, in the order AppStart names them. AppRun.tab
     * also idles so the tab's requests can answer before it returns.
     */
    private void tab(int index) {
        AppRun.tab(main, index);
    }

    /**
     * Returns null when no dialog has shown yet or the dialog has no alert_message view, so
     * waitUntil can poll this before the success dialog appears without throwing.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.alert_message);
        return message == null ? null : message.getText().toString();
    }

    /** Logged in, the cart tab settles its rows (all chosen): the settle screen with its stores. */
    private CarSettleActivity settle() {
        loggedIn();
        tab(2);
        LinearLayout cart = main.findViewById(R.id.car_data_ll);
        // The cart rows come from a request, so settle_btn is pressed only after at least one row
        // is in car_data_ll.
        assertTrue(AppRun.waitUntil(() -> cart.getChildCount() > 0));
        main.findViewById(R.id.settle_btn).performClick();
        CarSettleActivity settle = AppRun.next(CarSettleActivity.class);
        LinearLayout stores = settle.findViewById(R.id.order_data_ll);
        // The store rows are filled by the settle screen's own reply; returning earlier would
        // leave the callers' getChildAt lookups empty.
        assertTrue(AppRun.waitUntil(() -> stores.getChildCount() > 0));
        return settle;
    }

    /** Submits the settle screen and picks the pay type on the pay screen: the list of orders to pay. */
    private WaitPayOrderListActivity ordersToPay(CarSettleActivity settle, int payType) {
        settle.findViewById(R.id.settle_btn).performClick();
        PayOrderActivity pay = AppRun.next(PayOrderActivity.class);
        // payType is the id of a pay-type row, clicked before pay_btn so that type is the one
        // submitted.
        pay.findViewById(payType).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        WaitPayOrderListActivity list = AppRun.next(WaitPayOrderListActivity.class);
        ListView rows = list.findViewById(R.id.data_lv);
        // Waits for laid-out rows rather than only an adapter, because callers read
        // rows.getChildAt directly.
        assertTrue(AppRun.waitUntil(() -> rows.getChildCount() > 0));
        return list;
    }

    @Test
    public void settleShowsGoodsAddressAndCouponThenTheOrdersWaitForPayment() {
        CarSettleActivity settle = settle();
        LinearLayout stores = settle.findViewById(R.id.order_data_ll);
        // The cart holds goods of two stores, and the first store row carries two goods.
        assertEquals(2, stores.getChildCount());
        View store = stores.getChildAt(0);
        assertEquals("五金超市旗舰店", text(store, R.id.store_name_tv));
        assertEquals(2, ((LinearLayout) store.findViewById(R.id.car_settle_goods_ll)).getChildCount());
        assertEquals("收货人： 张三", text(settle, R.id.consignee_tv));
        assertEquals("￥ 278.40", text(settle, R.id.all_money_tv));

        store.findViewById(R.id.coupon_ll).performClick();
        // The coupon picker is a PopupWindow rather than a dialog, so it is reached through the
        // application shadow's latest popup.
        PopupWindow coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView offered = coupons.getContentView().findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> offered.getAdapter() != null));
        assertEquals(1, offered.getAdapter().getCount());
        // next_rl confirms the choice, and the idle wait lets the totals recompute before they are
        // read.
        coupons.getContentView().findViewById(R.id.next_rl).performClick();
        AppRun.waitUntil(() -> false);
        assertEquals("满200元减20元", text(stores.getChildAt(0), R.id.coupon_money_tv));
        // The 满200元减20元 coupon takes 20 off: 278.40 − 20 = 258.40.
        assertEquals("￥ 258.40", text(settle, R.id.all_money_tv));

        WaitPayOrderListActivity list = ordersToPay(settle, R.id.offline_pay_ll);
        ListView rows = list.findViewById(R.id.data_lv);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("卖家：五金超市旗舰店", text(rows.getChildAt(0), R.id.store_tv));
        // Submitting empties the stub's cart, and the first coupon in the stub's data then reads
        // used "1".
        assertEquals(0, BackendStub.data().getAsJsonArray("cart").size());
        assertEquals("1", BackendStub.data().getAsJsonArray("coupons").get(0).getAsJsonObject().get("used").getAsString());
    }

    @Test
    public void aCouponUncheckedOnReopeningIsNoLongerApplied() {
        CarSettleActivity settle = settle();
        View store = ((LinearLayout) settle.findViewById(R.id.order_data_ll)).getChildAt(0);
        store.findViewById(R.id.coupon_ll).performClick();
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppRun.waitUntil(() -> ((ListView) coupons.findViewById(R.id.data_lv)).getChildCount() == 1));
        coupons.findViewById(R.id.next_rl).performClick();
        AppRun.waitUntil(() -> false);
        assertEquals("￥ 258.40", text(settle, R.id.all_money_tv));

        // The store row is looked up again instead of reusing store, so the click reaches the row
        // the settle screen holds after the coupon was applied.
        store = ((LinearLayout) settle.findViewById(R.id.order_data_ll)).getChildAt(0);
        store.findViewById(R.id.coupon_ll).performClick();
        View again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView offered = again.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> offered.getChildCount() == 1));
        // Clicking the chosen coupon's own row unchecks it. Confirming then clears the coupon text
        // and restores 278.40.
        offered.getChildAt(0).findViewById(R.id.coupon_ll).performClick();
        again.findViewById(R.id.next_rl).performClick();
        AppRun.waitUntil(() -> false);
        assertEquals("", text(((LinearLayout) settle.findViewById(R.id.order_data_ll)).getChildAt(0), R.id.coupon_money_tv));
        assertEquals("￥ 278.40", text(settle, R.id.all_money_tv));
    }

    @Test
    public void aStoreBelowEveryCouponsThresholdConfirmsNoCoupon() {
        loggedIn();
        tab(2);
        LinearLayout cart = main.findViewById(R.id.car_data_ll);
        assertTrue(AppRun.waitUntil(() -> cart.getChildCount() > 0));
        // Rows without car_goods_name_tv give null and are skipped. Each row whose name starts
        // with 外六角螺栓 has its check box clicked, which drops those goods from a cart that settle()
        // otherwise takes with every row chosen.
        for (int i = 0; i < cart.getChildCount(); i++) {
            TextView name = cart.getChildAt(i).findViewById(R.id.car_goods_name_tv);
            if (name != null && name.getText().toString().startsWith("外六角螺栓")) {
                cart.getChildAt(i).findViewById(R.id.car_goods_cb_iv).performClick();
            }
        }
        main.findViewById(R.id.settle_btn).performClick();
        CarSettleActivity settle = AppRun.next(CarSettleActivity.class);
        LinearLayout stores = settle.findViewById(R.id.order_data_ll);
        assertTrue(AppRun.waitUntil(() -> stores.getChildCount() > 0));
        // The first store's remaining goods total 199.00, below the 200 threshold of its coupon.
        assertEquals("￥199.00", text(stores.getChildAt(0), R.id.goods_price_tv));
        stores.getChildAt(0).findViewById(R.id.coupon_ll).performClick();
        View coupons = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With no coupon usable, the popup hides its list (GONE) instead of showing rows.
        // Confirming it leaves the coupon text empty.
        assertTrue(AppRun.waitUntil(() -> coupons.findViewById(R.id.data_lv).getVisibility() == View.GONE));
        coupons.findViewById(R.id.next_rl).performClick();
        AppRun.waitUntil(() -> false);
        assertEquals("", text(stores.getChildAt(0), R.id.coupon_money_tv));
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaidCreditPaysWhereTheStoreGivesIt() {
        settle().findViewById(R.id.settle_btn).performClick();
        PayOrderActivity pay = AppRun.next(PayOrderActivity.class);
        // With no pay type picked, the screen shows 280.07, and pay_btn ends in the toast asking
        // to install the WeChat client. Choosing zfb_pay_ll then fails with the 支付失败 toast.
        assertEquals("280.07", text(pay, R.id.pay_money_tv));
        pay.findViewById(R.id.pay_btn).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.zfb_pay_ll).performClick();
        pay.findViewById(R.id.pay_btn).performClick();
        AppRun.waitUntil(() -> false);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Choosing credit changes the shown amount to 278.40, the settle total, and leads on to
        // the orders waiting for payment.
        pay.findViewById(R.id.credit_pay_ll).performClick();
        assertEquals("278.40", text(pay, R.id.pay_money_tv));
        pay.findViewById(R.id.pay_btn).performClick();
        WaitPayOrderListActivity list = AppRun.next(WaitPayOrderListActivity.class);
        ListView rows = list.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> rows.getChildCount() == 2));
        // The second store's row shows a disabled button saying credit is not enabled; only the
        // first row's confirm is pressed.
        assertEquals("该店铺未开启账期支付", text(rows.getChildAt(1), R.id.disable_btn));
        rows.getChildAt(0).findViewById(R.id.confirm_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> "您已付款成功！".equals(dialogMessage())));
    }

    @Test
    public void offlinePaymentWithAVoucherShowsInTheOrderDetail() throws Exception {
        WaitPayOrderListActivity list = ordersToPay(settle(), R.id.offline_pay_ll);
        ListView rows = list.findViewById(R.id.data_lv);
        rows.getChildAt(0).findViewById(R.id.confirm_btn).performClick();
        // Confirming an offline payment without a voucher image is refused with a toast, and no
        // request is made.
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());

        // The album choice starts a picker for result. The test answers it itself with a file Uri
        // to a 60×40 JPEG written to the cache directory.
        rows.getChildAt(0).findViewById(R.id.phone_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        File voucher = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voucher.jpg");
        try (FileOutputStream out = new FileOutputStream(voucher)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(voucher)));
        rows.getChildAt(0).findViewById(R.id.confirm_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> "您已付款成功！".equals(dialogMessage())));

        tab(3);
        // waiting_affirm_ll opens the orders awaiting confirmation; the offline-paid order is the
        // only row.
        main.findViewById(R.id.waiting_affirm_ll).performClick();
        OrderListActivity affirm = AppRun.next(OrderListActivity.class);
        ListView orders = affirm.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> orders.getChildCount() == 1));
        // performItemClick with position 0 and id 0 fires the list's item listener as a tap on the
        // first row would.
        orders.performItemClick(orders.getChildAt(0), 0, 0);
        OrderDetailActivity detail = AppRun.next(OrderDetailActivity.class);
        // The state text comes from the detail's reply, hence the wait; order_one_btn is not shown
        // for this state.
        assertTrue(AppRun.waitUntil(() -> "线下支付等待平台确认".equals(text(detail, R.id.order_state_tv))));
        assertFalse(detail.findViewById(R.id.order_one_btn).isShown());
    }
}
