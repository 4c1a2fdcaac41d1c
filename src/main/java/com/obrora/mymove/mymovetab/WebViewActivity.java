/*
 * Shows one web page below a header, configured entirely by the starting intent. The header
 * background falls back to the black gradient when no drawable id is passed. The page is loaded
 * only when MyMoveUtil reports a connection; otherwise a dialog asks the user to check it and the
 * web view stays empty.
 */
package com.obrora.mymove.mymovetab;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrora.mymove.R;
import com.obrora.mymove.util.MyMoveUtil;

/**
 * Shows one page under a header. The url, the header title and the header background (a drawable
 * id) come from the intent extras.
 */
public class WebViewActivity extends Activity {

	/**
	 * Qualified with the class name so these keys stay apart from other extras in the same intent.
	 */
	public static final String EXTRA_URL = "com.obrora.mymove.mymovetab.WebViewActivity.VIEW_URL";
	public static final String EXTRA_TITLE = "com.obrora.mymove.mymovetab.WebViewActivity.VIEW_TITLE";
	public static final String EXTRA_TITLE_BACKGROUND = "com.obrora.mymove.mymovetab.WebViewActivity.VIEW_TITLE_BACKGROUND";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.web_view);

		findViewById(R.id.web_view_title).setBackgroundResource(
				getIntent().getIntExtra(EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_black));
		((TextView) findViewById(R.id.web_view_title_text)).setText(getIntent().getStringExtra(EXTRA_TITLE));

		if (MyMoveUtil.isOnline(this)) {
			((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra(EXTRA_URL));
		} else {
			MyMoveUtil.showCheckConnectionDialog(this);
		}
	}
}
