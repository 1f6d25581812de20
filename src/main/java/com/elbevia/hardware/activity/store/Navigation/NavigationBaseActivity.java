/*
 * Shared base for the turn-by-turn guidance screens. onCreate gets the AMap navigation singleton,
 * registers this activity as its listener, and turns on built-in voice and a fixed emulation
 * speed. Subclasses must assign naviView in their own onCreate, after calling this one, because
 * onPause, onResume and onDestroy call it directly. Most listener callbacks are left empty so
 * subclasses override just what they need, such as init success and route success. The non-empty
 * handlers here show toasts for init failure, road-type changes and the integer route-failure
 * code, and close the activity when the view is cancelled.
 */
package com.elbevia.hardware.activity.store.Navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import common.app.core.ui.store.navi.AmapErrorMessages;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * 导航类
 */

public class NavigationBaseActivity extends Activity implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Shared engine from AMapNavi.getInstance; subclasses request routes and start guidance on it
     * from the callbacks below.
     */
    public AMapNavi aMapNavi;
    /**
     * Never set in this class; each subclass looks it up in its own layout, and the lifecycle
     * overrides here call it directly.
     */
    public AMapNaviView naviView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取实例时要传入全局Application context
        //实现屏幕常亮功能
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Android requires window features to be requested before content is set, which subclasses
        // do after this method returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The application context is passed so the shared engine does not keep a reference to this
        // activity.
        aMapNavi = AMapNavi.getInstance(getApplicationContext());
        //添加监听回调，用于处理算路成功
        aMapNavi.addAMapNaviListener(this);
        //使用内置语音播报
        aMapNavi.setUseInnerVoice(true);
        // 设置模拟导航的行车速度
        aMapNavi.setEmulatorNaviSpeed(75);
    }

    /**
     * Tears down in order: the view first, then guidance is stopped and the shared engine
     * destroyed, and finally the keep-screen-on flag is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        naviView.onDestroy();
        aMapNavi.stopNavi();
        aMapNavi.destroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Forwarded so the navigation view pauses with the activity; naviView must already be assigned
     * by the subclass.
     */
    @Override
    public void onPause() {
        super.onPause();
        naviView.onPause();
    }

    /**
     * Forwarded so the navigation view resumes with the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        naviView.onResume();
    }

    @Override
    public void onInitNaviFailure() {
        // Only a short toast is shown; the activity stays open without a route.
        Toast.makeText(this, "init navi Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty here; the walk and ride subclasses override it to request their route once the engine
     * is ready.
     */
    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onStartNavi(int type) {
    }

    @Override
    public void onTrafficStatusUpdate() {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onGetNavigationText(String s) {
    }

    @Override
    public void onGetNavigationText(int type, String text) {

    }

    @Override
    public void onEndEmulatorNavi() {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {
    }

    /**
     * Maps the road-state code to a toast: 0 means moving between main and side road, 1 main road,
     * 2 side road, and any other value shows nothing. Example: i = 1 shows the main-road toast and
     * returns before the i == 2 test.
     */
    @Override
    public void notifyParallelRoad(int i) {
        if (i == 0) {
            Toast.makeText(this, "当前在主辅路过渡", Toast.LENGTH_SHORT).show();
            return;
        }
        if (i == 1) {
            Toast.makeText(this, "当前在主路", Toast.LENGTH_SHORT).show();
            return;
        }
        if (i == 2) {
            Toast.makeText(this, "当前在辅路", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onArrivedWayPoint(int i) {
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
    }

    @Override
    public void onNaviSetting() {
    }

    /**
     * Cancelling from the navigation view finishes the activity, which then runs onDestroy and
     * releases the engine.
     */
    @Override
    public void onNaviCancel() {
        finish();
    }

    /**
     * Returns false and adds no handling of its own for the view's back button.
     */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

    @Override
    public void onNaviMapMode(int i) {
    }


    @Override
    public void onNaviTurnClick() {
    }

    @Override
    public void onNextRoadClick() {
    }

    @Override
    public void onScanViewButtonClick() {
    }

    @Override
    public void onLockMap(boolean b) {
    }

    @Override
    public void onNaviViewLoaded() {
    }

    @Override
    @Deprecated
    public void onNaviInfoUpdated(AMapNaviInfo naviInfo) {
    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapCameraInfos) {
    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {
    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {
    }

    @Override
    public void hideCross() {
    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {
    }

    @Override
    public void hideModeCross() {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {
    }

    /**
     * Integer-array success callback that the walk and ride subclasses override to start GPS
     * guidance; the result-object variant above stays empty.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
    }

    /**
     * The message text is looked up in AmapErrorMessages.messages by the same error code, and both
     * code and text go into a long toast.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        String msg = "路线计算失败：错误码=" + errorInfo + ",Error Message= " + AmapErrorMessages.messages.get(errorInfo);
        Toast.makeText(this, "errorInfo：" + errorInfo + ",Message：" + AmapErrorMessages.messages.get(errorInfo), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviinfo) {
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
    }

    @Override
    public void onPlayRing(int i) {
    }

    @Override
    public void onReCalculateRouteForYaw() {
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
    }

    @Override
    public void onMapTypeChanged(int i) {
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {}

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {}

    @Override
    public void onNaviViewShowMode(int i) {}
}
