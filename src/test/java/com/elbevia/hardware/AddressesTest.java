package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.car.CarSettleActivity;
import com.elbevia.hardware.activity.personalcenter.address.CreateAddressActivity;
import com.elbevia.hardware.activity.personalcenter.address.ModifyAddressActivity;
import com.elbevia.hardware.activity.personalcenter.address.ShippingAddressListActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue G: shipping addresses, pickup persons and points, logistics points and friends, from the
 * app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    private MainFragmentActivity main;

    /** Signs in as zhangsan and taps the "my" tab's entry that shows the name. */
    private void entry(String name) {
        main = AppRun.loggedIn();
        AppRun.tab(main, 3);
        GridView grid = main.findViewById(R.id.goods_recommend_gv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (name.equals(((TextView) grid.getChildAt(i).findViewById(R.id.name_tv)).getText().toString())) {
                grid.getChildAt(i).findViewById(R.id.column_goods_ll).performClick();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /** A list's row as its adapter binds it (rows below the screen's end are not laid out). */
    private static View row(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    private static void save(Activity screen) {
        screen.findViewById(R.id.custom_title_right_layout).performClick();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity from, Activity to) {
        assertTrue(ShadowToast.getTextOfLatestToast(), AppRun.waitUntil(from::isFinishing));
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), from.getIntent());
        AppRun.waitUntil(() -> false);
    }

    private static JsonObject address(int index) {
        return BackendStub.data().getAsJsonArray("addresses").get(index).getAsJsonObject();
    }

    /** The my tab's shipping addresses with the stand-in's two rows. */
    private ShippingAddressListActivity addresses() {
        entry("收货地址");
        ShippingAddressListActivity list = AppRun.next(ShippingAddressListActivity.class);
        ListView rows = list.findViewById(R.id.lv_address);
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter().getCount() == 2));
        return list;
    }

    @Test
    public void aNewAddressWithItsRegionBecomesTheDefaultAndShowsInSettle() {
        ShippingAddressListActivity list = addresses();
        ListView rows = list.findViewById(R.id.lv_address);
        list.findViewById(R.id.btn_new).performClick();
        CreateAddressActivity create = AppRun.next(CreateAddressActivity.class);
        AppRun.waitUntil(() -> false);
        type(create.getWindow().getDecorView(), R.id.et_name, "王小二");
        type(create.getWindow().getDecorView(), R.id.et_phone, "13912345678");
        type(create.getWindow().getDecorView(), R.id.et_address, "学院路 5 号");
        create.findViewById(R.id.no_ll).performClick();
        create.findViewById(R.id.rl_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
        assertEquals("浙江省杭州市西湖区", text(create.getWindow().getDecorView(), R.id.tv_area));
        save(create);
        back(create, list);
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter().getCount() == 3));
        assertEquals("王小二", text(row(rows, 2), R.id.reciver_name_no_tv));

        row(rows, 2).findViewById(R.id.default_address_no_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> "王小二".equals(text(row(rows, 0), R.id.reciver_name_no_tv))));
        assertEquals("[默认]", text(row(rows, 0), R.id.address_no_tv));

        AppRun.tab(main, 2);
        LinearLayout cart = main.findViewById(R.id.car_data_ll);
        assertTrue(AppRun.waitUntil(() -> cart.getChildCount() > 0));
        main.findViewById(R.id.settle_btn).performClick();
        CarSettleActivity settle = AppRun.next(CarSettleActivity.class);
        assertTrue(AppRun.waitUntil(() -> "收货人： 王小二".equals(text(settle.getWindow().getDecorView(), R.id.consignee_tv))));
    }

    @Test
    public void anAddressIsEditedThenDeleted() {
        ShippingAddressListActivity list = addresses();
        ListView rows = list.findViewById(R.id.lv_address);
        row(rows, 1).findViewById(R.id.address_no_ll).performClick();
        ModifyAddressActivity modify = AppRun.next(ModifyAddressActivity.class);
        type(modify.getWindow().getDecorView(), R.id.et_name, "张三丰");
        save(modify);
        back(modify, list);
        assertTrue(AppRun.waitUntil(() -> "张三丰".equals(text(row(rows, 1), R.id.reciver_name_no_tv))));
        assertEquals("浙江省 杭州市 滨江区 ", address(1).get("region_name").getAsString());

        row(rows, 1).findViewById(R.id.address_no_ll).performClick();
        modify = AppRun.next(ModifyAddressActivity.class);
        modify.findViewById(R.id.btn_default).performClick();
        back(modify, list);
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter().getCount() == 1));
        assertEquals("张三", text(row(rows, 0), R.id.reciver_name_no_tv));
    }

    @Test
    public void aNewAddressNeedsNamePhoneRegionAndStreetInThatOrder() {
        addresses().findViewById(R.id.btn_new).performClick();
        CreateAddressActivity create = AppRun.next(CreateAddressActivity.class);
        View form = create.getWindow().getDecorView();
        save(create);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_name, "王小二");
        type(form, R.id.et_phone, "1391234");
        save(create);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13912345678");
        save(create);
        assertEquals("请选择所属区域", ShadowToast.getTextOfLatestToast());
        AppRun.waitUntil(() -> false);
        create.findViewById(R.id.rl_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
        save(create);
        assertEquals("请输入收货详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals(4, BackendStub.data().getAsJsonArray("addresses").size());
    }
}
