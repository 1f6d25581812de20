/*
 * When the province wheel stops, rebuilds the city wheel from the chosen province's cities,
 * starting at the first entry, and then runs the inherited city handling.
 */
package common.kit.app.ui.personal.region;

import com.elbevia.hardware.activity.personalcenter.region.ApplyMessageActivity;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.ProvinceInfo;
import com.elbevia.hardware.view.wheel.ChildArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

import java.util.ArrayList;

import common.design.view.helper.ViewHelper;

/**
 * 省份选择轮停下后：市轮换成该省的市，区轮换成第一个市的区
 */
public class ProvinceScrollListener extends CityScrollListener {

    public ProvinceScrollListener(ApplyMessageActivity activity, WheelChoiceView province, WheelChoiceView city,
                                  int screenWidth, WheelChoiceView district) {
        super(activity, province, city, district, screenWidth);
    }

    @Override
    public void onScrollingFinished(WheelChoiceView wheel) {
        // The province is found in the activity's provinceList by the wheel's current index, so
        // that list must match the wheel's items.
        ProvinceInfo selected = activity.provinceList.get(province.getCurrentItem());
        // A province with no child list gets an empty list, so the wheel adapter never receives
        // null. The city wheel is rebuilt before the super call so the inherited step sees the new
        // cities.
        ViewHelper.initWheel(city, new ChildArrayWheelAdapter<CityInfo>(
                selected.getChild() == null ? new ArrayList<CityInfo>() : selected.getChild()), 0, screenWidth, 20, false);
        super.onScrollingFinished(wheel);
    }
}
