/*
 * One choice in a list dialog, pairing a numeric id with display text; id is an int, so an unset
 * one reads as 0.
 */
package com.elbevia.hardware.entity;

import java.io.Serializable;

/**
 * 列表选择框的一项
 */
public class ListDialogInfo implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
