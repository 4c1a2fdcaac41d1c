/*
 * Builds the app's main screen as a tab host with four tabs, and each tab's content is an activity
 * started from an intent. onCreate sets up the window, stores the host in the static field and
 * then adds the tabs in order, so index 0 is MyMoveActivity and index 3 is ResourcesTabActivity.
 * The third tab opens WebViewActivity with a url, a title and a header background passed as
 * extras. addTab reads the static field, so the field has to be set before the first tab is added.
 */
package com.obrora.mymove;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TextView;

import com.obrora.mymove.moversandreviews.MoversAndReviewsActivity;
import com.obrora.mymove.mymovetab.MyMoveActivity;
import com.obrora.mymove.mymovetab.WebViewActivity;
import com.obrora.mymove.resourcestab.ResourcesTabActivity;

/**
 * Launcher: four tabs, each showing an activity. The host is kept in the static tabCustumHost so
 * the tabs' activities can switch tabs.
 */
public class TabHostActivity extends TabActivity {

	/**
	 * Set again by every onCreate, so it holds the host of the most recently created instance.
	 */
	public static TabHost tabCustumHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tabhost);
		tabCustumHost = getTabHost();

		addTab(R.string.tab_1, new Intent(this, MyMoveActivity.class));
		addTab(R.string.tab_2, new Intent(this, MoversAndReviewsActivity.class));
		// The tag of this tab is "Cost Quote", which MyMoveUtil compares against.
		Intent costQuoteIntent = new Intent(this, WebViewActivity.class);
		costQuoteIntent.putExtra(WebViewActivity.EXTRA_URL, getString(R.string.cost_quote_url));
		costQuoteIntent.putExtra(WebViewActivity.EXTRA_TITLE, getString(R.string.tab_3));
		costQuoteIntent.putExtra(WebViewActivity.EXTRA_TITLE_BACKGROUND, R.drawable.title_gradient_blue);
		addTab(R.string.tab_3, costQuoteIntent);
		addTab(R.string.tab_4, new Intent(this, ResourcesTabActivity.class));
	}

	public TabHost getCustumTabHost() {
		return tabCustumHost;
	}

	private void addTab(int labelId, Intent content) {
		// Inflated without attaching it to the tab widget, because setIndicator hands the view to
		// the host, which places it; the tab's tag is its label text.
		View indicator = getLayoutInflater().inflate(R.layout.tab_indicator, getTabWidget(), false);
		((TextView) indicator.findViewById(R.id.title)).setText(labelId);
		tabCustumHost.addTab(tabCustumHost.newTabSpec(getString(labelId)).setIndicator(indicator).setContent(content));
	}
}
