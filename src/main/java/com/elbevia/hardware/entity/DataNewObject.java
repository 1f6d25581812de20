package com.elbevia.hardware.entity;

import com.google.gson.JsonElement;

import java.io.Serializable;

/**
 * 接口返回：{ret, data: {code, msg, data} 或 {success, msg}, msg}，data.code 为 0 或 success 为 true 时成功
 */
public class DataNewObject implements Serializable {

    private String ret;
    private DataBean data;
    private String msg;

    public String getRet() {
        return ret;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 提示文字：data 里有 msg 时取它，否则取外层的 msg
     */
    public String message() {
        return data != null && data.getMsg() != null ? data.getMsg() : msg;
    }

    public static class DataBean implements Serializable {

        private boolean success;
        private String code;
        private String msg;
        private JsonElement data;

        public boolean isSuccess() {
            return success || "0".equals(code);
        }

        public String getMsg() {
            return msg;
        }

        public JsonElement getData() {
            return data;
        }
    }
}
