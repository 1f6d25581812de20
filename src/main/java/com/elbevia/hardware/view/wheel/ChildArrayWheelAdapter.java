package com.elbevia.hardware.view.wheel;

import com.elbevia.hardware.model.CityInfo;

import java.util.List;

/**
 * The simple Array wheel adapter
 * 简单的数组轮
 * @param <T> the element type
 */
public class ChildArrayWheelAdapter<T> implements WheelAdapter {

    // items
    private List<CityInfo> cityList;
    // default length
    public static final int DEFAULT_LENGTH = -1;


    /**
     * Constructor
     *
     * @param items the items
     */
    public ChildArrayWheelAdapter(List<CityInfo> items) {
        // A null list is accepted: every method then acts as if the list were empty.
        this.cityList = items;
    }

    @Override
    public String getItem(int index) {

        // A null list or an index outside 0..size-1 gives null, never an exception.
        if (cityList != null && index >= 0 && index < cityList.size()) {
            return cityList.get(index).getRegion_name();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return cityList != null ? cityList.size() : 0;
    }

    @Override
    public int getMaximumLength() {
        // The item count is the reported length, so the result is 0 for a null list and never -1.
        return cityList != null ? cityList.size() : 0;
    }
}
