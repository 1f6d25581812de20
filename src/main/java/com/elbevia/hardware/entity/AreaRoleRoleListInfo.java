/*
 * The outer class declares no fields of its own; the role names and types sit two levels down, in
 * DataBeanX.data, as read-only DataBean entries.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 角色类型（AreaRole.RoleList）：data 的 data 为角色名与角色类型
 */
public class AreaRoleRoleListInfo implements Serializable {

    public static class DataBeanX implements Serializable {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private String role_name;
            private String role_type;

            public String getRole_name() {
                return role_name;
            }

            public String getRole_type() {
                return role_type;
            }
        }
    }
}
