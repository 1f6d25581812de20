/*
 * Feeds a wheel picker from a list of DistrictInfo: each row index maps to that district's region
 * name, and a null list acts as an empty wheel with zero rows.
 */
package com.elbevia.hardware.view.wheel;

import com.elbevia.hardware.model.DistrictInfo;

import java.util.List;

/**
 * The simple Array wheel adapter
 * 简单的数组轮
 */
public class DistrictArrayWheelAdapter<T> implements WheelAdapter {

    // items
    private List<DistrictInfo> districtList;
    // default length
    public static final int DEFAULT_LENGTH = -1;


    /**
     * Constructor
     *
     * @param items the items
     */
    public DistrictArrayWheelAdapter(List<DistrictInfo> items) {
        this.districtList = items;
    }

    @Override
    public String getItem(int index) {

        // Indexes outside 0..size-1 give null rather than an exception, which the WheelAdapter
        // contract allows.
        if (districtList != null &&  index >= 0 && index < districtList.size()) {
            return districtList.get(index).getRegion_name();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return districtList!=null?districtList.size():0;
    }

    @Override
    public int getMaximumLength() {
        return  districtList!=null?districtList.size():0;
    }
}
