/*
 * Lists recent reviews and opens a tapped review's URL in WebViewActivity. Building
 * RecentReviewsVeiwModel starts the download at once. The adapter is built on the model's live
 * list and observes the model, so the rows redraw when the data arrives. Row dividers are removed,
 * and if there is no connection at the first resume the screen closes.
 */
package com.obrora.mymove.moversandreviews;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.obrora.mymove.R;
import com.obrora.mymove.mymovetab.WebViewActivity;
import com.obrora.mymove.util.MyMoveUtil;

public class RecentReviewsActivity extends ListActivity {

	private boolean isListAdapterLoad;
	private RecentReviewsVeiwModel viewModel;
	private RecentReviewsAdapter adapter;
	private ListView listView;
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Asks for a 32-bit window surface once the window is attached.
		getWindow().setFormat(PixelFormat.RGBA_8888);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.recent_reviews);
	
		listView = getListView();
		
		// Null removes the divider lines between rows.
		listView.setDivider(null);
		
		viewModel = new RecentReviewsVeiwModel(getString(R.string.recent_reviews), this);
		
		adapter = new RecentReviewsAdapter(
			this, -1, viewModel.getItems());			
				
		// Results reach the main thread only after onCreate returns, so this registration comes
		// before any notification.
		viewModel.addObserver(adapter);		
		setListAdapter(adapter);
	}
	
	protected void onResume() {
		// The flag limits doRefresh to the first resume of this instance.
		if (!isListAdapterLoad){
			doRefresh();
			isListAdapterLoad = true;
		}
		super.onResume();	
	}
	
	private void doRefresh(){
		if(MyMoveUtil.isOnline(this)){
			if (adapter == null){
				adapter = new RecentReviewsAdapter(this, -1, viewModel.getItems());
				listView.setAdapter(adapter);
			}
		}
		else {
			finish();
		}	
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		Intent webViewIntent = new Intent(this, WebViewActivity.class);
		
		webViewIntent.putExtra(WebViewActivity.EXTRA_URL,  adapter.getItem(position).getUrl());
		webViewIntent.putExtra(WebViewActivity.EXTRA_TITLE,  "Recent Reviews");
		webViewIntent.putExtra(WebViewActivity.EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_red);
		startActivity(webViewIntent);
	}
		
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);	    
	}
	
	@Override
	protected void onDestroy() {
	    // Closes the model's loading dialog if the screen goes away before the download ends.
	    viewModel.dismissProgressDialog();
	    super.onDestroy();
	}
}
