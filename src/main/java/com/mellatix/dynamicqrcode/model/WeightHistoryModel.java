/*
 * Plain holder for one weighing, carrying both the ids and the display names of its category, item
 * and location, so a row can be shown without further lookups. Nothing here links each id to its
 * name; setters take whatever they are given. Fields never set stay null for Strings and 0 for
 * ints. HistoryLogScreensTest, for example, stores a row with only item_name and weight_count set.
 */
package com.mellatix.dynamicqrcode.model;

/**
 * One saved weighing. Weight, count and date are kept as text, as they are stored.
 */
public class WeightHistoryModel {
    /**
     * Has a setter but no getter in this class.
     */
    private int id;
    private int cat_id;
    private String cat_name;
    private String item_name;
    private int item_id;
    /**
     * This and the two counts below are text, so sums or comparisons need parsing.
     */
    private String item_weight;
    private String weight_count;
    private String item_count;
    /**
     * Plain text, not a date type; any date arithmetic needs parsing.
     */
    private String datetime;
    private String location_name;
    /**
     * 0 when never set, like every int field here.
     */
    private int location_id;

    public void setId(int id) {
        this.id = id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getItem_weight() {
        return item_weight;
    }

    public void setItem_weight(String item_weight) {
        this.item_weight = item_weight;
    }

    public String getWeight_count() {
        return weight_count;
    }

    public void setWeight_count(String weight_count) {
        this.weight_count = weight_count;
    }

    public String getItem_count() {
        return item_count;
    }

    public void setItem_count(String item_count) {
        this.item_count = item_count;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public int getLocation_id() {
        return location_id;
    }

    public void setLocation_id(int location_id) {
        this.location_id = location_id;
    }
}
