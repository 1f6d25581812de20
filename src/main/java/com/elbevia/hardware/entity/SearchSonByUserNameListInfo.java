/*
 * Only the nested row type carries data; the outer class has no fields of its own. Each row holds
 * a member's id, login name, real name and remark name, plus a select flag.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 添加下属时列出的会员，select 为是否选中
 */
public class SearchSonByUserNameListInfo implements Serializable {

    public static class ListBean implements Serializable {
        private String user_id;
        private String user_name;
        private String real_name;
        private String remark_name;
        /**
         * A primitive boolean, so a new row starts unselected (false) and changes only through
         * setSelect.
         */
        private boolean select;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getRemark_name() {
            return remark_name;
        }

        public void setRemark_name(String remark_name) {
            this.remark_name = remark_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
