/*
 * A single role row with id, name, type and two ratio Strings, plus a select flag. The flag is the
 * only mutable field, so list UIs can toggle it per row. Toggling it does not clear the flag on
 * other rows.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 区域角色一行：名称、类型、返佣与返油比例；select 为是否选中
 */
public class AreaRoleListInfo implements Serializable {

    private String id;
    private String role_name;
    private String role_type;
    private String role_fy_ratio;
    private String role_fr_ratio;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getRole_type() {
        return role_type;
    }

    public String getRole_fy_ratio() {
        return role_fy_ratio;
    }

    public String getRole_fr_ratio() {
        return role_fr_ratio;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
