/*
 * Exercises the tabs' web pages and offline handling through Robolectric, starting every test from
 * a fresh TabHostActivity and switching tabs through the static tabCustumHost. Results are read
 * from shadows: the WebView's last loaded URL, the application's queue of started intents and the
 * latest dialog. Offline cases clear the active network before the screen under test is created.
 * The helpers idle the main looper after each tab switch or dialog press, so queued work runs
 * before the next check.
 */
package com.obrora.mymove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.obrora.mymove.moversandreviews.MoversAndReviewsActivity;
import com.obrora.mymove.moversandreviews.MoversByStateActivity;
import com.obrora.mymove.moversandreviews.RecentReviewsActivity;
import com.obrora.mymove.mymovetab.MovingTipsActivity;
import com.obrora.mymove.mymovetab.TopUSMoversActivity;
import com.obrora.mymove.mymovetab.WebViewActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	/**
	 * Recreated before every test by openLauncher, and showTab reads embedded activities from its
	 * LocalActivityManager.
	 */
	private TabHostActivity host;

	@Before
	public void openLauncher() {
		host = Robolectric.setupActivity(TabHostActivity.class);
		idle();
	}

	@Test
	public void costQuoteTabLoadsItsUrl() {
		Activity costQuote = showTab(2);
		assertTrue(costQuote instanceof WebViewActivity);
		assertEquals(host.getString(R.string.cost_quote_url), loadedUrl(costQuote));
	}

	@Test
	public void advertiseOpensWebViewWithHeaderAndUrlFromExtras() {
		// Index 3 is Resources. The click only queues an intent, which nextStartedActivity then
		// takes.
		showTab(3).findViewById(R.id.resources_advertise_button).performClick();
		Intent intent = nextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());

		// Building the page from the captured intent lets its extras choose the title text, the
		// header background and the URL.
		Activity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		assertEquals(host.getString(R.string.Titles_Advertise),
				((TextView) page.findViewById(R.id.web_view_title_text)).getText().toString());
		// getCreatedFromResId tells which drawable resource the header's background came from.
		assertEquals(R.drawable.title_gradient_green,
				shadowOf(page.findViewById(R.id.web_view_title).getBackground()).getCreatedFromResId());
		assertEquals(host.getString(R.string.advertise_url), loadedUrl(page));
	}

	@Test
	public void websitesOpensTheBrowser() {
		showTab(3).findViewById(R.id.resources_websites_button).performClick();
		Intent intent = nextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse(host.getString(R.string.my_moving_reviews_com)), intent.getData());
	}

	@Test
	public void topTextSwitchesToMoversAndBackReturnsToFirstTab() {
		Activity resources = showTab(3);
		// Gives the embedded activity the host as parent for the tab switch and back handling
		// checked below.
		shadowOf(resources).setParent(host);
		resources.findViewById(R.id.resources_textView).performClick();
		assertEquals(1, TabHostActivity.tabCustumHost.getCurrentTab());

		// Back from tab 1, and later back from tab 3, must both land on index 0.
		host.getLocalActivityManager().getCurrentActivity().onBackPressed();
		assertEquals(0, TabHostActivity.tabCustumHost.getCurrentTab());
		showTab(3).onBackPressed();
		assertEquals(0, TabHostActivity.tabCustumHost.getCurrentTab());
	}

	@Test
	public void offlineCostQuoteDialogOkReturnsToFirstTab() {
		goOffline();
		Activity costQuote = showTab(2);
		// Going offline before the tab opens makes the screen show its dialog, and the parent lets
		// OK switch the host's tab.
		shadowOf(costQuote).setParent(host);

		pressDialogOk();
		assertEquals(0, TabHostActivity.tabCustumHost.getCurrentTab());
	}

	@Test
	public void offlineButtonShowsDialogInsteadAndOkClosesTheScreen() {
		goOffline();
		Activity movers = Robolectric.setupActivity(MoversAndReviewsActivity.class);
		movers.findViewById(R.id.top_us_movers_button).performClick();
		// Null means the click started nothing, because offline the button shows a dialog instead.
		assertNull(nextStartedActivity());

		pressDialogOk();
		assertTrue(movers.isFinishing());
	}

	@Test
	public void listScreensCloseTheirLoadingDialogWhenLoadingFailsOrTheScreenClosesOffline() {
		List<Class<? extends Activity>> screens = Arrays.asList(TopUSMoversActivity.class, MoversByStateActivity.class,
				RecentReviewsActivity.class, MovingTipsActivity.class);
		// No feeds server runs here, so each download fails.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		for (Class<? extends Activity> screen : screens) {
			Robolectric.setupActivity(screen);
			// The latest dialog is this screen's loading dialog, and it must be closed once the
			// failed load returns.
			assertFalse(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
		}

		goOffline();
		// An executor that drops the task keeps the load pending, so only closing the screen can
		// dismiss the dialog.
		ShadowPausedAsyncTask.overrideExecutor(stillLoading -> { });
		for (Class<? extends Activity> screen : screens) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Dialog loading = ShadowDialog.getLatestDialog();
			// Offline, the screen finishes itself during setup, and destroy must then dismiss the
			// dialog still open.
			assertTrue(controller.get().isFinishing());
			controller.destroy();
			assertFalse(screen.getSimpleName(), loading.isShowing());
		}
	}

	/**
	 * A null active network info reads as no connection to code that asks getActiveNetworkInfo.
	 */
	private static void goOffline() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
	}

	/**
	 * Clicks the positive button of the newest dialog, which must be an AlertDialog, then idles so
	 * the click's work runs.
	 */
	private static void pressDialogOk() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Indexes 0 to 3 follow the tags My Move, Movers & Reviews, Cost Quote and Resources.
	 */
	private Activity showTab(int index) {
		TabHostActivity.tabCustumHost.setCurrentTab(index);
		idle();
		return host.getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * Gives null if the page's WebView never loaded a URL.
	 */
	static String loadedUrl(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
	}

	/**
	 * Removes and returns the oldest queued start, or null when nothing was started.
	 */
	static Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
