/*
 * Screen that lists moving companies from a TopUSMoversModel. The source URL, header title and
 * header background come from optional intent extras and fall back to defaults. The adapter is
 * registered as an observer of the model, so the list redraws when the model changes. The first
 * onResume closes the screen when offline. Tapping a row opens that company's URL in
 * WebViewActivity with a fixed title and a green header.
 */
package com.obrora.mymove.mymovetab;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrora.mymove.R;
import com.obrora.mymove.util.MyMoveUtil;

public class TopUSMoversActivity extends ListActivity
{
	/**
	 * Intent extra keys that callers use to pass a list URL, a header title and a header drawable
	 * id. Each one is optional.
	 */
	public static String EXTRA_URL = "com.obrora.mymove.mymovetab.TopUSMoversActivity.VIEW_URL";
	public static String EXTRA_TITLE = "com.obrora.mymove.mymovetab.TopUSMoversActivity.VIEW_TITLE";
	public static String EXTRA_TITLE_BACKGROUND = "com.obrora.mymove.mymovetab.TopUSMoversActivity.VIEW_TITLE_BACKGROUND";
	
	public final static String TITLE = "title";
	public final static String URL = "url";
 
	private ListView moversView;
	private TopUSMoversModel viewModel;
	private TopUSMoversAdapter moversAdapter;

	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.top_us_movers);
        moversView = getListView();
        
        if (getIntent().getStringExtra(EXTRA_URL) == null)
        {
        	// Without a URL extra, the default list URL comes from resources.
        	viewModel = new TopUSMoversModel(getString(R.string.url_movers_list), this);
        }
        else
        {
        	viewModel = new TopUSMoversModel(getIntent().getStringExtra(EXTRA_URL), this);
        }
        
        RelativeLayout titleLayout = (RelativeLayout) findViewById(R.id.top_us_movers_header);
        // Example: with no extra the first read returns 0, which passes the test, and the second
        // read then returns the title_gradient_black default. An explicit -1 also gives black, and
        // any other id is used as is.
        if (getIntent().getIntExtra(EXTRA_TITLE_BACKGROUND, 0) != -1)
        {
        	titleLayout.setBackgroundResource(getIntent().getIntExtra(EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_black));
        } else
        {
        	titleLayout.setBackgroundResource(R.drawable.title_gradient_black);
        } 
        
        TextView titleText = (TextView) findViewById(R.id.top_us_movers_header_title);
        if (getIntent().getStringExtra(EXTRA_TITLE) != null)
        {
        	titleText.setText(getIntent().getStringExtra(EXTRA_TITLE));
        }
        else
        {
        	// Shown when no title extra is passed.
        	titleText.setText("Top Us Movers");
        }
        
        if(moversAdapter == null){
            moversAdapter = new TopUSMoversAdapter(this,-1 ,viewModel.getItems());
        }
        // This registration lets the model's change notifications redraw the list through the
        // adapter.
        viewModel.addObserver(moversAdapter);        
        setListAdapter(moversAdapter);
    }

	private boolean isListLoaded = false;
	@Override
	protected void onResume() {		
		// Runs only on the first resume, so returning from a web page does not check again.
		if (!isListLoaded){
			doRefresh();
		        isListLoaded = true;
		}
		super.onResume();
	}
	
	private void doRefresh(){
		if(MyMoveUtil.isOnline(this)){
			if(moversAdapter == null){
			    moversAdapter = new TopUSMoversAdapter(this,-1 ,viewModel.getItems());
			    moversView.setAdapter(moversAdapter);
			}
		}
		else{
			// When offline, the screen closes rather than showing an empty list.
			finish();
		}
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent webViewIntent = new Intent(this, WebViewActivity.class);
		// The row position indexes the adapter directly, and each item supplies its own page URL.
		webViewIntent.putExtra(WebViewActivity.EXTRA_URL, moversAdapter.getItem(position).getUrl());
		webViewIntent.putExtra(WebViewActivity.EXTRA_TITLE, "Us Movers");
		webViewIntent.putExtra(WebViewActivity.EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_green);
		startActivity(webViewIntent);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onDestroy() {
		// Asks the model to close its progress dialog before this activity's window goes away.
		viewModel.dismissProgressDialog();
		super.onDestroy();
	}
	

}
