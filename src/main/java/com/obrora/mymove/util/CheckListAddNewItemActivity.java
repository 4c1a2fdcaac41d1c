/*
 * A form that adds a to-do item with a title, a description and a category picked from a spinner
 * filled from the category table. A valid save inserts the item and leaves the form through
 * onBackPressed. The category cursor and the database stay open until onDestroy closes them.
 */
package com.obrora.mymove.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obrora.mymove.R;

public class CheckListAddNewItemActivity extends Activity {

	private DBAdapter dbHelper;
	
	private Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.setContentView(R.layout.checklist_add_new_item);

		dbHelper = new DBAdapter(this);
		dbHelper.open();

		final TextView title = (TextView) findViewById(R.id.checklist_add_title);
		final TextView description = (TextView) findViewById(R.id.checklist_add_description);
		Button addnewItemButton = (Button) findViewById(R.id.checklist_add_button);
		
		
		
		// The cursor includes _id, which SimpleCursorAdapter needs and which getSelectedItemId
		// returns for the chosen row.
		cursor = dbHelper.fetchAllCategories();
		final Spinner when = (Spinner) findViewById(R.id.checklist_add_when);
		
		
		when.setAdapter(new SimpleCursorAdapter(this,
				R.layout.checklist_when, cursor, new String[] { DBAdapter.CATEGORY },
				new int[] { R.id.checklistadd_when_text }));

		addnewItemButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				String titleText = title.getText().toString();
				String descriptionText = description.getText().toString();
				// Whitespace-only input counts as empty; a title of "  " shows the toast and
				// nothing is inserted.
				if ("".equals(titleText.trim()) || "".equals(descriptionText.trim())) {
					Toast.makeText(CheckListAddNewItemActivity.this, "Please enter Title and Description.", 2000).show();
				} else {

					// The selected row id is the category's _id, stored as the item's CategoryID
					// so that the checklist shows the item under that group.
					dbHelper.addNewItem(titleText, descriptionText, (int) when.getSelectedItemId());

					// Leaves the form as a back press would, which finishes this activity by
					// default.
					onBackPressed();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// This cursor was never handed to startManagingCursor, so it is closed here, before the
		// helper.
		cursor.close();
		dbHelper.close();
		super.onDestroy();
	}
}
