/*
 * Walking guidance to one destination point, built the same way as the ride screen. start() stores
 * the point in the intent, and onCreate reads it and binds the navigation view from the walk
 * layout. The inherited engine callbacks then run in order: init success requests a walking route
 * to the point, and route success starts real GPS guidance.
 */
package com.elbevia.hardware.activity.store.Navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.NaviLatLng;
import com.elbevia.hardware.R;

import app.hardware.core.util.AppUtil;
import app.hardware.core.util.StringUtils;

/**
 * 自定义步行路径规划
 */

public class WalkRouteCalculateActivity extends NavigationBaseActivity {

    public NaviLatLng naviLatLng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walk_route_calculate);
        // The key must match the literal written by start() below.
        naviLatLng = getIntent().getParcelableExtra("NAILATLNG");
        if (StringUtils.isNull(naviLatLng)) {
            AppUtil.showMessage(this, "未找到店铺定位地址");
            finish();
        }
        // Assigned here so the base class pause, resume and destroy forwarding has a view to call.
        naviView = (AMapNaviView) findViewById(R.id.forbidden_navi);
        naviView.onCreate(savedInstanceState);
        naviView.setAMapNaviViewListener(this);
        //设置导航视图模式
        naviView.setNaviMode(1);

    }

    /**
     * Runs after the engine initializes, so the walking route is requested only once the engine
     * can calculate.
     */
    @Override
    public void onInitNaviSuccess() {

        // 算路结果在onCalculateRouteSuccess()  onCalculateRouteFailure()回调中
        aMapNavi.calculateWalkRoute(naviLatLng);
    }

    /**
     * The route ids are ignored; guidance starts on real GPS rather than emulation.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ids) {
        //算路成功后开始导航
        aMapNavi.startNavi(NaviType.GPS);
    }

    /**
     * Packs the destination into the intent under the key that onCreate reads.
     */
    public static void start(Context context, NaviLatLng naviLatLng) {
        Intent intent = new Intent(context, WalkRouteCalculateActivity.class);
        intent.putExtra("NAILATLNG", naviLatLng);
        context.startActivity(intent);
    }

}
