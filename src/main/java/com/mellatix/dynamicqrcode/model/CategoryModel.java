/*
 * Plain holder for a category's id and name, set and read through its accessors, with no checks or
 * logic.
 */
package com.mellatix.dynamicqrcode.model;

/**
 * One category row. catid is the table's autoid.
 */
public class CategoryModel {
    private int catid;
    private String catname;

    public int getCatid() {
        return catid;
    }

    public void setCatid(int catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }
}
