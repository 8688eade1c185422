/*
 * Plain holder for one item together with its category's id and name, with no validation. Nothing
 * here keeps catid and catname consistent with each other.
 */
package com.mellatix.dynamicqrcode.model;

/**
 * One item row. itemprice holds the item's unit weight as text; itemimage may be null.
 */
public class ItemModel {
    private int itemid;
    private int catid;
    private String catname;
    private String itemname;
    /**
     * A String, so any arithmetic on the weight needs parsing first.
     */
    private String itemprice;
    /**
     * Apputils.convertByteToImage turns null or empty bytes into a null Bitmap.
     */
    private byte[] itemimage;

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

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

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemprice() {
        return itemprice;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public byte[] getItemimage() {
        return itemimage;
    }

    public void setItemimage(byte[] itemimage) {
        this.itemimage = itemimage;
    }
}
