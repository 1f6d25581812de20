/*
 * Wraps one page of quotations received for a purchase order; each row gives the quotation id and
 * number, the quoting company, its contact name and phone, and the creation time, all read-only
 * strings.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一张采购单收到的报价单（一页）
 */
public class ThePublishedInfo implements Serializable {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String quotation_sn;
        private String companyName;
        private String linkName;
        private String linkPhone;
        /**
         * createTime is text; order rows by it only after parsing, as string order may not match
         * time order.
         */
        private String createTime;

        public String getId() {
            return id;
        }

        public String getQuotation_sn() {
            return quotation_sn;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getLinkName() {
            return linkName;
        }

        public String getLinkPhone() {
            return linkPhone;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
