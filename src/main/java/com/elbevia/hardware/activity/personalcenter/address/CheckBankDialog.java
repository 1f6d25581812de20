/*
 * Shows a bottom-sheet dialog with three linked wheels for choosing a province, a city within it
 * and a district within that city, and writes the choice back to three text views supplied by the
 * caller. The constructor stores its arguments and at once builds and shows the dialog through
 * showDialog, which calls initWheel to fill the wheels from the areaList tree. Change listeners on
 * the first two wheels rebuild the adapters of the wheels below them. The OK button reads the
 * three current indices to set region_id and region_name and to fill the text views. region_name
 * keeps the value passed in until OK is pressed, so getRegion_name reflects the choice only after
 * that click.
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

public class CheckBankDialog {
    private final String TAG = CheckBankDialog.class.getSimpleName();


    /**
     * 返回省
     */
    private List<ProvinceInfo> areaList;

    private LayoutInflater inflater;

    /**
     * Built and shown by showDialog; both buttons dismiss it.
     */
    private Dialog mChoiceDialog;
    /**
     * Dialog ui
     */
    private Button mDialogCancel;
    private Button mDialogOk;

    /**
     * Must be an Activity, because initWheel casts it to read the screen width.
     */
    private Context contex;

    /**
     * Starts as the caller's value; the OK handler overwrites it with the district, city or
     * province id, whichever level the selection resolves to.
     */
    private String region_id;

    private String region_name;

    /**
     * These three views belong to the caller; only the OK handler writes to them, and it clears
     * the lower ones when the selection stops at a higher level.
     */
    private TextView province_tv;

    private TextView city_tv;

    private TextView area_tv;

    public CheckBankDialog(Context contex, List<ProvinceInfo> areaList, String region_id, String region_name, TextView province_tv, TextView city_tv, TextView area_tv) {
        // When MatchUtil.isEmpty reports the list empty, an empty LinkedList takes its place, so
        // the first wheel still gets a list object to adapt.
        if (MatchUtil.isEmpty(areaList)) {
            this.areaList = new LinkedList<ProvinceInfo>();
        } else {
            this.areaList = areaList;
        }
        this.contex = contex;
        this.region_id = region_id;
        this.region_name = region_name;
        this.province_tv = province_tv;
        this.city_tv = city_tv;
        this.area_tv = area_tv;
        // The dialog is shown from the constructor, so creating an instance is enough to display
        // it; there is no separate show call.
        showDialog();
    }

    /*
     * 弹出Dialog
     */
    @SuppressWarnings("deprecation")
    private void showDialog() {
        inflater = LayoutInflater.from(contex);
        mChoiceDialog = new Dialog(contex);
        // Window features must be requested before setContentView, so the title bar is removed
        // first.
        mChoiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.layout_car_type, null);
        // The wheels and buttons are wired on the inflated view before it becomes the dialog's
        // content.
        initWheel(view);
        mChoiceDialog.setContentView(view);
        mChoiceDialog.show();
        // These attributes are set after show(). The dialog sits at the bottom, spans the full
        // width, wraps its height and slides in with AnimFromBottom.
        WindowManager.LayoutParams localLayoutParams = mChoiceDialog.getWindow().getAttributes();
        localLayoutParams.gravity = Gravity.BOTTOM;
        localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        localLayoutParams.windowAnimations = com.elbevia.hardware.R.style.AnimFromBottom;
        mChoiceDialog.getWindow().setAttributes(localLayoutParams);
    }

    private void initWheel(View view) {

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) contex).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        final WheelChoiceView wheel_first = (WheelChoiceView) view.findViewById(R.id.whell_hot);


        wheel_first.setAdapter(new ArrayWheelAdapter<ProvinceInfo>(areaList));
        wheel_first.setCurrentItem(0);
        // Text size scales with screen width: on a screen 1080 pixels wide, 1080 / 20 gives 54,
        // and every wheel uses the same value.
        wheel_first.setTextSize(width / 20);
        wheel_first.setCyclic(false);

        final WheelChoiceView wheel_second = (WheelChoiceView) view.findViewById(R.id.whell_mouth);

        // The second wheel starts with the cities of the first province, or with an empty adapter
        // when there are none.
        if (!MatchUtil.isEmpty(areaList) && !MatchUtil.isEmpty(areaList.get(0).getChild())) {
            wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(areaList.get(0).getChild()));
        } else {
            wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(new ArrayList<CityInfo>()));
        }

        wheel_second.setCurrentItem(0);
        wheel_second.setTextSize(width / 20);
        wheel_second.setCyclic(false);

        final WheelChoiceView wheel_third = (WheelChoiceView) view.findViewById(R.id.third_whell);

        // The third wheel starts with the districts of the first city of the first province; each
        // level of the chain is checked before the next get(0).
        if (!MatchUtil.isEmpty(areaList) && !MatchUtil.isEmpty(areaList.get(0).getChild()) && !MatchUtil.isEmpty(areaList.get(0).getChild().get(0).getChild())) {
            Log.d(TAG, "地区==>" + areaList.get(0).getChild().get(0).getChild());
            wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList.get(0).getChild().get(0).getChild()));
        } else {
            wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(new ArrayList<DistrictInfo>()));
        }

        wheel_third.setCurrentItem(0);
        wheel_third.setTextSize(width / 20);
        wheel_third.setCyclic(false);


        wheel_first.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelChoiceView wheel, int oldValue, int newValue) {
                // A province change resets the city wheel to index 0, so an index left over from
                // the previous province cannot point past the new city list.
                int f_index = wheel_first.getCurrentItem();

                if (!MatchUtil.isEmpty(areaList.get(f_index).getChild())) {
                    wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(areaList.get(f_index).getChild()));

                    wheel_second.setCurrentItem(0);
                    wheel_second.setTextSize(width / 20);
                    wheel_second.setCyclic(false);

                    // With the city wheel now at index 0, the districts come from the new
                    // province's first city.
                    if (!MatchUtil.isEmpty(areaList.get(f_index).getChild().get(0).getChild())) {
                        wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(areaList.get(f_index).getChild().get(0).getChild()));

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
                    // A province without cities leaves the city wheel empty; this branch does not
                    // replace the district wheel's adapter.
                    wheel_second.setAdapter(new ChildArrayWheelAdapter<CityInfo>(new ArrayList<CityInfo>()));
                    wheel_second.setCurrentItem(0);
                    wheel_second.setTextSize(width / 20);
                    wheel_second.setCyclic(false);
                }

            }
        });

        wheel_second.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelChoiceView wheel, int oldValue, int newValue) {
                // Districts are looked up from both current indices, so changing the city shows
                // the districts of that city within the selected province.
                int f_index = wheel_first.getCurrentItem();
                int s_index = wheel_second.getCurrentItem();
                List<DistrictInfo> list = areaList.get(f_index).getChild().get(s_index).getChild();
                if (!MatchUtil.isEmpty(list)) {
                    wheel_third.setAdapter(new DistrictArrayWheelAdapter<DistrictInfo>(list));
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


        mDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // All three positions are read at the moment of the click; the listeners have
                // already kept the lower wheels in step with the upper ones.
                int provinceFlag = wheel_first.getCurrentItem();
                int cityFlag = wheel_second.getCurrentItem();
                int areaFlag1 = wheel_third.getCurrentItem();
                try {
                    // A city without districts resolves to the city's own id; otherwise the
                    // selected district's id is used.
                    if (MatchUtil.isEmpty(areaList.get(provinceFlag).getChild().get(cityFlag).getChild())) {
                        region_id = areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_id();
                    } else {
                        region_id = areaList.get(provinceFlag).getChild().get(cityFlag).getChild().get(areaFlag1).getRegion_id();
                    }
                }catch(Exception e){
                    // Any exception in the lookup above, such as an index past the end of an empty
                    // city list, falls back to the province id.
                    region_id = areaList.get(provinceFlag).getRegion_id();
                }
                try {
                    // Names are joined with no separator: province A, city B and district C give
                    // region_name "ABC" and fill all three views; a city without districts gives
                    // "AB" and clears area_tv.
                    if (MatchUtil.isEmpty(areaList.get(provinceFlag).getChild().get(cityFlag).getChild())) {
                        region_name = areaList.get(provinceFlag).getRegion_name() + areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name();
                        province_tv.setText(areaList.get(provinceFlag).getRegion_name());
                        city_tv.setText(areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name());
                        area_tv.setText("");
                    } else {
                        region_name = areaList.get(provinceFlag).getRegion_name() + areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name() + areaList.get(provinceFlag).getChild().get(cityFlag).getChild().get(areaFlag1).getRegion_name();
                        province_tv.setText(areaList.get(provinceFlag).getRegion_name());
                        city_tv.setText(areaList.get(provinceFlag).getChild().get(cityFlag).getRegion_name());
                        area_tv.setText(areaList.get(provinceFlag).getChild().get(cityFlag).getChild().get(areaFlag1).getRegion_name());
                    }
                }catch(Exception e){
                    // If the city or district lookup throws, only the province is kept, and the
                    // city and district views are cleared.
                    region_name = areaList.get(provinceFlag).getRegion_name();
                    province_tv.setText(areaList.get(provinceFlag).getRegion_name());
                    city_tv.setText("");
                    area_tv.setText("");
                }
                mChoiceDialog.dismiss();
            }
        });

        mDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Cancel leaves region_id, region_name and the text views untouched.
                mChoiceDialog.dismiss();

            }
        });


    }

    /**
     * Returns the name set by the last OK click, or the constructor argument if OK has not been
     * pressed. The dialog does not block, so a call made right after construction returns the
     * original value.
     */
    public String getRegion_name() {
        return region_name;
    }

}
