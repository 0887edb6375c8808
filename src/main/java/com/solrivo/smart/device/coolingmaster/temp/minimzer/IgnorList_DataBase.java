/*
 * Stores package names in a one-table SQLite database: insertPak and deletePak write one name, and
 * getPakgList reads every row back as a RunningItem with only its package set. Each method ends by
 * closing the helper, so no connection stays open between calls.
 */
package com.solrivo.smart.device.coolingmaster.temp.minimzer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Packages the user chose to leave out of the scan and the cooling run.
 */
public class IgnorList_DataBase extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "IgnorList.db";
    private static final String TABLE = "ignorlist";
    private static final String PAK = "pak";

    public IgnorList_DataBase(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The autoincrementing id gives the order that getPakgList sorts by, and since pak has no
        // unique constraint, inserting a name twice stores two rows.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, " + PAK + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertPak(String pak) {
        ContentValues values = new ContentValues();
        values.put(PAK, pak);
        getWritableDatabase().insert(TABLE, null, values);
        close();
    }

    public void deletePak(String pak) {
        // Removes every row holding that name, duplicates included, and an absent name deletes
        // nothing.
        getWritableDatabase().delete(TABLE, PAK + " = ?", new String[]{pak});
        close();
    }

    /** The stored packages, in the order they were added. */
    public ArrayList<RunningItem> getPakgList() {
        ArrayList<RunningItem> list = new ArrayList<RunningItem>();
        // Sorting by id returns the oldest row first, and an empty table gives an empty list
        // rather than null.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{PAK}, null, null, null, null, "id");
        while (cursor.moveToNext()) {
            RunningItem item = new RunningItem();
            item.setPak(cursor.getString(0));
            list.add(item);
        }
        cursor.close();
        close();
        return list;
    }
}
