package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * {ret, data, msg} 的 data：success 为是否成功，msg 为提示
 */
public class DataNewObject implements Serializable {

    public static class DataBean implements Serializable {
        private boolean success;
        private String msg;

        public boolean isSuccess() {
            return success;
        }

        public String getMsg() {
            return msg;
        }
    }
}
