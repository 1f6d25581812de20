package com.elbevia.hardware.view.wheel;

import com.elbevia.hardware.model.ProvinceInfo;

import java.util.List;

/**
 * The simple Array wheel adapter
 * 简单的数组轮
 * @param <T> the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

    // items
    private List<ProvinceInfo> areaList;
    // default length
    public static final int DEFAULT_LENGTH = -1;


    /**
     * Constructor
     * @param items the items
     */
    public ArrayWheelAdapter(List<ProvinceInfo> items) {
        // The list is stored as given, not copied, and it must be non-null because no method here
        // checks for null.
        this.areaList = items;
    }

    @Override
    public String getItem(int index) {
        // An index outside 0..size-1 gives null instead of throwing.
        if (index >= 0 && index < areaList.size()) {
            return areaList.get(index).getRegion_name();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return areaList.size();
    }

    @Override
    public int getMaximumLength() {
        // This returns the item count, never DEFAULT_LENGTH (-1), so the default wheel width is
        // never chosen.
        return areaList.size();
    }
}
