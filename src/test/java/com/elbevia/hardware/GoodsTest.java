/*
 * Covers category browsing, goods lists and a goods detail with the screens it opens: cart,
 * buy-now settle, collections, history, comments, messages, QR code, the home recommend tile and
 * bargain. All of it runs under Robolectric against BackendStub's data. Tests start from
 * AppRun.launch or a logged-in main screen, get each opened screen with AppRun.next, and wait for
 * asynchronous loads with AppRun.waitUntil. They check both the visible rows and the arrays
 * BackendStub holds afterwards. swipeAndDelete drives a swipe-revealed row menu with raw touch
 * events, and texts flattens a view tree's text for substring checks.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static com.elbevia.hardware.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.car.CarSettleActivity;
import com.elbevia.hardware.activity.category.GCategoryActivity;
import com.elbevia.hardware.activity.goods.GoodsCommentActivity;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.goods.GoodsListActivity;
import com.elbevia.hardware.activity.goods.GoodsPraiseActivity;
import com.elbevia.hardware.activity.goods.GoodsQrActivity;
import com.elbevia.hardware.activity.goods.GoodsRecommendActivity;
import com.elbevia.hardware.activity.goods.bargain.BargainActivity;
import com.elbevia.hardware.activity.personalcenter.collepse.ProductCollepseActivity;
import com.elbevia.hardware.activity.personalcenter.collepse.ShopCollepseActivity;
import com.elbevia.hardware.activity.personalcenter.history.HistyorGoodsActivity;
import com.elbevia.hardware.activity.store.WuJinStoreIndexActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Categories, goods list, goods detail and what hangs off it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /** zhangsan signed in by the saved login; with a region id, the stand-in gives him that region first. */
    private static MainFragmentActivity loggedIn(String regionId) {
        // Signs in with the saved phone and password after setting region_id on the first user in
        // BackendStub's users array.
        return AppRun.loggedIn("13800000001", "123456",
                data -> data.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("region_id", regionId));
    }

    /**
     * From the category tab (index 1), top row 1 opens two sub-categories, and the first opens a
     * list of two goods. Sorting by price and then by sales each changes which goods comes first.
     * Row 1 opens detail for goods 108. The filter popup is applied twice, and the list must hold
     * two goods again at the end.
     */
    @Test
    public void categoryOpensSubCategoriesAndSortedGoodsList() {
        MainFragmentActivity main = AppRun.launch();
        AppRun.tab(main, 1);
        ListView top = main.findViewById(R.id.data_lv);
        row(top, 1).performClick();
        GCategoryActivity sub = AppRun.next(GCategoryActivity.class);
        ListView subs = sub.findViewById(R.id.data_lv);
        assertEquals(2, subs.getAdapter().getCount());
        assertEquals("扳手", text(row(subs, 0), R.id.title_tv));
        row(subs, 0).performClick();
        GoodsListActivity list = AppRun.next(GoodsListActivity.class);
        ListView goods = list.findViewById(R.id.data_lv);
        // The goods load asynchronously, so the count is awaited instead of read at once.
        assertTrue(AppRun.waitUntil(() -> goods.getAdapter().getCount() == 2));
        assertEquals("双头开口扳手 8件套", text(row(goods, 0), R.id.goods_name_tv));
        // Each sort reloads the rows, so the wait watches the first row's name change.
        list.findViewById(R.id.price_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> text(row(goods, 0), R.id.goods_name_tv).equals("活动扳手 10寸")));
        list.findViewById(R.id.sales_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> text(row(goods, 0), R.id.goods_name_tv).equals("双头开口扳手 8件套")));
        assertEquals(2, goods.getAdapter().getCount());
        goods.performItemClick(row(goods, 1), 1, 1);
        assertEquals("108", AppRun.next(GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));
        // Each pass taps the first category's button in the filter popup and confirms. The wait
        // ends on either a non-empty list or the visible empty message, whichever the filter
        // yields.
        for (int i = 0; i < 2; i++) {
            list.findViewById(R.id.screen_ll).performClick();
            View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            row(filter.findViewById(R.id.category_gv), 0).findViewById(R.id.search_btn).performClick();
            filter.findViewById(R.id.sure_btn).performClick();
            assertTrue(AppRun.waitUntil(() -> goods.getAdapter().getCount() > 0
                    || list.findViewById(R.id.show_null_tv).getVisibility() == View.VISIBLE));
        }
        assertEquals(2, goods.getAdapter().getCount());
    }

    @Test
    public void detailShowsPropertiesAndStoreGoodsAndAddsThePickedSpecToTheCartTab() {
        MainFragmentActivity main = AppRun.loggedIn();
        GoodsDetailActivity detail = AppRun.goodsDetailFromHome(main);
        View propertyTab = detail.findViewById(R.id.goods_property_btn);
        // The property tab is waited on until it has a click listener, meaning the detail data has
        // arrived.
        assertTrue(AppRun.waitUntil(propertyTab::hasOnClickListeners));
        propertyTab.performClick();
        // texts flattens the property area so the model code HW1012 can be found anywhere in it.
        assertTrue(AppRun.waitUntil(() -> texts(detail.findViewById(R.id.goods_property_ll)).contains("HW1012")));
        // Showing the store's goods grid follows this tap; its adapter is set asynchronously.
        detail.findViewById(R.id.stop_recommend_btn).performClick();
        AdapterView<?> storeGoods = detail.findViewById(R.id.goods_detail_recommend_gv);
        assertTrue(AppRun.waitUntil(() -> storeGoods.getAdapter() != null));
        assertEquals("锂电手电钻 12V", text(row(storeGoods, 1), R.id.goods_name_tv));

        detail.findViewById(R.id.norms_ll).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        LinearLayout specs = pop.findViewById(R.id.spec_ll);
        assertEquals(2, specs.getChildCount());
        // Choosing the second spec updates the popup's price, which reads ￥239.00 once applied.
        specs.getChildAt(1).performClick();
        TextView price = pop.findViewById(R.id.goods_price_pop_tv);
        assertTrue(AppRun.waitUntil(() -> price.getText().toString().equals("￥239.00")));
        pop.findViewById(R.id.pop_join_car_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> "添加购物车成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonArray rows = BackendStub.data().getAsJsonArray("cart");
        // The test never changes the count, so the last cart row in BackendStub must hold quantity
        // 1.
        assertEquals("1", rows.get(rows.size() - 1).getAsJsonObject().get("quantity").getAsString());
        AppRun.tab(main, 2);
        // The cart tab (index 2) lists the chosen spec's attributes as one text, which texts
        // finds.
        assertTrue(AppRun.waitUntil(() -> texts(main.findViewById(R.id.car_data_ll)).contains("功率:650W 套装:豪华套装")));
    }

    /**
     * Buy-now uses the same spec popup, whose spec rows load asynchronously. Confirming opens a
     * new MainFragmentActivity on the cart tab, and settling starts CarSettleActivity. Its recid
     * extra must contain the rec_id of the cart row just added.
     */
    @Test
    public void buyNowAddsToTheCartTabAndSettles() {
        MainFragmentActivity main = AppRun.loggedIn();
        GoodsDetailActivity detail = AppRun.goodsDetailFromHome(main);
        detail.findViewById(R.id.now_buy_btn).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppRun.waitUntil(() -> ((LinearLayout) pop.findViewById(R.id.spec_ll)).getChildCount() == 2));
        ((LinearLayout) pop.findViewById(R.id.spec_ll)).getChildAt(1).performClick();
        pop.findViewById(R.id.pop_now_buy_btn).performClick();
        MainFragmentActivity cart = AppRun.next(MainFragmentActivity.class);
        assertEquals(2, ((TabHost) cart.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertTrue(AppRun.waitUntil(() -> texts(cart.findViewById(R.id.car_data_ll)).contains("功率:650W 套装:豪华套装")));
        cart.findViewById(R.id.settle_btn).performClick();
        // getNextStartedActivity only returns the started intent; CarSettleActivity is not created
        // in this test.
        Intent settle = shadowOf(cart).getNextStartedActivity();
        assertEquals(CarSettleActivity.class.getName(), settle.getComponent().getClassName());
        JsonArray rows = BackendStub.data().getAsJsonArray("cart");
        String added = rows.get(rows.size() - 1).getAsJsonObject().get("rec_id").getAsString();
        assertTrue(settle.getStringExtra("recid").contains(added));
    }

    /**
     * Collecting the goods changes its label to 已收藏. Collecting its store brings store_collects to
     * two. The goods collection screen lists two goods and deletes the first after confirmation.
     * The shop collections, reached from my-tab cell 2, delete their first shop by swipe, and both
     * BackendStub arrays shrink to one.
     */
    @Test
    public void collectedGoodsAndStoreAreListedInCollectionsAndRemoved() {
        MainFragmentActivity main = AppRun.loggedIn();
        GoodsDetailActivity detail = AppRun.goodsDetailFromHome(main);
        detail.findViewById(R.id.goods_collection_rl).performClick();
        assertTrue(AppRun.waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.collection_tv)).getText().toString());
        detail.findViewById(R.id.store_ll).performClick();
        AppRun.next(WuJinStoreIndexActivity.class).findViewById(R.id.store_collection_iv).performClick();
        // Reaching two store collections after one tap means BackendStub already held one.
        assertTrue(AppRun.waitUntil(() -> BackendStub.data().getAsJsonArray("store_collects").size() == 2));
        detail.findViewById(R.id.custom_title_right_layout).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.title_menu_collection_ll).performClick();
        ProductCollepseActivity products = AppRun.next(ProductCollepseActivity.class);
        AdapterView<?> grid = products.findViewById(R.id.product_gv);
        assertTrue(AppRun.waitUntil(() -> grid.getAdapter().getCount() == 2));
        assertEquals("冲击电钻 650W", text(row(grid, 0), R.id.tv_name));
        row(grid, 0).findViewById(R.id.iv_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(AppRun.waitUntil(() -> grid.getAdapter().getCount() == 1));
        assertEquals("您已成功将该商品移出收藏夹", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BackendStub.data().getAsJsonArray("collects").size());

        AppRun.tab(main, 3);
        // The collections entry is taken by its grid position, cell 2 of the my tab.
        row(main.findViewById(R.id.goods_recommend_gv), 2).findViewById(R.id.column_goods_ll).performClick();
        ShopCollepseActivity shops = AppRun.next(ShopCollepseActivity.class);
        ListView shopList = shops.findViewById(R.id.shop_lv);
        assertTrue(AppRun.waitUntil(() -> shopList.getAdapter().getCount() == 2));
        assertEquals("五金超市旗舰店", text(row(shopList, 0), R.id.shop_name_tv));
        swipeAndDelete(shopList, 0);
        assertTrue(AppRun.waitUntil(() -> shopList.getAdapter().getCount() == 1));
        assertEquals("永固工具店", text(row(shopList, 0), R.id.shop_name_tv));
        assertEquals(1, BackendStub.data().getAsJsonArray("store_collects").size());
    }

    /**
     * Viewing a goods detail adds it to the history, which is reached from my-tab cell 3. Three
     * rows are expected with the viewed goods first, and deleting it by swipe leaves two with the
     * next one on top.
     */
    @Test
    public void viewedGoodsAreInTheHistoryAndARowIsDeleted() {
        MainFragmentActivity main = AppRun.loggedIn();
        AppRun.goodsDetailFromHome(main);
        AppRun.tab(main, 3);
        row(main.findViewById(R.id.goods_recommend_gv), 3).findViewById(R.id.column_goods_ll).performClick();
        HistyorGoodsActivity history = AppRun.next(HistyorGoodsActivity.class);
        ListView list = history.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getCount() == 3));
        assertEquals("冲击电钻 650W", text(row(list, 0), R.id.goods_name_tv));
        swipeAndDelete(list, 0);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getCount() == 2));
        assertEquals("锂电手电钻 12V", text(row(list, 0), R.id.goods_name_tv));
    }

    /**
     * The detail's comment summary announces two comments, and the comments screen shows both with
     * a 50% good rate. The good tab leaves one.
     */
    @Test
    public void commentsListAndFilterByRating() {
        MainFragmentActivity main = AppRun.launch();
        GoodsDetailActivity detail = AppRun.goodsDetailFromHome(main);
        TextView all = detail.findViewById(R.id.all_comment_tv);
        assertTrue(AppRun.waitUntil(() -> all.getText().toString().equals("查看全部2条评价")));
        all.performClick();
        GoodsCommentActivity comments = AppRun.next(GoodsCommentActivity.class);
        ListView list = comments.findViewById(R.id.goods_comment_lv);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getCount() == 2));
        assertEquals("(50%)", ((TextView) comments.findViewById(R.id.good_percent_tv)).getText().toString());
        comments.findViewById(R.id.tab_good_ll).performClick();
        // The good-tab count is asserted right after the click without waiting, so the filter must
        // take effect synchronously.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("好用，力道足。", text(row(list, 0), R.id.comment_content_tv));
    }

    /**
     * The message form checks the name first, then the content. A complete message finishes the
     * screen with a success toast, and the stored record carries the logged-in user's uid.
     */
    @Test
    public void messageToTheStoreNeedsNameAndContent() {
        MainFragmentActivity main = AppRun.loggedIn();
        GoodsDetailActivity detail = AppRun.goodsDetailFromHome(main);
        detail.findViewById(R.id.goods_message_ll).performClick();
        GoodsPraiseActivity praise = AppRun.next(GoodsPraiseActivity.class);
        praise.findViewById(R.id.commit_btn).performClick();
        assertEquals("请输入您的名字", ShadowToast.getTextOfLatestToast());
        ((EditText) praise.findViewById(R.id.name_et)).setText("张三");
        praise.findViewById(R.id.commit_btn).performClick();
        assertEquals("请简要输入您的留言", ShadowToast.getTextOfLatestToast());
        ((EditText) praise.findViewById(R.id.content_et)).setText("电钻周末能送到吗");
        praise.findViewById(R.id.commit_btn).performClick();
        assertTrue(AppRun.waitUntil(praise::isFinishing));
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        JsonArray messages = BackendStub.data().getAsJsonArray("messages");
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("1309", sent.get("uid").getAsString());
        // The stored content joins the 姓名： label, the name, the 内容： label and the text with no
        // separators.
        assertEquals("姓名：张三内容：电钻周末能送到吗", sent.get("content").getAsString());
    }

    /**
     * The detail's title menu opens GoodsQrActivity for goods 101 with an image set in its QR
     * view.
     */
    @Test
    public void titleMenuShowsTheGoodsQrCode() {
        MainFragmentActivity main = AppRun.launch();
        GoodsDetailActivity detail = AppRun.goodsDetailFromHome(main);
        detail.findViewById(R.id.custom_title_right_layout).performClick();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.title_menu_code_ll).performClick();
        GoodsQrActivity qr = AppRun.next(GoodsQrActivity.class);
        assertEquals("101", qr.getIntent().getStringExtra("id"));
        assertNotNull(((ImageView) qr.findViewById(R.id.qrcode_iv)).getDrawable());
    }

    /**
     * The home recommend tile lists two goods, and tapping the second row's layout opens detail
     * for goods 107.
     */
    @Test
    public void homeRecommendTileListsItsGoods() {
        MainFragmentActivity main = AppRun.launch();
        main.findViewById(R.id.jp_ll).performClick();
        GoodsRecommendActivity recommend = AppRun.next(GoodsRecommendActivity.class);
        ListView list = recommend.findViewById(R.id.recommend_lv);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter() != null));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("锂电手电钻 12V", text(row(list, 1), R.id.recommend_name_tv));
        row(list, 1).findViewById(R.id.recommend_rl).performClick();
        assertEquals("107", AppRun.next(GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }

    /**
     * With the user's region set before login, the detail's bargain area becomes visible once
     * loaded. Tapping it shows that region's contact name and phone.
     */
    @Test
    public void bargainShowsTheRegionContact() {
        MainFragmentActivity main = loggedIn("330106");
        GoodsDetailActivity detail = AppRun.goodsDetailFromHome(main);
        assertTrue(AppRun.waitUntil(() -> detail.findViewById(R.id.bargain_rl).getVisibility() == View.VISIBLE));
        detail.findViewById(R.id.bargain_rl).performClick();
        BargainActivity bargain = AppRun.next(BargainActivity.class);
        assertEquals("王五", ((TextView) bargain.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("13800000003", ((TextView) bargain.findViewById(R.id.phone_tv)).getText().toString());
    }

    /** Swipes the row left until its menu is open and taps 删除, then confirms. */
    private static void swipeAndDelete(ListView list, int position) {
        // getChildAt counts only visible children, so the adapter position is shifted by the first
        // visible position.
        ViewGroup row = (ViewGroup) list.getChildAt(position - list.getFirstVisiblePosition());
        // The gesture runs along the row's vertical middle and starts 5 pixels inside the list's
        // right edge.
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 5;
        long t = SystemClock.uptimeMillis();
        // One down, two moves and an up within 30 ms drag the touch leftward to x 5, which opens
        // the row's menu.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x / 2, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5, y, 0));
        ((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    /** Every TextView's text under the view, joined by new lines. */
    private static String texts(View root) {
        // A TextView, including subclasses such as Button and EditText, contributes its text plus
        // a new line.
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        // Views that are neither TextViews nor ViewGroups contribute an empty string.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
