/*
 * Confirm button of the region picker. It reads the three wheel positions as indexes into the
 * activity's provinceList and its nested children, stores the chosen names on the activity for the
 * application form, shows them in mAreaText and closes the picker.
 */
package common.kit.app.ui.personal.region;

import android.view.View;

import com.elbevia.hardware.activity.personalcenter.region.ApplyMessageActivity;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

/**
 * 地区选择框的确定：记下三个选择轮选中的省、市、区并显示，关闭选择框
 */
public class ConfirmPickListener implements View.OnClickListener {

    private final ApplyMessageActivity activity;
    private final WheelChoiceView province;
    private final WheelChoiceView city;
    private final WheelChoiceView district;

    public ConfirmPickListener(ApplyMessageActivity activity, WheelChoiceView province, WheelChoiceView city,
                               WheelChoiceView district) {
        this.activity = activity;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    @Override
    public void onClick(View v) {
        ProvinceInfo p = activity.provinceList.get(province.getCurrentItem());
        // A province with no cities yields no city and therefore no district, which is how regions
        // without lower levels are recorded.
        CityInfo c = p.getChild() == null || p.getChild().isEmpty()
                ? null : p.getChild().get(city.getCurrentItem());
        activity.mProvinceName = p.getRegion_name();
        activity.mCityName = c == null ? null : c.getRegion_name();
        // A district is looked up only when the chosen city has a non-empty district list;
        // otherwise the district name stays null.
        activity.mDitrictName = c == null || c.getChild() == null || c.getChild().isEmpty()
                ? null : c.getChild().get(district.getCurrentItem()).getRegion_name();
        // Missing levels print as empty. A province P with no cities shows "P" followed by two
        // spaces, while P, C and D show "P C D".
        activity.mAreaText.setText(activity.mProvinceName + " "
                + (activity.mCityName == null ? "" : activity.mCityName) + " "
                + (activity.mDitrictName == null ? "" : activity.mDitrictName));
        activity.dialog.dismiss();
    }
}
