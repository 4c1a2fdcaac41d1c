/*
 * Searches movers by company name and lists the matches. Pressing Enter in the text field or
 * tapping the search button calls search. When online, search fetches the result stream, wraps it
 * in a new TopUSMoversModel and binds a new TopUSMoversAdapter to the list; when offline, it shows
 * the check-connection dialog. Tapping a match opens its URL in WebViewActivity. Each search
 * replaces the model and adapter of the previous one.
 */
package com.obrora.mymove.moversandreviews;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.obrora.mymove.R;
import com.obrora.mymove.mymovetab.TopUSMoversAdapter;
import com.obrora.mymove.mymovetab.TopUSMoversModel;
import com.obrora.mymove.mymovetab.WebViewActivity;
import com.obrora.mymove.mymovetab.http.HttpRequest;
import com.obrora.mymove.util.MyMoveUtil;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

public class MoversSearchActivity extends ListActivity {

	private TopUSMoversModel viewModel;
	private TopUSMoversAdapter moversAdapter;
	private ListView moversView;
	private EditText companyString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.search_company);
		
		// Keeps the keyboard from opening by itself when the screen appears.
		this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		companyString = (EditText) findViewById(R.id.companyString);
		moversView = getListView();
		
		companyString.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    			// A tap on the field hides the keyboard only if it was shown implicitly, leaving
    			// one the user opened explicitly.
    			imm.hideSoftInputFromWindow(companyString.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });	
		
        companyString.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only Enter's key-down counts, so one press, which sends a down and an up event,
                // runs exactly one search; returning true consumes the key, and other keys return
                // false so they reach the field.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {	
                	
                	InputMethodManager in = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                	in.hideSoftInputFromWindow(companyString.getApplicationWindowToken(),
                	                               InputMethodManager.HIDE_NOT_ALWAYS);
                	search();
                    return true;
                }
                return false;
            }
        });
        
        Button searchButton = (Button) findViewById(R.id.movers_search_button);

        searchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
	}
	
	private void search() {
		if (MyMoveUtil.isOnline(this.getApplicationContext())) {
			try {
				// The movers_by_company_name resource and the trimmed search text, encoded as URL
				// query text, go to the request, and its response stream feeds a new model.
				viewModel = new TopUSMoversModel(HttpRequest.getStreamFromRequest(getString(R.string.movers_by_company_name), URLEncoder.encode(companyString.getText().toString().trim(), "UTF-8")), this);		
				// The adapter is built on the model's own item list and made its observer, so
				// later changes to that list redraw the rows.
				moversAdapter = new TopUSMoversAdapter(this, -1, viewModel.getItems());
				moversView.setAdapter(moversAdapter);
				viewModel.addObserver(moversAdapter);	
				setListAdapter(moversAdapter);
				onResume();
				
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				// Flag 0 hides the keyboard however it was opened.
				imm.hideSoftInputFromWindow(companyString.getWindowToken(), 0);
				
			} catch (ClientProtocolException e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}		
		}
		else {
			MyMoveUtil.showCheckConnectionDialog(this);
		}
	}

	protected void onResume() {
		super.onResume();	
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		
		// moversAdapter is set only by a search, and before one the list has no rows to tap.
		Intent webViewIntent = new Intent(this, WebViewActivity.class);
		
		webViewIntent.putExtra(WebViewActivity.EXTRA_URL,  moversAdapter.getItem(position).getUrl());
		webViewIntent.putExtra(WebViewActivity.EXTRA_TITLE,  "Movers Search");
		webViewIntent.putExtra(WebViewActivity.EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_green);
		startActivity(webViewIntent);
	}
}
