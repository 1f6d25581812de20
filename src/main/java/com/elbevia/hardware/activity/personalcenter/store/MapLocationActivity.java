/*
 * Lets the user pick a place on a map and returns it to the calling screen. A one-shot device
 * location fix or any finished camera move sets searchPoint. A reverse geocode of that point
 * builds centerPoiItem, and a paged nearby POI search then fills the list, with centerPoiItem
 * pinned at position 0. Typing requests input tips in the current city; choosing a tip builds
 * centerPoiItem from the tip instead. The two flags skipNextSearch and suppressCameraSearch keep a
 * camera move caused by the screen itself from starting a second search. The title-bar confirm
 * button returns the selected list item.
 */
package com.elbevia.hardware.activity.personalcenter.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import lib.common.android.util.tools.ViewUtils;
import lib.text.builder.support.CounterUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MapLocationActivity extends BaseActivity implements View.OnClickListener, LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    public GeocodeSearch geocodeSearch;
    public MapView mapView;
    public AutoCompleteTextView searchInput;
    public RecyclerView poiListView;
    public BaseQuickAdapter poiAdapter;
    public List<Tip> tips;
    public List<PoiItem> poiItems;
    public PoiSearch poiSearch;
    public PoiSearch.Query poiQuery;
    public List<PoiItem> poiResults;
    public Marker centerMarker;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption;
    /**
     * Set only between activate and deactivate; onLocationChanged does nothing while it is null,
     * so location fixes after onPause are ignored.
     */
    public OnLocationChangedListener locationChangedListener;

    /**
     * 当前我们所在的位置
     */
    public LatLonPoint searchPoint;
    public AMap aMap;
    /**
     * 当点击某一项时，跳过本次搜索
     */
    public boolean skipNextSearch;
    /**
     * Set by selectTip, which starts its own reverse geocode, so the camera move it causes does
     * not start another; cleared by the next onCameraChangeFinish.
     */
    public boolean suppressCameraSearch;
    /**
     * Only the first successful input-tips response forces the dropdown open; later responses only
     * replace the adapter.
     */
    public boolean firstTipPending = true;
    /**
     * Item shown at list position 0 above the POI results, built either from a reverse geocode
     * (mode 0) or from a chosen tip (mode 1).
     */
    public PoiItem centerPoiItem;
    /**
     * 当前页下标
     */
    public int pageIndex = 0;
    /**
     * 搜关键字
     */
    public String searchKeyword = "";
    public String tipName;
    /**
     * Index into the adapter list, where 0 is always centerPoiItem after a first-page load; it
     * drives both the check icon and the item returned on confirm.
     */
    public int selectedPosition = 0;
    /**
     * Default city for input-tip queries until a location fix or reverse geocode replaces it.
     */
    public String city = "福州市";
    /**
     * 0 means a camera move, so onRegeocodeSearched builds a new centerPoiItem; 1 means a tip was
     * chosen, so it only fills in province, city and district on the tip's item.
     */
    public int reverseGeocodeMode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setListeners must run after initViews, because it uses aMap, searchInput and poiAdapter
        // created there; the MapView receives each lifecycle call it needs from the matching
        // Activity method.
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_map_location);
        initViews();
        mapView.onCreate(savedInstanceState);
        setListeners();
    }

    /*--------------------------------------初始化---------------------------------------*/
    public void initViews() {
        initTitleBar();
        setTitle("地图选点");
        showTitleRightText("确定", this);

        searchInput = (AutoCompleteTextView) findView(R.id.map_location_search_input);
        mapView = (MapView) findView(R.id.map_location_map_view);
        poiListView = (RecyclerView) findView(R.id.map_location_poiList_view);
        poiItems = new ArrayList<>();
        // Registering this class as the location source with my-location enabled lets the map call
        // activate, which starts the location client.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(true);//缩放按钮
            aMap.setLocationSource(this);
            uiSettings.setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        }
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        poiListView.setLayoutManager(linearLayoutManager);
        poiAdapter = new BaseQuickAdapter<PoiItem, BaseViewHolder>(R.layout.item_poi_search, poiItems) {
            @Override
            public void convert(BaseViewHolder helper, PoiItem item) {
                helper.setText(R.id.item_poi_search_title_view, item.getTitle());
                helper.setText(R.id.item_poi_search_content_view, item.getCityName() + item.getAdName() + item.getSnippet());
                ImageView image = (ImageView) helper.getView(R.id.item_poi_search_isSelect_view);
                TextView contentTextView = (TextView) helper.getView(R.id.item_poi_search_content_view);
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the item
                // is selected.
                image.setVisibility(helper.getLayoutPosition() == selectedPosition ? View.VISIBLE : View.INVISIBLE);
            }
        };
        poiListView.setAdapter(poiAdapter);
        CounterUtils.attachAdapter(poiAdapter);
        resetSoftInput(searchInput);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_title_right_layout:
                // Returns the item at selectedPosition to the caller as the "PoiItemData" extra
                // with result code 200; nothing is returned while the adapter gives no item.
                PoiItem item = (PoiItem) poiAdapter.getItem(selectedPosition);
                if (!StringUtils.isEmpty(item)) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(item.toString())
                            .append(item.getCityName())
                            .append(item.getAdName())
                            .append(item.getSnippet());
                    Intent intent = new Intent();
                    intent.putExtra("PoiItemData", item);
                    intent.setClass(this, ModifyStoreActivity.class);
                    setResult(200, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause already destroys and nulls locationClient through deactivate, so the client
        // check here usually finds nothing to destroy.
        if (!StringUtils.isEmpty(mapView))
            mapView.onDestroy();
        if (!StringUtils.isEmpty(locationClient))
            locationClient.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates whenever the screen leaves the foreground.
        deactivate();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // Creates at most one client at a time; with once-location set it delivers a single fix
        // and then stops.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setOnceLocation(true);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位

            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        CounterUtils.log("onLocationChanged:           ").append(amapLocation.toString()).toString();
        if (locationChangedListener != null) {//定位回调监听
            // Error code 0 is success; failures are only logged and leave the camera and city
            // unchanged.
            if (amapLocation.getErrorCode() == 0) {
                locationChangedListener.onLocationChanged(amapLocation);//显示系统小蓝点
                LatLng location = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                searchPoint = new LatLonPoint(location.latitude, location.longitude);
                float zoom = 18f;
                // This camera move ends in onCameraChangeFinish, which then runs the reverse
                // geocode and POI search; suppressCameraSearch is cleared first so that search is
                // not skipped.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
                suppressCameraSearch = false;
                // Clearing the input fires the TextWatcher with empty text, which sends no tip
                // request.
                searchInput.setText("");
                city = amapLocation.getCity();
            } else {
                CounterUtils.log("定位失败,").append(amapLocation.getErrorCode()).append(": ").append(amapLocation.getErrorInfo()).toString();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Every failure path dismisses the loading indicator that reverseGeocode showed.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                if (reverseGeocodeMode == 0) {
                    String text = regeocodeResult.getRegeocodeAddress().getTownship();
                    // The new center item uses the township name as both title and snippet, at the
                    // current searchPoint.
                    centerPoiItem = new PoiItem("regeo", searchPoint, text, text);
                    centerPoiItem.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
                    centerPoiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                    centerPoiItem.setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
                } else {
                    if (!StringUtils.isEmpty(centerPoiItem)) {
                        centerPoiItem.setProvinceName(regeocodeResult.getRegeocodeAddress().getProvince());
                        centerPoiItem.setCityName(regeocodeResult.getRegeocodeAddress().getCity());
                        centerPoiItem.setAdName(regeocodeResult.getRegeocodeAddress().getDistrict());
                    }
                }
                city = regeocodeResult.getRegeocodeAddress().getCity();
                // A new center always restarts paging from the first page.
                pageIndex = 0;
                searchPois();
            } else {
                AppUtil.dismissLoading();
            }
        } else {
            AppUtil.dismissLoading();
            Toast.makeText(this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPoiSearched(PoiResult result, int resultCode) {
        CounterUtils.log("onPoiSearched:    ").append(result.toString()).toString();
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result.getQuery() != null) {
                // Results are used only when they belong to the latest poiQuery; searchPois
                // replaces poiQuery on every call, so a reply to an older page or location is
                // dropped.
                if (result.getQuery().equals(poiQuery)) {
                    poiResults = result.getPois();
                    if (poiResults != null && poiResults.size() > 0) {
                        final List<PoiItem> poiItems = poiResults;
                        if (poiItems.size() > 0) {
                            // First page replaces the list with centerPoiItem plus the results and
                            // resets selection to 0; later pages only append. Example: page 0
                            // returns 30 items, giving 31 rows with more loading allowed; page 1
                            // returns 12, giving 43 rows and ending load-more.
                            if (pageIndex == 0) {
                                this.poiItems.clear();
                                selectedPosition = 0;
                                this.poiItems.add(centerPoiItem);
                                this.poiItems.addAll(poiItems);
                                poiAdapter.setNewData(this.poiItems);
                            } else {
                                poiAdapter.addData(poiItems);
                                poiAdapter.loadMoreComplete();
                            }
                            // A page shorter than the page size of 30 is taken as the last page.
                            if (poiItems.size() < 30) {
                                poiAdapter.loadMoreEnd();
                            }
                        } else {
                            poiAdapter.loadMoreEnd();
                        }
                        AppUtil.dismissLoading();
                    } else {
                        // With no results on the first page the list still shows centerPoiItem
                        // alone.
                        if (pageIndex == 0) {
                            this.poiItems.clear();
                            selectedPosition = 0;
                            this.poiItems.add(centerPoiItem);
                            poiAdapter.setNewData(this.poiItems);
                        }
                        poiAdapter.loadMoreEnd();
                        AppUtil.dismissLoading();
                        Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                AppUtil.dismissLoading();
                Toast.makeText(this, "无搜索结果", Toast.LENGTH_SHORT).show();
            }
        } else {
            AppUtil.dismissLoading();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /*------------------------------ 逻辑方法开始 -----------------------------------*/
    public void setListeners() {
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                CounterUtils.log("onCameraChangeFinish:           ").append(cameraPosition.toString()).toString();
                // searchPoint always follows the camera target, even when the search below is
                // skipped.
                searchPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                // Each flag suppresses exactly one camera-finish search, because both are cleared
                // after every finished move.
                if (!skipNextSearch && !suppressCameraSearch) {
                    reverseGeocodeMode = 0;
                    reverseGeocode();
                    animateCenterMarker();
                }
                suppressCameraSearch = false;
                skipNextSearch = false;
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Adds the center marker only once the map has a camera position and projection to
                // place it with.
                updateCenterMarker(MapLocationActivity.this, null);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence searchKey, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence searchKey, int start, int before, int count) {
                String searchText = searchKey.toString().trim();
                if (searchText.length() > 0) {
                    // Each non-blank change sends a separate asynchronous tip query limited to the
                    // current city; inputtipsListener is assigned later in this method but is only
                    // read when text changes, after it is set.
                    InputtipsQuery inputtipsQuery = new InputtipsQuery(searchText, city);
                    inputtipsQuery.setCityLimit(true);
                    Inputtips inputTips = new Inputtips(MapLocationActivity.this, inputtipsQuery);
                    inputTips.setInputtipsListener(inputtipsListener);
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Guards against an index from a dropdown built before tips was refilled.
                if (tips == null || tips.size() <= index) {
                    return;
                }
                Tip tip = tips.get(index);
                selectTip(tip);
            }

        });
        inputtipsListener = new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tipList, int rcode) {
                if (rcode == AMapException.CODE_AMAP_SUCCESS) {//正确返回
                    if (tips == null) {
                        tips = new ArrayList<Tip>();
                    }
                    tips.clear();
                    List<String> listString = new ArrayList<String>();
                    for (int i = 0; i < tipList.size(); i++) {
                        // Tips without a POI id or point are skipped in both lists together, so a
                        // dropdown index maps to the same index in tips.
                        if (tipList.get(i).getPoiID() == null || tipList.get(i).getPoint() == null) {
                            continue;
                        }
                        listString.add(tipList.get(i).getName());
                        tips.add(tipList.get(i));
                    }
                    ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.item_poi_input_tips, listString);
                    searchInput.setAdapter(aAdapter);
                    aAdapter.notifyDataSetChanged();
                    if (firstTipPending) {
                        firstTipPending = false;
                        searchInput.showDropDown();
                    }
                } else {
                    Toast.makeText(MapLocationActivity.this, "获取失败：erroCode " + rcode, Toast.LENGTH_SHORT).show();
                }
            }
        };
        poiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected row does nothing; otherwise the camera moves with
                // skipNextSearch set, so the current list stays and only the check icon moves.
                if (position != selectedPosition) {
                    PoiItem item = (PoiItem) poiAdapter.getItem(position);
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(item.toString())
                            .append(item.getCityName())
                            .append(item.getAdName())
                            .append(item.getSnippet());
                    LatLng latLng = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                    skipNextSearch = true;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    selectedPosition = position;
                    poiAdapter.notifyDataSetChanged();
                }
            }
        });
        poiAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Next page for the same center point and keyword; onPoiSearched appends it
                // because pageIndex is now above 0.
                pageIndex++;
                searchPois();
            }
        }, poiListView);
    }


    /**
     * 把选中的tip移动到中心点
     */
    public final void selectTip(Tip tip) {
        // Order matters: suppressCameraSearch must be set before moveCamera, and
        // reverseGeocodeMode must be 1 before reverseGeocode, so the tip's own item is kept and
        // only completed by the reverse geocode.
        ViewUtils.saveTip(tip);
        suppressCameraSearch = true;
        tipName = tip.getName();
        searchPoint = tip.getPoint();
        centerPoiItem = new PoiItem("tip", searchPoint, tipName, tip.getAddress());
        centerPoiItem.setCityName(tip.getDistrict());
        centerPoiItem.setAdName("");
        // The list is emptied right away so stale rows are not shown until the new POI search
        // returns.
        poiItems.clear();
        poiAdapter.notifyDataSetChanged();
        selectedPosition = 0;
        LatLng latLng = new LatLng(searchPoint.getLatitude(), searchPoint.getLongitude());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        resetSoftInput(searchInput);
        reverseGeocodeMode = 1;
        reverseGeocode();
    }

    public void searchPois() {
        // Empty keyword with a fixed set of POI categories, 30 per page, limited to the city.
        poiQuery = new PoiSearch.Query(searchKeyword, "餐饮服务|购物服务|生活服务|住宿服务|商务住宅|公司企业|", "");
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(30);
        poiQuery.setPageNum(pageIndex);
        // poiQuery is replaced even when searchPoint is null, so a reply to any earlier query is
        // then ignored by onPoiSearched.
        if (searchPoint != null) {
            poiSearch = new PoiSearch(this, poiQuery);
            poiSearch.setOnPoiSearchListener(this);
            // Searches within 1000 metres of searchPoint.
            poiSearch.setBound(new PoiSearch.SearchBound(searchPoint, 1000, true));
            poiSearch.searchPOIAsyn();
        }
    }


    public void reverseGeocode() {
        // The loading indicator is dismissed later in onRegeocodeSearched or onPoiSearched.
        AppUtil.showLoading(this);
        searchInput.setText("");
        if (searchPoint != null) {
            // Looks up the address within 200 metres of searchPoint; the reply arrives in
            // onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(searchPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }

    public void animateCenterMarker() {
        if (centerMarker != null) {
            LatLng target = centerMarker.getPosition();
            Point targetPoint = aMap.getProjection().toScreenLocation(target);
            // Target is 125 dp above the marker on screen, converted back to map coordinates so
            // the animation can use it.
            targetPoint.y -= ViewUtils.dpToPx(125.0F);
            LatLng targetLatLng = aMap.getProjection().fromScreenLocation(targetPoint);

            TranslateAnimation animation = new TranslateAnimation(targetLatLng);
            // 先上抬再落回原位
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            animation.setDuration(600);
            centerMarker.setAnimation(animation);
            centerMarker.startAnimation();
        }
    }

    //---------------------------------  逻辑方法结束  -----------------------------------
    public static void updateCenterMarker(MapLocationActivity mapLocationActivity, LatLng location) {
        // Delegates to addCenterMarker on the given activity.
        mapLocationActivity.addCenterMarker();

    }

    public final void addCenterMarker() {
        // The marker is pinned to the screen pixel of the camera target, so it stays at the view
        // centre while the map moves under it; z-index 1 keeps it drawn above other markers.
        LatLng latLng = aMap.getCameraPosition().target;
        Point point = aMap.getProjection().toScreenLocation(latLng);
        centerMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.map_location_center_marker_ico)));
        centerMarker.setPositionByPixels(point.x, point.y);
        centerMarker.setZIndex(1);
    }

    public final void resetSoftInput(View view) {
        // Showing and then hiding the keyboard leaves it hidden.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    public static void startForResult(Context activity, int requestCode) {
        // The context must be an Activity, or the cast throws; the result arrives in that
        // Activity's onActivityResult.
        Intent intent = new Intent(activity, MapLocationActivity.class);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }

    public Inputtips.InputtipsListener inputtipsListener;

    /**
     * Reads the current selected list index of the given activity.
     */
    public static int getSelectedPosition(MapLocationActivity activity) {
        return activity.selectedPosition;
    }
}
