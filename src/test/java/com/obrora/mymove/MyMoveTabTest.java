/*
 * Checks the My Move tab screens in Robolectric: the help list, a note that survives reopening,
 * and the checklist flow of adding, toggling and deleting an item. It also checks that the form
 * refuses a blank field, using DBAdapter to read what was stored.
 */
package com.obrora.mymove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.obrora.mymove.mymovetab.HelpChooseActivity;
import com.obrora.mymove.mymovetab.NoteEditor;
import com.obrora.mymove.util.CheckListActivity;
import com.obrora.mymove.util.CheckListAddNewItemActivity;
import com.obrora.mymove.util.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyMoveTabTest {

	/**
	 * Index of "Moving Day" in DataBaseHelper's category list, counting from zero, used both as
	 * the spinner position and as the expandable list group.
	 */
	private static final int MOVING_DAY = 5;

	@Test
	public void helpChooseListsTwelveRows() {
		HelpChooseActivity help = Robolectric.setupActivity(HelpChooseActivity.class);
		ListAdapter rows = help.getListView().getAdapter();
		assertEquals(12, rows.getCount());
		TextView last = (TextView) rows.getView(11, null, help.getListView()).findViewById(R.id.help_label);
		// Row index 11 is expected to carry the label number 11.
		assertTrue(last.getText().toString().startsWith("11. "));
	}

	@Test
	public void noteIsShownAgainWhenReopened() {
		ActivityController<NoteEditor> first = Robolectric.buildActivity(NoteEditor.class).setup();
		((EditText) first.get().findViewById(R.id.note)).setText("Call the movers on Monday");
		// Pausing the first instance is what saves the note, and the second instance reads it back
		// from the preferences.
		first.pause().stop().destroy();

		NoteEditor again = Robolectric.setupActivity(NoteEditor.class);
		assertEquals("Call the movers on Monday", ((EditText) again.findViewById(R.id.note)).getText().toString());
	}

	@Test
	public void checklistAddsTogglesAndDeletesAnItem() {
		ActivityController<CheckListActivity> controller = Robolectric.buildActivity(CheckListActivity.class).setup();
		CheckListActivity checklist = controller.get();
		checklist.findViewById(R.id.checklist_add_new_item).performClick();
		Intent add = shadowOf(checklist).getNextStartedActivity();

		CheckListAddNewItemActivity form = Robolectric.buildActivity(CheckListAddNewItemActivity.class, add).setup().get();
		((EditText) form.findViewById(R.id.checklist_add_title)).setText("Book the truck");
		((EditText) form.findViewById(R.id.checklist_add_description)).setText("Ask for a binding estimate");
		((Spinner) form.findViewById(R.id.checklist_add_when)).setSelection(MOVING_DAY);
		form.findViewById(R.id.checklist_add_button).performClick();
		assertTrue(form.isFinishing());

		// Cycling the checklist through pause and resume brings it back to the front, as after the
		// form closes, so the list is shown again with the new item.
		controller.pause().stop().restart().start().resume();
		ExpandableListView list = checklist.getExpandableListView();
		list.expandGroup(MOVING_DAY);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(1, adapter.getChildrenCount(MOVING_DAY));
		View row = adapter.getChildView(MOVING_DAY, 0, true, null, list);
		assertEquals("Book the truck", ((TextView) row.findViewById(R.id.check_list_item_header)).getText().toString());

		long id = adapter.getChildId(MOVING_DAY, 0);
		DBAdapter db = new DBAdapter(checklist).open();
		// The first tap marks the item checked in both the database and the row background, and
		// the second tap clears both.
		tapChild(list, row, id);
		assertTrue(db.isChecked(id));
		assertEquals(R.drawable.checklist_checked, shadowOf(row.getBackground()).getCreatedFromResId());
		tapChild(list, row, id);
		assertFalse(db.isChecked(id));
		assertEquals(R.drawable.checklist_empty, shadowOf(row.getBackground()).getCreatedFromResId());

		// After the delete button is pressed, a tap on the item is expected to remove it rather
		// than toggle it.
		checklist.findViewById(R.id.checklist_delete_item).performClick();
		list.expandGroup(MOVING_DAY);
		tapChild(list, list.getExpandableListAdapter().getChildView(MOVING_DAY, 0, true, null, list), id);
		assertEquals(0, list.getExpandableListAdapter().getChildrenCount(MOVING_DAY));
	}

	@Test
	public void blankFieldShowsToastAndStoresNothing() {
		CheckListAddNewItemActivity form = Robolectric.setupActivity(CheckListAddNewItemActivity.class);
		((EditText) form.findViewById(R.id.checklist_add_title)).setText("Book the truck");
		((EditText) form.findViewById(R.id.checklist_add_description)).setText("   ");
		form.findViewById(R.id.checklist_add_button).performClick();

		assertEquals("Please enter Title and Description.", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		DBAdapter db = new DBAdapter(form).open();
		// Category ids 1 to 7 are the seven categories that DataBaseHelper inserts, so this loop
		// covers every group.
		for (int category = 1; category <= 7; category++) {
			assertEquals(0, db.fetchAllCategoryChildren(String.valueOf(category)).getCount());
		}
	}

	private static void tapChild(ExpandableListView list, View row, long id) {
		// performItemClick takes a flat list position, so the group and child are packed and
		// converted first.
		list.performItemClick(row, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(MOVING_DAY, 0)), id);
	}
}
