/*
 * Defines the schema of a local SQLite database with category, location, item and weight-history
 * tables, and hands out connections through SQLiteOpenHelper. The table and column name constants
 * are public so DatabaseSource builds its queries on the same names. onCreate builds all four
 * tables on first open, and onUpgrade discards them and rebuilds. The two delete methods empty
 * only the history table.
 */
package com.mellatix.dynamicqrcode.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {


    /**
     * Autoincrement primary key used in all four tables; DatabaseSource uses it as the row id for
     * every update, delete and single-row lookup.
     */
    public static final String COLUMN_autoid = "autoid";
    public static final String COLUMN_CAT_ID = "db_cat_id";
    public static final String COLUMN_CAT_NAME = "db_cat_name";
    public static final String COLUMN_ITEM_NAME = "db_item_name";
    public static final String COLUMN_ITEM_PRICE = "db_item_price";
    public static final String COLUMN_ITEM_IMAGE = "db_item_image";

    // WEIGHT Table Columns names
    public static final String COLUMN_WEIGHT_COUNT = "db_weight_count";
    public static final String COLUMN_ITEM_COUNT = "db_item_count";
    /**
     * Stored as TEXT, so the date string is kept exactly as the caller passes it; history is
     * ordered by autoid, not by this column.
     */
    public static final String COLUMN_DATE = "date";
    public static final String COLUMN_ITEM_ID = "db_item_id";

    public static final String COLUMN_LOCATION_NAME = "db_location_name";
    public static final String COLUMN_LOCATION_ID = "db_location_id";

    public static final String TABLE_CATEGORY = "tbl_category";
    public static final String TABLE_LOCATION = "tbl_location";
    public static final String TABLE_ITEMS = "tbl_items";
    public static final String TABLE_HISTORY = "tbl_history";


    private static final String DATABASE_NAME = "weight_scale_reader_db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which here
     * drops every table along with its data.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_EXTRA = "extra";
    private static final String COLUMN_WEIGHT = "weight";




    /**
     * In this table db_cat_id is TEXT and addCategory never fills it; DatabaseSource treats the
     * autoid as the category id.
     */
    private static final String DATABASE_CREATE_CATEGORY = "create table "
            + TABLE_CATEGORY
            + "("
            + COLUMN_autoid + " INTEGER primary key autoincrement, "
            + COLUMN_CAT_ID + " TEXT ,"
            + COLUMN_CAT_NAME + " TEXT " + ");";

    private static final String DATABASE_CREATE_LOCATION = "create table "
            + TABLE_LOCATION
            + "("
            + COLUMN_autoid + " INTEGER primary key autoincrement, "
            + COLUMN_LOCATION_ID + " TEXT ,"
            + COLUMN_LOCATION_NAME + " TEXT " + ");";


    /**
     * Here db_cat_id is INTEGER and holds the category's autoid; the image is a BLOB that may be
     * null.
     */
    private static final String DATABASE_CREATE_ITEMS = "create table "
            + TABLE_ITEMS
            + "("
            + COLUMN_autoid + " INTEGER primary key autoincrement, "
            + COLUMN_CAT_ID + " INTEGER ,"
            + COLUMN_CAT_NAME + " TEXT ,"
            + COLUMN_ITEM_NAME + " TEXT ,"
            + COLUMN_ITEM_PRICE + " TEXT ,"
            + COLUMN_ITEM_IMAGE + " BLOB" + ");";

    /**
     * History rows copy category, item and location names next to their ids, so a later rename or
     * delete of those rows leaves history unchanged. DatabaseSource.addWeight puts the record's
     * item weight into the price column.
     */
    private static final String DATABASE_CREATE_WEIGHT_HISTORY = "create table "
            + TABLE_HISTORY
            + "("
            + COLUMN_autoid + " INTEGER primary key autoincrement, "
            + COLUMN_CAT_ID + " INTEGER ,"
            + COLUMN_CAT_NAME + " TEXT ,"
            + COLUMN_ITEM_NAME + " TEXT ,"
            + COLUMN_ITEM_ID + " INTEGER ,"
            + COLUMN_ITEM_PRICE + " TEXT ,"
            + COLUMN_WEIGHT_COUNT + " TEXT ,"
            + COLUMN_ITEM_COUNT + " TEXT ,"
            + COLUMN_DATE + " TEXT ,"
            + COLUMN_LOCATION_NAME + " TEXT ,"
            + COLUMN_LOCATION_ID + " INTEGER" + ");";


    /**
     * A null cursor factory selects the default; the database file is created or opened only when
     * a readable or writable database is first requested.
     */
    public DatabaseHelper(Context context) {

        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not exist yet, and creates all four tables in one
     * pass.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL(DATABASE_CREATE_CATEGORY);
        db.execSQL(DATABASE_CREATE_LOCATION);
        db.execSQL(DATABASE_CREATE_ITEMS);
        db.execSQL(DATABASE_CREATE_WEIGHT_HISTORY);
    }

    /**
     * A version rise drops all four tables and rebuilds them through onCreate, so every stored
     * category, location, item and history row is lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ITEMS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        onCreate(db);

    }

    /**
     * Empties only the history table; categories, locations and items stay. It closes the
     * connection afterwards, and the next getWritableDatabase call on this helper reopens it.
     */
    public void deleteAllData() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_HISTORY, null, null);

        db.close();
    }
    /**
     * Same effect as deleteAllData: removes every history row, then closes the connection.
     */
    public void deleteAllLogData() {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete(TABLE_HISTORY, null, null);

        db.close();
    }


}
