/*
 * Shows search results in a ListView fragment. newInstance stores the keyword and optional special
 * in the arguments; onCreateView builds the list and its SearchAdapter and queues a Volley GET;
 * the listener replaces rows with the parsed results. type() decides between goods and stores
 * throughout: it picks the query parameter name, the URL and the element type used for parsing. A
 * subclass therefore switches the whole search by overriding it.
 */
package app.hardware.core.activity.index.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.adapter.SearchAdapter;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.SearchGoodsInfo;
import com.elbevia.hardware.model.SearchStoreInfo;
import com.elbevia.hardware.utils.Data_source;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.volley.ErrorListerner;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;

/**
 * 搜索结果的商品页：按商品名称搜索（有 special 时只搜该类商品），点开的商品记入搜索历史（SearchAdapter）
 */
public class ResultsFragmentFactory extends Fragment {

    /**
     * Handed to SearchAdapter; the listener clears and refills it in place, so the adapter keeps
     * seeing the same list instance.
     */
    public List<Object> rows = new ArrayList<>();
    public SearchAdapter adapter;

    public static ResultsFragmentFactory newInstance(String keyword, String special) {
        ResultsFragmentFactory fragment = new ResultsFragmentFactory();
        fragment.setArguments(arguments(keyword, special));
        return fragment;
    }

    /**
     * Package-private so the store subclass can build the same Bundle; special may be null.
     */
    static Bundle arguments(String keyword, String special) {
        Bundle args = new Bundle();
        args.putString("SERACH", keyword);
        args.putString("SPECIAL", special);
        return args;
    }

    /**
     * SearchAdapter 的类型："0" 商品
     */
    String type() {
        return "0";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new SearchAdapter(getActivity(), type(), rows);
        list.setAdapter(adapter);
        // A goods search sends goods_name and uses the goods URL; any other type sends store_name
        // and uses the store URL.
        boolean goods = "0".equals(type());
        Map<String, String> params = new HashMap<>();
        params.put(goods ? "goods_name" : "store_name", getArguments().getString("SERACH"));
        params.put("num", "20");
        // special is added only when it is non-empty, so a null or empty value stays out of the
        // query.
        if (!StringUtils.isEmpty(getArguments().getString("SPECIAL"))) {
            params.put("special", getArguments().getString("SPECIAL"));
        }
        String url = goods ? Data_source.search_goods_url : Data_source.search_stroe_url;
        // The URL doubles as the request's tag in the queue.
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest(url + VolleyUtil.params(params),
                null, listener, new ErrorListerner(getActivity())), url);
        return list;
    }

    /**
     * The listener is created with the fragment, before onCreateView, so it exists when the
     * request is queued.
     */
    Response.Listener<JsonObject> listener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            // Loading is dismissed before the detach check, so it goes away even if the fragment
            // has left its activity.
            AppUtil.dismissLoading();
            if (getActivity() == null) {
                return;
            }
            DataArrayInfo info = JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
            // A null parse, or any ret other than "200", shows an error toast and leaves the
            // current rows as they were.
            if (info == null || !"200".equals(info.getRet())) {
                VolleyUtil.showErrorToast(getActivity(), info);
                return;
            }
            rows.clear();
            // The TypeToken follows type(), matching the parameter and URL chosen in onCreateView.
            rows.addAll(JsonUtil.jsonArray2List(info.getData().toString(), "0".equals(type())
                    ? new TypeToken<List<SearchGoodsInfo>>() {
            } : new TypeToken<List<SearchStoreInfo>>() {
            }));
            adapter.notifyDataSetChanged();
        }
    };
}
