package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 采购单/报价单附带的一张图片（证件、询价单图片）
 */
public class PurchasePreviewInfo implements Serializable {
}
