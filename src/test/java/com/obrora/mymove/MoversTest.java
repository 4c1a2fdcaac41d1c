/*
 * Drives the movers screens in Robolectric against the stub feed server: the top movers list,
 * company search, the list of states and the movers adapter, plus the parser on empty results. The
 * helpers at the end wait for a list to reach a given size, build a row view and read back the
 * drawable resource of an image, and ReviewsAndTipsTest uses them too.
 */
package com.obrora.mymove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.obrora.mymove.moversandreviews.MoversByStateActivity;
import com.obrora.mymove.moversandreviews.MoversSearchActivity;
import com.obrora.mymove.mymovetab.TopUSMoversActivity;
import com.obrora.mymove.mymovetab.TopUSMoversAdapter;
import com.obrora.mymove.mymovetab.TopUSMoversParser.Mover;
import com.obrora.mymove.mymovetab.TopUSMoversParser.SaxTopUSMoversParser;
import com.obrora.mymove.mymovetab.WebViewActivity;
import com.obrora.mymove.mymovetab.http.HttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoversTest {

	@Rule
	public Feeds feeds = new Feeds();

	@Test
	public void topMoversListsBestRatedFirstAndOpensTheTappedMover() throws Exception {
		TopUSMoversActivity top = Robolectric.setupActivity(TopUSMoversActivity.class);
		List<String> names = names(top, 7);
		assertEquals(Arrays.asList("Empire Moving & Storage", "Coast to Coast Van Lines", "Golden Gate Movers",
				"Lone Star Relocation", "Sunshine Moving", "Big Apple Van Lines", "Pacific Coast Movers"), names);
		View first = row(top, 0);
		assertEquals(R.drawable.star_five_moving_rating, star(first, R.id.ratingBar));
		assertEquals("Operates in: NY, FL", ((TextView) first.findViewById(R.id.states_title)).getText().toString());
		assertEquals(R.drawable.star_four_moving_rating, star(row(top, 2), R.id.ratingBar));

		top.getListView().performItemClick(first, 0, 0);
		Intent page = WebPagesTest.nextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://localhost:8321/mover/2", page.getStringExtra(WebViewActivity.EXTRA_URL));
	}

	@Test
	public void searchListsMatchesByButtonAndByEnter() throws Exception {
		MoversSearchActivity search = Robolectric.setupActivity(MoversSearchActivity.class);
		EditText company = (EditText) search.findViewById(R.id.companyString);
		// The two matches for "van lines" and the single match for " EMPIRE " show that case and
		// surrounding spaces do not change the search, and the Enter key must start a search just
		// as the button does.
		company.setText("van lines");
		search.findViewById(R.id.movers_search_button).performClick();
		assertEquals(Arrays.asList("Coast to Coast Van Lines", "Big Apple Van Lines"), names(search, 2));

		company.setText(" EMPIRE ");
		company.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(Arrays.asList("Empire Moving & Storage"), names(search, 1));
	}

	@Test
	public void searchWhileServerIsDownShowsTheFailure() {
		// Stops the server before the activity starts, so the request cannot connect and the toast
		// is expected to report the refused connection.
		feeds.after();
		MoversSearchActivity search = Robolectric.setupActivity(MoversSearchActivity.class);
		((EditText) search.findViewById(R.id.companyString)).setText("coast");
		search.findViewById(R.id.movers_search_button).performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
	}

	@Test
	public void moversByStateListsCountsAndOpensTheStatesMovers() throws Exception {
		MoversByStateActivity states = Robolectric.setupActivity(MoversByStateActivity.class);
		// Five states load. Row 2 shows the state name with its mover count in brackets, and
		// tapping it yields an intent that builds the movers screen, whose three rows match that
		// count.
		Feeds.waitFor(() -> states.getListAdapter().getCount() == 5);
		View newYork = row(states, 2);
		assertEquals("New York (3)", ((TextView) newYork.findViewById(R.id.state_companies)).getText().toString());

		states.getListView().performItemClick(newYork, 2, 2);
		Intent intent = WebPagesTest.nextStartedActivity();
		TopUSMoversActivity movers = Robolectric.buildActivity(TopUSMoversActivity.class, intent).setup().get();
		assertEquals("Movers In New York",
				((TextView) movers.findViewById(R.id.top_us_movers_header_title)).getText().toString());
		assertEquals(Arrays.asList("Empire Moving & Storage", "Coast to Coast Van Lines", "Big Apple Van Lines"),
				names(movers, 3));
	}

	@Test
	public void starShowsTheWholeStarsOfTheRatingAndARecycledRowOnlyItsOwnMover() {
		List<Mover> movers = new ArrayList<Mover>();
		// Ratings map to whole stars: "4" gives four, "2.5" drops the half and gives two, "-1"
		// gives the not-yet-rated drawable and "0" gives zero.
		for (String rating : new String[] { "4", "2.5", "-1", "0" }) {
			Mover mover = new Mover();
			mover.setRating(rating);
			movers.add(mover);
		}
		movers.get(0).setStates("CA");
		TopUSMoversAdapter adapter = new TopUSMoversAdapter(RuntimeEnvironment.getApplication(), -1, movers);
		int[] stars = { R.drawable.star_four_moving_rating, R.drawable.star_two_moving_rating,
				R.drawable.star_not_yet_rated_movers, R.drawable.star_zero_moving_rating };
		View row = null;
		for (int i = 0; i < stars.length; i++) {
			// Each call gets the previous row back, so the same row is reused. Only the first
			// mover has states, so the last row hiding states_title shows that a reused row drops
			// the earlier mover's states.
			row = adapter.getView(i, row, null);
			assertEquals(stars[i], star(row, R.id.ratingBar));
		}
		assertEquals(View.GONE, row.findViewById(R.id.states_title).getVisibility());
	}

	@Test
	public void emptyStateAndUnmatchedSearchGiveEmptyLists() throws Exception {
		// The by-state url string with a state code appended that has no movers, and a company
		// search with no match, must both give an empty list rather than fail.
		String state = RuntimeEnvironment.getApplication().getString(R.string.movers_by_state_id) + "WY";
		assertTrue(new SaxTopUSMoversParser(state).parse().isEmpty());
		String search = RuntimeEnvironment.getApplication().getString(R.string.movers_by_company_name);
		assertTrue(new SaxTopUSMoversParser().parse(HttpRequest.getStreamFromRequest(search, "nomatch")).isEmpty());
	}

	static List<String> names(ListActivity activity, int count) throws InterruptedException {
		// The adapter may still be null while loading, so it is checked before its count.
		Feeds.waitFor(() -> activity.getListAdapter() != null && activity.getListAdapter().getCount() == count);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			names.add(((TextView) row(activity, i).findViewById(R.id.top_mover_name)).getText().toString());
		}
		return names;
	}

	static View row(ListActivity activity, int position) {
		ListAdapter adapter = activity.getListAdapter();
		// Passes no view to reuse, so every call builds a new row.
		return adapter.getView(position, null, activity.getListView());
	}

	static int star(View row, int id) {
		// Reads, through the Robolectric shadow, the resource id that the image's drawable was
		// created from.
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}
}
