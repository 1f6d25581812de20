/*
 * Holds one page of branch records: a count, a page number and a list of ListBean entries, each a
 * flat set of public fields with getters and setters. Nothing here fills, sizes or checks the
 * list, so list stays null until setList is called or the field is assigned, and count need not
 * equal list.size(). ListBean adds a boolean ischeck that holds only what callers set. Both
 * classes implement Serializable, and ListBean is a static nested class, so its instances hold no
 * reference to an outer page object.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

public class GetAreaBranchListInfo implements Serializable {

   /**
    * count and page are ints that read 0 when never set; neither is derived from or checked
    * against the list.
    */
   public int count;
   public int page;
   public List<ListBean> list;

   public int getCount() {
      return count;
   }

   public List<ListBean> getList() {
      return list;
   }

   public int getPage() {
      return page;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setList(List<ListBean> list) {
      this.list = list;
   }

   public void setPage(int page) {
      this.page = page;
   }

   /**
    * Because ListBean is static it can be created as new GetAreaBranchListInfo.ListBean() with no
    * enclosing instance, and serializing one bean does not pull in a page object.
    */
   public static class ListBean implements Serializable{

      public String id;
      public String branch_user_id;
      public String branch_user_name;
      public String user_id;
      public String user_name;
      public String branch_name;
      /**
       * The four ratio fields are stored as text exactly as received; any numeric use needs
       * parsing, and a null or non-numeric value will fail there.
       */
      public String customer_fr_ratio;
      public String customer_fy_ratio;
      public String driver_fr_ratio;
      public String driver_fy_ratio;
      /**
       * status and role_type are plain text; role_type_name is a separate field that no setter
       * derives from role_type, so the two can disagree.
       */
      public String status;
      public String role_type;
      /**
       * remark is typed Object, not String, so it holds whatever value a setter or mapper
       * supplies; check its runtime type before casting.
       */
      public Object remark;
      public String add_time;
      public String update_time;
      public String role_type_name;
      /**
       * ischeck reads false until set; its getter is isIscheck, so under bean naming the property
       * name is ischeck.
       */
      public boolean ischeck;

      public String getId() {
         return id;
      }

      public String getBranch_user_id() {
         return branch_user_id;
      }

      public String getBranch_user_name() {
         return branch_user_name;
      }

      public String getUser_id() {
         return user_id;
      }

      public String getUser_name() {
         return user_name;
      }

      public String getBranch_name() {
         return branch_name;
      }

      public String getCustomer_fr_ratio() {
         return customer_fr_ratio;
      }

      public String getCustomer_fy_ratio() {
         return customer_fy_ratio;
      }

      public String getDriver_fr_ratio() {
         return driver_fr_ratio;
      }

      public String getDriver_fy_ratio() {
         return driver_fy_ratio;
      }

      public String getStatus() {
         return status;
      }

      public String getRole_type() {
         return role_type;
      }

      public Object getRemark() {
         return remark;
      }

      public String getAdd_time() {
         return add_time;
      }

      public String getUpdate_time() {
         return update_time;
      }

      public String getRole_type_name() {
         return role_type_name;
      }

      public boolean isIscheck() {
         return ischeck;
      }

      public void setId(String id) {
         this.id = id;
      }

      public void setBranch_user_id(String branch_user_id) {
         this.branch_user_id = branch_user_id;
      }

      public void setBranch_user_name(String branch_user_name) {
         this.branch_user_name = branch_user_name;
      }

      public void setUser_id(String user_id) {
         this.user_id = user_id;
      }

      public void setUser_name(String user_name) {
         this.user_name = user_name;
      }

      public void setBranch_name(String branch_name) {
         this.branch_name = branch_name;
      }

      public void setCustomer_fr_ratio(String customer_fr_ratio) {
         this.customer_fr_ratio = customer_fr_ratio;
      }

      public void setCustomer_fy_ratio(String customer_fy_ratio) {
         this.customer_fy_ratio = customer_fy_ratio;
      }

      public void setDriver_fr_ratio(String driver_fr_ratio) {
         this.driver_fr_ratio = driver_fr_ratio;
      }

      public void setDriver_fy_ratio(String driver_fy_ratio) {
         this.driver_fy_ratio = driver_fy_ratio;
      }

      public void setStatus(String status) {
         this.status = status;
      }

      public void setRole_type(String role_type) {
         this.role_type = role_type;
      }

      public void setRemark(Object remark) {
         this.remark = remark;
      }

      public void setAdd_time(String add_time) {
         this.add_time = add_time;
      }

      public void setUpdate_time(String update_time) {
         this.update_time = update_time;
      }

      public void setRole_type_name(String role_type_name) {
         this.role_type_name = role_type_name;
      }

      public void setIscheck(boolean ischeck) {
         this.ischeck = ischeck;
      }
   }
}
