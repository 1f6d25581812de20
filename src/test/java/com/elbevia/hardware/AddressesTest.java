/*
 * Robolectric tests for the address screens: shipping addresses, pickup persons, pickup points,
 * logistics points and friends' addresses. Most tests sign in as zhangsan, then open a screen from
 * the my tab's grid or build it directly with Robolectric. They fill forms, save through the title
 * bar and hand each finished screen's result back with back. Checks read list adapters, row views,
 * the latest toast and the records in BackendStub, whose addresses array is expected to hold five
 * entries before any are added. Many steps wait with AppRun.waitUntil because replies arrive
 * later.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static com.elbevia.hardware.AppRun.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.car.CarSettleActivity;
import com.elbevia.hardware.activity.personalcenter.Friends.FriendsListActivity;
import com.elbevia.hardware.activity.personalcenter.LogisticsPoint.LogisticsPointDetailsActivity;
import com.elbevia.hardware.activity.personalcenter.LogisticsPoint.LogisticsPointListActivity;
import com.elbevia.hardware.activity.personalcenter.address.AddressActivity;
import com.elbevia.hardware.activity.personalcenter.address.CreateAddressActivity;
import com.elbevia.hardware.activity.personalcenter.address.FriendAddressListActivity;
import com.elbevia.hardware.activity.personalcenter.address.ModifyAddressActivity;
import com.elbevia.hardware.activity.personalcenter.address.NewreceivingAddressActivity;
import com.elbevia.hardware.activity.personalcenter.address.ShippingAddressListActivity;
import com.elbevia.hardware.activity.personalcenter.since.CreateSinceActivity;
import com.elbevia.hardware.activity.personalcenter.since.ModifySinceActivity;
import com.elbevia.hardware.activity.personalcenter.since.SinceActivity;
import com.elbevia.hardware.activity.personalcenter.since.SinceFriendActivity;
import com.elbevia.hardware.activity.personalcenter.since.SinceSomeActivity;
import com.elbevia.hardware.stub.BackendStub;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Shipping addresses, pickup persons and points, logistics points and friends, from the
 * app's start against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressesTest {

    /**
     * Set by entry or by the test itself, and kept so later steps can switch its tabs, such as tab
     * 2 for the cart.
     */
    private MainFragmentActivity main;

    /** Signs in as zhangsan and taps the "my" tab's entry that shows the name. */
    private void entry(String name) {
        // Only the grid's current children are searched. The first one whose name_tv equals the
        // name has its column_goods_ll clicked; if none matches, the test fails with an
        // AssertionError.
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

    private static void type(View v, int id, String text) {
        ((EditText) v.findViewById(id)).setText(text);
    }

    private static void save(Activity screen) {
        // The title bar's right-hand area is the save action on these forms.
        screen.findViewById(R.id.custom_title_right_layout).performClick();
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity from, Activity to) {
        // The latest toast is the assertion message, so a form that refused to save shows why.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppRun.waitUntil(from::isFinishing));
        // Robolectric does not deliver the result by itself. The finished screen's own intent is
        // used as the request, and its result code and result intent are passed on.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        // The condition never holds, so this call only pauses before the caller checks the
        // receiving screen; its false result is ignored.
        AppRun.waitUntil(() -> false);
    }

    /** Adds the pickup person 钱七 through the form the list's button opens, back on the list. */
    private static void addPickupPerson(Activity list, int button) {
        list.findViewById(button).performClick();
        CreateSinceActivity create = AppRun.next(CreateSinceActivity.class);
        type(create.getWindow().getDecorView(), R.id.name_et, "钱七");
        type(create.getWindow().getDecorView(), R.id.phone_et, "13700000007");
        save(create);
        back(create, list);
    }

    /** Adds 王小二's address in 浙江省杭州市西湖区 through the form the list's button opens, back on the list. */
    private static void addAddress(Activity list, int button) {
        list.findViewById(button).performClick();
        CreateAddressActivity create = AppRun.next(CreateAddressActivity.class);
        // A pause before typing, with its result ignored like the one in back.
        AppRun.waitUntil(() -> false);
        type(create.getWindow().getDecorView(), R.id.et_name, "王小二");
        type(create.getWindow().getDecorView(), R.id.et_phone, "13912345678");
        type(create.getWindow().getDecorView(), R.id.et_address, "学院路 5 号");
        create.findViewById(R.id.no_ll).performClick();
        create.findViewById(R.id.rl_area).performClick();
        // The region dialog's OK is pressed without changing the selection, which gives 浙江省杭州市西湖区.
        ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
        assertEquals("浙江省杭州市西湖区", text(create.getWindow().getDecorView(), R.id.tv_area));
        save(create);
        back(create, list);
    }

    /** Whether the view with the id and each of its parents up to the row are visible. */
    private static boolean shown(View row, int id) {
        // Walks from the found view up the parent chain and stops at the row, which is not checked
        // itself. If the id is the row's own, the loop never runs and the answer is true.
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject address(int index) {
        // The index counts across all users' records in BackendStub, not the rows on screen.
        return BackendStub.data().getAsJsonArray("addresses").get(index).getAsJsonObject();
    }

    /** The my tab's shipping addresses with the stand-in's two rows. */
    private ShippingAddressListActivity addresses() {
        entry("收货地址");
        ShippingAddressListActivity list = AppRun.next(ShippingAddressListActivity.class);
        ListView rows = list.findViewById(R.id.lv_address);
        // The list counts as ready once its adapter reports zhangsan's two addresses.
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter().getCount() == 2));
        return list;
    }

    @Test
    public void aNewAddressWithItsRegionBecomesTheDefaultAndShowsInSettle() {
        ShippingAddressListActivity list = addresses();
        ListView rows = list.findViewById(R.id.lv_address);
        addAddress(list, R.id.btn_new);
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter().getCount() == 3));
        assertEquals("王小二", text(row(rows, 2), R.id.reciver_name_no_tv));
        // Row 0 hides its default_address_no_ll group, while the new row shows that group and
        // hides default_address_ll; the two groups mark which row is the default.
        assertFalse(shown(row(rows, 0), R.id.default_address_no_ll));
        assertTrue(shown(row(rows, 2), R.id.default_address_no_ll));
        assertFalse(shown(row(rows, 2), R.id.default_address_ll));

        // Tapping the new row's group moves 王小二 to the top and tags it [默认].
        row(rows, 2).findViewById(R.id.default_address_no_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> "王小二".equals(text(row(rows, 0), R.id.reciver_name_no_tv))));
        assertEquals("[默认]", text(row(rows, 0), R.id.address_no_tv));

        // Tab 2 is the cart; settling it has to pick up the new default address as the consignee.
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
        // Row 1 is the second of zhangsan's addresses, and only its name is changed.
        row(rows, 1).findViewById(R.id.address_no_ll).performClick();
        ModifyAddressActivity modify = AppRun.next(ModifyAddressActivity.class);
        type(modify.getWindow().getDecorView(), R.id.et_name, "张三丰");
        save(modify);
        back(modify, list);
        assertTrue(AppRun.waitUntil(() -> "张三丰".equals(text(row(rows, 1), R.id.reciver_name_no_tv))));
        // The region is kept as it was, including the trailing space stored in region_name.
        assertEquals("浙江省 杭州市 滨江区 ", address(1).get("region_name").getAsString());

        row(rows, 1).findViewById(R.id.address_no_ll).performClick();
        modify = AppRun.next(ModifyAddressActivity.class);
        // On this screen btn_default removes the address: the list drops from two rows to one,
        // leaving 张三.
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
        // A pause, with its result ignored, before the region row is tapped.
        AppRun.waitUntil(() -> false);
        create.findViewById(R.id.rl_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
        save(create);
        assertEquals("请输入收货详细地址", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // BackendStub still holds five records, so none of the refused saves reached it.
        assertEquals(5, BackendStub.data().getAsJsonArray("addresses").size());
    }

    /** The my tab's pickup persons with the stand-in's one row. */
    private SinceActivity sincePersons() {
        entry("自提人");
        SinceActivity since = AppRun.next(SinceActivity.class);
        ListView rows = since.findViewById(R.id.data_lv);
        // The adapter may still be null when waiting starts, so it is checked before its count.
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        return since;
    }

    @Test
    public void aNewPickupPersonAndAPickupPointOfTheChosenRegionShowInSettle() {
        SinceActivity since = sincePersons();
        addPickupPerson(since, R.id.btn_new);
        ListView rows = since.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter().getCount() == 2));
        // Tapping default_address_ll on the new row makes 钱七 the first row.
        row(rows, 1).findViewById(R.id.default_address_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> "钱七".equals(text(row(rows, 0), R.id.name_tv))));

        AppRun.tab(main, 2);
        LinearLayout cart = main.findViewById(R.id.car_data_ll);
        assertTrue(AppRun.waitUntil(() -> cart.getChildCount() > 0));
        main.findViewById(R.id.settle_btn).performClick();
        CarSettleActivity settle = AppRun.next(CarSettleActivity.class);
        View screen = settle.getWindow().getDecorView();
        // Waits until the order lines appear before switching to pickup.
        assertTrue(AppRun.waitUntil(() -> ((LinearLayout) settle.findViewById(R.id.order_data_ll)).getChildCount() > 0));
        // Switching to pickup shows the default pickup person, now 钱七.
        settle.findViewById(R.id.since_iv).performClick();
        assertEquals("自提人： 钱七", text(screen, R.id.since_tv));
        settle.findViewById(R.id.since_address_ll).performClick();
        SinceSomeActivity points = AppRun.next(SinceSomeActivity.class);
        ListView stations = points.findViewById(R.id.data_lv);
        // Two pickup points are listed before filtering; searching with the dialog's first region
        // leaves one.
        assertTrue(AppRun.waitUntil(() -> stations.getAdapter() != null && stations.getAdapter().getCount() == 2));
        points.findViewById(R.id.province_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
        points.findViewById(R.id.search_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> stations.getAdapter().getCount() == 1));
        // Tapping a point's address picks it and finishes the point screen, whose result fills the
        // settle screen's pickup address.
        row(stations, 0).findViewById(R.id.address_tv).performClick();
        back(points, settle);
        assertEquals("浙江省 杭州市 西湖区 文三路 1 号五金超市自提点", text(screen, R.id.since_address_tv));
    }

    @Test
    public void aPickupPersonNeedsANameAndAMobileAndIsEditedThenDeleted() {
        SinceActivity since = sincePersons();
        since.findViewById(R.id.btn_new).performClick();
        CreateSinceActivity create = AppRun.next(CreateSinceActivity.class);
        save(create);
        // The name is checked before the phone, and 0571-8888 is refused as a mobile number.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(create.getWindow().getDecorView(), R.id.name_et, "钱七");
        type(create.getWindow().getDecorView(), R.id.phone_et, "0571-8888");
        save(create);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        ListView rows = since.findViewById(R.id.data_lv);
        // The create form is left open while the pickup list is driven directly.
        row(rows, 0).findViewById(R.id.item_address_rl).performClick();
        ModifySinceActivity modify = AppRun.next(ModifySinceActivity.class);
        type(modify.getWindow().getDecorView(), R.id.name_et, "赵六六");
        save(modify);
        back(modify, since);
        assertTrue(AppRun.waitUntil(() -> "赵六六".equals(text(row(since.findViewById(R.id.data_lv), 0), R.id.name_tv))));
        row(since.findViewById(R.id.data_lv), 0).findViewById(R.id.item_address_rl).performClick();
        modify = AppRun.next(ModifySinceActivity.class);
        // On the edit screen btn_new removes the pickup person, leaving the list empty.
        modify.findViewById(R.id.btn_new).performClick();
        back(modify, since);
        assertTrue(AppRun.waitUntil(() -> ((ListView) since.findViewById(R.id.data_lv)).getAdapter().getCount() == 0));
    }

    /** SinceFriendActivity as SearchAccountActivity starts it: a pickup person added there is the friend's, and one settles for the friend. */
    @Test
    public void aPickupPersonAddedForAFriendIsTheFriendsAndSettlesForThem() {
        main = AppRun.loggedIn();
        // The extras name the friend lisi with id 2, whose list starts with one pickup person.
        Intent intent = new Intent(main, SinceFriendActivity.class)
                .putExtra("friend_id", "2").putExtra("user_name", "lisi").putExtra("recid", "1");
        SinceFriendActivity friend = Robolectric.buildActivity(SinceFriendActivity.class, intent).setup().get();
        ListView rows = friend.findViewById(R.id.list);
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1));
        addPickupPerson(friend, R.id.button_add);
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter().getCount() == 2));
        // Tapping a pickup person goes straight to settling, and the friend's id travels in the
        // settle screen's intent.
        row(rows, 0).findViewById(R.id.item_address_rl).performClick();
        CarSettleActivity settle = AppRun.next(CarSettleActivity.class);
        assertEquals("2", settle.getIntent().getStringExtra("friend_id"));
    }

    /** Fills a logistics point's form; each region row opens the region dialog, whose first region is taken. */
    private static void fillPoint(LogisticsPointDetailsActivity details, String consignee) {
        View form = details.getWindow().getDecorView();
        // Each key is joined to et_logistics_point_, so consignee reaches
        // et_logistics_point_consignee, the field that is edited directly later.
        String[][] fields = {{"origin_company", "杭州顺丰物流"}, {"origin_phone", "0571-88112233"},
                {"origin_detail_address", "物流园 8 号"}, {"arrival_company", "上海顺丰物流"},
                {"arrival_phone", "021-66112233"}, {"arrival_detail_address", "货运站 2 号"},
                {"consignee", consignee}, {"phone", "13912345678"}, {"address", "张江路 88 号"}};
        for (String[] f : fields) {
            type(form, details.getResources().getIdentifier("et_logistics_point_" + f[0], "id", details.getPackageName()), f[1]);
        }
        // Each region row shows the region dialog. Waiting until the dialog is showing with its OK
        // button avoids pressing a dialog that is not there yet.
        for (int row : new int[]{R.id.ll_logistics_point_origin_region, R.id.ll_logistics_point_arrival_region, R.id.ll_logistics_point_region}) {
            details.findViewById(row).performClick();
            assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok) != null));
            ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
        }
    }

    /** LogisticsPointListActivity as the system would start it (nothing in the app does). */
    @Test
    public void aLogisticsPointIsAddedUpdatedAndDeleted() {
        main = AppRun.loggedIn();
        // The controller is kept so pause and resume can be replayed; that is how the list reloads
        // after a details screen finishes.
        ActivityController<LogisticsPointListActivity> screen = Robolectric.buildActivity(LogisticsPointListActivity.class).setup();
        LogisticsPointListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.recy_address_list);
        // The test reads the list's addresses field directly; zhangsan starts with one logistics
        // point.
        assertTrue(AppRun.waitUntil(() -> list.addresses.size() == 1));
        list.findViewById(R.id.right_btn).performClick();
        LogisticsPointDetailsActivity details = AppRun.next(LogisticsPointDetailsActivity.class);
        details.findViewById(R.id.btn_logistics_point_save).performClick();
        // An empty form is refused, starting with the origin company.
        assertEquals("请填写始发物流公司", ShadowToast.getTextOfLatestToast());
        fillPoint(details, "王小二");
        assertEquals("浙江省杭州市西湖区", text(details.getWindow().getDecorView(), R.id.tv_logistics_point_region));
        details.findViewById(R.id.btn_logistics_point_save).performClick();
        assertTrue(AppRun.waitUntil(details::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        screen.pause().resume();
        assertTrue(AppRun.waitUntil(() -> rows.getAdapter().getItemCount() == 2));

        // Position 1 is the new point, after the one zhangsan already had.
        RecyclerView.ViewHolder added = rows.findViewHolderForAdapterPosition(1);
        assertEquals("王小二", text(added.itemView, R.id.tv_logistics_point_consignee));
        added.itemView.performClick();
        details = AppRun.next(LogisticsPointDetailsActivity.class);
        type(details.getWindow().getDecorView(), R.id.et_logistics_point_consignee, "王小三");
        details.findViewById(R.id.btn_logistics_point_save).performClick();
        assertTrue(AppRun.waitUntil(details::isFinishing));
        // Index 1 of BackendStub's logistics array is the point added above. Its region_name has
        // no trailing space, unlike the shipping address records.
        JsonObject point = BackendStub.data().getAsJsonArray("logistics").get(1).getAsJsonObject();
        assertEquals("王小三", point.get("consignee").getAsString());
        assertEquals("浙江省 杭州市 西湖区", point.get("region_name").getAsString());

        screen.pause().resume();
        assertTrue(AppRun.waitUntil(() -> "王小三".equals(list.addresses.get(1).getConsignee())));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        details = AppRun.next(LogisticsPointDetailsActivity.class);
        // Deleting asks first, and btn_ok in the latest dialog confirms.
        details.findViewById(R.id.right_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(AppRun.waitUntil(details::isFinishing));
        screen.pause().resume();
        // After the delete and a reload, only the original point remains.
        assertTrue(AppRun.waitUntil(() -> list.addresses.size() == 1));
    }

    /** FriendsListActivity as the system would start it (nothing in the app does). */
    @Test
    public void aFriendFoundByNameShowsTheirAddressesAndGetsANewAddressAndALogisticsPoint() {
        main = AppRun.loggedIn();
        FriendsListActivity friends = Robolectric.buildActivity(FriendsListActivity.class).setup().get();
        // zhangsan has two friends; searching for li leaves only 李四.
        assertTrue(AppRun.waitUntil(() -> friends.friends.size() == 2));
        type(friends.getWindow().getDecorView(), R.id.et_friends_search, "li");
        friends.findViewById(R.id.btn_friends_search).performClick();
        assertTrue(AppRun.waitUntil(() -> friends.friends.size() == 1));
        RecyclerView rows = friends.findViewById(R.id.recy_friends_list);
        // Waits for the first row's view holder to exist. The result is not asserted; the next
        // line fails if the holder is still missing.
        AppRun.waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        assertEquals("李四", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_friend_real_name));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();

        FriendAddressListActivity addresses = AppRun.next(FriendAddressListActivity.class);
        ListView list = addresses.findViewById(R.id.address_lv);
        // The friend starts with one address, whose consignee is 李四.
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getCount() == 1));
        assertEquals("李四", text(row(list, 0), R.id.consignee_tv));
        addAddress(addresses, R.id.add_address_btn);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getCount() == 2));
        // Index 5 follows the five records BackendStub starts with, and user_id 2 shows the
        // address went to the friend, not to zhangsan.
        assertEquals("2", address(5).get("user_id").getAsString());
        addresses.findViewById(R.id.logistics_point_btn).performClick();
        LogisticsPointDetailsActivity details = AppRun.next(LogisticsPointDetailsActivity.class);
        fillPoint(details, "李四");
        details.findViewById(R.id.btn_logistics_point_save).performClick();
        assertTrue(AppRun.waitUntil(details::isFinishing));
        JsonObject point = BackendStub.data().getAsJsonArray("logistics").get(1).getAsJsonObject();
        // The friend's logistics point is also filed under user_id 2.
        assertEquals("2", point.get("user_id").getAsString());
    }

    /** Picks the region dialog's first region (浙江省杭州市西湖区) from the row. */
    private static void pickRegion(Activity screen, int row) {
        // The same steps as one pass of fillPoint's region loop, for a single row.
        screen.findViewById(row).performClick();
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.stragety_fliter_bt_ok).performClick();
    }

    /** NewreceivingAddressActivity as the system would start it (nothing in the app does). */
    @Test
    public void aReceivingAddressIsAddedPlainOrThroughALogisticsPoint() {
        main = AppRun.loggedIn();
        NewreceivingAddressActivity plain = Robolectric.buildActivity(NewreceivingAddressActivity.class).setup().get();
        View form = plain.getWindow().getDecorView();
        type(form, R.id.et_receiving_consignee, "王小二");
        type(form, R.id.et_receiving_phone, "13912345678");
        type(form, R.id.et_receiving_address, "学院路 5 号");
        pickRegion(plain, R.id.tv_receiving_region);
        assertEquals("浙江省杭州市西湖区", text(form, R.id.tv_receiving_region));
        plain.findViewById(R.id.btn_receiving_save).performClick();
        assertTrue(AppRun.waitUntil(plain::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = address(5);
        // The plain tab stores type 1, and its region_name keeps the trailing space that shipping
        // addresses have.
        assertEquals("1", added.get("type").getAsString());
        assertEquals("浙江省 杭州市 西湖区 ", added.get("region_name").getAsString());

        NewreceivingAddressActivity group = Robolectric.buildActivity(NewreceivingAddressActivity.class).setup().get();
        // Switches to the second tab, then pauses with the result ignored.
        group.findViewById(R.id.second_tab_btn).performClick();
        AppRun.waitUntil(() -> false);
        form = group.getWindow().getDecorView();
        type(form, R.id.et_receiving_consignee, "王小三");
        type(form, R.id.et_receiving_phone, "13912345679");
        type(form, R.id.et_receiving_address, "学院路 6 号");
        pickRegion(group, R.id.tv_receiving_region);
        group.findViewById(R.id.btn_receiving_save).performClick();
        // Filling only the receiving region is refused; the logistics point's region is needed
        // too.
        assertEquals("请选择物流点所在区域", ShadowToast.getTextOfLatestToast());
        pickRegion(group, R.id.tv_receiving_remark_region);
        type(form, R.id.et_receiving_remark, "放门卫");
        group.findViewById(R.id.btn_receiving_save).performClick();
        assertTrue(AppRun.waitUntil(group::isFinishing));
        // Index 6 comes right after the plain address at index 5. This tab stores type 2 and a
        // remark_region without a trailing space.
        added = address(6);
        assertEquals("2", added.get("type").getAsString());
        assertEquals("浙江省 杭州市 西湖区", added.get("remark_region").getAsString());
    }

    /** AddressActivity as the system would start it (nothing in the app does). */
    @Test
    public void myAddressesShowTheAddressesThenTheLogisticsPoints() {
        main = AppRun.loggedIn();
        AddressActivity mine = Robolectric.buildActivity(AddressActivity.class).setup().get();
        ViewPager pager = mine.findViewById(R.id.view_pager);
        // A pause, with its result ignored, before the pager's children are read.
        AppRun.waitUntil(() -> false);
        // Pager child 0 is taken as the address list and child 1 as the logistics point list, so
        // the test depends on the pager's child order.
        ListView addresses = (ListView) pager.getChildAt(0);
        assertTrue(AppRun.waitUntil(() -> addresses.getAdapter().getCount() == 2));
        mine.findViewById(R.id.address_second_tab_btn).performClick();
        AppRun.waitUntil(() -> false);
        // The second tab button moves the pager to page 1 and marks itself selected.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(mine.findViewById(R.id.address_second_tab_btn).isSelected());
        RecyclerView points = (RecyclerView) pager.getChildAt(1);
        assertTrue(AppRun.waitUntil(() -> points.getAdapter().getItemCount() == 1));
    }
}
