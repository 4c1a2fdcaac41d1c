/*
 * Wraps a SQLite database from DataBaseHelper with queries for categories and their to-do items,
 * plus updates for checked state, insertion and deletion. open must be called before any other
 * method, because each of them uses the database field it sets. Methods that return a cursor leave
 * closing it to the caller, while isChecked closes its own.
 */
package com.obrora.mymove.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DBAdapter {

	public static final String ID = "_id";

	public static final String CATEGORY = "Category";

	public static final String DATABASE_TABLE_TO_DO = "ToDoTable";

	public static final String DATABASE_TABLE_CATEGORY = "ToDoCategoryTable";

	private DataBaseHelper dbHelper;
	private SQLiteDatabase database;
	private Context context;

	public DBAdapter(Context ctx) {
		this.context = ctx;
	}

	public DBAdapter open() {
		dbHelper = new DataBaseHelper(context);
		// Updates, inserts and deletes below also run on this same handle.
		database = dbHelper.getReadableDatabase();
		return this;
	}

	public void close() {
		dbHelper.close();

	}

	public Cursor fetchAllCategories() {

		// Callers read index 0 as the category id, so ID must stay the first column.
		return database.query(DATABASE_TABLE_CATEGORY,
				new String[] { ID, CATEGORY }, null, null, null, null, null);

	}

	public Cursor fetchAllCategoryChildren(String id) {

		// _id is selected so that cursor adapters can take child ids from it; the argument is
		// matched against CategoryID.
		return database.rawQuery("select Title, Description, _id from "
				+ DATABASE_TABLE_TO_DO + " where CategoryID = ?",
				new String[] { String.valueOf(id) });

	}

	public boolean isChecked(long id) {
		Cursor result = database
				.rawQuery("select State from " + DATABASE_TABLE_TO_DO
						+ " where State = '1' and _id ='" + id + "'", null);

		// True only if a row matched both the id and State '1', so an unknown id reads as
		// unchecked.
		boolean checked = result.moveToFirst();
		result.close();
		return checked;
	}

	public void setAsChecked(long id) {
		// '1' means checked and '0' means unchecked, matching the filter in isChecked.
		database.execSQL("Update " + DATABASE_TABLE_TO_DO
				+ " set State = '1' where _id='" + id + "'");
	}

	public void setAsUnchecked(long id) {
		database.execSQL("Update " + DATABASE_TABLE_TO_DO
				+ " set State = '0' where _id='" + id + "'");
	}
	
	
	public void addNewItem(String title, String description, long categoryId){
		
		ContentValues values = new ContentValues();

		values.put("Title", title);
		values.put("Description", description);
		// Links the item to a category _id, which fetchAllCategoryChildren later filters on.
		values.put("CategoryID", categoryId);
		

		database.insert(DATABASE_TABLE_TO_DO, null, values);
	}
	
	public void deleteItem(long id){
	
		database.execSQL("Delete from " + DATABASE_TABLE_TO_DO
				+ " where _id='" + id + "'");
	}
}
