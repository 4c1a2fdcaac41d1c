/*
 * Shows the movers-and-reviews menu: a portrait, title-less screen with an ad banner and four
 * image buttons. Each button checks MyMoveUtil.isOnline when tapped. With a connection it starts
 * its own screen: top movers, company search, movers by state or recent reviews. Without one it
 * shows the check-connection dialog and stays on this screen. Back does not close the screen but
 * moves the shared tab host to its first tab.
 */
package com.obrora.mymove.moversandreviews;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;

import com.adwhirl.AdWhirlLayout;
import com.obrora.mymove.R;
import com.obrora.mymove.TabHostActivity;
import com.obrora.mymove.mymovetab.TopUSMoversActivity;
import com.obrora.mymove.util.MyMoveUtil;

public class MoversAndReviewsActivity extends Activity implements AdWhirlLayout.AdWhirlInterface {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call and the
		// orientation lock come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.movers_and_reviews);
				
		AdWhirlLayout adWhirlLayout = (AdWhirlLayout) findViewById(R.id.adwhirl_layout_reviews);
		// The ad layout calls back into this activity through its AdWhirlInterface methods.
		adWhirlLayout.setAdWhirlInterface(this);
		
		ImageButton top_us_movers_button = (ImageButton) findViewById(R.id.top_us_movers_button);
		
		top_us_movers_button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The connection is checked on each tap rather than once at creation, so a
				// connection lost after the screen opened still leads to the dialog.
				if (MyMoveUtil.isOnline(getApplicationContext())) {
					Intent intent = new Intent(MoversAndReviewsActivity.this, TopUSMoversActivity.class);
					startActivity(intent);
				}
				else {
					MyMoveUtil.showCheckConnectionDialog(MoversAndReviewsActivity.this);
				}
			}
		});
		
		// Same pattern as the button above: start the screen when online, otherwise show the
		// dialog.
		ImageButton USMoversSearchButton = (ImageButton) findViewById(R.id.movers_search_button);
		USMoversSearchButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (MyMoveUtil.isOnline(getApplicationContext())) {
					Intent intent = new Intent(MoversAndReviewsActivity.this, MoversSearchActivity.class);
					startActivity(intent);					
				}
				else {
					MyMoveUtil.showCheckConnectionDialog(MoversAndReviewsActivity.this);
				}
			}
		});
		
		ImageButton moversByStateButton = (ImageButton) findViewById(R.id.movers_by_state_button);
		moversByStateButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (MyMoveUtil.isOnline(getApplicationContext())) {
					Intent intent = new Intent(MoversAndReviewsActivity.this, MoversByStateActivity.class);
				    startActivity(intent);
				}
				else {
					MyMoveUtil.showCheckConnectionDialog(MoversAndReviewsActivity.this);
				}
			}
		});
		
		ImageButton recentReviewsButton = (ImageButton) findViewById(R.id.recent_reviews_button);
		recentReviewsButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (MyMoveUtil.isOnline(getApplicationContext())) {
					Intent intent = new Intent(MoversAndReviewsActivity.this, RecentReviewsActivity.class);
					startActivity(intent);
				}
				else {
					MyMoveUtil.showCheckConnectionDialog(MoversAndReviewsActivity.this);
				}
			}
		});
	}
	
	@Override
	public void adWhirlGeneric() {
	}

	@Override
	public void onBackPressed() {
		// Back is consumed without calling the superclass, so this activity is not finished; the
		// tab host switches to index 0 instead.
		TabHostActivity.tabCustumHost.setCurrentTab(0);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {	
	}
}
