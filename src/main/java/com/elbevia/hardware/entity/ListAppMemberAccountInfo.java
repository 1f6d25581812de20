/*
 * Wraps a list of member accounts, each exposing an id, login name, real name and remark name
 * through getters with no setters.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 可添加为下属的会员（member.searchAreaUserList）
 */
public class ListAppMemberAccountInfo implements Serializable {

    private List<ListBean> list;

    /**
     * Returns null, not an empty list, when list was never filled.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String user_id;
        private String user_name;
        private String real_name;
        private String remark_name;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getReal_name() {
            return real_name;
        }

        public String getRemark_name() {
            return remark_name;
        }
    }
}
