/*
 * Checks the launcher after TabHostActivity is set up and the main looper drained. The first tab's
 * embedded activity must be a MyMoveActivity with the four organizer buttons, and the static
 * tabCustumHost must hold four tabs whose tags come in a fixed order.
 */
package com.obrora.mymove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TabHost;

import com.obrora.mymove.mymovetab.MyMoveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabHostActivityTest {

	@Test
	public void launcherShowsFourTabsAndMyMoveWithItsButtons() {
		TabHostActivity host = Robolectric.setupActivity(TabHostActivity.class);
		// Idling runs queued main-thread work before the embedded activity is looked up.
		shadowOf(Looper.getMainLooper()).idle();

		Activity first = host.getLocalActivityManager().getCurrentActivity();
		assertTrue(first instanceof MyMoveActivity);
		for (int id : new int[] { R.id.organizer_help_choose_button, R.id.organizer_notes_button,
				R.id.organizer_tips_button, R.id.check_list_button }) {
			assertNotNull(first.findViewById(id));
		}

		TabHost tabs = TabHostActivity.tabCustumHost;
		assertEquals(4, tabs.getTabWidget().getTabCount());
		String[] tags = { "My Move", "Movers & Reviews", "Cost Quote", "Resources" };
		for (int i = 0; i < tags.length; i++) {
			// Selecting each index in turn checks the order as well as the tags, so index 1 must
			// carry Movers & Reviews.
			tabs.setCurrentTab(i);
			assertEquals(tags[i], tabs.getCurrentTabTag());
		}
	}
}
