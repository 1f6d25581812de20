/*
 * Wraps a list of role rows under data. Each row holds a name, a type and two ratio Strings. Only
 * the two ratios have setters, so after loading, code can change just those values before use. The
 * ratios stay text, so any arithmetic needs parsing first.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 区域角色列表（AreaRole.getAreaRoleList）：角色名、类型、返佣与返油比例
 */
public class AreaRoleInfo implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String role_name;
        private String role_type;
        private String role_fy_ratio;
        private String role_fr_ratio;

        public String getRole_name() {
            return role_name;
        }

        public String getRole_type() {
            return role_type;
        }

        public String getRole_fy_ratio() {
            return role_fy_ratio;
        }

        /**
         * Setter for the first ratio; name and type have no setters.
         */
        public void setRole_fy_ratio(String role_fy_ratio) {
            this.role_fy_ratio = role_fy_ratio;
        }

        public String getRole_fr_ratio() {
            return role_fr_ratio;
        }

        public void setRole_fr_ratio(String role_fr_ratio) {
            this.role_fr_ratio = role_fr_ratio;
        }
    }
}
