/*
 * Shows the same bottom-anchored province, city and district wheel dialog as the single-field
 * picker, but on OK writes each level's name into its own TextView. The constructor stores its
 * arguments and calls showDialog, which inflates the layout, lets initWheel bind the wheels and
 * buttons, then shows and positions the window. Turning the province wheel refills the city and
 * district wheels, and turning the city wheel refills the district wheel. OK stores the deepest
 * available region id and a name string whose levels are joined by the letter "A", fills the three
 * TextViews and dismisses the dialog; Cancel only dismisses it.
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
public class CheckBankAdressDialog {
    /**
     * Log tag for the debug line in initWheel.
     */
    private final String TAG = CheckBankAdressDialog.class.getSimpleName();
    private Context contex;
    /**
     * Nested source for all three wheels: provinces hold cities through getChild, and cities hold
     * districts the same way.
     */
    private List<ProvinceInfo> areaList;
    /**
     * Keeps the caller's value until OK overwrites it with the selected region's id.
     */
    private String region_id;
    private String region_name;
    private String name;
    /**
     * Each view receives one level's name on OK. A level that cannot be resolved is set to the
     * empty string.
     */
    private TextView  province_tv,city_tv,area_tv;

    public CheckBankAdressDialog(Context contex, List<ProvinceInfo> areaList, String region_id, String region_name, String name, TextView  province_tv,TextView  city_tv, TextView  area_tv) {
        // When MatchUtil.isEmpty reports the list empty, a fresh LinkedList replaces it, so the
        // wheels always read from a list object.
        if (MatchUtil.isEmpty(areaList)) {
            this.areaList = new LinkedList<ProvinceInfo>();
        } else {
            this.areaList = areaList;
        }
        this.contex = contex;
        this.region_id = region_id;
        this.region_name = region_name;
        this.name = name;
        this.province_tv = province_tv;
        this.city_tv = city_tv;
        this.area_tv = area_tv;

        // The dialog opens during construction, and the context must be an Activity because
        // initWheel casts it.
        showDialog();
    }

    private LayoutInflater inflater;
    private Dialog mChoiceDialog;
    private Button mDialogCancel, mDialogOk;

    // 显示dialog
    private void showDialog() {
        inflater = LayoutInflater.from(contex);

        mChoiceDialog = new Dialog(contex);
        // The title feature has to be requested before setContentView, so it comes before the
        // layout is set.
        mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.layout_car_type, null);
        initWheel(view);
        mChoiceDialog.setContentView(view);
        mChoiceDialog.show();
        // Attributes are applied after show(): full width, content height, bottom gravity and the
        // AnimFromBottom animation.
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
        // Text size on every wheel is width / 20; for example, a 720-pixel-wide screen gives 36.
        final DisplayMetrics dm = new DisplayMetrics();
        ((Activity) contex).getWindowManager().getDefaultDisplay().getMetrics(dm); // 取得窗口属性
        final int width = dm.widthPixels; // 窗口的宽度

        // 省
        final WheelChoiceView wheel_first = (WheelChoiceView) view.findViewById(R.id.whell_hot);

        // The province wheel starts at index 0 and does not wrap around.
        wheel_first.setAdapter(new ArrayWheelAdapter<ProvinceInfo>(areaList));
        wheel_first.setCurrentItem(0);
        wheel_first.setTextSize(width / 20);
        wheel_first.setCyclic(false);
        // 市
        final WheelChoiceView wheel_second = (WheelChoiceView) view.findViewById(R.id.whell_mouth);
        // Falls back to an empty city adapter when there are no provinces or the first province
        // has no cities. The || order keeps get(0) off empty lists.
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
        // Districts come from the first city of the first province, matching the index-0 start of
        // the two wheels above. An empty adapter is used when any level is missing.
        if (MatchUtil.isEmpty(areaList) || MatchUtil.isEmpty(areaList.get(0).getChild()) || MatchUtil.isEmpty(areaList.get(0).getChild().get(0).getChild())) {
            wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(new ArrayList<DistrictInfo>()));
        } else {
            Log.d(TAG, "地区==>" + areaList.get(0).getChild().get(0).getChild());
            wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList.get(0).getChild().get(0).getChild()));
        }
        wheel_third.setCurrentItem(0);
        wheel_third.setTextSize(width / 20);
        wheel_third.setCyclic(false);


        // Refills the city wheel from the newly selected province and resets it to 0. The district
        // wheel is then filled from that province's first city. A province without cities empties
        // only the city wheel.
        wheel_first.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelChoiceView wheel, int oldValue, int newValue) {
                // The index comes from the wheel's current item rather than the newValue argument.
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

        // Refills the district wheel whenever the city changes and resets it to index 0. If the
        // city has no districts, the wheel gets an empty adapter.
        wheel_second.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelChoiceView wheel, int oldValue, int newValue) {
                int first_flag_temp = wheel_first.getCurrentItem();
                int second_flag_temp = wheel_second.getCurrentItem();
                // Both wheel positions are needed because a city index is only meaningful within
                // the province selected on the first wheel.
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
        // Turns the three wheel positions into the stored id and name, fills the three TextViews
        // and closes the dialog.
        mDialogOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                int first_flag = wheel_first.getCurrentItem();
                int second_flag = wheel_second.getCurrentItem();
                int third_flag = wheel_third.getCurrentItem();
                // Picks the district id when the chosen city has districts, otherwise the city id.
                // Any exception during the lookup falls back to the province id. Example:
                // positions 1, 2, 0 with districts give
                // areaList.get(1).getChild().get(2).getChild().get(0)'s id.
                try {
                    if (!MatchUtil.isEmpty(areaList.get(first_flag).getChild().get(second_flag).getChild()))
                        region_id = areaList.get(first_flag).getChild().get(second_flag).getChild().get(third_flag).getRegion_id();
                    else
                        region_id = areaList.get(first_flag).getChild().get(second_flag).getRegion_id();
                } catch (Exception e) {
                    region_id = areaList.get(first_flag).getRegion_id();
                }
                try {
                    // The three names are joined with the literal "A" between them. For example,
                    // province P, city C and district D give "PACAD". Each name also goes to its
                    // own TextView.
                    if (!MatchUtil.isEmpty(areaList.get(first_flag).getChild().get(second_flag).getChild())) {
                        region_name = areaList.get(first_flag).getRegion_name() + "A" + areaList.get(first_flag).getChild().get(second_flag).getRegion_name() + "A" + areaList.get(first_flag).getChild().get(second_flag).getChild().get(third_flag).getRegion_name();
                        province_tv.setText(areaList.get(first_flag).getRegion_name());
                        city_tv.setText(areaList.get(first_flag).getChild().get(second_flag).getRegion_name());
                        area_tv.setText(areaList.get(first_flag).getChild().get(second_flag).getChild().get(third_flag).getRegion_name());
                    }
                    else {
                        // The city has no districts, so only two levels are joined, as in "PAC",
                        // and the district view is cleared.
                        region_name = areaList.get(first_flag).getRegion_name() + "A" + areaList.get(first_flag).getChild().get(second_flag).getRegion_name();
                        province_tv.setText(areaList.get(first_flag).getRegion_name());
                        city_tv.setText(areaList.get(first_flag).getChild().get(second_flag).getRegion_name());
                        area_tv.setText("");
                    }

                } catch (Exception e) {
                    // Reached when any lookup above throws. Only the province name is kept; the
                    // province view is set again and the city and district views are cleared,
                    // overwriting anything the try block had already written.
                    region_name = areaList.get(first_flag).getRegion_name();
                    province_tv.setText(areaList.get(first_flag).getRegion_name());
                    city_tv.setText("");
                    area_tv.setText("");
                }
                // Dismissal happens after every path has written its views, including the
                // exception path.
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
     * Returns the constructor's region_name until OK replaces it with the "A"-joined names, such
     * as "PACAD".
     */
    public String getRegion_name() {
        return region_name;
    }

}
