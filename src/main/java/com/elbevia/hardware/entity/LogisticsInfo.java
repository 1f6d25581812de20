/*
 * Holds a list of logistics points, each row grouping three places: the final destination
 * (consignee, mobile, region, address), the origin logistics site and the arrival logistics site.
 * Each of the two sites has its own name, region id and name, phone and address. Every row field
 * except addr_id has a setter, so rows can be built or edited in place, while addr_id can only be
 * read. All values, including ids and the sort key, are kept as text.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 物流点列表：始发物流、抵达物流和最终目的地
 */
public class LogisticsInfo implements Serializable {

    private List<ListBean> list;

    /**
     * Returns the stored list itself, so edits made through it change this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        /**
         * With no setter, code outside the class can't change it, so an edited row keeps whatever
         * id it already held.
         */
        private String addr_id;
        /**
         * These four fields describe the final destination; the origin_ and arrival_ groups below
         * repeat the same shape for the two logistics sites.
         */
        private String consignee;
        private String phone_mob;
        private String region_id;
        private String region_name;
        private String address;
        /**
         * Name of the logistics site where the goods set out; its region id and name, phone and
         * address follow.
         */
        private String origin_logistics;
        private String origin_region_id;
        private String origin_region_name;
        private String origin_phone;
        private String origin_address;
        /**
         * Name of the logistics site where the goods arrive, followed by the same region, phone
         * and address fields as the origin group.
         */
        private String arrival_logistics;
        private String arrival_region_id;
        private String arrival_region_name;
        private String arrival_phone;
        private String arrival_address;
        /**
         * Order key held as text; sorting by it needs numeric parsing, since as strings "10" sorts
         * before "9".
         */
        private String sort;
        private String remark;

        public String getAddr_id() {
            return addr_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getPhone_mob() {
            return phone_mob;
        }

        public void setPhone_mob(String phone_mob) {
            this.phone_mob = phone_mob;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrigin_logistics() {
            return origin_logistics;
        }

        public void setOrigin_logistics(String origin_logistics) {
            this.origin_logistics = origin_logistics;
        }

        public String getOrigin_region_id() {
            return origin_region_id;
        }

        public void setOrigin_region_id(String origin_region_id) {
            this.origin_region_id = origin_region_id;
        }

        public String getOrigin_region_name() {
            return origin_region_name;
        }

        public void setOrigin_region_name(String origin_region_name) {
            this.origin_region_name = origin_region_name;
        }

        public String getOrigin_phone() {
            return origin_phone;
        }

        public void setOrigin_phone(String origin_phone) {
            this.origin_phone = origin_phone;
        }

        public String getOrigin_address() {
            return origin_address;
        }

        public void setOrigin_address(String origin_address) {
            this.origin_address = origin_address;
        }

        public String getArrival_logistics() {
            return arrival_logistics;
        }

        public void setArrival_logistics(String arrival_logistics) {
            this.arrival_logistics = arrival_logistics;
        }

        public String getArrival_region_id() {
            return arrival_region_id;
        }

        public void setArrival_region_id(String arrival_region_id) {
            this.arrival_region_id = arrival_region_id;
        }

        public String getArrival_region_name() {
            return arrival_region_name;
        }

        public void setArrival_region_name(String arrival_region_name) {
            this.arrival_region_name = arrival_region_name;
        }

        public String getArrival_phone() {
            return arrival_phone;
        }

        public void setArrival_phone(String arrival_phone) {
            this.arrival_phone = arrival_phone;
        }

        public String getArrival_address() {
            return arrival_address;
        }

        public void setArrival_address(String arrival_address) {
            this.arrival_address = arrival_address;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
