/*
 * Wraps a list of levels, where each level carries only a title. Both classes expose getters only.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 防扰级别列表
 */
public class AntiHarassmentInfo implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
