/*
 * Robolectric tests that drive the home tab and the screens it opens through clicks, typed text
 * and direct refresh callbacks, then check lists, toasts, dialogs and started intents against the
 * JSON held in BackendStub.data(). Each test starts from AppRun.launch or AppRun.loggedIn, then
 * follows the screen a click opened through AppRun.next or builds an activity itself with
 * Robolectric. Loads finish asynchronously, so most count and text checks go through
 * AppRun.waitUntil. Some tests append rows to BackendStub.data() mid-test to force paging, and
 * returnResult replays a finished picker's result into its caller so the caller's result handling
 * runs.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.brandbusiness.BrandBusinessListActivity;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.goods.GoodsListActivity;
import com.elbevia.hardware.activity.index.ScanOrderActivity;
import com.elbevia.hardware.activity.index.ZxingActivity;
import com.elbevia.hardware.activity.index.article.ArticleDetailActivity;
import com.elbevia.hardware.activity.index.article.ArticleListActivity;
import com.elbevia.hardware.activity.index.branddisplay.BrandDisplayActivity;
import com.elbevia.hardware.activity.index.branddisplay.BrandGoodListActivity;
import com.elbevia.hardware.activity.index.location.CityListActivity;
import com.elbevia.hardware.activity.index.location.SelectCityActivity;
import com.elbevia.hardware.activity.index.location.SelectProvinceActivity;
import com.elbevia.hardware.activity.index.search.IndexSearchActivity;
import com.elbevia.hardware.activity.index.sourcegoods.GoodsAroundActivity;
import com.elbevia.hardware.activity.index.sourcegoods.GoodsSellersSelectActivity;
import com.elbevia.hardware.activity.index.sourcegoods.SourceGoodsActivity;
import com.elbevia.hardware.activity.index.spacialsellers.SpacialSellersActivity;
import com.elbevia.hardware.activity.index.spacialsellers.SpecialSellersSelectActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home tab's search, city, messages, source goods, special sellers and scan to order, and the
 * article, brand and brand-business screens, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeaturesTest {

    /** The list's own adapter, without its header and footer rows. */
    private static ListAdapter rows(AdapterView<?> list) {
        // When header or footer views are present, ListView wraps the adapter in a
        // HeaderViewListAdapter; unwrapping it makes counts and positions cover data rows only, so
        // a list of 3 rows plus a load-more footer reports 3, not 4.
        ListAdapter a = (ListAdapter) list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /**
     * Builds a fresh view for the position, with no recycled view, from the unwrapped adapter; it
     * is not the on-screen child, so clicking it only runs listeners the adapter sets on the views
     * it returns.
     */
    private static View row(AdapterView<?> list, int position) {
        return rows(list).getView(position, null, list);
    }

    /**
     * Gives -1 while the list has no adapter yet, so a waitUntil comparing against a positive
     * count keeps waiting instead of failing on a null adapter.
     */
    private static int count(Activity activity, int listId) {
        AdapterView<?> list = activity.findViewById(listId);
        return list.getAdapter() == null ? -1 : rows(list).getCount();
    }

    /** Hands the finished activity's result back to the one that started it, as the system does. */
    private static void returnResult(Activity caller, Activity finished) {
        // The result is only read after finish() was called; replaying it earlier would pass a
        // result code the picker has not settled.
        assertTrue(finished.isFinishing());
        // receiveResult matches the finished activity's starting intent to the request the caller
        // made, then calls the caller's onActivityResult with the code and data the picker set.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        // The condition never holds and the result is ignored; the call is made for its wait
        // alone, so work posted by the result handler has run before the next assertion.
        AppRun.waitUntil(() -> false);
    }

    private static Intent started() {
        // getNextStartedActivity removes the intent it returns from the application's queue, so
        // each started intent is checked once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void searchRefusesAnEmptyKeywordFindsStoresKeepsTheirHistoryAndListsGoods() {
        MainFragmentActivity main = AppRun.launch();
        // A blank keyword is refused with a toast before any search is sent; the popup then
        // switches the search kind to stores.
        main.findViewById(R.id.search_title_ll).performClick();
        IndexSearchActivity search = AppRun.next(IndexSearchActivity.class);
        search.findViewById(R.id.choose_search_iv).performClick();
        assertEquals("搜索关键字不能为空，请输入搜索关键字！", ShadowToast.getTextOfLatestToast());

        search.findViewById(R.id.choose_search_ll).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.store_tv).performClick();
        EditText keyword = search.findViewById(R.id.search_et);
        // Typing alone fills the list, with no search button press, and exactly one store matches.
        keyword.setText("工具");
        AdapterView<?> list = search.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 1));
        assertEquals("永固工具店", text(row(list, 0), R.id.name_tv));
        row(list, 0).performClick();
        // The store row opens the store page and passes its id as a string extra under "store_id".
        Intent store = started();
        assertEquals(StoreIndexActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1401", store.getStringExtra("store_id"));
        // Emptying the keyword swaps the results for search history, whose first row is the store
        // just opened.
        keyword.setText("");
        assertEquals(View.VISIBLE, search.findViewById(R.id.history_search_tv).getVisibility());
        assertEquals("永固工具店", text(row(list, 0), R.id.name_tv));

        // 45 branches, 20 a page: each pull-up asks for the next page
        JsonArray stores = BackendStub.data().getAsJsonArray("stores");
        for (int i = 1; i <= 45; i++) {
            JsonObject branch = new JsonObject();
            branch.addProperty("store_id", "9" + i);
            branch.addProperty("store_name", "连锁分店" + i);
            stores.add(branch);
        }
        keyword.setText("分店");
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 20));
        // The pull-up gesture is stood for by calling the listener method directly with the
        // activity's refresh view; the three pages give 20, 40 and 45 rows.
        search.onFooterRefresh(search.list_pull_refresh_view);
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 40));
        search.onFooterRefresh(search.list_pull_refresh_view);
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 45));
        // Index 44 is the 45th branch, so the third page carried exactly the 5 rows left after two
        // full pages.
        assertEquals("连锁分店45", text(row(list, 44), R.id.name_tv));

        // With the kind switched to goods, the search button opens a separate goods list instead
        // of filling this one; two goods match here.
        search.findViewById(R.id.choose_search_ll).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.goods_tv).performClick();
        keyword.setText("扳手");
        search.findViewById(R.id.choose_search_iv).performClick();
        GoodsListActivity goods = AppRun.next(GoodsListActivity.class);
        assertTrue(AppRun.waitUntil(() -> count(goods, R.id.data_lv) == 2));
    }

    @Test
    public void pickedCityShowsOnTheHomeTabAndIsKeptAsHistory() {
        // Set before launch so the value is in place when the home tab starts; the located city it
        // gives is the seventh child counted below.
        System.setProperty("amap.city", "杭州市");
        MainFragmentActivity main = AppRun.launch();
        main.findViewById(R.id.location_ll).performClick();
        CityListActivity cities = AppRun.next(CityListActivity.class);
        ExpandableListView list = cities.findViewById(R.id.city_list_elv);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // 4 cities, 2 of them hot, and the located one
        assertTrue(AppRun.waitUntil(() -> children(adapter) == 7));
        ((EditText) cities.findViewById(R.id.search_et)).setText("宁波");
        // No wait here: filtering the loaded list happens at once on setText, leaving one matching
        // child.
        assertEquals(1, children(adapter));
        View ningbo = adapter.getChildView(0, 0, true, null, list);
        assertEquals("宁波市", text(ningbo, R.id.name_tv));
        // ExpandableListView clicks take a flat position, so the packed position of group 0, child
        // 0 is turned into the index counted across expanded groups.
        list.performItemClick(ningbo, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        // The pick is recorded in city_history before the list finishes, so the history check
        // comes before the result is replayed.
        assertTrue(AppRun.waitUntil(() -> BackendStub.data().getAsJsonArray("city_history").size() == 1));
        // Only after the result reaches the home tab does its label change and the application's
        // city info take the picked region id.
        returnResult(main, cities);
        assertEquals("宁波市", ((TextView) main.findViewById(R.id.location_tv)).getText().toString());
        assertEquals("330200", MyApplication.getInstance().cityInfo.getRegion_id());
    }

    /**
     * Counts children over all groups, e.g. groups of 2, 4 and 1 children give 7; group header
     * rows are not counted.
     */
    private static int children(ExpandableListAdapter adapter) {
        int n = 0;
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            n += adapter.getChildrenCount(g);
        }
        return n;
    }

    @Test
    public void messageCentreListsTheUsersMessagesByType() {
        // The fully qualified name is needed because two MessageListActivity classes are used in
        // this file, this one and the one under index.message.
        MainFragmentActivity main = AppRun.loggedIn();
        main.findViewById(R.id.news_btn).performClick();
        com.elbevia.hardware.activity.personalcenter.message.MessageListActivity messages =
                AppRun.next(com.elbevia.hardware.activity.personalcenter.message.MessageListActivity.class);
        // All messages are listed at first, with the total shown in the counter; choosing the
        // system type narrows the list to 1.
        assertTrue(AppRun.waitUntil(() -> count(messages, R.id.data_lv) == 2));
        assertEquals("（2）", ((TextView) messages.findViewById(R.id.whole_num_tv)).getText().toString());
        messages.findViewById(R.id.system_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> count(messages, R.id.data_lv) == 1));
    }

    @Test
    public void sourceGoodsListsAndOpensTheDetail() {
        MainFragmentActivity main = AppRun.launch();
        main.findViewById(R.id.index_source_iv).performClick();
        SourceGoodsActivity source = AppRun.next(SourceGoodsActivity.class);
        // Both lists are awaited together because they load separately, and the click needs the
        // vertical one filled.
        assertTrue(AppRun.waitUntil(() -> count(source, R.id.vertical_lv) == 4 && count(source, R.id.horizontal_lv) == 2));
        AdapterView<?> list = source.findViewById(R.id.vertical_lv);
        // performItemClick runs the list's item listener for position 1; the second row opens the
        // detail for goods 103.
        list.performItemClick(row(list, 1), 1, 1);
        assertEquals("103", AppRun.next(GoodsDetailActivity.class).getIntent().getStringExtra("goods_id"));
    }

    @Test
    public void goodsAroundAreFilteredByThePickedBrand() {
        MainFragmentActivity main = AppRun.launch();
        main.findViewById(R.id.index_side_iv).performClick();
        GoodsAroundActivity around = AppRun.next(GoodsAroundActivity.class);
        // Four sellers before filtering; the brand picker lists 2 brands, and its second row is
        // the one picked.
        assertTrue(AppRun.waitUntil(() -> count(around, R.id.sellers_gv) == 4));
        around.findViewById(R.id.brand_rl).performClick();
        GoodsSellersSelectActivity select = AppRun.next(GoodsSellersSelectActivity.class);
        AdapterView<?> brands = select.findViewById(R.id.brand_lv);
        assertTrue(AppRun.waitUntil(() -> rows(brands).getCount() == 2));
        row(brands, 1).performClick();
        // The picked brand reaches the list only through the replayed result, which sets the label
        // and reloads 2 sellers.
        returnResult(around, select);
        assertEquals("坚固", ((TextView) around.findViewById(R.id.select_brand_tv)).getText().toString());
        assertTrue(AppRun.waitUntil(() -> count(around, R.id.sellers_gv) == 2));
    }

    @Test
    public void specialSellersAreFilteredByThePickedCategory() {
        MainFragmentActivity main = AppRun.launch();
        main.findViewById(R.id.index_sale_iv).performClick();
        SpacialSellersActivity sellers = AppRun.next(SpacialSellersActivity.class);
        assertTrue(AppRun.waitUntil(() -> count(sellers, R.id.sellers_gv) == 4));
        sellers.findViewById(R.id.select_type_ll).performClick();
        SpecialSellersSelectActivity select = AppRun.next(SpecialSellersSelectActivity.class);
        AdapterView<?> types = select.findViewById(R.id.type_lv);
        // Picking row 2 of the 3 categories does not return yet; it replaces the list with 2 rows,
        // and row 1 of those is returned.
        assertTrue(AppRun.waitUntil(() -> rows(types).getCount() == 3));
        row(types, 2).performClick();
        assertEquals(2, rows(types).getCount());
        row(types, 1).performClick();
        returnResult(sellers, select);
        assertEquals("膨胀螺丝", ((TextView) sellers.findViewById(R.id.select_type_tv)).getText().toString());
        // The category name and a single seller show once the result has been handled.
        assertTrue(AppRun.waitUntil(() -> count(sellers, R.id.sellers_gv) == 1));
    }

    @Test
    public void scannedGoodsAreListedAndTheCheckedSpecsGoToTheCart() {
        AppRun.loggedIn().findViewById(R.id.zxing_btn).performClick();
        ZxingActivity scanner = AppRun.next(ZxingActivity.class);
        // what the scanner reads from a goods code; it scans nothing here, so the test hands it on
        scanner.startActivity(new Intent(scanner, ScanOrderActivity.class).putExtra("goods_id", "107"));
        ScanOrderActivity order = AppRun.next(ScanOrderActivity.class);
        assertTrue(AppRun.waitUntil(() -> count(order, R.id.data_lv) == 2));
        // Settling with nothing checked only shows a toast; the cart size is read afterwards as
        // the base for the count check.
        order.findViewById(R.id.settle_btn).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        int before = BackendStub.data().getAsJsonArray("cart").size();
        order.findViewById(R.id.select_all_ll).performClick();
        // Both specs at quantity 1 make 648.00; raising the first to 3 makes 1246.00, so the first
        // is 299 each (1246 - 648 = 2 × 299) and the second 349 (648 - 299), giving 3 × 299 + 349
        // = 1246.
        assertEquals("￥648.00", ((TextView) order.findViewById(R.id.all_money_tv)).getText().toString());
        AdapterView<?> specs = order.findViewById(R.id.data_lv);
        ((EditText) specs.getChildAt(0).findViewById(R.id.car_goods_num_et)).setText("3");
        assertEquals("￥1246.00", ((TextView) order.findViewById(R.id.all_money_tv)).getText().toString());
        order.findViewById(R.id.settle_btn).performClick();
        // One cart entry is added per checked spec, so the cart grows by 2 and a dialog is shown
        // afterwards.
        assertTrue(AppRun.waitUntil(() -> BackendStub.data().getAsJsonArray("cart").size() == before + 2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String added = BackendStub.data().getAsJsonArray("cart").toString();
        // The cart JSON is the failure message, and the quantity is stored as the string "3".
        assertTrue(added, added.contains("\"spec_id\":\"1071\",\"quantity\":\"3\""));
    }

    @Test
    public void articlesListAndOneShowsWithItsNeighbours() {
        AppRun.launch();
        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        AdapterView<?> list = articles.findViewById(R.id.data_lv);
        // The second of three articles opens; its detail shows its own title and the previous
        // article's title above the next link.
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 3));
        row(list, 1).performClick();
        ArticleDetailActivity detail = AppRun.next(ArticleDetailActivity.class);
        TextView title = detail.findViewById(R.id.title_tv);
        assertTrue(AppRun.waitUntil(() -> "扳手的正确用法".equals(title.getText().toString())));
        assertEquals("电钻的选购要点", text(detail.getWindow().getDecorView(), R.id.front_title_tv));
        detail.findViewById(R.id.next_title_tv).performClick();
        assertTrue(AppRun.waitUntil(() -> "膨胀螺丝安装步骤".equals(title.getText().toString())));
        // The third article is the last, so the next link shows a fixed end-of-list text instead
        // of a title.
        assertEquals("最后一页", text(detail.getWindow().getDecorView(), R.id.next_title_tv));
    }

    @Test
    public void brandZonesOpenABrandsGoodsSortedByPrice() {
        AppRun.launch();
        BrandDisplayActivity display = Robolectric.buildActivity(BrandDisplayActivity.class).setup().get();
        android.widget.LinearLayout zones = display.findViewById(R.id.container_ll);
        // Zones are added as child views once loaded; the loop picks the zone whose type label
        // matches the tools text.
        assertTrue(AppRun.waitUntil(() -> zones.getChildCount() >= 3));
        View tools = null;
        for (int i = 0; i < zones.getChildCount(); i++) {
            if ("手动工具".equals(text(zones.getChildAt(i), R.id.display_type_tv))) {
                tools = zones.getChildAt(i);
            }
        }
        // The first brand in that zone's header grid opens the brand's goods list of 3.
        row(tools.findViewById(R.id.brand_header_gv), 0).performClick();
        BrandGoodListActivity goods = AppRun.next(BrandGoodListActivity.class);
        AdapterView<?> list = goods.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 3));
        assertEquals("双头开口扳手 8件套", text(row(list, 0), R.id.goods_name_tv));
        // Sorting by price moves the screwdriver to the top and the wrench set from first to last
        // of the 3 rows.
        goods.findViewById(R.id.price_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> "十字螺丝刀 6mm".equals(text(row(list, 0), R.id.goods_name_tv))));
        assertEquals("双头开口扳手 8件套", text(row(list, 2), R.id.goods_name_tv));

        // 22 more of the brand's goods, 10 a page: a refresh shows the first page, each pull-up the next
        JsonArray all = BackendStub.data().getAsJsonArray("goods");
        JsonObject brandGoods = null;
        for (int i = 0; i < all.size(); i++) {
            if ("双头开口扳手 8件套".equals(all.get(i).getAsJsonObject().get("goods_name").getAsString())) {
                brandGoods = all.get(i).getAsJsonObject();
            }
        }
        // With the 22 copies the brand has 25 goods; a header refresh starts again at page one, so
        // the counts go 10, 20 and 25.
        for (int i = 1; i <= 22; i++) {
            // deepCopy gives each added goods its own object, so setting goods_id on it leaves the
            // original entry unchanged.
            JsonObject more = brandGoods.deepCopy();
            more.addProperty("goods_id", "99" + i);
            all.add(more);
        }
        // The refresh methods are called with null views, which the activity tolerates here.
        goods.onHeaderRefresh(null);
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 10));
        goods.onFooterRefresh(null);
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 20));
        goods.onFooterRefresh(null);
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 25));
    }

    @Test
    public void brandBusinessListPicksACityThroughProvinceAndOpensMessages() {
        AppRun.launch();
        BrandBusinessListActivity business = Robolectric.buildActivity(BrandBusinessListActivity.class).setup().get();
        // No wait is used: the 4 businesses are already listed right after setup.
        assertEquals(4, count(business, R.id.business_lv));
        business.findViewById(R.id.select_area_ll).performClick();
        SelectProvinceActivity provinces = AppRun.next(SelectProvinceActivity.class);
        AdapterView<?> list = provinces.findViewById(R.id.province_list_lv);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        // The first province opens a city picker; the second city in it is chosen.
        list.performItemClick(row(list, 0), 0, 0);
        SelectCityActivity cities = AppRun.next(SelectCityActivity.class);
        AdapterView<?> cityList = cities.findViewById(R.id.province_list_lv);
        assertEquals("宁波市", text(row(cityList, 1), R.id.name_tv));
        cityList.performItemClick(row(cityList, 1), 1, 1);
        // Results are replayed innermost first: the province picker finishes only after it has
        // handled the city result, and returnResult asserts that it is finishing.
        returnResult(provinces, cities);
        returnResult(business, provinces);
        assertEquals("宁波市", ((TextView) business.findViewById(R.id.city_tv)).getText().toString());

        business.findViewById(R.id.news_btn).performClick();
        com.elbevia.hardware.activity.index.message.MessageListActivity messages =
                AppRun.next(com.elbevia.hardware.activity.index.message.MessageListActivity.class);
        // This message list shows 20 rows right after opening, with no wait.
        assertEquals(20, count(messages, R.id.data_lv));
    }

    @Test
    public void anOutOfStockSpecIsNamedAndOnlyTheOthersGoToTheCart() {
        // The data hook marks the first spec of the seventh goods out of stock before login; with
        // only the other spec counted, select-all totals 349.00.
        AppRun.loggedIn("13800000001", "123456", data -> data.getAsJsonArray("goods").get(6).getAsJsonObject()
                .getAsJsonArray("specs").get(0).getAsJsonObject().addProperty("stock", "0"));
        ScanOrderActivity order = Robolectric.buildActivity(ScanOrderActivity.class,
                new Intent().putExtra("goods_id", "107")).setup().get();
        assertTrue(AppRun.waitUntil(() -> count(order, R.id.data_lv) == 2));
        order.findViewById(R.id.select_all_ll).performClick();
        assertEquals("￥349.00", ((TextView) order.findViewById(R.id.all_money_tv)).getText().toString());
        int before = BackendStub.data().getAsJsonArray("cart").size();
        order.findViewById(R.id.settle_btn).performClick();
        // Settling with an out-of-stock spec checked asks first, naming that spec, before anything
        // is added.
        android.app.Dialog asked = ShadowDialog.getLatestDialog();
        assertEquals("您所选商品“HW1071”暂无库存，您选购的其他商品是否继续加入购物车？",
                ((TextView) asked.findViewById(R.id.alert_message)).getText().toString());
        // The wait lets any queued work run, so the unchanged cart size shows nothing is added
        // before the dialog is answered.
        AppRun.waitUntil(() -> false);
        assertEquals(before, BackendStub.data().getAsJsonArray("cart").size());
        // The button with id btn_cancel is the choice that goes on, adding only the in-stock spec
        // 1072.
        asked.findViewById(R.id.btn_cancel).performClick();
        assertTrue(AppRun.waitUntil(() -> BackendStub.data().getAsJsonArray("cart").size() == before + 1));
        assertEquals("1072", BackendStub.data().getAsJsonArray("cart").get(before).getAsJsonObject().get("spec_id").getAsString());
    }

    @Test
    public void loadingArticlesPastTheEndShowsTheMessageAndDropsTheFooter() {
        AppRun.launch();
        ArticleListActivity articles = Robolectric.buildActivity(ArticleListActivity.class).setup().get();
        android.widget.ListView list = articles.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> rows(list).getCount() == 3));
        // The wrapped adapter's position 3 is the footer after the three data rows; clicking it
        // asks for more, and with none left the footer is dropped.
        list.getAdapter().getView(3, null, list).performClick();
        assertTrue(AppRun.waitUntil(() -> list.getFooterViewsCount() == 0));
        assertEquals("没有更多文章了", ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(list).getCount());
    }

    @Test
    public void aProvinceWithoutCitiesIsPickedAtOnce() {
        AppRun.launch();
        BrandBusinessListActivity business = Robolectric.buildActivity(BrandBusinessListActivity.class).setup().get();
        business.findViewById(R.id.select_area_ll).performClick();
        SelectProvinceActivity provinces = AppRun.next(SelectProvinceActivity.class);
        AdapterView<?> list = provinces.findViewById(R.id.province_list_lv);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter() != null));
        // The third province has no cities, so the province picker finishes on this click and only
        // one result is replayed.
        list.performItemClick(row(list, 2), 2, 2);
        returnResult(business, provinces);
        assertEquals("北京市", ((TextView) business.findViewById(R.id.city_tv)).getText().toString());
    }

    @Test
    public void specialSellersSayWhenThereAreNoMore() {
        AppRun.launch();
        SpacialSellersActivity sellers = Robolectric.buildActivity(SpacialSellersActivity.class).setup().get();
        assertTrue(AppRun.waitUntil(() -> count(sellers, R.id.sellers_gv) == 4));
        // All 4 sellers fit the first page, so a pull-up only shows the no-more toast and the
        // count stays 4.
        sellers.onFooterRefresh(sellers.findViewById(R.id.refresh_view));
        assertTrue(AppRun.waitUntil(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(4, count(sellers, R.id.sellers_gv));
    }
}
