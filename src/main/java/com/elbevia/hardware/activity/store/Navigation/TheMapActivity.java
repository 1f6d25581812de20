/*
 * Shows one store on an AMap map and lets the user pick how to navigate there. start() passes a
 * ProveStoreInfo in the intent; onCreate checks its coordinates, fills the name and address, and
 * places a marker with the camera zoomed onto it. The navigate button builds a list of installed
 * external map apps plus a built-in entry, then shows a chooser dialog or goes straight to the
 * travel-mode dialog. Choosing walk or ride opens this package's guidance activities, and drive
 * opens the AMap route page. The overrides at the end forward lifecycle events to mapView.
 */
package com.elbevia.hardware.activity.store.Navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import common.app.core.ui.store.navi.MapChooserListener;
import common.app.core.ui.store.navi.RouteNaviListener;
import common.app.core.widget.MessageDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviTheme;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.elbevia.hardware.R;
import com.elbevia.hardware.activity.BaseActivity;
import com.elbevia.hardware.entity.ListDialogInfo;
import com.elbevia.hardware.model.ProveStoreInfo;

import java.util.ArrayList;
import java.util.List;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;
import lib.common.android.util.tools.ViewUtils;

/**
 * 店铺地图营业地址详细信息,导航定位
 */

public class TheMapActivity extends BaseActivity implements View.OnClickListener {

    //定位信息
    public ProveStoreInfo storeInfo;

    public TextView nameView;
    public TextView addressView;
    public Button naviButton;

    /**
     * Receives every lifecycle call through the overrides below; its onCreate has to run before
     * getMap is used.
     */
    public MapView mapView;

    public AMap aMap;
    public UiSettings uiSettings;

    /**
     * Handed to the AMap route page when driving is chosen, so that page reports its events to
     * this listener.
     */
    public RouteNaviListener naviListener = new RouteNaviListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_map);
        mapView = (MapView) findView(R.id.delivery_map);
        addressView = (TextView) findView(R.id.the_map_address);
        naviButton = (Button) findView(R.id.mans_button);
        nameView = (TextView) findView(R.id.the_map_name);
        mapView.onCreate(savedInstanceState);
        // Read with the same "DETAILS" key that start() writes.
        storeInfo = (ProveStoreInfo) getIntent().getSerializableExtra("DETAILS");
        // 判断定位信息是否存在
        if (StringUtils.isNull(storeInfo) || StringUtils.isEmpty(storeInfo.getLatitude()) || StringUtils.isEmpty(storeInfo.getLongitude())) {
            AppUtil.showMessage(this, "定位信息不存在");
            finish();
            return;
        }
        nameView.setText(storeInfo.getStore_name());
        // Region name and street address are joined with no separator.
        addressView.setText(storeInfo.getRegion_name() + storeInfo.getAddress());
        naviButton.setOnClickListener(this);
        findViewById(R.id.the_map_back).setOnClickListener(this);
        // 初始化地图
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
        }
        // Double.valueOf parses the string coordinates, so a non-numeric value throws
        // NumberFormatException at this point.
        LatLng latLng = new LatLng(Double.valueOf(storeInfo.getLatitude()), Double.valueOf(storeInfo.getLongitude()));
        //设置放在地图上面的图标
        MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.defaultMarker(210.0F)).position(latLng).draggable(true);
        //在地图上面添加标记
        aMap.addMarker(markerOptions).showInfoWindow();
        //最佳地图缩放大小
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        //设置地图logo位置
        uiSettings.setLogoPosition(1);
        //设置地图缩放控件 （加号减号）
        uiSettings.setZoomControlsEnabled(false);
    }

    /**
     * 导航功能
     * @param context
     * @param lng
     * @param lat
     */
    public static void navigate(TheMapActivity context, final String lng, final String lat) {
        context.showTravelModeDialog(lng, lat);
    }
    /**
     * 点击响应处理
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.the_map_back:
                finish();
                break;
            case R.id.mans_button:
                final String longitude = storeInfo.getLongitude();
                final String latitude = storeInfo.getLatitude();
                // The message appears only when both strings are empty.
                if (StringUtils.isEmpty(longitude) && StringUtils.isEmpty(latitude)) {
                    AppUtil.showMessage(this, "未找到店铺定位地址");
                    return;
                }
                // 地图选择框
                List<ListDialogInfo> mListDialogInfo = new ArrayList<>();
                //高德
                if (ViewUtils.isAmapInstalled()) {
                    ListDialogInfo iteam = new ListDialogInfo();
                    iteam.setId(1);
                    iteam.setName("高德地图");
                    mListDialogInfo.add(iteam);
                }
                //百度
                if (ViewUtils.isBaiduInstalled()) {
                    ListDialogInfo iteam = new ListDialogInfo();
                    iteam.setId(2);
                    iteam.setName("百度地图");
                    mListDialogInfo.add(iteam);
                }
                //腾讯
                if (ViewUtils.isTencentInstalled()) {
                    ListDialogInfo iteam = new ListDialogInfo();
                    iteam.setId(3);
                    iteam.setName("腾讯地图");
                    mListDialogInfo.add(iteam);
                }
                ListDialogInfo iteam = new ListDialogInfo();
                iteam.setId(4);
                iteam.setName("自带地图");
                mListDialogInfo.add(iteam);

                //判断是否存在第三方地图
                if (mListDialogInfo.size() > 1) {
                    final MessageDialog dialog = new MessageDialog(this);
                    // Coordinates go latitude first here, while showTravelModeDialog takes
                    // longitude first.
                    MapChooserListener listener = new MapChooserListener(this, dialog, latitude, longitude);
                    dialog.setItems(mListDialogInfo, listener);
                    dialog.show();
                } else {
                    // 调用导航功能
                    showTravelModeDialog(longitude, latitude);
                }
                break;
        }
    }
    /**
     * Three-way choice: walking and riding build a NaviLatLng from the string coordinates,
     * latitude first, and open this package's own guidance activities, while driving hands off to
     * the AMap route page.
     */
    public final void showTravelModeDialog(final String longitude, final String latitude) {
        // 交通工具类型选择框
        new MessageDialog(this).setChoices("驾车", "步行", "骑行", MessageDialog.DEFAULT_STYLE, "请选择您的交通工具", new MessageDialog.Callback() {
            @Override
            public void onWalk() {
                // 步行导航
                NaviLatLng naviLatLng = new NaviLatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                WalkRouteCalculateActivity.start(TheMapActivity.this, naviLatLng);
            }

            @Override
            public void onRide() {
                // 骑行导航
                NaviLatLng naviLatLng = new NaviLatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                RideRouteCalculateActivity.start(TheMapActivity.this, naviLatLng);
            }

            @Override
            public void onDrive() {
                // The first two constructor arguments are null and the third is a Poi named after
                // the store at its coordinates.
                LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
                AmapNaviParams params = new AmapNaviParams(null, null, new Poi(storeInfo.getStore_name(), latLng, ""), AmapNaviType.DRIVER);
                //设置为true，则进行导航时会播放内置tts语音，设置false
                //则不播放内置tts语音，用户可以使用自己的语音合成服务合成导航语音进行播报
                params.setUseInnerVoice(true);
                // 设置导航视图主题 白昼模式
                params.setTheme(AmapNaviTheme.WHITE);
                //是否使用路口大图
                params.setShowCrossImage(true);
                //设置是否在导航过程中显示退出导航时的AlertDialog，true表示显示，false表示不显示。
                //如果传入false，您可以通过设置回调AMapNaviPageCallback中的naviExit()返回事件得知退出了导航界面
                params.setShowExitNaviDialog(false);
                //是否开启路况播报
                params.setTrafficEnabled(true);
                // BaseAmapRouteActivity is given as the page class so the screen stays on during
                // driving guidance; the application context is used rather than this activity.
                AmapNaviPage.getInstance().showRouteActivity(getApplicationContext(), params, naviListener, BaseAmapRouteActivity.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The map view is released after the base class teardown.
        super.onDestroy();
        if (!StringUtils.isNull(mapView)) {
            mapView.onDestroy();
        }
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
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The map view saves its state into the same bundle that onCreate later hands back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(bundle);
    }

    /**
     * 重新实例化一个新Activity
     */
    public static void start(Context context, ProveStoreInfo storeInfo) {
        Intent intent = new Intent(context, TheMapActivity.class);
        intent.putExtra("DETAILS", storeInfo);
        context.startActivity(intent);
    }
}
