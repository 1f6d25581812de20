/*
 * Pairs one property's name and pid with its list of ValueInfo values, as a serializable data
 * object with public fields and matching accessors.
 */
package com.elbevia.hardware.entity;

import com.elbevia.hardware.model.ValueInfo;
import java.io.Serializable;
import java.util.List;

public class PropsInfo implements Serializable
{
    public String name;
    public String pid;
    public List<ValueInfo> value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Returns the held list directly; it is null until setValue or a direct field write supplies
     * one.
     */
    public List<ValueInfo> getValue() {
        return value;
    }

    public void setValue(List<ValueInfo> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PropsInfo [name=" + name + ", pid=" + pid + ", value=" + value + "";
    }
}
