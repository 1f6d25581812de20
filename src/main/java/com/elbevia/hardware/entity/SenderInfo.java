package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 订单详情-发货人信息
 */
public class SenderInfo implements Serializable {

}
