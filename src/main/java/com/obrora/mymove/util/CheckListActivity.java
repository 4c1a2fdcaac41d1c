/*
 * Shows to-do items grouped under categories in an expandable list, and tapping an item flips its
 * checked state in the database. The delete button rebuilds the same list in a deletion mode. In
 * that mode every item shows a delete background, and tapping one removes it and rebuilds the
 * normal checklist. Both modes share the database helper, the current adapter and its category
 * cursor. Each rebuild releases the previous adapter's cursors before it queries the categories
 * again.
 */
package com.obrora.mymove.util;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.SimpleCursorTreeAdapter;

import com.obrora.mymove.R;

public class CheckListActivity extends ExpandableListActivity {

	/**
	 * Opened in onCreate and closed in onDestroy; every query and update in both list modes goes
	 * through it.
	 */
	private DBAdapter dbHelper;
	private SimpleCursorTreeAdapter simpleCursorTreeAdapter;
	private ExpandableListView expandableListView;
	/**
	 * Category cursor of the current adapter, kept so the next rebuild can stop managing it before
	 * replacing it.
	 */
	private Cursor cursor;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.setContentView(R.layout.check_list);

		dbHelper = new DBAdapter(this);
		// Must run before checklist(), since every query there uses the database that open
		// obtains.
		dbHelper.open();

		expandableListView = (ExpandableListView) findViewById(android.R.id.list);

		Button addNewItemButton = (Button) findViewById(R.id.checklist_add_new_item);
		addNewItemButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent addNewItemIntent = new Intent(CheckListActivity.this,
						CheckListAddNewItemActivity.class);
				startActivity(addNewItemIntent);
			}
		});

		Button deleteButton = (Button) findViewById(R.id.checklist_delete_item);
		deleteButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
				// Switches the list into deletion mode; normal mode comes back only after an item
				// has been deleted.
				CheckListActivity.this.setChecklistforDeletion();
				
				}
		});
		
		

		// Builds the first list in normal check and uncheck mode.
		checklist();
	}

	private void checklist() {
		if (simpleCursorTreeAdapter != null) {
			// The replaced adapter's cursors are closed, and the activity stops managing its group.
			stopManagingCursor(cursor);
			simpleCursorTreeAdapter.changeCursor(null);
		}
		cursor = dbHelper.fetchAllCategories();
		startManagingCursor(cursor);

		simpleCursorTreeAdapter = new SimpleCursorTreeAdapter(this, cursor,
				R.layout.check_list_row, new String[] { DBAdapter.CATEGORY },
				new int[] { R.id.check_list_row }, R.layout.check_list_item,
				new String[] { "Title", "Description" }, new int[] {
						R.id.check_list_item_header,
						R.id.check_list_item_description }) {

			@Override
			protected Cursor getChildrenCursor(Cursor groupCursor) {
				// Column 0 of the category cursor is ID, so the children are the items whose
				// CategoryID equals that category's id.
				return CheckListActivity.this.dbHelper
						.fetchAllCategoryChildren(groupCursor.getString(0));
			}

			@Override
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {
				View result = super.getChildView(groupPosition, childPosition,
						isLastChild, convertView, parent);

				// The child id is the item's _id from the children query. The background is worked
				// out on every bind because rows are reused, and a reused row would otherwise keep
				// the previous item's look.
				if (CheckListActivity.this.dbHelper
						.isChecked(this.getChildId(groupPosition, childPosition))) {
					result
							.setBackgroundResource(R.drawable.checklist_checked);
				} else {
					result.setBackgroundResource(R.drawable.checklist_empty);
				}
				return result;
			}
		};
		expandableListView.setAdapter(simpleCursorTreeAdapter);
		expandableListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						// Flips the stored state and repaints only the tapped row without a
						// requery; for example, an item with State '1' becomes '0' and gets the
						// empty background.
						if (CheckListActivity.this.dbHelper.isChecked(id)) {
							CheckListActivity.this.dbHelper.setAsUnchecked(id);
							v
									.setBackgroundResource(R.drawable.checklist_empty);
						} else {
							CheckListActivity.this.dbHelper.setAsChecked(id);
							v
									.setBackgroundResource(R.drawable.checklist_checked);
						}

						return false;
					}
				});
	}
	
	public void setChecklistforDeletion(){
		
		if (simpleCursorTreeAdapter != null) {
			// The replaced adapter's cursors are closed, and the activity stops managing its group.
			stopManagingCursor(cursor);
			simpleCursorTreeAdapter.changeCursor(null);
		}
		cursor = dbHelper.fetchAllCategories();
		startManagingCursor(cursor);

		simpleCursorTreeAdapter = new SimpleCursorTreeAdapter(this, cursor,
				R.layout.check_list_row, new String[] { DBAdapter.CATEGORY },
				new int[] { R.id.check_list_row }, R.layout.check_list_item,
				new String[] { "Title", "Description" }, new int[] {
						R.id.check_list_item_header,
						R.id.check_list_item_description }) {

			@Override
			protected Cursor getChildrenCursor(Cursor groupCursor) {
				return CheckListActivity.this.dbHelper
						.fetchAllCategoryChildren(groupCursor.getString(0));
			}

			@Override
			public View getChildView(int groupPosition, int childPosition,
					boolean isLastChild, View convertView, ViewGroup parent) {
				View result = super.getChildView(groupPosition, childPosition,
						isLastChild, convertView, parent);

				// Every item gets the delete background whatever its checked state, so the whole
				// list reads as deletion mode.
				result.setBackgroundResource(R.drawable.checklist_delete);

				return result;
			}
		};
		
		
		expandableListView.setAdapter(simpleCursorTreeAdapter);
		expandableListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {

						 // id is the tapped item's _id, so exactly that row is removed from the
						 // to-do table.
						 CheckListActivity.this.dbHelper.deleteItem(id);

						// The rebuild replaces this adapter and listener, so after one deletion
						// the list is back in check mode and the next deletion needs the delete
						// button again.
						CheckListActivity.this.checklist();
						return false;
					}
				});
	}

	@Override
	protected void onDestroy() {
		// Releases the database opened in onCreate.
		dbHelper.close();
		super.onDestroy();
	}
}
