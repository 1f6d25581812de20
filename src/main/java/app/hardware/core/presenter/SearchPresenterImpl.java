/*
 * Drives the search page from the view's current tab, where 0 means goods and any other value
 * means stores. search checks the keyword, then opens SearchResultsListActivity with the tab and
 * the optional SPECIAL extra. loadHistory reads that tab's stored history from shared preferences
 * and fills a flow layout. Each tag in the layout calls search again with its own text.
 */
package app.hardware.core.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.activity.index.search.SearchResultsListActivity;
import com.elbevia.hardware.model.SearchGoodsInfo;
import com.elbevia.hardware.model.SearchStoreInfo;
import com.elbevia.hardware.utils.Constants;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.SharedUtil;
import com.elbevia.hardware.widget.MultiFlowLayout.FlowLayoutScrollView;

import java.util.ArrayList;
import java.util.List;

import app.hardware.core.contract.SearchPresenter;
import app.hardware.core.contract.SearchView;
import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;

/**
 * 搜索页面的Presenter：按当前标签（商品/店铺）显示搜索历史，搜索时打开搜索结果
 */
public class SearchPresenterImpl implements SearchPresenter {

    public Context context;
    public SearchView view;

    public SearchPresenterImpl(Context context, SearchView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * 搜索关键字为空时提示，否则打开当前标签的搜索结果
     */
    public void search(String keyword) {
        // Only null or zero-length is rejected, so a keyword of spaces passes and is searched.
        if (StringUtils.isEmpty(keyword)) {
            AppUtil.showToast(context, "搜索关键字不能为空，请输入搜索关键字！");
            return;
        }
        // Tab and extra are read at call time, so switching tabs before searching changes which
        // results page opens.
        SearchResultsListActivity.start(context, view.getTabPosition(), keyword, view.getSpecialExtra());
    }

    /**
     * 显示当前标签的搜索历史（搜索结果里点开过的商品或店铺），点击一条按它的名称再搜索
     */
    public void loadHistory(FlowLayoutScrollView flowLayout) {
        // Starts empty, so the layout is still called with no names when parsing fails.
        List<String> names = new ArrayList<>();
        try {
            // Any value other than 0 is treated as the store tab.
            if (view.getTabPosition() == 0) {
                // Defaults to "" when nothing is saved. If parsing fails or yields null, the
                // exception is caught below and only the names gathered so far are shown.
                List<SearchGoodsInfo> goods = JsonUtil.jsonArray2List(SharedUtil.getString(context,
                        Constants.HISTORY_SEARCH_GOODS, ""), new TypeToken<List<SearchGoodsInfo>>() {
                });
                for (SearchGoodsInfo info : goods) {
                    names.add(info.getGoods_name());
                }
            } else {
                List<SearchStoreInfo> stores = JsonUtil.jsonArray2List(SharedUtil.getString(context,
                        Constants.HISTORY_SEARCH_STROE, ""), new TypeToken<List<SearchStoreInfo>>() {
                });
                for (SearchStoreInfo info : stores) {
                    names.add(info.getStore_name());
                }
            }
        } catch (Exception e) {
            // 没有历史记录（空字符串或已清空）
        }
        // Each tag's click reads the TextView text, so the tags must be TextViews carrying the
        // names.
        flowLayout.setTags(names, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-enters search with the clicked name, which opens results for the current tab.
                search(((TextView) v).getText().toString());
            }
        });
    }
}
