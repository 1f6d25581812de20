/*
 * Walks through an area admin's screens: his region's members, region applications, subordinates
 * and their roles, rebate ratios, members' discounts and invitations. Most screens are started
 * directly with the extras they read, while myRegion goes in through the app's tab grid. row and
 * item return list rows from an AdapterView and a RecyclerView. toast, dialogText and
 * confirmDialog read or answer the latest toast or dialog. Each result is checked both on screen
 * and in the JSON arrays of BackendStub.data(). A seeding lambda passed to AppRun.loggedIn can
 * edit that data before the test starts.
 */
package com.elbevia.hardware;

import static com.elbevia.hardware.AppRun.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.personalcenter.region.AddDiscountsActivity;
import com.elbevia.hardware.activity.personalcenter.region.AddMemberActivity;
import com.elbevia.hardware.activity.personalcenter.region.AddSubordinateActivity;
import com.elbevia.hardware.activity.personalcenter.region.ApplyMessageActivity;
import com.elbevia.hardware.activity.personalcenter.region.BecomeSubordinatexActivity;
import com.elbevia.hardware.activity.personalcenter.region.CharacterSelectActivity;
import com.elbevia.hardware.activity.personalcenter.region.MySubordinatesActivity;
import com.elbevia.hardware.activity.personalcenter.region.RoleCompileActivity;
import com.elbevia.hardware.activity.personalcenter.region.RoleManagementActivity;
import com.elbevia.hardware.activity.personalcenter.region.RoleofProportionActivity;
import com.elbevia.hardware.activity.personalcenter.region.RegionApplyActivity;
import com.elbevia.hardware.activity.personalcenter.region.DiscountsDetailsActivity;
import com.elbevia.hardware.activity.personalcenter.region.EditDiscountActivity;
import com.elbevia.hardware.activity.personalcenter.region.MyRegionActivity;
import com.elbevia.hardware.activity.personalcenter.region.SetDiscountsActivity;
import com.elbevia.hardware.activity.personalcenter.region.SetGoodsActivity;
import com.elbevia.hardware.activity.personalcenter.region.SetStoreDiscountsActivity;
import com.elbevia.hardware.model.UserInfo;
import com.elbevia.hardware.stub.BackendStub;
import com.elbevia.hardware.view.MyAlertDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.hardware.core.widget.ConfirmDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Region management (my region, subordinates, roles, member discounts, add member), from
 * the app's start and the "my" tab of the area admin wangwu, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegionTest {

    /** wangwu (an area admin) signed in; the "my" tab's 我的区域 entry opens his region. */
    private static MyRegionActivity myRegion() {
        // Signs in with the admin account and leaves the stub data unchanged.
        MainFragmentActivity main = AppRun.loggedIn("13800000003", "wangwu88", data -> { });
        // Tab index 3 holds the grid of entries that is searched below.
        AppRun.tab(main, 3);
        GridView grid = main.findViewById(R.id.goods_recommend_gv);
        // The loop does not stop at a match, so it taps every entry whose name matches.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if ("我的区域".equals(text(grid.getChildAt(i), R.id.name_tv))) {
                grid.getChildAt(i).findViewById(R.id.column_goods_ll).performClick();
            }
        }
        // The region's member list is ready once it holds both of the area's two members.
        MyRegionActivity region = AppRun.next(MyRegionActivity.class);
        AdapterView<?> members = region.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> members.getAdapter().getCount() == 2));
        return region;
    }

    /** The row the adapter shows at the position, with the listeners it binds. */
    private static View row(Activity screen, int position) {
        // Waits until the adapter has more than position entries, so asking for position 0 needs
        // at least one row.
        AdapterView<?> list = screen.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getCount() > position));
        // A null convertView makes the adapter build a new row rather than return the one on
        // screen. Clicks on this row still reach the listeners the adapter binds.
        return list.getAdapter().getView(position, null, list);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String memberDiscount(String specId) {
        // Returns the discount of the first record whose specId matches, or null when none
        // matches.
        for (JsonElement e : BackendStub.data().getAsJsonArray("member_discounts")) {
            if (specId.equals(e.getAsJsonObject().get("specId").getAsString())) {
                return e.getAsJsonObject().get("discount").getAsString();
            }
        }
        return null;
    }

    @Test
    public void myRegionListsAndSearchesTheAreaMembers() {
        MyRegionActivity region = myRegion();
        // The header shows two members and a count of 1 for the second figure.
        assertEquals("2", text(region.getWindow().getDecorView(), R.id.member_tv));
        assertEquals("1", text(region.getWindow().getDecorView(), R.id.number_tv));
        assertEquals("张三", text(row(region, 0), R.id.name_tv));
        // The member's amount is formatted with a currency sign and two decimals.
        assertEquals("￥500.00", text(row(region, 0), R.id.money_tv));

        // Searching by one character narrows the list from two members to one.
        type(region, R.id.menber_et, "李");
        region.findViewById(R.id.search_btn).performClick();
        AdapterView<?> members = region.findViewById(R.id.data_lv);
        assertTrue(AppRun.waitUntil(() -> members.getAdapter().getCount() == 1));
        assertEquals("李四", text(row(region, 0), R.id.name_tv));
    }

    /** A screen nothing in the app starts, brought up as the system would with the extras it reads. */
    private static <T extends Activity> T start(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Keys and values alternate; the condition i + 1 < length drops a trailing key that has no
        // value, so three arguments give one extra. Every value is put as a String.
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static boolean toast(String text) {
        // shown at all in this test: a reply's toast may follow it in the same turn of the looper
        return AppRun.waitUntil(() -> ShadowToast.showedToast(text));
    }

    @Test
    public void regionApplicationIsFilledInAndAwaitsReview() {
        AppRun.loggedIn();
        // TYPE "0" opens the screen in the state where a member can apply.
        RegionApplyActivity apply = start(RegionApplyActivity.class, "TYPE", "0");
        apply.findViewById(R.id.apply).performClick();
        // Applying before the agreement box is ticked is refused with a toast, and no form is
        // opened.
        assertTrue(toast("同意协议，方可申请"));
        ((CheckBox) apply.findViewById(R.id.agree_check)).setChecked(true);
        apply.findViewById(R.id.apply).performClick();
        ApplyMessageActivity form = AppRun.next(ApplyMessageActivity.class);
        assertTrue(AppRun.waitUntil(() -> form.provinceList != null));
        type(form, R.id.et_name, "张三");
        // A name alone is not enough; the form refuses with an incomplete-information toast.
        form.findViewById(R.id.btn_submit).performClick();
        assertTrue(toast("信息填写不完整"));

        type(form, R.id.et_phone, "13800000001");
        type(form, R.id.et_email, "zhangsan@mail.example");
        type(form, R.id.et_id_card, "330106199001010011");
        form.findViewById(R.id.ll_area).performClick();
        // Pressing OK on the area wheel without turning it accepts the wheel's current selection,
        // which fills the area text.
        form.dialog.findViewById(R.id.wheel_ok_btn).performClick();
        assertEquals("浙江省 杭州市 西湖区", text(form.getWindow().getDecorView(), R.id.tv_area));
        form.findViewById(R.id.btn_submit).performClick();
        // Success is reported in a ConfirmDialog, so the test waits until that dialog is the
        // latest one and is showing.
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals("提交成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        // Index 1 is the new application, stored after the stub's one manager record. It carries
        // the signed-in member's user_id "1" and status "3".
        JsonObject applied = BackendStub.data().getAsJsonArray("area_managers").get(1).getAsJsonObject();
        assertEquals("1", applied.get("user_id").getAsString());
        assertEquals("3", applied.get("status").getAsString());
    }

    @Test
    public void approvedAreaManagerSeesTheArea() {
        AppRun.loggedIn("13800000003", "wangwu88", data -> { });
        // TYPE "4" shows the result of a review rather than the application form.
        RegionApplyActivity region = start(RegionApplyActivity.class, "TYPE", "4");
        TextView status = region.findViewById(R.id.status_text);
        assertTrue(AppRun.waitUntil(() -> "已通过审核，管理区域：杭州 西湖区".equals(status.getText().toString())));
    }

    /** The row the recycler view shows at the position, once laid out. */
    private static View item(Activity screen, int recyclerId, int position) {
        RecyclerView list = screen.findViewById(recyclerId);
        assertTrue(AppRun.waitUntil(() -> {
            // Each poll measures and lays out the list at a fixed 480 by 1600 pixels, so the
            // RecyclerView creates view holders for the visible positions. Without this,
            // findViewHolderForAdapterPosition could stay null.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1600);
            // view type 0 is a data row (not the empty view)
            return list.getAdapter().getItemCount() > position && list.getAdapter().getItemViewType(position) == 0
                    && list.findViewHolderForAdapterPosition(position) != null;
        }));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirmDialog() {
        // Taps the OK button of whichever dialog was shown last.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    private static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_message);
    }

    @Test
    public void subordinateIsAddedWithARoleEditedAndDeleted() {
        AppRun.loggedIn("13800000003", "wangwu88", data -> { });
        MySubordinatesActivity mine = start(MySubordinatesActivity.class);
        // The admin starts with one subordinate, listed at position 0.
        assertEquals("张三", text(item(mine, R.id.recycler_view, 0), R.id.tv_branch_name));
        assertEquals("1", text(mine.getWindow().getDecorView(), R.id.count));

        mine.findViewById(R.id.add).performClick();
        AddSubordinateActivity add = AppRun.next(AddSubordinateActivity.class);
        assertEquals("李四", text(item(add, R.id.rv_order_list, 0), R.id.tv_real_name));
        // Adding with no member selected is refused with a toast, the same one the role-select
        // screen shows.
        add.findViewById(R.id.btn_add).performClick();
        assertTrue(toast("请选择正确的角色"));
        item(add, R.id.rv_order_list, 0).performClick();
        add.findViewById(R.id.btn_add).performClick();
        // Selecting the row and adding asks for confirmation first; confirming opens the role
        // editor for that member.
        confirmDialog();
        RoleCompileActivity role = AppRun.next(RoleCompileActivity.class);
        assertEquals("lisi", text(role.getWindow().getDecorView(), R.id.tv_name));
        // Submitting is tried only after the roles are loaded.
        assertTrue(AppRun.waitUntil(() -> role.roles != null));
        role.findViewById(R.id.register_submit).performClick();
        // With no role chosen, the submit stops at a dialog rather than a toast.
        assertEquals("请选择下属角色", dialogText());
        role.findViewById(R.id.clerk).performClick();
        // A rebate of 60 is over the limit of 50 and is refused; 20 is accepted and the
        // subordinate is added.
        type(role, R.id.customer_salesman_rebate, "60");
        role.findViewById(R.id.register_submit).performClick();
        assertEquals("返佣比例不能大于50", dialogText());
        type(role, R.id.customer_salesman_rebate, "20");
        role.findViewById(R.id.register_submit).performClick();
        assertTrue(toast("添加成功"));
        mine = AppRun.next(MySubordinatesActivity.class);
        // The new subordinate is listed second, after the existing one.
        assertEquals("业务员", text(item(mine, R.id.recycler_view, 1), R.id.tv_role_type_name));

        // The editor opened from the row shows the saved rebate of 20, so the ratio came back from
        // the stored record.
        item(mine, R.id.recycler_view, 1).findViewById(R.id.btn_edit).performClick();
        RoleCompileActivity edit = AppRun.next(RoleCompileActivity.class);
        assertEquals("20", ((EditText) edit.findViewById(R.id.customer_salesman_rebate)).getText().toString());
        // Deleting is confirmed in a dialog that names the subordinate, and it leaves one entry in
        // area_branches again.
        edit.findViewById(R.id.right_btn).performClick();
        assertEquals("确定删除下属 李四(lisi)？", dialogText());
        confirmDialog();
        assertTrue(toast("删除成功"));
        assertEquals(1, BackendStub.data().getAsJsonArray("area_branches").size());
    }

    @Test
    public void invitedMemberAgreesToBecomeASubordinate() {
        // The seed sets the first subordinate link to status "0", so the invitation is still
        // waiting for an answer when the screen opens.
        AppRun.loggedIn("13800000001", "123456", data -> data.getAsJsonArray("area_branches").get(0)
                .getAsJsonObject().addProperty("status", "0"));
        BecomeSubordinatexActivity invite = start(BecomeSubordinatexActivity.class);
        TextView from = invite.findViewById(R.id.tv_become_subordinate_name);
        assertTrue(AppRun.waitUntil(() -> "王五邀请您成为TA的下属".equals(from.getText().toString())));
        // Agreeing sets that link's status to "1" and closes the screen.
        invite.findViewById(R.id.btn_add_butronate).performClick();
        assertTrue(toast("已同意，您已成为下属"));
        assertTrue(invite.isFinishing());
        assertEquals("1", BackendStub.data().getAsJsonArray("area_branches").get(0).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void areaRolesAreListedAndOnlyAnUnusedOneDeleted() {
        AppRun.loggedIn("13800000003", "wangwu88", data -> { });
        RoleManagementActivity roles = start(RoleManagementActivity.class);
        // The first role still has subordinates, so deleting it is refused even after the dialog
        // is confirmed.
        assertEquals("经理", text(item(roles, R.id.recycler_view_role, 0), R.id.tv_role_name));
        item(roles, R.id.recycler_view_role, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals("确定删除角色 经理？", dialogText());
        confirmDialog();
        assertTrue(toast("该角色下还有下属，不能删除"));
        // The second role has no subordinates, so confirming removes it from the list and from
        // area_roles, leaving one.
        item(roles, R.id.recycler_view_role, 1).findViewById(R.id.btn_delete).performClick();
        confirmDialog();
        RecyclerView list = roles.findViewById(R.id.recycler_view_role);
        assertTrue(AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals(1, BackendStub.data().getAsJsonArray("area_roles").size());
    }

    @Test
    public void memberBecomesASubordinateWithTheChosenRole() {
        AppRun.loggedIn("13800000003", "wangwu88", data -> { });
        // The member to add is handed to the screen as a UserInfo extra with only an id and a user
        // name set.
        UserInfo lisi = new UserInfo();
        lisi.setUser_id("2");
        lisi.setUser_name("lisi");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CharacterSelectActivity.class);
        CharacterSelectActivity select = Robolectric.buildActivity(CharacterSelectActivity.class,
                intent.putExtra("userdatainfo", lisi)).setup().get();
        // Confirming with no role selected is refused with a toast.
        select.findViewById(R.id.btn_confirmButton).performClick();
        assertTrue(toast("请选择正确的角色"));
        // The role at position 1 is chosen. The new link is stored second in area_branches with
        // branch_user_id "2" and role_type "2".
        item(select, R.id.rv_role_list, 1).performClick();
        select.findViewById(R.id.btn_confirmButton).performClick();
        // Success is reported in a ConfirmDialog that names the member; confirming it opens
        // MySubordinatesActivity.
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog));
        assertEquals("lisi 已成为您的下属", dialogText());
        confirmDialog();
        AppRun.next(MySubordinatesActivity.class);
        JsonObject added = BackendStub.data().getAsJsonArray("area_branches").get(1).getAsJsonObject();
        assertEquals("2", added.get("branch_user_id").getAsString());
        assertEquals("2", added.get("role_type").getAsString());
    }

    @Test
    public void roleRatiosAreCappedAtFiftyAndSaved() {
        AppRun.loggedIn("13800000003", "wangwu88", data -> { });
        // The ratio screen is opened from the subordinates screen's proportion button.
        start(MySubordinatesActivity.class).findViewById(R.id.proportion_btn).performClick();
        RoleofProportionActivity ratios = AppRun.next(RoleofProportionActivity.class);
        EditText oneFy = ratios.findViewById(R.id.et_one_fy_proportion);
        // The first role's stored ratio, 10, is loaded into the field before it is edited.
        assertTrue(AppRun.waitUntil(() -> "10".equals(oneFy.getText().toString())));
        assertEquals("业务员", text(ratios.getWindow().getDecorView(), R.id.tv_two_role));
        // As on the role editor, 60 is over the limit of 50 and is refused in a dialog. 12 is
        // saved to the first role's role_fy_ratio, and the screen closes.
        type(ratios, R.id.et_one_fy_proportion, "60");
        ratios.findViewById(R.id.btn_save).performClick();
        assertEquals("返佣比例不能大于50", dialogText());
        type(ratios, R.id.et_one_fy_proportion, "12");
        ratios.findViewById(R.id.btn_save).performClick();
        assertTrue(toast("保存成功"));
        assertTrue(ratios.isFinishing());
        assertEquals("12", BackendStub.data().getAsJsonArray("area_roles").get(0).getAsJsonObject().get("role_fy_ratio").getAsString());
    }

    @Test
    public void memberDiscountsAreSetPerStoreGoodsAndSpec() {
        // The chain starts at the first member of the admin's region and goes through the store,
        // its discounts and a goods item down to the item's two specs.
        row(myRegion(), 0).findViewById(R.id.discount_btn).performClick();
        SetStoreDiscountsActivity stores = AppRun.next(SetStoreDiscountsActivity.class);
        assertEquals("五金超市旗舰店", text(row(stores, 0), R.id.store_tv));
        row(stores, 0).findViewById(R.id.discount_ll).performClick();
        SetDiscountsActivity discounts = AppRun.next(SetDiscountsActivity.class);
        // The existing discount on the first row is shown with two decimals, as "9.00".
        assertEquals("9.00", text(row(discounts, 0), R.id.discount_tv));

        discounts.findViewById(R.id.add_discount_ll).performClick();
        AddDiscountsActivity goods = AppRun.next(AddDiscountsActivity.class);
        assertEquals("冲击电钻 650W", text(row(goods, 0), R.id.goods_tv));
        row(goods, 0).findViewById(R.id.goods_ll).performClick();
        DiscountsDetailsActivity details = AppRun.next(DiscountsDetailsActivity.class);
        LinearLayout specs = details.findViewById(R.id.containner_ll);
        assertTrue(AppRun.waitUntil(() -> specs.getChildCount() == 2));

        // the batch discount is out of range: nothing is kept, the dialog names the range
        type(details, R.id.discount_et, "9.5");
        details.findViewById(R.id.confirm_btn).performClick();
        details.findViewById(R.id.submit_tv).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_message)
                .contains("需大于等于7.00小于9.50"));
        type(details, R.id.discount_et, "8");
        details.findViewById(R.id.confirm_btn).performClick();
        // The row prices fit a unit price of 199.00 scaled by discount / 10: 199.00 × 0.8 = 159.20
        // here, and 199.00 × 0.75 = 149.25 after the edit below.
        assertEquals("159.20", text(specs.getChildAt(0), R.id.discount_money_tv));
        // a discount the server refuses keeps the screen open with its message
        JsonObject bounds = BackendStub.data().getAsJsonObject("region_discount");
        // Lowering the stub's upper bound to 8.00 makes the server refuse a discount of 8, while
        // the screen's own check still lets it through.
        bounds.addProperty("max", "8.00");
        int toasts = ShadowToast.shownToastCount();
        details.findViewById(R.id.submit_tv).performClick();
        // The count is taken before the click, so exactly two new toasts must appear. The latest
        // one carries the server's message.
        assertTrue(AppRun.waitUntil(() -> ShadowToast.shownToastCount() == toasts + 2));
        assertEquals("折扣超出范围", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
        // With the bound set back to 9.50, the same submit stores 8 for both specs, 1011 and 1012.
        bounds.addProperty("max", "9.50");
        details.findViewById(R.id.submit_tv).performClick();
        assertTrue(AppRun.waitUntil(() -> "8".equals(memberDiscount("1011")) && "8".equals(memberDiscount("1012"))));
        // After the submit, SetDiscountsActivity is the next screen to open, and the goods just
        // set is listed second with discount 8.
        discounts = AppRun.next(SetDiscountsActivity.class);
        assertEquals("8", text(row(discounts, 1), R.id.discount_tv));

        // the new screen's one-key purchase record goes to the member handed on along the way
        discounts.findViewById(R.id.onekey_shoping_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog));
        assertEquals("成功加入“张三”购买记录", dialogText());
        // The newest shop record has uid "1", the member chosen at the start of the chain.
        JsonArray records = BackendStub.data().getAsJsonArray("shop_records");
        assertEquals("1", records.get(records.size() - 1).getAsJsonObject().get("uid").getAsString());

        // edit one spec: out of range shows the range, in range goes back with the new price
        AdapterView<?> list = discounts.findViewById(R.id.data_lv);
        // The row is passed through performItemClick so the list's item-click listener opens the
        // editor for the first row.
        list.performItemClick(row(discounts, 0), 0, 0);
        EditDiscountActivity edit = AppRun.next(EditDiscountActivity.class);
        // The field hint shows the allowed range, "7.00~9.50".
        assertTrue(AppRun.waitUntil(() -> "7.00~9.50".contentEquals(((EditText) edit.findViewById(R.id.discount_et)).getHint())));
        type(edit, R.id.discount_et, "7.12345");
        // Input is cut to two decimals as it is typed, so "7.12345" becomes "7.12".
        assertEquals("7.12", text(edit, R.id.discount_et));
        // A value of 9.6 is above the bound and is refused in a dialog; 7.5 is saved, and the
        // editor closes.
        type(edit, R.id.discount_et, "9.6");
        edit.findViewById(R.id.conserve_tv).performClick();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.alert_message).contains("小于9.50"));
        type(edit, R.id.discount_et, "7.5");
        edit.findViewById(R.id.conserve_tv).performClick();
        assertTrue(AppRun.waitUntil(edit::isFinishing));
        assertEquals("7.5", memberDiscount("1011"));
        // The editor's result is handed back through the shadow by hand, as Robolectric does not
        // pass it between these two activities here. The first row's price then reads 149.25.
        Intent back = shadowOf(edit).getResultIntent();
        shadowOf(discounts).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), back);
        assertEquals("149.25", text(row(discounts, 0), R.id.money_tv));
    }

    @Test
    public void oneDiscountIsSetForAllSpecsOfAGoods() {
        AppRun.loggedIn("13800000003", "wangwu88", data -> { });
        // All extras are Strings, passed as key and value pairs to start.
        SetGoodsActivity goods = start(SetGoodsActivity.class, "store", "五金超市旗舰店", "goods_id", "101",
                "user_name", "zhangsan", "real_name", "张三", "goods", "冲击电钻 650W", "dealBalance", "500.00");
        AdapterView<?> specs = goods.findViewById(R.id.loadListView);
        // The list is awaited until its adapter is set and holds the goods item's two specs.
        assertTrue(AppRun.waitUntil(() -> specs.getAdapter() != null && specs.getAdapter().getCount() == 2));
        assertEquals("9.00", text(specs.getAdapter().getView(0, null, specs), R.id.discount_tv));
        // Outside the range, 9.8 is refused in a dialog. Inside it, 8.5 is stored for both specs,
        // and the reloaded list shows it on the second row.
        type(goods, R.id.goods_input_discount, "9.8");
        goods.findViewById(R.id.save_discount).performClick();
        assertTrue(dialogText().contains("需大于等于7.00小于9.50"));
        type(goods, R.id.goods_input_discount, "8.5");
        goods.findViewById(R.id.save_discount).performClick();
        assertTrue(toast("设置成功"));
        assertEquals("8.5", memberDiscount("1011"));
        assertEquals("8.5", memberDiscount("1012"));
        AdapterView<?> reloaded = goods.findViewById(R.id.loadListView);
        assertTrue(AppRun.waitUntil(() -> "8.5".equals(text(reloaded.getAdapter().getView(1, null, reloaded), R.id.discount_tv))));
    }

    @Test
    public void oneKeyAddsTheMembersDiscountedSpecsToHisPurchaseRecord() {
        AppRun.loggedIn("13800000003", "wangwu88", data -> { });
        SetDiscountsActivity discounts = start(SetDiscountsActivity.class, "store", "五金超市旗舰店", "store_id", "1309",
                "user_name", "zhangsan", "real_name", "张三", "user_id", "1", "dealBalance", "500.00");
        // The first row is awaited only so that the list has loaded before the one-key action
        // runs.
        row(discounts, 0);
        discounts.findViewById(R.id.onekey_shoping_ll).performClick();
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MyAlertDialog));
        assertEquals("成功加入“张三”购买记录", dialogText());
        JsonArray records = BackendStub.data().getAsJsonArray("shop_records");
        // The newest shop record is for spec 1011.
        assertEquals("1011", records.get(records.size() - 1).getAsJsonObject().get("spec_id").getAsString());
    }

    @Test
    public void addMemberInvitesAnExistingMemberOnly() {
        AppRun.loggedIn("13800000003", "wangwu88", data -> { });
        AddMemberActivity add = start(AddMemberActivity.class);
        // A phone number that no member has goes through the confirm dialog and is then refused by
        // the server.
        type(add, R.id.et_input, "13900000000");
        add.findViewById(R.id.btn_confirm).performClick();
        confirmDialog();
        assertTrue(toast("该会员不存在"));
        // An existing member's number is confirmed in a dialog that shows it. The invitation is
        // sent, and the screen closes.
        type(add, R.id.et_input, "13800000002");
        add.findViewById(R.id.btn_confirm).performClick();
        assertEquals("确定邀请 13800000002 成为您的下属？", dialogText());
        confirmDialog();
        assertTrue(toast("邀请已发送，等待对方同意"));
        assertTrue(add.isFinishing());
        // The invitation is stored second in area_branches with status "0", which is the same
        // waiting state invitedMemberAgreesToBecomeASubordinate seeds.
        JsonObject invited = BackendStub.data().getAsJsonArray("area_branches").get(1).getAsJsonObject();
        assertEquals("lisi", invited.get("branch_user_name").getAsString());
        assertEquals("0", invited.get("status").getAsString());
    }
}
