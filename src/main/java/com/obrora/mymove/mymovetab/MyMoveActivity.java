/*
 * Hub screen of the my-move tab: four image buttons each start another screen, and the AdWhirl
 * banner area is wired to this activity as its callback. Only the tips button checks connectivity
 * first. When offline it shows a check-connection dialog instead of opening the feed screen.
 */
package com.obrora.mymove.mymovetab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlLayout.AdWhirlInterface;
import com.obrora.mymove.R;
import com.obrora.mymove.util.CheckListActivity;
import com.obrora.mymove.util.MyMoveUtil;

public class MyMoveActivity extends Activity implements AdWhirlInterface  {

	/**
	 * All four click listeners share this field. Each click overwrites it just before starting the
	 * activity, so it holds only the latest intent.
	 */
	private Intent intent;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
		setContentView(R.layout.my_move);		
		
		AdWhirlLayout adLayout = (AdWhirlLayout)findViewById(R.id.adwhirl_layout);
		// The ad layout calls back into this activity through AdWhirlInterface.
		adLayout.setAdWhirlInterface(this);
				
		ImageButton helpChooseButton = (ImageButton)findViewById(R.id.organizer_help_choose_button);
		helpChooseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
					intent = new Intent(MyMoveActivity.this, HelpChooseActivity.class);
					startActivity(intent);
			}
		});
		
		
		ImageButton notesButton =  (ImageButton)findViewById(R.id.organizer_notes_button);
		notesButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
					intent = new Intent(MyMoveActivity.this, NoteEditor.class);
					startActivity(intent);
			}
		});
		
		ImageButton tipButton = (ImageButton) findViewById(R.id.organizer_tips_button); 
		tipButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
				// The check runs here so the user sees a dialog; when offline, MovingTipsActivity
				// would otherwise close itself on its first resume.
				if (MyMoveUtil.isOnline(getApplicationContext())) {
					intent = new Intent(MyMoveActivity.this, MovingTipsActivity.class);
					startActivity(intent);
				}else{
					MyMoveUtil.showCheckConnectionDialog(MyMoveActivity.this);
				}
			}
		});
		
		ImageButton checklistButton = (ImageButton) findViewById(R.id.check_list_button); 
		checklistButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) { 
					intent = new Intent(MyMoveActivity.this, CheckListActivity.class);
					startActivity(intent);
			}
		});

	}
	
	@Override
	public void adWhirlGeneric() {

	}

}
