/*
 * Opens the app's SQLite database at schema version 1 and, only when it is first created, makes
 * the category and to-do tables and inserts the seven categories. The categories are inserted in
 * array order into an autoincrement table, so their ids run from 1 to 7, with "8 Weeks Before" as
 * 1 and "Moving Day" as 6. The to-do table's CategoryID holds such an id, and no foreign key
 * enforces it.
 */
package com.obrora.mymove.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the checklist tables and fills the categories, the stages of a move that an item is
 * filed under.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "mymove.db";

	private static final String[] CATEGORIES = { "8 Weeks Before", "6 Weeks Before",
			"4 Weeks Before", "2 Weeks Before", "1 Week Before", "Moving Day", "After the Move" };

	public DataBaseHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + DBAdapter.DATABASE_TABLE_CATEGORY
				+ " (_id integer primary key autoincrement, Category text not null)");
		db.execSQL("create table " + DBAdapter.DATABASE_TABLE_TO_DO
				+ " (_id integer primary key autoincrement, Title text, Description text,"
				+ " CategoryID integer, State text)");
		for (String category : CATEGORIES) {
			db.execSQL("insert into " + DBAdapter.DATABASE_TABLE_CATEGORY + " (Category) values (?)",
					new Object[] { category });
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
