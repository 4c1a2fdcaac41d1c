/*
 * Lists US states with their mover counts and opens the movers of a tapped state. Creating
 * MoversByStateViewModel starts the download at once. The adapter is built on the model's live
 * item list and registered as its observer, so the rows redraw when the download ends. Tapping a
 * row while online opens TopUSMoversActivity with a URL built from the row's id, a title and a
 * title background.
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
import com.obrora.mymove.mymovetab.TopUSMoversActivity;
import com.obrora.mymove.util.MyMoveUtil;

public class MoversByStateActivity extends ListActivity {
	/**
	 * Set after the first onResume, so doRefresh runs once per instance and not on every return to
	 * the screen.
	 */
	private boolean isListAdapterLoad;
	private MoversByStateViewModel viewModel;
	private MoversByStateAdapter adapter;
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
		setContentView(R.layout.movers_by_state);
	
		listView = getListView();
		
		viewModel = new MoversByStateViewModel(getString(R.string.movers_by_state), this);
		
		if (adapter == null) {
			adapter = new MoversByStateAdapter(
				this, -1, viewModel.getItems());			
		}
		
		// The download's result is delivered on the main thread only after onCreate returns, so
		// this registration always comes before the first notification.
		viewModel.addObserver(adapter);		
		setListAdapter(adapter);
	}
	
	protected void onResume() {
		if (!isListAdapterLoad){
			doRefresh();
			isListAdapterLoad = true;
		}
		super.onResume();	
	}
	
	private void doRefresh(){
		if(MyMoveUtil.isOnline(this)){
			if (adapter == null){
				adapter = new MoversByStateAdapter(this, -1, viewModel.getItems());
				listView.setAdapter(adapter);
			}
		}
		else {
			// Without a connection at the first resume, the screen closes itself.
			finish();
		}	
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		if (MyMoveUtil.isOnline(getApplicationContext())) {
			Intent intent = new Intent(MoversByStateActivity.this, TopUSMoversActivity.class);
			// The URL is the movers_by_state_id string with the row's trimmed id appended: an id
			// of " 12 " adds "12".
			intent.putExtra(TopUSMoversActivity.EXTRA_URL, new StringBuilder().append(getString(R.string.movers_by_state_id)).append(adapter.getItem(position).getId().trim()).toString());
			intent.putExtra(TopUSMoversActivity.EXTRA_TITLE, "Movers In " + adapter.getItem(position).getName());
			intent.putExtra(TopUSMoversActivity.EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_lite_blue);
			startActivity(intent);						
		}
		else {
			MyMoveUtil.showCheckConnectionDialog(MoversByStateActivity.this);
		}
	}
	
	public void onConfigurationChanged(Configuration newConfig) {
	    super.onConfigurationChanged(newConfig);	    
	}
	
	@Override
	protected void onDestroy() {
	    // Closes the loading dialog the model opened, in case the download is still running when
	    // the screen is destroyed.
	    viewModel.dismissProgressDialog();
	    super.onDestroy();
	}
}
