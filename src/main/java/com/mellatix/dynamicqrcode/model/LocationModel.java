/*
 * Plain holder for a location's id and name, set and read through its accessors, with no logic or
 * checks.
 */
package com.mellatix.dynamicqrcode.model;

/**
 * One location row. locid is the table's autoid.
 */
public class LocationModel {
    private int locid;
    private String locname;

    public int getLocid() {
        return locid;
    }

    public void setLocid(int locid) {
        this.locid = locid;
    }

    public String getLocname() {
        return locname;
    }

    public void setLocname(String locname) {
        this.locname = locname;
    }
}
