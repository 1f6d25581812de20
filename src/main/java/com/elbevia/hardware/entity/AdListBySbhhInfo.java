/*
 * Holds one ad list; each ListBean is an IndexBannerInfo with an extra ad_words text.
 */
package com.elbevia.hardware.entity;

import com.elbevia.hardware.model.IndexBannerInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 某广告位的广告列表；每条广告另有一句广告语
 */
public class AdListBySbhhInfo implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Inherits all of IndexBannerInfo's members and adds only ad_words, which has a getter and no
     * setter.
     */
    public static class ListBean extends IndexBannerInfo {
        private String ad_words;

        public String getAd_words() {
            return ad_words;
        }
    }
}
