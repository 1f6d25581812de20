package com.elbevia.hardware.model;

import java.io.Serializable;

/**
 * 分页信息
 */
public class PaginationsInfo implements Serializable {
}
