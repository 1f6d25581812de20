/*
 * Lets the user pick a city from one expandable list that merges four sources: a copy of the
 * application's current city, the full city list, history cities and hot cities. The current city
 * is added in onCreate. The other three are fetched by parallel requests whose listeners each
 * append to cityList, push it to the adapter and re-expand every group. Typing in the search box
 * filters cityList by name, and the side index jumps to a group. Tapping a city stores its name on
 * the application, asks the server for its full record, which getCityListener stores on the
 * application, and closes the screen.
 */
package com.elbevia.hardware.activity.index.location;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.adapter.CityListViewAdapter;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.DataArrayInfo;
import com.elbevia.hardware.model.DataObjectInfo;
import com.elbevia.hardware.utils.ActivityUtil;
import com.elbevia.hardware.utils.JsonUtil;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.utils.pinyinsort.AssortView;
import com.elbevia.hardware.volley.JsonObjectMapGetRequest;
import com.elbevia.hardware.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityListActivity extends BaseActivity {
    private final String TAG = CityListActivity.class.getSimpleName();
    private EditText search_et;
    private ExpandableListView city_list_elv;
    private CityListViewAdapter adapter;//城市列表adapter
    /**
     * Combined data for every section; the search filter always reads from this full list rather
     * than from what is currently shown.
     */
    private List<CityInfo> cityList = new ArrayList<CityInfo>();//城市列表数据
    private AssortView assort_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);
        showTitleBackButton();
        init();
        // A copy is added, so adding the "#@" prefix leaves the application's cityInfo unchanged.
        // History and hot entries get "$@" and "%@" prefixes in the same way.
        if (!MatchUtil.isEmpty(MyApplication.getInstance().cityInfo)) {
            //当前城市
            CityInfo city = new CityInfo();
            city.setRegion_name("#@" + MyApplication.getInstance().cityInfo.getRegion_name());
            city.setParent_id(MyApplication.getInstance().cityInfo.getParent_id());
            city.setRegion_id(MyApplication.getInstance().cityInfo.getRegion_id());
            city.setSign(MyApplication.getInstance().cityInfo.getSign());
            cityList.add(city);
        }
        //城市列表adapter
        adapter = new CityListViewAdapter(this, cityList);
        city_list_elv.setAdapter(adapter);
        //城市列表展开
        listViewExpandGroup();
        // The three requests run at once and can answer in any order. Only cityListListener closes
        // this dialog.
        ActivityUtil.showDialog(this);
        //城市列表
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Region.getCityList", null, cityListListener, errorListener),"http://api.shop.example/Public/myapp/index.php?service=Region.getCityList");
        //历史城市
        MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Region.getHistoryCity", null, historyListener, errorListener),"http://api.shop.example/Public/myapp/index.php?service=Region.getHistoryCity");
        //热门城市
         MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Region.getHotCity", null, hotListener, errorListener),"http://api.shop.example/Public/myapp/index.php?service=Region.getHotCity");
    }
    /**
     * 初始化数据
     */
    private void init() {
        search_et = (EditText) findView(R.id.search_et);
        assort_view = (AssortView) findView(R.id.assort_view);
        search_et = (EditText) findView(R.id.search_et);
        city_list_elv = (ExpandableListView) findView(R.id.city_list_elv);
        // The side index is given the text size returned by ActivityUtil.getTextSize.
        assort_view.setSize(ActivityUtil.getTextSize(this));
        assort_view.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {
            @Override
            public void onTouchAssortUP() {
            }
            @Override
            public void onTouchAssortListener(String key) {
                // indexOfKey returns -1 when no group has the touched key, and then the list does
                // not move.
                int i = adapter.getAssort().getHashList().indexOfKey(key);
                if (i != -1) {
                    city_list_elv.setSelectedGroup(i);
                }
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The filter runs on every text change, using the whole current text.
                filterData(search_et.getText().toString());
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        city_list_elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                //返回列表元素的name和code
                CityListViewAdapter.ViewHold viewHold = (CityListViewAdapter.ViewHold) v.getTag();
                String region_name = viewHold.textView.getText().toString();
                //选择城市后关闭选择城市页面
                if (!MyApplication.getInstance().city.equals(region_name)) {
                    String region_id = viewHold.code;
                    //选择城市
                    MyApplication.getInstance().city = region_name;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("region_id", region_id);
                    MyApplication.getInstance().addToRequestQueue(new JsonObjectMapGetRequest("http://api.shop.example/Public/myapp/index.php?service=Region.getcity" + VolleyUtil.params(params), null, getCityListener, errorListener),"http://api.shop.example/Public/myapp/index.php?service=Region.getcity");
                }
                // The screen closes with result code 2 whether or not the city changed, and before
                // the lookup answers. getCityListener writes only to the application object, so it
                // does not need this screen.
                setResult(2);
                finish();
                return false;
            }
        });
    }


    /**
     * 城市列表
     */
    Response.Listener<JsonObject> cityListListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "response : " + response.toString());
            try {
                DataArrayInfo dataInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                //code 200:成功
                if (!MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet())) {
                    List<CityInfo> listData = new ArrayList<CityInfo>();
                    listData = JsonUtil.jsonArray2List(dataInfo.getData().toString(),
                            new TypeToken<List<CityInfo>>() {
                            });
                    // Entries are appended, not replaced, so the current city and any history or
                    // hot entries already added stay in the list.
                    cityList.addAll(listData);
                    adapter.updateAdapter(cityList);
                    //城市列表展开
                    listViewExpandGroup();
                } else {
                    VolleyUtil.showErrorToast(CityListActivity.this, dataInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(CityListActivity.this, R.string.json_error);
            } finally {
                ActivityUtil.dismissDialog();
            }
        }
    };
    /**
     * 历史城市
     */
    Response.Listener<JsonObject> historyListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "历史response : " + response.toString());
            try {
                DataArrayInfo dataInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                //code 200:成功
                if (!MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet())) {
                    List<CityInfo> listData = new ArrayList<CityInfo>();
                    listData = JsonUtil.jsonArray2List(dataInfo.getData().toString(),
                            new TypeToken<List<CityInfo>>() {
                            });
                    // An empty history adds nothing. A non-200 reply or a parse failure is only
                    // logged, with no toast, unlike the other two lists.
                    if (!MatchUtil.isEmpty(listData)) {
                        //历史城市
                        for (CityInfo cityInfo : listData) {
                            // For example, a history entry stored by the server as "Abc" is kept
                            // here as "$@Abc".
                            cityInfo.setRegion_name("$@" + cityInfo.getRegion_name());
                            cityList.add(cityInfo);
                        }
                        adapter.updateAdapter(cityList);
                        //城市列表展开
                        listViewExpandGroup();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    /**
     * 热门城市
     */
    Response.Listener<JsonObject> hotListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "热门response : " + response.toString());
            try {
                DataArrayInfo dataInfo = (DataArrayInfo) JsonUtil.json2Obj(response.toString(), DataArrayInfo.class);
                //code 200:成功
                if (!MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet())) {
                    List<CityInfo> listData = new ArrayList<CityInfo>();
                    listData = JsonUtil.jsonArray2List(dataInfo.getData().toString(),
                            new TypeToken<List<CityInfo>>() {
                            });
                    if (!MatchUtil.isEmpty(listData)) {
                        for (CityInfo cityInfo : listData) {
                            cityInfo.setRegion_name("%@" + cityInfo.getRegion_name());
                            cityList.add(cityInfo);
                        }
                        adapter.updateAdapter(cityList);
                        //城市列表展开
                        listViewExpandGroup();
                    }
                } else {
                    VolleyUtil.showErrorToast(CityListActivity.this, dataInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ActivityUtil.showShortToast(CityListActivity.this, R.string.json_error);
            }
        }
    };


    /**
     * 选择城市
     */
    Response.Listener<JsonObject> getCityListener = new Response.Listener<JsonObject>() {
        @Override
        public void onResponse(JsonObject response) {
            Log.d(TAG, "response : " + response.toString());
            try {
                DataObjectInfo dataInfo = (DataObjectInfo) JsonUtil.json2Obj(response.toString(), DataObjectInfo.class);
                //code 200:成功
                if (!MatchUtil.isEmpty(dataInfo) && "200".equals(dataInfo.getRet())) {
                    // The reply's data object is parsed into a CityInfo and becomes the
                    // application's cityInfo. On any failure the previous cityInfo is kept.
                    CityInfo cityInfo = (CityInfo) JsonUtil.json2Obj(dataInfo.getData().toString(),
                            CityInfo.class);
                    MyApplication.getInstance().cityInfo = cityInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 城市列表展开
     */
    private void listViewExpandGroup() {
        // The adapter can report a different group count after each update, so every group is
        // expanded again to keep all cities visible.
        int groupCount = adapter.getGroupCount();
        for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            city_list_elv.expandGroup(groupIndex);
        }
    }

    /**
     * 过滤数据
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<CityInfo> filterCityList = new ArrayList<CityInfo>();
        // An empty filter passes cityList itself, not a copy, back to the adapter.
        if (MatchUtil.isEmpty(filterStr)) {
            filterCityList = cityList;
        } else if (!MatchUtil.isEmpty(cityList)) {
            for (CityInfo cityInfo : cityList) {
                String region_name = cityInfo.getRegion_name();
                // Matching is a case-insensitive substring test on the stored name including its
                // prefix, so "ab" matches both "Abc" and "$@Cab". With an empty cityList and a
                // non-empty filter, the adapter gets an empty list.
                String uppercase = region_name.toUpperCase();
                if (uppercase.indexOf(filterStr.toString().toUpperCase()) != -1) {
                    filterCityList.add(cityInfo);
                }
            }
        }
        adapter.updateAdapter(filterCityList);
        listViewExpandGroup();
    }
}
