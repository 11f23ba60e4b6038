/*
 * Keeps int records in one SQLite table, with one row per id. Both static methods open their own
 * helper, run one query or write, then close it, so callers need no instance and the calls need no
 * set order.
 */
package com.lansaria.ttf2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * A SQLite store of int records keyed by an int id. A record never written reads as 0.
 */
class SQLHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "records.db";
	private static final int DATABASE_VERSION = 1;

	private SQLHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Making id the primary key is what lets the replace-on-conflict insert below overwrite an
		// earlier value instead of adding a second row.
		db.execSQL("CREATE TABLE records (id INTEGER PRIMARY KEY, value INTEGER NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	static int readRecord(int id, Context context) {
		SQLHelper helper = new SQLHelper(context);
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT value FROM records WHERE id = ?", new String[] { String.valueOf(id) });
		int value = cursor.moveToFirst() ? cursor.getInt(0) : 0;
		cursor.close();
		helper.close();
		return value;
	}

	/**
	 * Writing 5 for id 2 and then 6 leaves one row holding 6.
	 */
	static void addOrUpdateRecord(int id, int value, Context context) {
		SQLHelper helper = new SQLHelper(context);
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("value", value);
		helper.getWritableDatabase().insertWithOnConflict("records", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		helper.close();
	}
}
