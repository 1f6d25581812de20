/*
 * Two-field result. Because code is an int, callers compare it numerically rather than by String
 * equality.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 区域接口的处理结果：code 为 0 表示成功，msg 为提示
 */
public class ApplyMessageInfo implements Serializable {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
