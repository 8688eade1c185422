/*
 * Wraps one SQLite connection to the category, location, item and weight-history tables. On insert
 * or update it turns arguments or models into ContentValues, and on read it turns cursor rows back
 * into models. open() must run first, because every query and write goes through the connection it
 * stores; close() ends that connection. Rows are addressed by the autoincrement autoid, and the
 * cursorTo helpers read columns by position, so they depend on the column arrays declared here.
 * insertUpdateCategory and insertUpdateItems combine the existence checks, the id lookup and the
 * inserts to skip duplicate names.
 */
package com.mellatix.dynamicqrcode.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.mellatix.dynamicqrcode.model.CategoryModel;
import com.mellatix.dynamicqrcode.model.ItemModel;
import com.mellatix.dynamicqrcode.model.LocationModel;
import com.mellatix.dynamicqrcode.model.WeightHistoryModel;

import java.util.ArrayList;

public class DatabaseSource {

    // Database fields
    private static final String tag = "DatabaseSource";
    /**
     * Assigned only in open(); every read and write below uses it, so open() must come before
     * them.
     */
    private SQLiteDatabase database;
    /**
     * Owns the underlying connection; close() releases it through the helper.
     */
    private DatabaseHelper dbHelper;
    /**
     * Column order matters: cursorToCategory reads by position, with 0 as autoid and 2 as the
     * name. The other three arrays are paired with their cursorTo methods in the same way.
     */
    private String[] allColumnsCategory = {DatabaseHelper.COLUMN_autoid, DatabaseHelper.COLUMN_CAT_ID, DatabaseHelper.COLUMN_CAT_NAME};
    private String[] allColumnsLocation = {DatabaseHelper.COLUMN_autoid, DatabaseHelper.COLUMN_LOCATION_ID, DatabaseHelper.COLUMN_LOCATION_NAME};
    private String[] allColumnsItems = {DatabaseHelper.COLUMN_autoid, DatabaseHelper.COLUMN_CAT_ID, DatabaseHelper.COLUMN_CAT_NAME, DatabaseHelper.COLUMN_ITEM_NAME, DatabaseHelper.COLUMN_ITEM_PRICE, DatabaseHelper.COLUMN_ITEM_IMAGE};
    /**
     * Eleven columns, in the order cursorToHistory reads them by index 0 to 10.
     */
    private String[] allColumnsHistory = {DatabaseHelper.COLUMN_autoid, DatabaseHelper.COLUMN_CAT_ID, DatabaseHelper.COLUMN_CAT_NAME, DatabaseHelper.COLUMN_ITEM_NAME, DatabaseHelper.COLUMN_ITEM_ID, DatabaseHelper.COLUMN_ITEM_PRICE, DatabaseHelper.COLUMN_WEIGHT_COUNT, DatabaseHelper.COLUMN_ITEM_COUNT, DatabaseHelper.COLUMN_DATE, DatabaseHelper.COLUMN_LOCATION_NAME, DatabaseHelper.COLUMN_LOCATION_ID};


    public DatabaseSource(Context context) {

        dbHelper = new DatabaseHelper(context);
    }

    // Open the database connection
    public void open() throws SQLException {

        dbHelper.onOpen(this.database);
        // Keeps the helper's writable connection in the field that all other methods use; the
        // helper creates the tables on first use.
        this.database = dbHelper.getWritableDatabase();
    }

    // close the database connection
    public void close() {

        // Closes the helper's database; the database field still points at the closed connection,
        // so call open() again before further use.
        dbHelper.close();
    }


    /**
     * Inserts a row with only the name set; SQLite assigns the autoid and db_cat_id stays null.
     * There is no duplicate check here; insertUpdateCategory adds one.
     */
    public void addCategory(String catname) {

        ContentValues values = new ContentValues();

        values.put(DatabaseHelper.COLUMN_CAT_NAME, catname);

        database.insert(DatabaseHelper.TABLE_CATEGORY, null, values);
        Log.e("TAG", "cat added");
    }

    /**
     * Takes the location name (the parameter is called catname); the autoid becomes the location
     * id, and db_location_id stays null.
     */
    public void addLocation(String catname) {

        ContentValues values = new ContentValues();

        values.put(DatabaseHelper.COLUMN_LOCATION_NAME, catname);

        database.insert(DatabaseHelper.TABLE_LOCATION, null, values);
        Log.e("TAG", "cat added");
    }

    /**
     * catid is the category's autoid, and catname is stored beside it as a copy. img may be null,
     * which is what insertUpdateItems passes.
     */
    public void addItems(String itemname, String price, byte[] img, int catid, String catname) {

        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_CAT_ID, catid);
        values.put(DatabaseHelper.COLUMN_CAT_NAME, catname);
        values.put(DatabaseHelper.COLUMN_ITEM_NAME, itemname);
        values.put(DatabaseHelper.COLUMN_ITEM_PRICE, price);
        values.put(DatabaseHelper.COLUMN_ITEM_IMAGE, img);

        database.insert(DatabaseHelper.TABLE_ITEMS, null, values);

    }

    /**
     * Copies each model field into its history column; the item weight goes into the item price
     * column, and cursorToHistory reads that same column back as the weight.
     */
    public void addWeight(WeightHistoryModel weightHistoryModel) {

        ContentValues values = new ContentValues();

        values.put(DatabaseHelper.COLUMN_CAT_ID, weightHistoryModel.getCat_id());
        values.put(DatabaseHelper.COLUMN_CAT_NAME, weightHistoryModel.getCat_name());
        values.put(DatabaseHelper.COLUMN_ITEM_NAME, weightHistoryModel.getItem_name());
        values.put(DatabaseHelper.COLUMN_ITEM_ID, weightHistoryModel.getItem_id());
        values.put(DatabaseHelper.COLUMN_ITEM_PRICE, weightHistoryModel.getItem_weight());
        values.put(DatabaseHelper.COLUMN_WEIGHT_COUNT, weightHistoryModel.getWeight_count());
        values.put(DatabaseHelper.COLUMN_ITEM_COUNT, weightHistoryModel.getItem_count());
        values.put(DatabaseHelper.COLUMN_DATE, weightHistoryModel.getDatetime());
        values.put(DatabaseHelper.COLUMN_LOCATION_NAME, weightHistoryModel.getLocation_name());
        values.put(DatabaseHelper.COLUMN_LOCATION_ID, weightHistoryModel.getLocation_id());


        database.insert(DatabaseHelper.TABLE_HISTORY, null, values);

    }

    /**
     * Renames the category whose autoid is tid, with the id bound as a parameter; if no row
     * matches, nothing changes. Items and history keep the old name they copied.
     */
    public void updateCategory(int tid, String val) {
        String strFilter = DatabaseHelper.COLUMN_autoid + "=?";
        String[] whereArgs = {String.valueOf(tid)};

        ContentValues args = new ContentValues();
        args.put(DatabaseHelper.COLUMN_CAT_NAME, val);
        database.update(DatabaseHelper.TABLE_CATEGORY, args, strFilter, whereArgs);


    }

    /**
     * Same as updateCategory for the location table: sets the name of the row whose autoid is tid.
     */
    public void updateLocation(int tid, String val) {
        String strFilter = DatabaseHelper.COLUMN_autoid + "=?";
        String[] whereArgs = {String.valueOf(tid)};

        ContentValues args = new ContentValues();
        args.put(DatabaseHelper.COLUMN_LOCATION_NAME, val);
        database.update(DatabaseHelper.TABLE_LOCATION, args, strFilter, whereArgs);


    }

    /**
     * Overwrites all five item columns of row tid, including the image, so passing null clears any
     * stored picture.
     */
    public void updateItem(int tid, int catid, String catname, String itemname, String itemprice, byte[] imageBytes) {
        String strFilter = DatabaseHelper.COLUMN_autoid + "=?";
        String[] whereArgs = {String.valueOf(tid)};

        ContentValues args = new ContentValues();
        args.put(DatabaseHelper.COLUMN_CAT_ID, catid);
        args.put(DatabaseHelper.COLUMN_CAT_NAME, catname);
        args.put(DatabaseHelper.COLUMN_ITEM_NAME, itemname);
        args.put(DatabaseHelper.COLUMN_ITEM_PRICE, itemprice);
        args.put(DatabaseHelper.COLUMN_ITEM_IMAGE, imageBytes);

        database.update(DatabaseHelper.TABLE_ITEMS, args, strFilter, whereArgs);

    }


    /**
     * Returns every category in ascending autoid order, which with autoincrement is insertion
     * order. On an empty table moveToFirst fails, isAfterLast is already true, and the method
     * returns an empty list.
     */
    public ArrayList<CategoryModel> getCategory() {


        ArrayList<CategoryModel> categoryList = new ArrayList<CategoryModel>();


        Cursor cursor = database.query(DatabaseHelper.TABLE_CATEGORY,
                allColumnsCategory, null, null, null, null, DatabaseHelper.COLUMN_autoid + " ASC", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            CategoryModel categoryModel = cursorToCategory(cursor);
            categoryList.add(categoryModel);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return categoryList;
    }

    /**
     * Same read loop over locations, oldest first.
     */
    public ArrayList<LocationModel> getLocation() {


        ArrayList<LocationModel> locationList = new ArrayList<LocationModel>();


        Cursor cursor = database.query(DatabaseHelper.TABLE_LOCATION,
                allColumnsLocation, null, null, null, null, DatabaseHelper.COLUMN_autoid + " ASC", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            LocationModel locationModel = cursorToLocation(cursor);
            locationList.add(locationModel);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return locationList;
    }

    /**
     * All items, with their image blobs loaded, in autoid order.
     */
    public ArrayList<ItemModel> getItems() {


        ArrayList<ItemModel> itemList = new ArrayList<ItemModel>();


        Cursor cursor = database.query(DatabaseHelper.TABLE_ITEMS,
                allColumnsItems, null, null, null, null, DatabaseHelper.COLUMN_autoid + " ASC", null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ItemModel itemModel = cursorToItems(cursor);
            itemList.add(itemModel);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return itemList;
    }

    /**
     * Ordered by autoid descending, so the most recently added weight record comes first.
     */
    public ArrayList<WeightHistoryModel> getHistory() {


        ArrayList<WeightHistoryModel> historyList = new ArrayList<WeightHistoryModel>();


        Cursor cursor = database.query(DatabaseHelper.TABLE_HISTORY,
                allColumnsHistory, null, null, null, null, DatabaseHelper.COLUMN_autoid + " DESC", null);


        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            WeightHistoryModel weightHistoryModel = cursorToHistory(cursor);
            historyList.add(weightHistoryModel);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return historyList;
    }

    /**
     * Removes only the category row; items and history rows that copied its id and name stay as
     * they are.
     */
    public void deleteCategory(int id) {
        String strFilter = DatabaseHelper.COLUMN_autoid + "=?";
        String[] whereArgs = {String.valueOf(id)};

        database.delete(DatabaseHelper.TABLE_CATEGORY, strFilter, whereArgs);

    }

    /**
     * Deletes the location row with this autoid.
     */
    public void deleteLocation(int id) {
        String strFilter = DatabaseHelper.COLUMN_autoid + "=?";
        String[] whereArgs = {String.valueOf(id)};

        database.delete(DatabaseHelper.TABLE_LOCATION, strFilter, whereArgs);

    }

    /**
     * Deletes the item row with this autoid; history rows keep their copied item data.
     */
    public void deleteItem(int id) {
        String strFilter = DatabaseHelper.COLUMN_autoid + "=?";
        String[] whereArgs = {String.valueOf(id)};

        database.delete(DatabaseHelper.TABLE_ITEMS, strFilter, whereArgs);

    }

    /**
     * Reads only the image column of one item, with LIMIT 1. A row for the id is expected to
     * exist; the finally block closes the cursor even if reading fails.
     */
    public byte[] getItemImage(String id) {
        String[] columns = {"db_item_image"};

        String selection = DatabaseHelper.COLUMN_autoid + " =?";
        String[] selectionArgs = {id};
        String limit = "1";

        Cursor cursor = database.query(DatabaseHelper.TABLE_ITEMS, columns, selection,
                selectionArgs, null, null, null, limit);

        try {
            cursor.moveToFirst();
            return cursor.getBlob(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the item whose autoid equals id, or null when none matches. The loop keeps the last
     * row read, and because autoid is unique there is at most one.
     */
    public ItemModel getSingleItems(String id) {
        ItemModel itemModel = null;

        String selection = DatabaseHelper.COLUMN_autoid + " =?";
        String[] selectionArgs = {id};
        Cursor cursor = database.query(DatabaseHelper.TABLE_ITEMS, allColumnsItems, selection,
                selectionArgs, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            itemModel = cursorToItems(cursor);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return itemModel;
    }

    /**
     * Same lookup for a location: returns the matching LocationModel, or null.
     */
    public LocationModel getSingleLocation(String id) {
        LocationModel locationModel = null;

        String selection = DatabaseHelper.COLUMN_autoid + " =?";
        String[] selectionArgs = {id};
        Cursor cursor = database.query(DatabaseHelper.TABLE_LOCATION, allColumnsLocation, selection,
                selectionArgs, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            locationModel = cursorToLocation(cursor);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return locationModel;
    }

    /**
     * Removes every history row but keeps the table itself.
     */
    public void deleteHistoryTable() {
        database.delete(DatabaseHelper.TABLE_HISTORY, null, null);
    }

    /**
     * Adds the category only when no row has exactly this name; an existing row is left untouched.
     * Calling this twice with "Fruit" leaves one row.
     */
    public void insertUpdateCategory(String catname) {
        Boolean isExiste = Exists(catname);
        Log.e("TAG", "isExiste   " + isExiste);
        if (!isExiste) {
            addCategory(catname);
        }
    }

    /**
     * Resolves the category name to its autoid first, so the category must already exist, for
     * example through insertUpdateCategory. The item is added without an image, and only if that
     * name is not yet in that category. "Apple" may exist once under category 1 and once under
     * category 2.
     */
    public void insertUpdateItems(String catname, String itemname, String itemprice) {
        byte[] itemImage = null;
        int cat_id = getCatId(catname);
        Log.e("TAG1", "cat_id " + cat_id);
        Boolean isExiste = ExistsItems(itemname, cat_id);
        Log.e("TAG1", "isExiste  item " + isExiste);
        if (!isExiste) {

            addItems(itemname, itemprice, itemImage, cat_id, catname);
        }
    }

    /**
     * True when any item has this exact name and category id; LIMIT 1 stops after the first hit,
     * since only presence matters.
     */
    public boolean ExistsItems(String searchItem, int catid) {
        String[] columns = {DatabaseHelper.COLUMN_ITEM_NAME};
        String selection = DatabaseHelper.COLUMN_ITEM_NAME + " = ? AND " + DatabaseHelper.COLUMN_CAT_ID + " = ?";
        String[] selectionArgs = {searchItem, String.valueOf(catid)};
        String limit = "1";

        Cursor cursor = database.query(DatabaseHelper.TABLE_ITEMS, columns, selection, selectionArgs, null, null, null, limit);
        boolean exists = (cursor.getCount() > 0);

        cursor.close();
        return exists;
    }


    /**
     * Checks for a category with exactly this name, using the same LIMIT 1 count test.
     */
    public boolean Exists(String searchItem) {

        String[] columns = {DatabaseHelper.COLUMN_CAT_NAME};
        String selection = DatabaseHelper.COLUMN_CAT_NAME + " =?";
        String[] selectionArgs = {searchItem};
        String limit = "1";

        Cursor cursor = database.query(DatabaseHelper.TABLE_CATEGORY, columns, selection, selectionArgs, null, null, null, limit);
        boolean exists = (cursor.getCount() > 0);

        cursor.close();
        return exists;
    }

    /**
     * Returns the autoid of the first category with this name, not its db_cat_id column. There is
     * no empty check, so the name must exist; the finally block closes the cursor either way.
     */
    public int getCatId(String catname) {
        String[] columns = {DatabaseHelper.COLUMN_autoid};

        String selection = DatabaseHelper.COLUMN_CAT_NAME + " =?";
        String[] selectionArgs = {catname};
        String limit = "1";

        Cursor cursor = database.query(DatabaseHelper.TABLE_CATEGORY, columns, selection, selectionArgs, null, null, null, limit);
        try {
            cursor.moveToFirst();
            Log.e("TAG", "index  " + cursor.getInt(0));
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills the model from autoid (index 0) and name (index 2); index 1 is skipped because
     * addCategory leaves it unset.
     */
    private CategoryModel cursorToCategory(Cursor cursor) {
        CategoryModel categoryModel = new CategoryModel();
        categoryModel.setCatid(cursor.getInt(0));
        categoryModel.setCatname(cursor.getString(2));

        return categoryModel;
    }

    /**
     * Same mapping for locations: autoid as the id, name at index 2.
     */
    private LocationModel cursorToLocation(Cursor cursor) {
        LocationModel locationModel = new LocationModel();
        locationModel.setLocid(cursor.getInt(0));
        locationModel.setLocname(cursor.getString(2));

        return locationModel;
    }

    /**
     * Reads the six columns of allColumnsItems by position, so reordering that array changes what
     * lands in each field.
     */
    private ItemModel cursorToItems(Cursor cursor) {
        ItemModel itemModel = new ItemModel();
        itemModel.setItemid(cursor.getInt(0));
        itemModel.setCatid(cursor.getInt(1));
        itemModel.setCatname(cursor.getString(2));
        itemModel.setItemname(cursor.getString(3));
        itemModel.setItemprice(cursor.getString(4));
        itemModel.setItemimage(cursor.getBlob(5));

        return itemModel;
    }

    /**
     * Maps the eleven history columns by index; index 5 is the item price column, read as the item
     * weight to match addWeight.
     */
    private WeightHistoryModel cursorToHistory(Cursor cursor) {
        WeightHistoryModel weightHistoryModel = new WeightHistoryModel();

        weightHistoryModel.setId(cursor.getInt(0));
        weightHistoryModel.setCat_id(cursor.getInt(1));
        weightHistoryModel.setCat_name(cursor.getString(2));
        weightHistoryModel.setItem_name(cursor.getString(3));
        weightHistoryModel.setItem_id(cursor.getInt(4));
        weightHistoryModel.setItem_weight(cursor.getString(5));
        weightHistoryModel.setWeight_count(cursor.getString(6));
        weightHistoryModel.setItem_count(cursor.getString(7));
        weightHistoryModel.setDatetime(cursor.getString(8));
        weightHistoryModel.setLocation_name(cursor.getString(9));
        weightHistoryModel.setLocation_id(cursor.getInt(10));

        return weightHistoryModel;
    }


}
