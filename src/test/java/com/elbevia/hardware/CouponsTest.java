/*
 * Signs in through AppRun, with the BackendStub data adjusted for each test, and then walks the
 * coupon bag screens, the bonus screen and the gift screen, comparing texts and row counts with
 * the stub's data. Some screens are reached by a click followed by AppRun.next. Others are built
 * directly with Robolectric.buildActivity and an Intent, relying on the saved sign-in. End dates
 * that must lie near today are written into the stub before launch. One test edits the stub while
 * a screen is open and waits for the screen to follow.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.goods.ImgPagerActivity;
import com.elbevia.hardware.activity.index.GiftToIssueActivity;
import com.elbevia.hardware.activity.personalcenter.RecordOfGiftActivity;
import com.elbevia.hardware.activity.personalcenter.BonusActivity;
import com.elbevia.hardware.activity.personalcenter.bag.CouponActivity;
import com.elbevia.hardware.activity.personalcenter.bag.CouponAllActivity;
import com.elbevia.hardware.activity.personalcenter.bag.CouponDetailsActivity;
import com.elbevia.hardware.activity.personalcenter.bag.CouponInvalidActivity;
import com.elbevia.hardware.activity.personalcenter.bag.CouponListActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.elbevia.hardware.view.wheel.WheelChoiceView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.function.Consumer;

/**
 * Coupons, reward money (bonus) and gifts, from the app's start and the "my" tab, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /** Signs in and opens the "my" tab. */
    private static MainFragmentActivity myTab(String mobile, String password, Consumer<JsonObject> backend) {
        // AppRun.loggedIn applies the consumer to BackendStub.data() after resetting it and before
        // the launcher starts, so the first requests already see the change. Index 3 is the "my"
        // tab.
        MainFragmentActivity main = AppRun.loggedIn(mobile, password, backend);
        AppRun.tab(main, 3);
        return main;
    }

    /** The list's rows once its adapter holds count of them. */
    private static ListView rows(Activity a, int id, int count) {
        ListView list = a.findViewById(id);
        // All four conditions must hold at once. getChildCount counts only laid-out rows, so a
        // matching adapter count alone is not enough for callers that read getChildAt. If they
        // never match within waitUntil's tries, assertTrue fails.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count
                && list.getVisibility() == View.VISIBLE && list.getChildCount() == count));
        return list;
    }

    @Test
    public void couponBagListsSoonAndRecentThenAllThenOneCouponsShopsAndGoods() {
        // Today plus ten days, as ISO yyyy-MM-dd with dots instead of dashes, the dotted form the
        // coupon screens show. It is written as the third stub coupon's end date.
        String soon = LocalDate.now().plusDays(10).toString().replace('-', '.');
        MainFragmentActivity main = myTab("13800000001", "123456", data -> data.getAsJsonArray("coupons")
                .get(2).getAsJsonObject().addProperty("useDateEnd", soon));
        main.findViewById(R.id.coiling_bag_iv).performClick();
        CouponListActivity bag = AppRun.next(CouponListActivity.class);
        // The upper list coupon_all_lv is expected to hold exactly one coupon, while data_lv holds
        // all three.
        assertEquals("永固工具店满30减5", text(rows(bag, R.id.coupon_all_lv, 1).getChildAt(0), R.id.coupon_tv));
        assertEquals(3, rows(bag, R.id.data_lv, 3).getCount());

        bag.findViewById(R.id.coupon_all_ll).performClick();
        CouponAllActivity all = AppRun.next(CouponAllActivity.class);
        View first = rows(all, R.id.data_lv, 3).getChildAt(0);
        assertEquals("五金超市旗舰店满200减20", text(first, R.id.coupon_tv));
        assertEquals("满200元使用", text(first, R.id.voucher_tv));

        // Tapping a row's coupon_ll opens its detail. The shops list is read at once, but the
        // goods grid fills later and is waited for.
        first.findViewById(R.id.coupon_ll).performClick();
        CouponDetailsActivity details = AppRun.next(CouponDetailsActivity.class);
        assertEquals("五金超市旗舰店", text(details, R.id.good_tv));
        assertEquals("有效期：2026.01.01-2027.12.31", text(details, R.id.date_tv));
        assertEquals(View.VISIBLE, details.findViewById(R.id.apply_btn).getVisibility());
        ListView shops = details.findViewById(R.id.data_lv);
        assertEquals(1, shops.getAdapter().getCount());
        android.widget.GridView goods = details.findViewById(R.id.goods_gv);
        assertTrue(AppRun.waitUntil(() -> goods.getAdapter().getCount() == 1));
        assertEquals(View.VISIBLE, details.findViewById(R.id.goods_ll).getVisibility());
    }

    @Test
    public void usedAndExpiredCouponsAreInvalidAndTheDateChoiceSortsByEndDate() {
        // Here it is the second stub coupon that gets an end date five days ahead.
        String soon = LocalDate.now().plusDays(5).toString().replace('-', '.');
        myTab("13800000001", "123456", data -> data.getAsJsonArray("coupons")
                .get(1).getAsJsonObject().addProperty("useDateEnd", soon))
                .findViewById(R.id.coiling_bag_iv).performClick();
        AppRun.next(CouponListActivity.class).findViewById(R.id.coupon_all_ll).performClick();
        CouponAllActivity all = AppRun.next(CouponAllActivity.class);
        assertEquals("五金超市旗舰店满200减20", text(rows(all, R.id.data_lv, 3).getChildAt(0), R.id.coupon_tv));

        // date_rl opens a popup of sort choices. After store_rl is tapped the list reorders, and
        // the row expected first becomes 满500减60; the wait is on that text.
        all.findViewById(R.id.date_rl).performClick();
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.store_rl).performClick();
        assertTrue(AppRun.waitUntil(() -> "五金超市旗舰店满500减60".equals(text(((ListView) all.findViewById(R.id.data_lv)).getChildAt(0), R.id.coupon_tv))));

        // Invalid_btn opens the invalid list, expected to hold two coupons in the order checked.
        all.findViewById(R.id.Invalid_btn).performClick();
        CouponInvalidActivity invalid = AppRun.next(CouponInvalidActivity.class);
        ListView gone = rows(invalid, R.id.data_lv, 2);
        assertEquals("永固工具店满100减10", text(gone.getChildAt(0), R.id.coupon_tv));
        assertEquals("永固工具店满100减15", text(gone.getChildAt(1), R.id.coupon_tv));
    }

    @Test
    public void couponScreenOfTheOtherBuildListsByUseState() {
        AppRun.loggedIn();
        // Built from a bare Intent, this screen finds the member through the sign-in just made.
        // Its view ids are given as the numbers shown.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        assertEquals(3, rows(coupons, 2131296655, 3).getCount());
        // Each click narrows the list to one row. The second result is awaited by its text,
        // because the list can still show the earlier row.
        coupons.findViewById(2131298029).performClick();
        assertEquals("永固工具店满100减10", text(rows(coupons, 2131296655, 1).getChildAt(0), R.id.coupon_tv));
        coupons.findViewById(2131296843).performClick();
        ListView expired = coupons.findViewById(2131296655);
        assertTrue(AppRun.waitUntil(() -> expired.getChildCount() == 1
                && "永固工具店满100减15".equals(text(expired.getChildAt(0), R.id.coupon_tv))));
    }

    @Test
    public void bonusShowsTheSumsAndTheRewardsNewestFirst() {
        // Member 13800000002 has three rewards, listed newest first, so the first row is +20.00
        // and marked 不可用.
        myTab("13800000002", "abc123", data -> { }).findViewById(R.id.bonus_tv).performClick();
        BonusActivity bonus = AppRun.next(BonusActivity.class);
        ListView list = rows(bonus, R.id.data_lv, 3);
        // The balance is the usable plus the unusable amount: 20.50 + 20.00 = 40.50.
        assertEquals("￥40.50", text(bonus, R.id.balance_tv));
        assertEquals("可用￥20.50", text(bonus, R.id.available_tv));
        assertEquals("不可用￥20.00", text(bonus, R.id.available_no_tv));
        assertEquals("+20.00", text(list.getChildAt(0), R.id.money_tv));
        assertEquals("不可用", text(list.getChildAt(0), R.id.operation_tv));
    }

    @Test
    public void bonusStateChoiceFiltersAndAMemberWithoutRewardsSeesTheEmptyText() {
        myTab("13800000002", "abc123", data -> { }).findViewById(R.id.bonus_tv).performClick();
        BonusActivity bonus = AppRun.next(BonusActivity.class);
        rows(bonus, R.id.data_lv, 3);
        bonus.findViewById(R.id.goods_rl).performClick();
        ((WheelChoiceView) ShadowDialog.getLatestDialog().findViewById(R.id.first_whell)).setCurrentItem(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
        assertEquals("可用", text(bonus, R.id.start_tv));
        bonus.findViewById(R.id.search_btn).performClick();
        ListView usable = rows(bonus, R.id.data_lv, 2);
        assertEquals("wangwu", text(usable.getChildAt(0), R.id.mode_tv));

        // A second sign-in in the same test goes through the whole launch again. 13800000001 has
        // no rewards, so the empty text and ￥0.00 are awaited together, after the reply.
        myTab("13800000001", "123456", data -> { }).findViewById(R.id.bonus_tv).performClick();
        BonusActivity none = AppRun.next(BonusActivity.class);
        assertTrue(AppRun.waitUntil(() -> none.findViewById(R.id.show_null_tv).getVisibility() == View.VISIBLE
                && "￥0.00".equals(text(none, R.id.balance_tv))));
    }

    /** The gift screen as the scanner would start it (nothing in this version does). */
    private static GiftToIssueActivity gift(String giftId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftToIssueActivity.class);
        // GIFTID carries the gift id as a string; the screen loads the gift by it.
        intent.putExtra("GIFTID", giftId);
        return Robolectric.buildActivity(GiftToIssueActivity.class, intent).setup().get();
    }

    @Test
    public void giftIsFoundClaimedAfterSharingShowsItsBarcodeAndIsRecorded() {
        AppRun.loggedIn();
        GiftToIssueActivity gift = gift("71");
        // The title comes from the reply, hence the wait before checking it.
        assertTrue(AppRun.waitUntil(() -> "五金工具礼盒".equals(text(gift, R.id.title))));
        assertEquals("开业礼品领取", text(gift, R.id.action_bar_title));

        // The gift image opens a one-page pager, whose back control finishes it.
        gift.findViewById(R.id.gift_image).performClick();
        ImgPagerActivity pager = AppRun.next(ImgPagerActivity.class);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) pager.findViewById(R.id.pagerview)).getAdapter().getCount());
        pager.findViewById(R.id.img_pager_back).performClick();
        assertTrue(pager.isFinishing());

        // The first submit only shows a popup. The second one claims the gift, after which the
        // barcode appears with a drawable, the hint text changes and the submit button is gone.
        gift.findViewById(R.id.btn_submit).performClick();
        assertTrue(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        gift.findViewById(R.id.btn_submit).performClick();
        ImageView barcode = gift.findViewById(R.id.barcode_qr);
        assertTrue(AppRun.waitUntil(() -> barcode.getVisibility() == View.VISIBLE));
        assertTrue(barcode.getDrawable() != null);
        assertEquals("请到店出示条形码领取礼品", text(gift, R.id.desc_text));
        assertEquals(View.GONE, gift.findViewById(R.id.btn_submit).getVisibility());
        // After the claim, the stub's first gift reads quantity "19".
        assertEquals("19", BackendStub.data().getAsJsonArray("gifts").get(0).getAsJsonObject().get("quantity").getAsString());

        // The record screen, built directly, shows the claim as one row with status 待领取.
        RecordOfGiftActivity records = Robolectric.buildActivity(RecordOfGiftActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RecordOfGiftActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = records.findViewById(R.id.recy_record_of_gift);
        assertTrue(AppRun.waitUntil(() -> list.getChildCount() == 1));
        assertEquals("五金工具礼盒", text(list.getChildAt(0), R.id.gift_name_tv));
        assertEquals("待领取", text(list.getChildAt(0), R.id.gift_status_tv));
    }

    @Test
    public void theCountersCheckHidesTheBarcodeAndMissingOrGoneGiftsAreRefused() {
        AppRun.loggedIn();
        GiftToIssueActivity gift = gift("71");
        assertTrue(AppRun.waitUntil(() -> "五金工具礼盒".equals(text(gift, R.id.title))));
        gift.findViewById(R.id.btn_submit).performClick();
        gift.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitUntil(() -> gift.findViewById(R.id.barcode_qr).getVisibility() == View.VISIBLE));
        // No click follows. The stub's first gift order is given status "31", and the open screen
        // is expected to pick this up while waitUntil runs the looper, then hide the barcode.
        BackendStub.data().getAsJsonArray("gift_orders").get(0).getAsJsonObject().addProperty("status", "31");
        assertTrue(AppRun.waitUntil(() -> gift.findViewById(R.id.barcode_qr).getVisibility() == View.GONE));
        assertEquals("礼品已领取", text(gift, R.id.desc_text));

        GiftToIssueActivity soldOut = gift("72");
        assertTrue(AppRun.waitUntil(() -> "卷尺 5米".equals(text(soldOut, R.id.title))));
        // Gift 72 loads, but the claim after the popup step is refused with the 礼品已领完 toast.
        soldOut.findViewById(R.id.btn_submit).performClick();
        soldOut.findViewById(R.id.btn_submit).performClick();
        assertTrue(AppRun.waitUntil(() -> "礼品已领完".equals(ShadowToast.getTextOfLatestToast())));

        gift("99");
        assertTrue(AppRun.waitUntil(() -> "礼品不存在".equals(ShadowToast.getTextOfLatestToast())));
        // With no GIFTID the toast is already shown during setup, so showedToast is checked
        // without waiting.
        gift(null);
        assertTrue(ShadowToast.showedToast("为获取到礼品数据，请重新扫码"));
    }
}
