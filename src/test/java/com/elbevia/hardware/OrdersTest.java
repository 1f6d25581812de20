package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static com.elbevia.hardware.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.car.CarSettleActivity;
import com.elbevia.hardware.activity.car.PayOrderActivity;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.personalcenter.address.FriendAddressListActivity;
import com.elbevia.hardware.activity.personalcenter.order.AddFriendsActivity;
import com.elbevia.hardware.activity.personalcenter.order.ArefundActivity;
import com.elbevia.hardware.activity.personalcenter.order.FriendsActivity;
import com.elbevia.hardware.activity.personalcenter.order.SearchAccountActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderDetailActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderEvalueActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderListActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderLogisticsActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderProductActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderSearchActivity;
import com.elbevia.hardware.activity.personalcenter.order.OrderStockOutActivity;
import com.elbevia.hardware.activity.personalcenter.order.PricingActivity;
import com.elbevia.hardware.activity.personalcenter.order.QuotationActivity;
import com.elbevia.hardware.activity.personalcenter.order.SubstituteOrderActivity;
import com.elbevia.hardware.activity.personalcenter.reserve.ReserveListActivity;
import com.elbevia.hardware.activity.personalcenter.reserve.ReserveOrderActivity;
import com.elbevia.hardware.entity.GoodSetDetailInfo;
import com.elbevia.hardware.model.CarGoodsInfo;

import com.elbevia.hardware.stub.BackendStub;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
 * The member's orders from the my tab (lists by state, search, detail, evaluation, refund,
 * logistics, quotations, substitute orders, reservations) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The signed-in main screen; it stays alive after other screens open, so a test can go back to
     * its tabs after a flow ends.
     */
    private MainFragmentActivity main;

    /** Waits for the list to show the number of rows. */
    private static ListView rows(Activity a, int count) {
        // Every order list screen uses the same list id, so one helper serves the order list,
        // search, substitute and booking screens.
        ListView rows = a.findViewById(R.id.data_lv);
        // It waits for both the adapter count and laid-out children, so getChildAt(0) is safe
        // afterwards; a count of 0 never has children, so asking for 0 rows would wait out and
        // fail.
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == count
                && rows.getChildCount() > 0));
        return rows;
    }

    /** Signed in as zhangsan, the my tab's order entry (view id) opens the order list. */
    private OrderListActivity orders(int entry) {
        // Stores the main screen in the field, so a test that starts with orders can go back to
        // main afterwards.
        main = AppRun.loggedIn();
        // Tab index 3 is the my tab that holds the order entries.
        AppRun.tab(main, 3);
        main.findViewById(entry).performClick();
        return AppRun.next(OrderListActivity.class);
    }

    /** Confirms the latest MyAlertDialog. */
    private static void confirm() {
        // Must follow a tap that opened a dialog; getLatestDialog returns the most recent one,
        // whether or not it is still showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void allOrdersSwitchByStateAndSearchFindsByGoodsName() {
        OrderListActivity list = orders(R.id.rl_order);
        assertEquals("全部订单", text(list, R.id.custom_title_text));
        // The button's label carries the order count on a second line, 4 for this member.
        assertEquals("全部\n(4)", text(list, R.id.all_btn));
        ListView rows = rows(list, 4);
        assertEquals("交易成功", text(rows.getChildAt(0), R.id.order_type_tv));
        // row is used here rather than getChildAt because position 3 may not be among the laid-out
        // children.
        assertEquals("等待买家付款", text(row(rows, 3), R.id.order_type_tv));

        // Switching the state filter reloads the list from the backend; only one order is waiting
        // for shipment.
        list.findViewById(R.id.dfh_btn).performClick();
        rows = rows(list, 1);
        assertEquals("永固工具店", text(rows.getChildAt(0), R.id.order_store_name_tv));
        assertEquals("等待卖家发货", text(rows.getChildAt(0), R.id.order_type_tv));

        list.findViewById(R.id.custom_title_right_layout).performClick();
        OrderSearchActivity search = AppRun.next(OrderSearchActivity.class);
        // the user taps the field (Robolectric's activity reports the focus it is told)
        shadowOf(search).setCurrentFocus(search.findViewById(R.id.search_et));
        // An empty keyword is refused with a toast and no search is made.
        search.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_et)).setText("角磨机");
        search.findViewById(R.id.search_btn).performClick();
        rows = rows(search, 1);
        assertEquals("￥129.00", text(rows.getChildAt(0), R.id.order_allsum_tv));
        assertEquals("等待买家收货", text(rows.getChildAt(0), R.id.order_type_tv));
    }

    @Test
    public void detailCancelsAnUnpaidOrderAndTheListConfirmsReceipt() {
        OrderListActivity unpaid = orders(R.id.waiting_pay_ll);
        ListView rows = rows(unpaid, 1);
        // The unpaid list holds one order, so position 0 is HW202403012001, order 2001.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        OrderDetailActivity detail = AppRun.next(OrderDetailActivity.class);
        assertTrue(AppRun.waitUntil(() -> "等待买家付款".equals(text(detail, R.id.order_state_tv))));
        assertEquals("订单编号：HW202403012001", text(detail, R.id.order_num_tv));
        // On an unpaid order the first button cancels it, after the confirmation dialog.
        detail.findViewById(R.id.order_one_btn).performClick();
        confirm();
        assertTrue(AppRun.waitUntil(detail::isFinishing));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("0", status("2001"));

        // The main screen from orders is still there, so the waiting-receipt entry can be tapped
        // directly.
        main.findViewById(R.id.waiting_receive_ll).performClick();
        OrderListActivity shipped = AppRun.next(OrderListActivity.class);
        ListView received = rows(shipped, 1);
        assertEquals("确认收货", text(received.getChildAt(0), R.id.order_two_btn));
        // On a shipped order the second button confirms receipt; once done the row leaves the list
        // and order 2003's status becomes 40.
        received.getChildAt(0).findViewById(R.id.order_two_btn).performClick();
        confirm();
        assertTrue(AppRun.waitUntil(() -> received.getAdapter().getCount() == 0));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("40", status("2003"));
    }

    @Test
    public void logisticsListsTheShippedOrdersTrackAndToastsForAnUnshippedOne() {
        AppRun.loggedIn();
        // Built directly with the order id extra; order 2003 has a two-step track.
        OrderLogisticsActivity logistics = start(OrderLogisticsActivity.class, new Intent().putExtra("order_id", "2003"));
        ListView track = logistics.findViewById(R.id.lv_logistics_orderlogistics);
        assertTrue(AppRun.waitUntil(() -> track.getAdapter().getCount() == 2));
        assertEquals("快件已到达杭州转运中心", text(row(track, 1), R.id.tv_context_logistics));

        // Order 2002 has no shipment, so the screen only toasts that no logistics exist.
        start(OrderLogisticsActivity.class, new Intent().putExtra("order_id", "2002"));
        assertTrue(AppRun.waitUntil(() -> "暂无物流信息".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void evaluatesABoughtItemWithStarsTextAndAPicture() throws Exception {
        OrderListActivity praise = orders(R.id.waiting_praise_ll);
        ListView rows = rows(praise, 1);
        // In the awaiting-evaluation list the second button opens the evaluation of the one order,
        // 2004.
        rows.getChildAt(0).findViewById(R.id.order_two_btn).performClick();
        OrderEvalueActivity evalue = AppRun.next(OrderEvalueActivity.class);
        // Committing with no text is refused with a toast.
        evalue.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // The fourth star sets the grade stored as evaluation 4 below.
        evalue.findViewById(R.id.grade_star4).performClick();
        ((EditText) evalue.findViewById(R.id.et_evalue_content)).setText("刀头很硬，好用");
        evalue.findViewById(R.id.iv_camera).performClick();
        PopupWindow pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pick.getContentView().findViewById(R.id.tv_album).performClick();
        // The album request is taken off the queue of results-pending starts, so the reply below
        // reaches the same request.
        Intent album = shadowOf(evalue).getNextStartedActivityForResult().intent;
        // A real 60 by 40 JPEG is written to the cache, so the app has an image it can decode from
        // the returned Uri.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(evalue).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the album pick, answered above, is not the next screen
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // The loop body is empty; each check of the condition removes one queued start until
            // none is left.
            continue;
        }
        evalue.findViewById(R.id.tv_commit).performClick();
        // After a successful commit the app opens an order list again.
        AppRun.next(OrderListActivity.class);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject line = order("2004").getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("4", line.get("evaluation").getAsString());
        assertEquals("刀头很硬，好用", line.get("comment").getAsString());
    }

    @Test
    public void evaluatesABoughtItemWithStarsAndTextOnly() {
        OrderListActivity praise = orders(R.id.waiting_praise_ll);
        rows(praise, 1).getChildAt(0).findViewById(R.id.order_two_btn).performClick();
        OrderEvalueActivity evalue = AppRun.next(OrderEvalueActivity.class);
        evalue.findViewById(R.id.grade_star4).performClick();
        ((EditText) evalue.findViewById(R.id.et_evalue_content)).setText("发货快，做工不错");
        evalue.findViewById(R.id.tv_commit).performClick();
        AppRun.next(OrderListActivity.class);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JsonObject line = order("2004").getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("4", line.get("evaluation").getAsString());
        assertEquals("发货快，做工不错", line.get("comment").getAsString());
    }

    @Test
    public void refundNeedsAReasonAndATypeThenTheOrderAwaitsTheRefund() {
        AppRun.loggedIn();
        // Refund of order 2002, which has two items for 91.00 in all.
        ArefundActivity refund = start(ArefundActivity.class, new Intent().putExtra("ORDERID", "2002"));
        assertTrue(AppRun.waitUntil(() -> "订单编号：HW202403022002".equals(text(refund, R.id.tv_orderno_arefund))));
        assertEquals("共2件商品", text(refund, R.id.tv_goodscount_arefund));
        assertEquals("￥91.00", text(refund, R.id.tv_refundamount_arefund));
        // Submit stays disabled until the agreement box is ticked.
        assertTrue(!refund.findViewById(R.id.btn_submit_arefund).isEnabled());
        ((CheckBox) refund.findViewById(R.id.cb_agree_arefund)).setChecked(true);

        // Every submit shows the coupon warning first, and only after it is confirmed are the
        // reason and type checked.
        submitRefund(refund);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        refund.findViewById(R.id.tv_refundreason_arefund).performClick();
        // The reason list is the dialog's fourth view beside the message, found by position since
        // it has no id of its own.
        ListView reasons = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.alert_message).getParent()).getChildAt(3);
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 1);
        assertEquals("拍错,多拍..", text(refund, R.id.tv_reason_arefund));
        submitRefund(refund);
        assertEquals("请选择退款类型", ShadowToast.getTextOfLatestToast());

        ((CheckBox) refund.findViewById(R.id.cb_refundtype_arefund)).setChecked(true);
        submitRefund(refund);
        // A complete request finishes the screen and sets order 2002 to status 60.
        assertTrue(AppRun.waitUntil(refund::isFinishing));
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals("60", status("2002"));
        assertEquals("2", order("2002").getAsJsonObject("refund").get("reason").getAsString());
    }

    /** Taps submit and confirms the coupon warning. */
    private static void submitRefund(ArefundActivity refund) {
        // The order matters: the warning dialog exists only after the tap, and confirm reads the
        // latest dialog.
        refund.findViewById(R.id.btn_submit_arefund).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void stockOutOffersGoodsOfTheSameCategoryAndOpensTheReservation() {
        AppRun.loggedIn();
        // Spec 1011 is out of stock; one goods item from the same category is offered in its
        // place.
        OrderStockOutActivity stockOut = start(OrderStockOutActivity.class, new Intent().putExtra("spec_id", "1011"));
        ListView offered = stockOut.findViewById(R.id.goods_list_lv);
        assertTrue(AppRun.waitUntil(() -> offered.getAdapter().getCount() == 1));
        assertEquals("锂电手电钻 12V", text(row(offered, 0), R.id.goods_name_tv));
        // Booking from here opens the reservation with the same spec id.
        stockOut.findViewById(R.id.order_btn).performClick();
        assertEquals("1011", AppRun.next(ReserveOrderActivity.class).getIntent().getStringExtra("spec_id"));

        // Spec 1021 has no alternative, so the empty notice is shown instead of a list.
        OrderStockOutActivity alone = start(OrderStockOutActivity.class, new Intent().putExtra("spec_id", "1021"));
        assertTrue(AppRun.waitUntil(() -> alone.findViewById(R.id.show_null_tv).getVisibility() == View.VISIBLE));

        // The goods extra is a JSON array built by hand; its rec_id must come back unchanged in
        // the evaluation intent.
        String goods = "[{\"goods_id\":\"104\",\"goods_name\":\"十字螺丝刀 6mm\",\"price\":\"12.80\",\"quantity\":\"3\",\"rec_id\":\"2004_0\"}]";
        OrderProductActivity products = start(OrderProductActivity.class,
                new Intent().putExtra("goods", goods).putExtra("shopName", "永固工具店"));
        View product = row(products.findViewById(R.id.lv_products), 0);
        assertEquals("永固工具店", text(product, R.id.tv_shop_name));
        // The status text shown is the same one given to a finished order in the all-orders list.
        assertEquals("交易成功", text(product, R.id.tv_status));
        product.findViewById(R.id.btn_to_evalue).performClick();
        // Evaluation is started for a result, so the intent sits in that queue rather than the
        // plain started queue.
        Intent evaluate = shadowOf(products).getNextStartedActivityForResult().intent;
        assertEquals("2004_0", ((CarGoodsInfo) evaluate.getSerializableExtra("product")).getRec_id());
    }

    @Test
    public void quotationsListTheMembersQuotesAndOneNotOrderedYetGoesToSettle() {
        main = AppRun.loggedIn();
        AppRun.tab(main, 3);
        entry("我的报价单");
        QuotationActivity quotations = AppRun.next(QuotationActivity.class);
        ListView list = quotations.findViewById(R.id.vertical_lv);
        // The first load shows this member's two quotations.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getCount() == 2));
        quotations.findViewById(R.id.all_rl).performClick();
        // Expected to wait out: the all filter adds no rows, and the next line checks that the
        // count is still 2.
        AppRun.waitUntil(() -> list.getAdapter().getCount() > 2);
        assertEquals(2, list.getAdapter().getCount());
        View open = row(list, 0);
        assertEquals("BJ202403010001", text(open, R.id.order_num_tv));
        assertEquals("未转订单", text(open, R.id.order_start_tv));
        assertEquals("已转订单", text(row(list, 1), R.id.order_start_tv));
        // On a quotation not yet turned into an order the second button goes to settlement for it,
        // carrying qid 3001.
        open.findViewById(R.id.order_two_btn).performClick();
        // Read from the queue rather than through AppRun.next, so settlement is checked by its
        // intent only and never built.
        Intent settle = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarSettleActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals("3001", settle.getStringExtra("qid"));
    }

    @Test
    public void pricingShowsTheSpecsPricesAndSetsTheCartRowsPriceFromTheDiscount() {
        AppRun.loggedIn();
        GoodSetDetailInfo goods = new GoodSetDetailInfo();
        goods.setGoods_name("冲击电钻 650W");
        goods.setPrice("199.00");
        goods.setTrueprice("199.00");
        // A discount of 10 means full price, while the floor price 159.2 is 8 tenths of 199, shown
        // as the floor discount.
        goods.setPrice_discount("10");
        goods.setFloorprice(159.2);
        goods.setFloorprice_discount("8");
        PricingActivity pricing = start(PricingActivity.class, new Intent().putExtra("CARGOODSINFO", goods)
                .putExtra("RECID", "1").putExtra("SPECID", "1011"));
        assertEquals("（8折）", text(pricing, R.id.tv_floordiscount_pricing));
        RecyclerView prices = pricing.findViewById(R.id.lv_price_pricing);
        // The specs' prices arrive asynchronously as three rows.
        assertTrue(AppRun.waitUntil(() -> prices.getAdapter().getItemCount() == 3));

        EditText discount = pricing.findViewById(R.id.et_discountinput_pricing);
        // With no discount entered confirm does nothing: the screen stays and the cart row gets no
        // price.
        pricing.findViewById(R.id.btn_confirm_pricing).performClick();
        assertFalse(pricing.isFinishing());
        assertFalse(BackendStub.data().getAsJsonArray("cart").get(0).getAsJsonObject().has("price"));
        // The field keeps at most three decimals, so 9.5678 is cut to 9.567, not rounded.
        discount.setText("9.5678");
        assertEquals("9.567", discount.getText().toString());
        pricing.findViewById(R.id.btn_confirm_pricing).performClick();
        assertTrue(AppRun.waitUntil(pricing::isFinishing));
        assertEquals("调价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(pricing).getResultCode());
        // The new price is 199 × 9.567 / 10 = 190.3833, written to cart row 0, the row with rec id
        // 1.
        assertEquals("190.3833", BackendStub.data().getAsJsonArray("cart").get(0).getAsJsonObject().get("price").getAsString());
    }

    @Test
    public void aSubstituteOrderForAFriendShowsInTheSubstituteOrders() {
        main = AppRun.loggedIn();
        // Tab index 2 is the cart; settlement needs its rows loaded first.
        AppRun.tab(main, 2);
        LinearLayout cart = main.findViewById(R.id.car_data_ll);
        assertTrue(AppRun.waitUntil(() -> cart.getChildCount() > 0));
        main.findViewById(R.id.settle_btn).performClick();
        // The valet entry on settlement opens the friends list for choosing whom to order for.
        AppRun.next(CarSettleActivity.class).findViewById(R.id.valet_order_rl).performClick();
        FriendsActivity friends = AppRun.next(FriendsActivity.class);
        ListView found = friends.findViewById(R.id.vertical_lv);
        assertTrue(AppRun.waitUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 2));
        View lisi = row(found, 0);
        assertEquals("lisi", text(lisi, R.id.nickname_tv));
        // Selecting lisi opens a new settlement screen addressed to that friend.
        lisi.findViewById(R.id.select_rl).performClick();
        CarSettleActivity settle = AppRun.next(CarSettleActivity.class);
        assertEquals("-lisi", text(settle, R.id.name_tv));
        LinearLayout stores = settle.findViewById(R.id.order_data_ll);
        assertTrue(AppRun.waitUntil(() -> stores.getChildCount() > 0));
        assertEquals("收货人： 李四", text(settle, R.id.consignee_tv));
        settle.findViewById(R.id.settle_btn).performClick();
        // Placing the order leads to payment; the test stops there and goes back to main.
        AppRun.next(PayOrderActivity.class);

        AppRun.tab(main, 3);
        entry("代客下单订单");
        SubstituteOrderActivity placed = AppRun.next(SubstituteOrderActivity.class);
        ListView rows = rows(placed, 2);
        assertEquals("等待买家付款", text(rows.getChildAt(0), R.id.order_type_tv));
        // The substitute mark is shown on the order placed for a friend.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.substitute_iv).getVisibility());
        JsonObject order = BackendStub.data().getAsJsonArray("orders").get(4).getAsJsonObject();
        assertEquals("2", order.get("buyer_id").getAsString());
        assertEquals("1", order.get("assist_uid").getAsString());
    }

    @Test
    public void addFriendFindsAMemberByMobileAndNeedsItTicked() {
        AppRun.loggedIn("13800000002", "abc123", data -> { });
        AddFriendsActivity add = start(AddFriendsActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.et_searchaccount_addfriend)).setText("13800000009");
        add.findViewById(R.id.btn_search_addfriend).performClick();
        assertTrue(AppRun.waitUntil(() -> add.findViewById(R.id.tv_searchempty_addfriend).getVisibility() == View.VISIBLE));

        ((EditText) add.findViewById(R.id.et_searchaccount_addfriend)).setText("13800000003");
        add.findViewById(R.id.btn_search_addfriend).performClick();
        assertTrue(AppRun.waitUntil(() -> add.findViewById(R.id.ll_searchresult_addfriend).getVisibility() == View.VISIBLE));
        assertEquals("wangwu", text(add, R.id.tv_searchname_addfriend));
        // Adding before tapping the result to select it is refused with a toast.
        add.findViewById(R.id.btn_addfriend).performClick();
        assertEquals("请选择你要添加的好友", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.ll_searchresult_addfriend).performClick();
        add.findViewById(R.id.btn_addfriend).performClick();
        assertTrue(AppRun.waitUntil(add::isFinishing));
        assertEquals("添加好友成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, BackendStub.data().getAsJsonArray("friends").size());
    }

    @Test
    public void buyingMoreThanTheStockBooksTheGoodsAndMyBookingsCancelIt() {
        main = AppRun.loggedIn();
        AdapterView<?> home = main.findViewById(R.id.goods_gv);
        assertTrue(AppRun.waitUntil(() -> home.getAdapter() != null));
        // getView with no recycled view builds a fresh row for the first goods item; its click
        // handler opens the goods detail.
        home.getAdapter().getView(0, null, home).findViewById(R.id.column_goods_ll).performClick();
        GoodsDetailActivity detail = AppRun.next(GoodsDetailActivity.class);
        assertTrue(AppRun.waitUntil(() -> text(detail, R.id.goods_name_tv).contains("冲击电钻")));
        detail.findViewById(R.id.now_buy_btn).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LinearLayout specs = pop.findViewById(R.id.spec_ll);
        assertTrue(AppRun.waitUntil(() -> specs.getChildCount() == 2));
        // Picks the first spec, whose labels appear on the reservation below.
        specs.getChildAt(0).performClick();
        ((EditText) pop.findViewById(R.id.buy_num_et)).setText("40");
        pop.findViewById(R.id.pop_now_buy_btn).performClick();
        confirm();
        ReserveOrderActivity reserve = AppRun.next(ReserveOrderActivity.class);
        assertTrue(AppRun.waitUntil(() -> "功率:650W 套装:标配".equals(text(reserve, R.id.car_goods_spec_tv))));
        assertEquals("40", text(reserve, R.id.car_goods_num_et));
        ((EditText) reserve.findViewById(R.id.remarks_et)).setText("下周要货");
        // The default address loads asynchronously, so the consignee must be waited for before
        // booking.
        assertTrue(AppRun.waitUntil(() -> "收货人： 张三".equals(text(reserve, R.id.consignee_tv))));
        reserve.findViewById(R.id.reserve_btn).performClick();
        assertTrue(AppRun.waitUntil(reserve::isFinishing));
        assertEquals("订购成功", ShadowToast.getTextOfLatestToast());

        AppRun.tab(main, 3);
        entry("我的预定");
        ReserveListActivity bookings = AppRun.next(ReserveListActivity.class);
        // The new booking shows first in the list, ahead of the earlier one that has already
        // succeeded.
        ListView rows = rows(bookings, 2);
        assertEquals("预定中", text(rows.getChildAt(0), R.id.reserve_state_tv));
        assertEquals("预定成功", text(row(rows, 1), R.id.reserve_state_tv));
        rows.getChildAt(0).findViewById(R.id.cacel_btn).performClick();
        confirm();
        assertTrue(AppRun.waitUntil(() -> "已取消".equals(text(rows.getChildAt(0), R.id.reserve_state_tv))));
        assertEquals("-2", BackendStub.data().getAsJsonArray("bookings").get(1).getAsJsonObject().get("status").getAsString());
    }

    /** Taps the my tab's grid entry with that name. */
    private void entry(String name) {
        // The my tab's entries are a grid of named items; finding them by text keeps the tests
        // free of grid positions.
        GridView grid = main.findViewById(R.id.goods_recommend_gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each item is built fresh by getView, which also sets its click handler, so the click
            // works without the grid having laid it out.
            View item = grid.getAdapter().getView(i, null, grid);
            if (name.equals(text(item, R.id.name_tv))) {
                item.findViewById(R.id.column_goods_ll).performClick();
                return;
            }
        }
        // An unknown name fails the test at once instead of leaving the next screen lookup to time
        // out.
        throw new AssertionError("no entry " + name);
    }

    /** SearchAccountActivity as the system would start it (nothing in the app does): type "1" goes on to the member's addresses. */
    @Test
    public void searchAccountFindsTheMemberToOrderForAndOpensTheirAddresses() {
        AppRun.loggedIn();
        // Type 1 means ordering for a member; the recid extra comes with it.
        SearchAccountActivity search = start(SearchAccountActivity.class, new Intent().putExtra("type", "1").putExtra("recid", "1"));
        ((EditText) search.findViewById(R.id.et_searchaccount_addfriend)).setText("13800000002");
        search.findViewById(R.id.btn_search_addfriend).performClick();
        assertTrue(AppRun.waitUntil(() -> search.resultLayout.getVisibility() == View.VISIBLE));
        // Going on before the found member is selected is refused with a toast.
        search.addButton.performClick();
        assertEquals("请选择你要下单的会员", ShadowToast.getTextOfLatestToast());
        search.resultLayout.performClick();
        search.addButton.performClick();
        FriendAddressListActivity addresses = AppRun.next(FriendAddressListActivity.class);
        // Selecting the member found by mobile 13800000002 passes its id 2 to the address list.
        assertEquals("2", addresses.getIntent().getStringExtra("friend_id"));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Sets the component on the intent passed in, which the caller need not have done.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // The controller is dropped, so unlike started in the offer tests the activity cannot be
        // paused or resumed later.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The order in the stand-in. */
    private static JsonObject order(String orderId) {
        for (JsonElement e : BackendStub.data().getAsJsonArray("orders")) {
            if (orderId.equals(e.getAsJsonObject().get("order_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String status(String orderId) {
        // An unknown order id makes this throw NullPointerException rather than fail an assertion.
        return order(orderId).get("status").getAsString();
    }
}
