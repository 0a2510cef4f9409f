/*
 * SQLite helper for favourites. The table is created when the database file is first made,
 * insert_data appends one row per call, and retrive_data returns every row as a cursor that the
 * caller iterates, reading the URL from column 1.
 */
package com.welritec.mehndidesigns2020offline.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The favourites kept on the phone: column 0 is the id, column 1 the image URL. */
public class Database extends SQLiteOpenHelper {

    public Database(Context context) {
        super(context, "favourites.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite (id INTEGER PRIMARY KEY AUTOINCREMENT, image TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor retrive_data() {
        return getReadableDatabase().rawQuery("SELECT * FROM favourite", null);
    }

    public void insert_data(String image) {
        ContentValues values = new ContentValues();
        values.put("image", image);
        // There is no uniqueness check, so the same URL saved twice gives two rows.
        getWritableDatabase().insert("favourite", null, values);
    }
}
