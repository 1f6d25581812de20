package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import com.elbevia.hardware.activity.store.StoreListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue N: stores and maps, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every TextView's text under the view, joined by new lines. */
    private static String texts(View root) {
        if (root instanceof TextView) {
            return ((TextView) root).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** From the home tab's first goods (101, store 1309) to its detail. */
    private static GoodsDetailActivity goodsDetail(MainFragmentActivity main) {
        AdapterView<?> goods = main.findViewById(R.id.goods_gv);
        assertTrue(AppRun.waitUntil(() -> goods.getAdapter() != null));
        row(goods, 0).findViewById(R.id.column_goods_ll).performClick();
        GoodsDetailActivity detail = AppRun.next(GoodsDetailActivity.class);
        TextView name = detail.findViewById(R.id.goods_name_tv);
        assertTrue(AppRun.waitUntil(() -> name.getText().toString().contains("冲击电钻")));
        return detail;
    }

    @Test
    public void storeRowOpensTheStoreWithItsGoodsDetailsCategoriesAndContact() {
        MainFragmentActivity main = AppRun.launch();
        goodsDetail(main).findViewById(R.id.goods_shop_ll).performClick();
        StoreIndexActivity store = AppRun.next(StoreIndexActivity.class);
        AdapterView<?> goods = store.findViewById(R.id.store_goods_gv);
        assertTrue(AppRun.waitUntil(() -> goods.getAdapter().getCount() == 4));
        assertEquals("五金超市旗舰店", text(store.getWindow().getDecorView(), R.id.store_name_tv));
        store.findViewById(R.id.sale_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> goods.getAdapter().getCount() == 4
                && text(row(goods, 0), R.id.name_tv).equals("外六角螺栓 M8")));

        store.findViewById(R.id.store_contact_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("是否要拨打：0571-88880001")));

        store.findViewById(R.id.store_detail_btn).performClick();
        StoreDetailActivity detail = AppRun.next(StoreDetailActivity.class);
        assertTrue(AppRun.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.owner_name_tv).equals("王大山")));
        assertEquals("生产厂家", text(detail.getWindow().getDecorView(), R.id.moshi_tv));
        detail.findViewById(R.id.store_prove_btn).performClick();
        assertTrue(texts(detail.findViewById(R.id.store_prove_ll)).contains("杭州五金超市有限公司"));

        store.findViewById(R.id.store_type_btn).performClick();
        StoreCategoryActivity top = AppRun.next(StoreCategoryActivity.class);
        AdapterView<?> cats = top.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> cats.getAdapter().getCount() == 2));
        cats.performItemClick(row(cats, 0), 0, 0);
        StoreCategoryActivity sub = AppRun.next(StoreCategoryActivity.class);
        AdapterView<?> subs = sub.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> subs.getAdapter().getCount() > 0));
        subs.performItemClick(row(subs, 0), 0, 0);
        AppRun.next(StoreCategoryActivity.class);
        Intent goodsList = AppRun.next(GoodsListActivity.class).getIntent();
        assertEquals("1309", goodsList.getStringExtra("store_id"));
    }

    @Test
    public void storeListSortsStoresAndOpensOne() {
        AppRun.launch();
        StoreListActivity list = Robolectric.buildActivity(StoreListActivity.class).setup().get();
        AdapterView<?> stores = list.findViewById(R.id.stores_lv);
        assertTrue(AppRun.waitUntil(() -> stores.getAdapter().getCount() == 2));
        list.findViewById(R.id.comprehensive_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> stores.getAdapter().getCount() == 2
                && text(row(stores, 0), R.id.store_name_tv).equals("永固工具店")));
        list.findViewById(R.id.comprehensive_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> stores.getAdapter().getCount() == 2
                && text(row(stores, 0), R.id.store_name_tv).equals("五金超市旗舰店")));
        row(stores, 0).findViewById(R.id.store_info_ll).performClick();
        assertEquals("1309", AppRun.next(StoreIndexActivity.class).getIntent().getStringExtra("store_id"));
    }
}
