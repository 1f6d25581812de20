package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 保存店铺的请求体（ApiService.getsaveShop）
 */
public class SaveShopInfo implements Serializable {
}
