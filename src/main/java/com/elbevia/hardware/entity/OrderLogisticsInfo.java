/*
 * One tracking entry: a time and the event text, both read-only strings.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 物流跟踪记录
 */
public class OrderLogisticsInfo implements Serializable {

    private String time;
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
