/*
 * Bundles three parts of one record: a list of ProveListInfo entries, one ProveStoreInfo and one
 * ProveMemberInfo. Each part is reached through a public field or its getter and setter, with no
 * checks on what is stored.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;
import java.util.List;

public class ProveInfo implements Serializable
{
    public List<ProveListInfo> info;
    public ProveStoreInfo store;
    public ProveMemberInfo member;

    public List<ProveListInfo> getInfo() {
        return info;
    }

    public void setInfo(List<ProveListInfo> info) {
        this.info = info;
    }

    public ProveStoreInfo getStore() {
        return store;
    }

    public void setStore(ProveStoreInfo store) {
        this.store = store;
    }

    public ProveMemberInfo getMember() {
        return member;
    }

    public void setMember(ProveMemberInfo member) {
        this.member = member;
    }

    @Override
    public String toString() {
        // Each part is turned into text through concatenation, which uses that object's own
        // toString, and a null part prints as null.
        return "ProveInfo [info=" + info + ", store=" + store + ", member=" + member + "" +
                "]";
    }
}
