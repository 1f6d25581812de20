package com.elbevia.hardware.contract;

/**
 * 轮播图助手：为 BannerView 组装轮播页
 */
public interface BannerHelper {
}
