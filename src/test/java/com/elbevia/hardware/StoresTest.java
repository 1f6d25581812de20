/*
 * Covers the store screens: the store home reached from a goods detail, the store list with
 * sorting and a city pick, and the store map with its route screens. It also covers the shop
 * details page with calling and collecting, and gathering then modifying one's own store. Most
 * screens are built directly with Robolectric.buildActivity and an Intent carrying the extras they
 * read. The gather test sets its position through amap.* system properties, which clearPlace
 * removes after every test. Helpers walk view trees for text, lay out a RecyclerView so its rows
 * exist, and answer the picture picker's result.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static com.elbevia.hardware.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.goods.GoodsListActivity;
import com.elbevia.hardware.activity.store.StoreCategoryActivity;
import com.elbevia.hardware.activity.store.StoreDetailActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;
import com.elbevia.hardware.activity.personalcenter.store.DetailsStoreActivity;
import com.elbevia.hardware.activity.personalcenter.store.GatherActivity;
import com.elbevia.hardware.activity.personalcenter.store.MapLocationActivity;
import com.elbevia.hardware.activity.personalcenter.store.ModifyStoreActivity;
import com.elbevia.hardware.activity.store.ShopForDetailsActivity;
import com.elbevia.hardware.activity.store.StoreListActivity;
import com.elbevia.hardware.activity.store.WuJinStoreIndexActivity;
import com.elbevia.hardware.activity.store.Navigation.BaseAmapRouteActivity;
import com.elbevia.hardware.activity.store.Navigation.RideRouteCalculateActivity;
import com.elbevia.hardware.activity.store.Navigation.TheMapActivity;
import com.elbevia.hardware.activity.store.Navigation.WalkRouteCalculateActivity;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.ProveStoreInfo;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Stores and maps, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @After
    public void clearPlace() {
        // JUnit runs this after every test, failed ones included, so the system properties set in
        // the gather test do not carry into later tests in the same JVM.
        for (String key : new String[]{"amap.province", "amap.city", "amap.district", "amap.township", "amap.pois",
                "amap.latitude", "amap.longitude"}) {
            System.clearProperty(key);
        }
    }

    /** The row of a laid-out RecyclerView at the position. */
    private static View item(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout, so it is measured at exactly
        // 1080 wide and at most 1920 tall, then laid out at its measured height; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Only positions that fit within the laid-out height have a holder; any other position
        // gives null here and a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks a picture file for the grid's add tile, as the system picker would answer. */
    private static void pickPicture(Activity screen, RecyclerView grid, int addTile, int imageId) throws Exception {
        // Clicking the add tile starts the picker, whose Intent is taken from the screen's
        // started-activity queue so the result can be matched to it.
        item(grid, addTile).findViewById(imageId).performClick();
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
        java.io.File file = java.io.File.createTempFile("shop", ".png");
        // The chosen path goes under extra_result_selection_path as a one-element list; the temp
        // file exists on disk but is empty.
        Intent picked = new Intent().putStringArrayListExtra("extra_result_selection_path",
                new java.util.ArrayList<>(java.util.Collections.singletonList(file.getPath())));
        // receiveResult delivers RESULT_OK and the picked Intent to the screen's onActivityResult,
        // as the picker returning would.
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, picked);
    }

    /** Every TextView's text under the view, joined by new lines. */
    private static String texts(View root) {
        // A TextView ends the recursion and contributes its own text followed by a newline.
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        // Views that are neither TextView nor ViewGroup add nothing; children are visited in
        // order, so text comes out depth-first.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The button with the text in the dialog shown last. */
    private static View button(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches the whole decor view of the latest dialog, so a button is found by its label
        // whatever its id.
        return find(dialog.getWindow().getDecorView(), label);
    }

    private static View find(View root, String label) {
        // The label must equal the whole text; the first match in depth-first order wins, and null
        // means no view matched.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(label)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The store map as the system would start it, with the store's details as its extra. */
    private static TheMapActivity storeMap(String json) {
        // Gson parses the JSON into ProveStoreInfo, which is passed as the DETAILS extra; fields
        // absent from the JSON keep their defaults.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheMapActivity.class)
                .putExtra("DETAILS", new Gson().fromJson(json, ProveStoreInfo.class));
        return Robolectric.buildActivity(TheMapActivity.class, intent).setup().get();
    }


    @Test
    public void storeRowOpensTheStoreWithItsGoodsDetailsCategoriesAndContact() {
        MainFragmentActivity main = AppRun.launch();
        // The goods detail is the entry to both store screens tested here: store_ll opens
        // WuJinStoreIndexActivity, and goods_shop_ll opens StoreIndexActivity.
        GoodsDetailActivity goodsDetail = AppRun.goodsDetailFromHome(main);
        goodsDetail.findViewById(R.id.store_ll).performClick();
        WuJinStoreIndexActivity wujin = AppRun.next(WuJinStoreIndexActivity.class);
        // The grid's adapter is a WrapperListAdapter, so the wrapped adapter is taken to count
        // only the goods.
        android.widget.ListAdapter wujinGoods = ((android.widget.WrapperListAdapter)
                ((AdapterView<?>) wujin.findViewById(R.id.store_goods_gv)).getAdapter()).getWrappedAdapter();
        assertTrue(AppRun.waitUntil(() -> wujinGoods.getCount() == 4));
        wujin.findViewById(R.id.store_detail_rl).performClick();
        StoreDetailActivity about = AppRun.next(StoreDetailActivity.class);
        assertEquals("公司介绍", text(about.getWindow().getDecorView(), R.id.custom_title_text));
        // The about screen opened from this store home hides its store content section.
        assertEquals(View.GONE, about.findViewById(R.id.store_content_ll).getVisibility());

        goodsDetail.findViewById(R.id.goods_shop_ll).performClick();
        StoreIndexActivity store = AppRun.next(StoreIndexActivity.class);
        AdapterView<?> goods = store.findViewById(R.id.store_goods_gv);
        assertTrue(AppRun.waitUntil(() -> goods.getAdapter().getCount() == 4));
        assertEquals("五金超市旗舰店", text(store.getWindow().getDecorView(), R.id.store_name_tv));
        // The sale button reloads the list in a new order; the wait holds until the four goods are
        // back and the first row is the M8 bolt.
        store.findViewById(R.id.sale_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> goods.getAdapter().getCount() == 4
                && text(row(goods, 0), R.id.name_tv).equals("外六角螺栓 M8")));

        store.findViewById(R.id.store_contact_btn).performClick();
        // The contact dialog appears only after loading, so the wait checks both that a dialog
        // exists and that its text holds the call prompt with the number.
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否要拨打：0571-88880001")));

        store.findViewById(R.id.store_detail_btn).performClick();
        StoreDetailActivity detail = AppRun.next(StoreDetailActivity.class);
        assertTrue(AppRun.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.owner_name_tv).equals("王大山")));
        assertEquals("生产厂家", text(detail.getWindow().getDecorView(), R.id.moshi_tv));
        // The prove button expands the licence section on the same screen, where the company name
        // must appear.
        detail.findViewById(R.id.store_prove_btn).performClick();
        assertTrue(texts(detail.findViewById(R.id.store_prove_ll)).contains("杭州五金超市有限公司"));

        store.findViewById(R.id.store_type_btn).performClick();
        StoreCategoryActivity top = AppRun.next(StoreCategoryActivity.class);
        AdapterView<?> cats = top.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> cats.getAdapter().getCount() == 2));
        // Clicking the first top category opens a sub-category screen, whose rows load
        // asynchronously.
        cats.performItemClick(row(cats, 0), 0, 0);
        StoreCategoryActivity sub = AppRun.next(StoreCategoryActivity.class);
        AdapterView<?> subs = sub.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> subs.getAdapter().getCount() > 0));
        subs.performItemClick(row(subs, 0), 0, 0);
        // Picking a sub-category starts one more category screen and then the goods list, in that
        // order; the list gets store id 1309.
        AppRun.next(StoreCategoryActivity.class);
        Intent goodsList = AppRun.next(GoodsListActivity.class).getIntent();
        assertEquals("1309", goodsList.getStringExtra("store_id"));
    }

    @Test
    public void storeListSortsStoresAndOpensOne() {
        AppRun.launch();
        // StoreListActivity is built with no extras, after AppRun.launch has started the app.
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        AdapterView<?> stores = list.findViewById(R.id.stores_lv);
        assertTrue(AppRun.waitUntil(() -> stores.getAdapter().getCount() == 2));
        // The same header toggles the order: the first tap puts 永固工具店 first, and the second puts
        // 五金超市旗舰店 back on top.
        list.findViewById(R.id.comprehensive_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> stores.getAdapter().getCount() == 2
                && text(row(stores, 0), R.id.store_name_tv).equals("永固工具店")));
        list.findViewById(R.id.comprehensive_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> stores.getAdapter().getCount() == 2
                && text(row(stores, 0), R.id.store_name_tv).equals("五金超市旗舰店")));
        list.findViewById(R.id.select_area_ll).performClick();
        CityInfo city = new CityInfo();
        city.setRegion_name("宁波市");
        // The area picker is answered with result code 0, which is RESULT_CANCELED, yet the screen
        // still takes region_name from the cityInfo extra.
        Shadows.shadowOf(list).receiveResult(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0,
                new Intent().putExtra("cityInfo", city));
        assertEquals("宁波市", text(list, R.id.city_tv));
        // In the current order, row 0 is store 1309, which its store_info_ll opens.
        row(stores, 0).findViewById(R.id.store_info_ll).performClick();
        assertEquals("1309", AppRun.next(StoreIndexActivity.class).getIntent().getStringExtra("store_id"));
    }

    @Test
    public void storeMapShowsTheStoreAndRoutesByFootBikeAndCar() {
        AppRun.launch();
        // Latitude and longitude are strings in the JSON, but the camera target and the route
        // screens must hold them as numbers.
        TheMapActivity map = storeMap("{\"store_name\":\"五金超市旗舰店\",\"region_name\":\"浙江 杭州\","
                + "\"address\":\"文三路1号\",\"latitude\":\"30.2741\",\"longitude\":\"120.1551\"}");
        assertEquals("五金超市旗舰店", text(map.getWindow().getDecorView(), R.id.the_map_name));
        // The address line joins region_name and address with no separator.
        assertEquals("浙江 杭州文三路1号", text(map.getWindow().getDecorView(), R.id.the_map_address));
        assertEquals(30.2741, map.aMap.getCameraPosition().target.latitude, 1e-9);

        map.findViewById(R.id.mans_button).performClick();
        // Each travel mode is picked by its label in the dialog, and each opens its own route
        // screen with the store's point in naviLatLng.
        button("步行").performClick();
        WalkRouteCalculateActivity walk = AppRun.next(WalkRouteCalculateActivity.class);
        assertEquals(120.1551, walk.naviLatLng.getLongitude(), 1e-9);
        // The walk route ends in the network-failure toast here; String.valueOf turns a missing
        // toast into "null" so contains cannot throw.
        assertTrue(AppRun.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("网络超时或网络失败")));

        map.findViewById(R.id.mans_button).performClick();
        button("骑行").performClick();
        assertEquals(30.2741, AppRun.next(RideRouteCalculateActivity.class).naviLatLng.getLatitude(), 1e-9);

        map.findViewById(R.id.mans_button).performClick();
        button("驾车").performClick();
        // The driving choice is checked only by the route screen it starts.
        AppRun.next(BaseAmapRouteActivity.class);
    }

    @Test
    public void storeMapWithoutAPlaceSaysSoAndCloses() {
        AppRun.launch();
        // With a latitude but no longitude or address, the map toasts that no position exists and
        // finishes.
        TheMapActivity map = storeMap("{\"store_name\":\"永固工具店\",\"latitude\":\"30.3102\"}");
        assertEquals("定位信息不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(map.isFinishing());
    }

    @Test
    public void shopDetailsShowTheStoreCallItAndCollectIt() {
        AppRun.loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopForDetailsActivity.class).putExtra("store_id", "1309");
        ShopForDetailsActivity shop = Robolectric.buildActivity(ShopForDetailsActivity.class, intent).setup().get();
        View page = shop.getWindow().getDecorView();
        // Store details load asynchronously, so the other fields are read only after the name has
        // appeared.
        assertTrue(AppRun.waitUntil(() -> text(page, R.id.tvStoreName).equals("五金超市旗舰店")));
        assertEquals("王大山", text(page, R.id.tvStoreHolder));
        assertEquals("生产厂家", text(page, R.id.tvStoreModel));
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) shop.findViewById(R.id.goods_recycler)).getAdapter().getItemCount());

        shop.findViewById(R.id.layout_phone).performClick();
        // The phone layout starts an Intent whose data is the store's number as a tel: URI.
        Intent call = org.robolectric.Shadows.shadowOf(shop).getNextStartedActivity();
        assertEquals("tel:0571-88880001", call.getDataString());

        View collect = shop.findViewById(R.id.collect_icon);
        collect.performClick();
        // Collect toggles: the first tap adds a record to store_collects, taking it from 1 to 2,
        // and the second removes it, taking it from 2 back to 1; the icon's selected state follows
        // each tap.
        assertTrue(AppRun.waitUntil(collect::isSelected));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, BackendStub.data().getAsJsonArray("store_collects").size());
        collect.performClick();
        assertTrue(AppRun.waitUntil(() -> !collect.isSelected()));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BackendStub.data().getAsJsonArray("store_collects").size());

        // a store whose details don't load has no number to call
        intent.putExtra("store_id", "9999");
        // The same Intent is reused with store 9999; this page toasts that the store does not
        // exist, and the phone tap starts nothing.
        ShopForDetailsActivity gone = Robolectric.buildActivity(ShopForDetailsActivity.class, intent).setup().get();
        assertTrue(AppRun.waitUntil(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast())));
        gone.findViewById(R.id.layout_phone).performClick();
        assertNull(org.robolectric.Shadows.shadowOf(gone).getNextStartedActivity());
    }

    @Test
    public void gatherAStoreWithAMapPointAndPhotosThenSeeAndModifyIt() throws Exception {
        // These properties give the province, city, district, township, position and one nearby
        // point, written as name@lat,lng, for the map pick below; clearPlace removes them after
        // the test.
        System.setProperty("amap.province", "浙江省");
        System.setProperty("amap.city", "杭州市");
        System.setProperty("amap.district", "西湖区");
        System.setProperty("amap.township", "文新街道");
        System.setProperty("amap.latitude", "30.28");
        System.setProperty("amap.longitude", "120.12");
        System.setProperty("amap.pois", "文三路五金店@30.281,120.121");
        // Location permission and an enabled GPS provider are set before the gather screen is
        // built.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AppRun.loggedIn();
        GatherActivity gather = Robolectric.buildActivity(GatherActivity.class).setup().get();
        // The phone field is prefilled with the signed-in account's number.
        assertEquals("13800000001", gather.phoneEdit.getText().toString());
        gather.shopNameEdit.setText("文三路五金店");
        gather.ownerNameEdit.setText("张三");
        gather.addressDetailEdit.setText("文三路2号");
        gather.findViewById(R.id.sb_store_gather).performClick();
        // Submitting without a map location is refused, even with name, owner and address filled
        // in.
        assertEquals("请通过地图定位当前省市区", ShadowToast.getTextOfLatestToast());

        gather.findViewById(R.id.tv_location_select).performClick();
        // Peeking leaves the request queued for AppRun.next, and the Intent is kept so the map's
        // result can be delivered back to gather.
        Intent toMap = Shadows.shadowOf(gather).peekNextStartedActivityForResult().intent;
        MapLocationActivity map = AppRun.next(MapLocationActivity.class);
        assertTrue(AppRun.waitUntil(() -> map.poiAdapter.getItemCount() == 2));
        map.findViewById(R.id.custom_title_right_layout).performClick();
        // Confirming on the map sets its result code and Intent, and both are handed to gather as
        // the system would on return.
        Shadows.shadowOf(gather).receiveResult(toMap, Shadows.shadowOf(map).getResultCode(), Shadows.shadowOf(map).getResultIntent());
        // The location text joins province, city and district with no separator.
        assertEquals("浙江省杭州市西湖区", gather.locationText.getText().toString());

        pickPicture(gather, gather.imageRecycler, 0, R.id.siv_item);
        // After one picture, the image adapter holds two items: the picture and the add tile.
        assertTrue(AppRun.waitUntil(() -> gather.imageInfos.size() == 1 && gather.imageAdapter.getItemCount() == 2));
        pickPicture(gather, gather.licenseRecycler, 0, R.id.siv_item);
        assertTrue(AppRun.waitUntil(() -> gather.licenseInfos.size() == 1));
        gather.findViewById(R.id.sb_store_gather).performClick();

        // A successful submit finishes gather and starts the details screen with STOREID 1, the id
        // the new store received.
        assertTrue(AppRun.waitUntil(gather::isFinishing));
        Intent toDetails = Shadows.shadowOf(gather).getNextStartedActivity();
        assertEquals("1", toDetails.getStringExtra("STOREID"));
        ActivityController<DetailsStoreActivity> details = Robolectric.buildActivity(DetailsStoreActivity.class, toDetails).setup();
        DetailsStoreActivity mine = details.get();
        assertTrue(AppRun.waitUntil(() -> mine.nameText.getText().toString().equals("文三路五金店")));
        // brandText holds the province-city-district text on this screen.
        assertEquals("浙江省杭州市西湖区", mine.brandText.getText().toString());
        // One cover, the picture picked for the image grid.
        assertEquals(1, mine.coverAdapter.getItemCount());

        mine.findViewById(R.id.custom_title_right_layout).performClick();
        ModifyStoreActivity modify = AppRun.next(ModifyStoreActivity.class);
        assertEquals("文三路2号", modify.address.getText().toString());
        ((EditText) modify.findViewById(R.id.et_main_products)).setText("电动工具");
        modify.findViewById(R.id.sb_store_gather).performClick();
        // The latest toast is the failure message, so a refused submit shows its reason.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), AppRun.waitUntil(modify::isFinishing));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the details screen makes it load again, so the changed main
        // products show while the cover count stays 1.
        details.pause().resume();
        assertTrue(AppRun.waitUntil(() -> mine.priceText.getText().toString().equals("电动工具")));
        assertEquals(1, mine.coverAdapter.getItemCount());
    }

    @Test
    public void storeScreensWithoutTheirStoreSaySoAndClose() {
        AppRun.launch();
        // Without a store id extra, the store home toasts that loading failed and finishes.
        StoreIndexActivity noStore = Robolectric.buildActivity(StoreIndexActivity.class).setup().get();
        assertEquals("店铺数据获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(noStore.isFinishing());

        Intent toModify = new Intent(RuntimeEnvironment.getApplication(), ModifyStoreActivity.class);
        // The modify screen built without any store extra likewise toasts the load failure and
        // finishes.
        ModifyStoreActivity noDetails = Robolectric.buildActivity(ModifyStoreActivity.class, toModify).setup().get();
        assertEquals("店铺信息获取失败", ShadowToast.getTextOfLatestToast());
        assertTrue(noDetails.isFinishing());
    }
}
