/*
 * Drives the search screen and the web screen under Robolectric, starting each directly with an
 * Intent. The search test first checks that a blank keyword is refused. It then runs a goods
 * search on tab 0 and a store search on tab 1 through searchAndOpenFirst, and reads each tab's
 * history tags through history. Both helpers work on one AllSearchActivity instance, so the tab
 * selected before each call decides which result list and which history they see.
 */
package com.elbevia.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevia.hardware.activity.MainFragmentActivity;
import com.elbevia.hardware.activity.goods.GoodsDetailActivity;
import com.elbevia.hardware.activity.index.WebActivity;
import com.elbevia.hardware.activity.index.search.AllSearchActivity;
import com.elbevia.hardware.activity.index.search.SearchResultsListActivity;
import com.elbevia.hardware.activity.store.StoreIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page of another version (goods and store results, their history) and the web page; nothing
 * built starts them, so they are started as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Searches the keyword on the tab and opens the first result; returns the screen it opens. */
    private static Intent searchAndOpenFirst(AllSearchActivity search, int tab, String keyword, int results) {
        // Selecting the tab before searching makes the results screen open on that same tab, which
        // the viewPager assertion below checks.
        search.tabLayout.getTabAt(tab).select();
        search.searchInput.setText(keyword);
        search.findViewById(R.id.search_image).performClick();
        SearchResultsListActivity list = AppRun.next(SearchResultsListActivity.class);
        assertEquals(tab, list.viewPager.getCurrentItem());
        // Results load asynchronously, so this waits until the tab's fragment has a view and its
        // row count equals the expected results; the cast assumes the fragment's root view is the
        // ListView.
        assertTrue(AppRun.waitUntil(() -> list.fragments.get(tab).getView() != null
                && ((ListView) list.fragments.get(tab).getView()).getCount() == results));
        ListView rows = (ListView) list.fragments.get(tab).getView();
        // The first row is built straight from the adapter, not from a laid-out list, so no layout
        // pass is needed; its click starts the detail screen, read back from the application's
        // started-activity queue.
        rows.getAdapter().getView(0, null, rows).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static List<String> history(AllSearchActivity search) {
        // Only the first child of flowLayout holds the tags, and each tag is a TextView whose text
        // is one history entry.
        ViewGroup tags = (ViewGroup) search.flowLayout.getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            names.add(((TextView) tags.getChildAt(i)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchRefusesAnEmptyKeywordListsGoodsAndStoresAndKeepsAndClearsWhatWasOpened() {
        MainFragmentActivity main = AppRun.launch();
        AllSearchActivity search = Robolectric.buildActivity(AllSearchActivity.class,
                new Intent(main, AllSearchActivity.class)).setup().get();
        // Whitespace-only input counts as empty, so the search must refuse it with a toast instead
        // of opening results.
        search.searchInput.setText("  ");
        search.findViewById(R.id.search_image).performClick();
        assertEquals("搜索关键字不能为空，请输入搜索关键字！", ShadowToast.getTextOfLatestToast());

        // The keyword contains a space, and the goods tab expects two hits; the first one opens
        // goods 103.
        Intent goods = searchAndOpenFirst(search, 0, "扳 手", 2);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("103", goods.getStringExtra("goods_id"));
        Intent store = searchAndOpenFirst(search, 1, "工具", 1);
        assertEquals(StoreIndexActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("1401", store.getStringExtra("store_id"));

        // Each tab keeps its own history, holding the name of the item opened from it rather than
        // the keyword typed.
        search.tabLayout.getTabAt(0).select();
        assertEquals(List.of("双头开口扳手 8件套"), history(search));
        search.tabLayout.getTabAt(1).select();
        assertEquals(List.of("永固工具店"), history(search));
        // Confirming the dialog clears only the tab now selected, the store tab; switching back to
        // goods shows its entry survives.
        search.findViewById(R.id.clear_record).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(List.of(), history(search));
        search.tabLayout.getTabAt(0).select();
        assertEquals(List.of("双头开口扳手 8件套"), history(search));
    }

    @Test
    public void webPageLoadsTheAddressItIsGivenAndSaysWhenThereIsNone() {
        MainFragmentActivity main = AppRun.launch();
        WebActivity.launch(main, "https://www.shop.example/index.php?app=article&id=1");
        WebActivity web = AppRun.next(WebActivity.class);
        // The shadow WebView records the last URL loaded, which must be exactly the address passed
        // to launch.
        assertEquals("https://www.shop.example/index.php?app=article&id=1", shadowOf(web.webView).getLastLoadedUrl());

        // Built with an Intent that carries no address, the screen must toast the no-address
        // message instead of loading anything.
        Robolectric.buildActivity(WebActivity.class, new Intent(main, WebActivity.class)).setup();
        assertEquals("未获取到地址", ShadowToast.getTextOfLatestToast());
    }
}
