/*
 * Holds a page of RecommendItemInfo entries with a page number and a shopmarkerId that starts at a
 * preset value; it is neither Serializable nor given a toString.
 */
package com.elbevia.hardware.entity;

import com.elbevia.hardware.model.RecommendItemInfo;

import java.util.List;

/**
 * 获取 首页广告
 */
public class GetIndexRecommendAdListInfo {

    public List<RecommendItemInfo> list;
    /**
     * Each new instance starts with this preset id until setShopmarkerId or direct assignment
     * replaces it, while list starts null and page starts 0.
     */
    public String shopmarkerId = "1309";
    public int page;

    public List<RecommendItemInfo> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public String getShopmarkerId() {
        return shopmarkerId;
    }

    public void setList(List<RecommendItemInfo> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setShopmarkerId(String shopmarkerId) {
        this.shopmarkerId = shopmarkerId;
    }
}
