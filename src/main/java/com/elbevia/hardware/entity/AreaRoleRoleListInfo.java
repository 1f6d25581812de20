package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 区域角色列表（ApiService.AreaRoleRoleList 的返回类型）
 */
public class AreaRoleRoleListInfo implements Serializable {
}
