/*
 * Wraps an AMap location client set to high accuracy and a single fix. start shows a locating
 * message and begins; the client then calls onLocationChanged, which writes the city to the
 * TextView and to MyApplication's city and cityInfo, or else shows a failure message.
 */
package com.elbevia.hardware.utils;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.elbevia.hardware.MyApplication;
import com.elbevia.hardware.model.CityInfo;

/**
 * 高德定位：定位一次，成功后显示城市名并保存到MyApplication的city和cityInfo，失败显示"定位失败"
 */
public class GdLocationUtil implements AMapLocationListener {
	private final String TAG = GdLocationUtil.class.getSimpleName();
	private AMapLocationClient locationClient;
	private TextView cityTv;

	public GdLocationUtil(Context context, TextView cityTv) {
		this.cityTv = cityTv;
		// The application context keeps the client from holding the Activity that owns the
		// TextView.
		locationClient = new AMapLocationClient(context.getApplicationContext());
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//只定位一次
		option.setOnceLocation(true);
		locationClient.setLocationOption(option);
		locationClient.setLocationListener(this);
	}

	/**
	 * 开始定位
	 */
	public void start() {
		cityTv.setText("定位中...");
		locationClient.startLocation();
	}

	/**
	 * 停止定位
	 */
	public void stop() {
		locationClient.stopLocation();
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		// Success needs all three conditions: a location, error code 0 and a non-blank city.
		// Anything else takes the failure branch and leaves the stored city unchanged.
		if (location != null && location.getErrorCode() == 0 && !MatchUtil.isEmpty(location.getCity())) {
			String city = location.getCity();
			cityTv.setText(city);
			MyApplication.getInstance().city = city;
			// Only region_name is set on cityInfo; its other fields keep CityInfo's defaults.
			CityInfo cityInfo = new CityInfo();
			cityInfo.setRegion_name(city);
			MyApplication.getInstance().cityInfo = cityInfo;
		} else {
			Log.e(TAG, "定位失败：" + (location == null ? "null" : location.getErrorCode() + " " + location.getErrorInfo()));
			cityTv.setText("定位失败");
		}
	}
}
