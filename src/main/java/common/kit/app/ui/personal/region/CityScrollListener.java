/*
 * Keeps the district wheel in step with the city wheel. Once city scrolling stops, it looks up the
 * selected province and city in the activity's provinceList and rebuilds the district wheel from
 * that city's districts, reset to the first entry. It reads the wheels' indexes rather than the
 * wheel argument, so the three wheels must follow the order of provinceList and its children.
 */
package common.kit.app.ui.personal.region;

import com.elbevia.hardware.activity.personalcenter.region.ApplyMessageActivity;
import com.elbevia.hardware.model.CityInfo;
import com.elbevia.hardware.model.DistrictInfo;
import com.elbevia.hardware.view.wheel.DistrictArrayWheelAdapter;
import com.elbevia.hardware.view.wheel.OnWheelScrollListener;
import com.elbevia.hardware.view.wheel.WheelChoiceView;

import java.util.ArrayList;
import java.util.List;

import common.design.view.helper.ViewHelper;

/**
 * 市选择轮停下后：区轮换成该市的区
 */
public class CityScrollListener implements OnWheelScrollListener {

    protected final ApplyMessageActivity activity;
    protected final WheelChoiceView province;
    protected final WheelChoiceView city;
    protected final WheelChoiceView district;
    protected final int screenWidth;

    public CityScrollListener(ApplyMessageActivity activity, WheelChoiceView province, WheelChoiceView city,
                              WheelChoiceView district, int screenWidth) {
        this.activity = activity;
        this.province = province;
        this.city = city;
        this.district = district;
        this.screenWidth = screenWidth;
    }

    @Override
    public void onScrollingStarted(WheelChoiceView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelChoiceView wheel) {
        List<CityInfo> cities = activity.provinceList.get(province.getCurrentItem()).getChild();
        // A province without cities, or a city index past the end of its list, gives no districts.
        // For example, index 3 in a two-city list yields null instead of an exception.
        List<DistrictInfo> districts = cities == null || cities.size() <= city.getCurrentItem()
                ? null : cities.get(city.getCurrentItem()).getChild();
        // Null becomes an empty list, so the wheel shows nothing instead of failing. The text size
        // is screenWidth/20, which is 54 for a 1080-pixel width, and the wheel does not wrap
        // around.
        ViewHelper.initWheel(district, new DistrictArrayWheelAdapter<DistrictInfo>(
                districts == null ? new ArrayList<DistrictInfo>() : districts), 0, screenWidth, 20, false);
    }
}
