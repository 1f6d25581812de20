/*
 * Holds the price tiers of one specification, each tier a name, a price and a discount that can be
 * read but not set.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 规格的各档价格
 */
public class GoodsPriceInfo implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一档价格：名称、价格、折扣
     */
    public static class ListBean implements Serializable {
        private String name;
        /**
         * Price and discount are text, so any arithmetic on them needs parsing first and must cope
         * with null.
         */
        private String price;
        private String discount;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
