/*
 * Keeps one note in the activity's own preferences. onCreate shows the stored text, or empty text
 * when none is stored, and onPause writes the current text back, so leaving the screen in any way
 * saves the note before the activity can be destroyed.
 */
package com.obrora.mymove.mymovetab;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;

import com.obrora.mymove.R;

/**
 * One free-text note, kept in this activity's preferences when the screen is left.
 */
public class NoteEditor extends Activity {

	private static final String NOTE = "note";

	private EditText note;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.note_editor);

		note = (EditText) findViewById(R.id.note);
		note.setText(getPreferences(MODE_PRIVATE).getString(NOTE, ""));
	}

	@Override
	protected void onPause() {
		super.onPause();
		getPreferences(MODE_PRIVATE).edit().putString(NOTE, note.getText().toString()).commit();
	}
}
