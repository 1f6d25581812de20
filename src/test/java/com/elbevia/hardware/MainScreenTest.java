/*
 * Checks the app's start-up paths and each of the main screen's four tabs against BackendStub data
 * under Robolectric. Most tests start through AppRun.launch for a signed-out app or
 * AppRun.loggedIn for a signed-in one, then switch tabs with AppRun.tab by index 0 to 3. Several
 * assertions compare what the screen shows with the size of a BackendStub array, so they follow
 * whatever the seed data holds instead of fixed counts.
 */
package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.WelcomeActivity;
import com.elbevia.hardware.activity.personalcenter.LoginActivity;
import com.elbevia.hardware.model.AccountInfo;
import com.elbevia.hardware.stub.BackendStub;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.widget.CycleViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, the version check, the saved login and the four tabs, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void startOpensTheMainScreenWithFourTabs() {
        MainFragmentActivity main = AppRun.launch();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals("首页", tabs.getCurrentTabTag());
        assertEquals("首页", AppRun.text(main, R.id.tabsTv));
        // Index 3 is the last of the four tabs; its tag confirms the tab order.
        tabs.setCurrentTab(3);
        assertEquals("我的", tabs.getCurrentTabTag());
    }

    @Test
    public void newerVersionOnTheServerOffersTheDownload() {
        // WelcomeActivity is built directly here rather than through AppRun, so BackendStub is
        // started and reset and its version code raised to "2" before the screen asks for the
        // version.
        BackendStub.start();
        BackendStub.reset();
        BackendStub.data().getAsJsonObject("version").addProperty("android_version_code", "2");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(AppRun.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.alert_message);
        assertEquals("发现新版本，需要升级", message.getText().toString());
        AppRun.waitUntil(() -> false);
        // Once the pause is over no activity has been started, so the update dialog holds the app
        // on the welcome screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void savedLoginSignsInAndLoadsTheMember() {
        MainFragmentActivity main = AppRun.loggedIn();
        // The saved login leaves the member under the "account_user" key of SharedUtil; the logout
        // test checks that the same key is cleared.
        AccountInfo account = (AccountInfo) SharedUtil.getObject(main, "account_user");
        assertEquals("zhangsan", account.getUser_name());
    }

    @Test
    public void homeTabShowsGoodsBannersAndCity() {
        // The city comes from the amap.city system property, which must be set before launch for
        // location_tv to show it.
        System.setProperty("amap.city", "杭州市");
        MainFragmentActivity main = AppRun.launch();
        AppRun.waitUntil(() -> false);
        GridView goods = main.findViewById(R.id.goods_gv);
        assertTrue(goods.getAdapter().getCount() > 0);
        LinearLayout points = main.findViewById(R.id.pager_group_ll);
        // The banner pager adds one indicator point per banner in the seed data.
        assertEquals(BackendStub.data().getAsJsonArray("banners").size(), points.getChildCount());
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.location_tv)).getText().toString());
        CycleViewPager banner = main.findViewById(R.id.banner_cv);
        banner.getmViewList().get(banner.getCurrentItem()).performClick();
        // With the seeded banners, tapping the current banner starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void categoryTabListsTheTree() {
        MainFragmentActivity main = AppRun.launch();
        AppRun.tab(main, 1);
        ListView list = main.findViewById(R.id.data_lv);
        // The category list has one adapter entry per element of the seeded categories array.
        assertEquals(BackendStub.data().getAsJsonArray("categories").size(), list.getAdapter().getCount());
    }

    @Test
    public void cartTabWithoutLoginRoutesToLogin() {
        MainFragmentActivity main = AppRun.launch();
        AppRun.tab(main, 2);
        // Opening the cart tab (index 2) while signed out starts LoginActivity instead of showing
        // the cart.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartTabChangesQuantityAndDeletes() {
        MainFragmentActivity main = AppRun.loggedIn();
        AppRun.tab(main, 2);
        LinearLayout stores = main.findViewById(R.id.car_data_ll);
        assertTrue(AppRun.waitUntil(() -> stores.getChildCount() > 0));
        EditText number = main.findViewById(R.id.car_goods_num_et);
        // The quantity is read first so the check stays relative to whatever the seed data holds.
        int before = Integer.parseInt(number.getText().toString());
        main.findViewById(R.id.car_goods_add_iv).performClick();
        AppRun.waitUntil(() -> false);
        assertEquals(String.valueOf(before + 1), number.getText().toString());
        // The first select-all tap leaves nothing selected, as the refusal below shows; only the
        // second tap selects every item for deletion.
        main.findViewById(R.id.select_all_ll).performClick();
        main.findViewById(R.id.delete_btn).performClick();
        assertEquals("请先选择删除商品", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.select_all_ll).performClick();
        main.findViewById(R.id.delete_btn).performClick();
        assertTrue(AppRun.waitUntil(() -> stores.getChildCount() == 0));
        // The deletion reaches BackendStub, whose cart array ends up empty.
        assertEquals(0, BackendStub.data().getAsJsonArray("cart").size());
    }

    @Test
    public void myTabShowsTheUserAndLogsOut() {
        MainFragmentActivity main = AppRun.loggedIn();
        AppRun.tab(main, 3);
        assertEquals("zhangsan", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
        main.findViewById(R.id.rl_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.btn_ok).performClick();
        AppRun.waitUntil(() -> false);
        // After confirming, the signed-out block ll_logout becomes visible and the saved account
        // is removed.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_logout).getVisibility());
        assertEquals(null, SharedUtil.getObject(main, "account_user"));
    }
}
