/*
 * Plain mutable row holder with public fields and setters. ThuChhiarInChhawnListFragment shows
 * thupui as its title and passes the whole object to the database query.
 */
package com.melvavex.kristianhlabu.models;

/**
 * A category of readings (thu chhiar inchhawn).
 */
public class CategoryThuChhiarInChhawn {
    public int id;
    public String thupui;
    public int parent;
    public String serialNo;

    public void setId(int id) {
        this.id = id;
    }

    public void setThupui(String thupui) {
        this.thupui = thupui;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
