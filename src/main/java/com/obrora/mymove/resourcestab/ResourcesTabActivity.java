/*
 * Sets up the resources tab in portrait with no title bar. Its intro text switches the host to the
 * second tab when tapped. Four buttons each check connectivity first and show a connection dialog
 * when offline. When online, one opens an external browser and the other three open
 * WebViewActivity with a URL, a title and a title background. Back moves the host to the first tab
 * instead of closing the screen. These calls rely on the activity living inside TabHostActivity.
 */
package com.obrora.mymove.resourcestab;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obrora.mymove.R;
import com.obrora.mymove.TabHostActivity;
import com.obrora.mymove.mymovetab.WebViewActivity;
import com.obrora.mymove.util.MyMoveUtil;

public class ResourcesTabActivity extends Activity {
	
	/**
	 * Shared by the three WebViewActivity buttons; each click overwrites it before starting.
	 */
	private Intent intent;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.resources);
         
        final TextView textView = (TextView) findViewById(R.id.resources_textView);
        // Parsed as HTML so that markup in the string resource renders as styled text.
        textView.setText(Html.fromHtml(getString(R.string.resources_top_text)));
        
        textView.setOnClickListener( new OnClickListener() {
			
			public void onClick(View v) {
				// getParent must be a TabHostActivity, so this works only when the activity runs
				// as a child of that host. Index 1 is the second tab.
				TabHostActivity ta= (TabHostActivity)getParent();
				ta.getCustumTabHost().setCurrentTab(1);
			}
		});
        
        ImageButton myMovingreviewsButton = (ImageButton)findViewById(R.id.resources_websites_button);
        myMovingreviewsButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// When offline the click only shows a dialog and nothing is opened.
				if (!MyMoveUtil.isOnline(getApplicationContext())) {
					MyMoveUtil.showCheckConnectionDialog(ResourcesTabActivity.this);
				}
				else {
					// ACTION_VIEW passes the URL to whichever app handles it, rather than the
					// in-app WebViewActivity the other buttons use.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.my_moving_reviews_com)));
					startActivity(browserIntent);
				}
		    }
		});
        
        ImageButton advertiseButton = (ImageButton)findViewById(R.id.resources_advertise_button);
        advertiseButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!MyMoveUtil.isOnline(getApplicationContext())) {
					MyMoveUtil.showCheckConnectionDialog(ResourcesTabActivity.this);
				}
				else {
					intent = new Intent(ResourcesTabActivity.this, WebViewActivity.class);
					intent.putExtra(WebViewActivity.EXTRA_URL, getString(R.string.advertise_url));
					intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.Titles_Advertise));
					// The background is passed as a drawable resource id, an int, not a drawable.
					intent.putExtra(WebViewActivity.EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_green);
					startActivity(intent);
				}
		    }
		});
        
        ImageButton contactButton = (ImageButton)findViewById(R.id.resources_contacts_button);
        contactButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!MyMoveUtil.isOnline(getApplicationContext())) {
					MyMoveUtil.showCheckConnectionDialog(ResourcesTabActivity.this);
				}
				else {
					intent = new Intent(ResourcesTabActivity.this, WebViewActivity.class);
					intent.putExtra(WebViewActivity.EXTRA_URL, getString(R.string.contact_url));
					intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.Titles_ContactUs));
					intent.putExtra(WebViewActivity.EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_yelow);
					startActivity(intent);
				}
		    }
		});
        
        ImageButton twitterButton = (ImageButton)findViewById(R.id.resources_twitter_button);
        twitterButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (!MyMoveUtil.isOnline(getApplicationContext())) {
					MyMoveUtil.showCheckConnectionDialog(ResourcesTabActivity.this);
				}
				else {
					intent = new Intent(ResourcesTabActivity.this, WebViewActivity.class);
					intent.putExtra(WebViewActivity.EXTRA_URL, getString(R.string.twitter_url));
					intent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.Titles_Tweeter));
					intent.putExtra(WebViewActivity.EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_blue);
					startActivity(intent);
				}
		    }
		}); 
        
    }
    
    @Override
    public void onBackPressed() {
    	// super is not called, so Back never closes this activity; it only selects the first tab.
    	TabHostActivity.tabCustumHost.setCurrentTab(0);
    }
}
