/*
 * Builds and immediately shows a bottom-anchored dialog with three linked scroll wheels for
 * picking a province, a city within it and a district within that city, all drawn from the nested
 * ProvinceInfo list given to the constructor. The constructor stores its arguments and calls
 * showDialog, which inflates the layout and hands it to initWheel before showing the window.
 * initWheel fills the wheels from the first province, then adds listeners so that turning a wheel
 * refills the wheels below it with the children of the current selection. Pressing OK reads all
 * three positions, stores the deepest available region id and the joined names in fields, writes
 * the names to the given TextView and closes the dialog; Cancel only closes it.
 */
package com.elbevia.hardware.activity.personalcenter.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elbevia.hardware.R;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.DistrictInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.utils.MatchUtil;
import com.elbevia.hardware.view.wheel.ArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.ChildArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.DistrictArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.OnWheelChangedListener;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 地区选择dialog
 */
public class CheckAreaDialog {
    /**
     * Log tag for the debug line in initWheel.
     */
    private final String TAG = CheckAreaDialog.class.getSimpleName();
    private Context contex;
    /**
     * Backs every wheel: each ProvinceInfo holds its cities through getChild, and each CityInfo
     * holds its districts the same way.
     */
    private List<ProvinceInfo> areaList;
    /**
     * Keeps the caller's value until OK overwrites it with the selected region's id.
     */
    private String region_id;
    private String region_name;
    /**
     * Receives the joined province, city and district names when OK is pressed.
     */
    private TextView tv;

    public CheckAreaDialog(Context contex, List<ProvinceInfo> areaList, String region_id, String region_name, TextView tv) {
        // When MatchUtil.isEmpty reports the list empty, a fresh LinkedList is used instead, so
        // the wheels always get a list object to read from.
        if (MatchUtil.isEmpty(areaList)) {
            this.areaList = new LinkedList<ProvinceInfo>();
        } else {
            this.areaList = areaList;
        }
        this.contex = contex;
        this.region_id = region_id;
        this.region_name = region_name;
        this.tv = tv;

        // Construction itself shows the dialog, so the context must be an Activity, because
        // initWheel casts it to one.
        showDialog();
    }

    private LayoutInflater inflater;
    private Dialog mChoiceDialog;
    private Button mDialogCancel, mDialogOk;

    // 显示dialog
    private void showDialog() {
        inflater = LayoutInflater.from(contex);

        mChoiceDialog = new Dialog(contex);
        // Window features must be requested before setContentView, which is why the title is
        // removed before the layout is set.
        mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent; initWheel binds the wheels and buttons on this view before it
        // becomes the dialog content.
        View view = inflater.inflate(R.layout.layout_car_type, null);
        initWheel(view);
        mChoiceDialog.setContentView(view);
        mChoiceDialog.show();
        // Attributes are changed after show(): the window spans the full width, sizes to its
        // content, sits at the bottom edge and uses the AnimFromBottom animation.
        WindowManager.LayoutParams params = mChoiceDialog.getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.AnimFromBottom;
        mChoiceDialog.getWindow().setAttributes(params);
    }

    /**
     * 省市县选择器初始化
     */
    private void initWheel(View view) {
        // Screen width sets every wheel's text size as width / 20; for example, a 1080-pixel-wide
        // display gives 54.
        final DisplayMetrics dm = new DisplayMetrics();
        ((Activity) contex).getWindowManager().getDefaultDisplay().getMetrics(dm); // 取得窗口属性
        final int width = dm.widthPixels; // 窗口的宽度

        // 省
        final WheelChoiceView wheel_first = (WheelChoiceView) view.findViewById(R.id.whell_hot);

        // The province wheel starts at index 0 and does not wrap past its ends.
        wheel_first.setAdapter(new ArrayWheelAdapter<ProvinceInfo>(areaList));
        wheel_first.setCurrentItem(0);
        wheel_first.setTextSize(width / 20);
        wheel_first.setCyclic(false);
        // 市
        final WheelChoiceView wheel_second = (WheelChoiceView) view.findViewById(R.id.whell_mouth);
        // The city wheel shows the first province's cities, or an empty adapter when there are no
        // provinces or that province has no cities. Short-circuit evaluation keeps get(0) from
        // running on an empty list.
        if (MatchUtil.isEmpty(areaList) || MatchUtil.isEmpty(areaList.get(0).getChild())) {
            wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(new ArrayList<CityInfo>()));
        } else {
            wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(areaList.get(0).getChild()));
        }
        wheel_second.setCurrentItem(0);
        wheel_second.setTextSize(width / 20);
        wheel_second.setCyclic(false);
        // 县
        final WheelChoiceView wheel_third = (WheelChoiceView) view.findViewById(R.id.third_whell);
        // The same three-level guard applies to districts. They come from the first city of the
        // first province, matching the index-0 start of both wheels above.
        if (MatchUtil.isEmpty(areaList) || MatchUtil.isEmpty(areaList.get(0).getChild()) || MatchUtil.isEmpty(areaList.get(0).getChild().get(0).getChild())) {
            wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(new ArrayList<DistrictInfo>()));
        } else {
            Log.d(TAG, "地区==>" + areaList.get(0).getChild().get(0).getChild());
            wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList.get(0).getChild().get(0).getChild()));
        }
        wheel_third.setCurrentItem(0);
        wheel_third.setTextSize(width / 20);
        wheel_third.setCyclic(false);


        // When the province changes, the city wheel is refilled with that province's cities and
        // reset to 0. The district wheel gets the first city's districts, since the city is back
        // at index 0. A province with no cities empties only the city wheel.
        wheel_first.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelChoiceView wheel, int oldValue, int newValue) {
                // Reads the position from the wheel itself rather than from newValue.
                int first_flag = wheel_first.getCurrentItem();
                // 改变市
                if (!MatchUtil.isEmpty(areaList.get(first_flag).getChild())) {
                    wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(areaList.get(first_flag).getChild()));
                    wheel_second.setCurrentItem(0);
                    wheel_second.setTextSize(width / 20);
                    wheel_second.setCyclic(false);
                    // 改变县区
                    if (!MatchUtil.isEmpty(areaList.get(first_flag).getChild().get(0))) {
                        wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList.get(first_flag).getChild().get(0).getChild()));
                        wheel_third.setCurrentItem(0);
                        wheel_third.setTextSize(width / 20);
                        wheel_third.setCyclic(false);
                    } else {
                        wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(new ArrayList<DistrictInfo>()));
                        wheel_third.setCurrentItem(0);
                        wheel_third.setTextSize(width / 20);
                        wheel_third.setCyclic(false);
                    }
                } else {
                    wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(new ArrayList<CityInfo>()));
                    wheel_second.setCurrentItem(0);
                    wheel_second.setTextSize(width / 20);
                    wheel_second.setCyclic(false);
                }

            }
        });

        // When the city changes, the district wheel is refilled from the city found by both wheel
        // positions and reset to index 0. A city without districts gives an empty district wheel.
        wheel_second.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelChoiceView wheel, int oldValue, int newValue) {
                int first_flag_temp = wheel_first.getCurrentItem();
                int second_flag_temp = wheel_second.getCurrentItem();
                List<DistrictInfo> countryList = areaList.get(first_flag_temp).getChild().get(second_flag_temp).getChild();
                // 改变县区
                if (!MatchUtil.isEmpty(countryList)) {
                    wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(countryList));
                    wheel_third.setCurrentItem(0);
                    wheel_third.setTextSize(width / 20);
                    wheel_third.setCyclic(false);
                } else {
                    wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(new ArrayList<DistrictInfo>()));
                    wheel_third.setCurrentItem(0);
                    wheel_third.setTextSize(width / 20);
                    wheel_third.setCyclic(false);
                }
            }
        });

        mDialogCancel = (Button) view.findViewById(R.id.stragety_fliter_bt_cancel);
        mDialogOk = (Button) view.findViewById(R.id.stragety_fliter_bt_ok);
        // Resolves the current wheel positions into the stored id and name, updates the TextView,
        // then closes the dialog.
        mDialogOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int first_flag = wheel_first.getCurrentItem();
                int second_flag = wheel_second.getCurrentItem();
                int third_flag = wheel_third.getCurrentItem();
                // The id comes from the deepest level available: the district when the chosen city
                // has districts, otherwise the city. Any exception in the lookup falls back to the
                // province's id. Example: positions 2, 0, 3 with districts give the id of
                // areaList.get(2).getChild().get(0).getChild().get(3).
                try {
                    if (!MatchUtil.isEmpty(areaList.get(first_flag).getChild().get(second_flag).getChild()))
                        region_id = areaList.get(first_flag).getChild().get(second_flag).getChild().get(third_flag).getRegion_id();
                    else
                        region_id = areaList.get(first_flag).getChild().get(second_flag).getRegion_id();
                } catch (Exception e) {
                    region_id = areaList.get(first_flag).getRegion_id();
                }
                // The name follows the same levels, but concatenates each level's name with no
                // separator. For example, province P, city C and district D give "PCD". On any
                // exception only the province name is kept.
                try {
                    if (!MatchUtil.isEmpty(areaList.get(first_flag).getChild().get(second_flag).getChild()))
                        region_name = areaList.get(first_flag).getRegion_name() + areaList.get(first_flag).getChild().get(second_flag).getRegion_name() + areaList.get(first_flag).getChild().get(second_flag).getChild().get(third_flag).getRegion_name();
                    else
                        region_name = areaList.get(first_flag).getRegion_name() + areaList.get(first_flag).getChild().get(second_flag).getRegion_name();
                } catch (Exception e) {
                    region_name = areaList.get(first_flag).getRegion_name();
                }
                // The caller's TextView shows the name, and the field keeps it for getRegion_name.
                tv.setText(region_name);
                mChoiceDialog.dismiss();
            }
        });
        mDialogCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mChoiceDialog.dismiss();
            }
        });


    }

    /**
     * Returns the constructor's value until OK is pressed, then the chosen region's id.
     */
    public String getRegion_id() {
        return region_id;
    }

    /**
     * Returns the constructor's region_name until OK replaces it with the concatenated names.
     */
    public String getRegion_name() {
        return region_name;
    }

}
