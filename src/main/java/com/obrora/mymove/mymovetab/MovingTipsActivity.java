/*
 * Screen that lists moving tips from a feed whose URL is a string resource. onCreate builds a
 * MovingTipsViewModel, which starts loading as soon as it is constructed, and an adapter over the
 * same item list that the view model fills. The adapter is registered as an observer, so the list
 * redraws when loading ends. The first onResume checks connectivity and closes the screen when
 * offline. Tapping a row opens that message's link in WebViewActivity.
 */
package com.obrora.mymove.mymovetab;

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
import com.obrora.mymove.mymovetab.parser.Message;
import com.obrora.mymove.util.MyMoveUtil;

import java.util.ArrayList;

public class MovingTipsActivity extends ListActivity {

	public static final String FEED_TITLE = "FEED_TITLE";
	public static final String FEED_URL = "FEED_URL";

	private ListView mFeedHeadlineListView;
	private MovingTipsAdapter mAdapter;
	private MovingTipsViewModel viewModel;


	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Sets a 32-bit window pixel format once the window is attached.
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.moving_tips_list);
		mFeedHeadlineListView = getListView();
		mFeedHeadlineListView.setDivider(null);
		// Constructing the view model shows a progress dialog and starts the download, so it needs
		// this activity as its context.
		viewModel = new MovingTipsViewModel(getString(R.string.atom_url), this);
		if (mAdapter == null) {
			// The cast depends on getItems returning the ArrayList the view model creates. Because
			// both share that list, the adapter sees the view model's updates.
			mAdapter = new MovingTipsAdapter(this, -1,(ArrayList<Message>)viewModel.getItems());
		}
		// Without this registration, the view model's notify after loading would not redraw the
		// list.
		viewModel.addObserver(mAdapter);
		setListAdapter(mAdapter);

	}

	@Override
	protected void onResume() {		
		// The flag limits the connectivity check to the first resume, so returning from
		// WebViewActivity does not repeat it.
		if (!isListAdapterLoad){
			doRefresh();
		        isListAdapterLoad = true;
		}
		super.onResume();
	}
	
	private boolean isListAdapterLoad;

	private void doRefresh(){
		if(MyMoveUtil.isOnline(this)){
			if(mAdapter == null){
				mAdapter = new MovingTipsAdapter(this,-1, (ArrayList<Message>) viewModel.getItems());
				mFeedHeadlineListView.setAdapter(mAdapter);
			}
		}
		else{
			// When offline, the screen closes instead of showing an empty list.
			finish();
		}
	}
	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent webViewIntent = new Intent(this, WebViewActivity.class);
		webViewIntent.putExtra(WebViewActivity.EXTRA_URL, mAdapter.getItem(position).getLink());
		webViewIntent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.moving_tips_title));
		// The title text and a red header drawable are passed as extras, so WebViewActivity can
		// style its header to match this screen.
		webViewIntent.putExtra(WebViewActivity.EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_red);
		startActivity(webViewIntent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDestroy() {
		viewModel.dismissProgressDialog();
		super.onDestroy();
	}

}
