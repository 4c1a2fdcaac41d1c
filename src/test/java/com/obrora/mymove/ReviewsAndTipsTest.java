/*
 * Drives the recent reviews and moving tips screens against the stub feed server, and checks the
 * shared SAX parsing on small files written to a temporary folder. The two list tests wait for the
 * rows, read the row views through MoversTest's helpers, and then check the intent that a tap
 * starts.
 */
package com.obrora.mymove;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obrora.mymove.moversandreviews.RecentReviewsActivity;
import com.obrora.mymove.moversandreviews.RecentReviewsAdapter;
import com.obrora.mymove.moversandreviews.recentReviewsParser.Review;
import com.obrora.mymove.moversandreviews.recentReviewsParser.SaxParserRecentReviews;
import com.obrora.mymove.mymovetab.MovingTipsActivity;
import com.obrora.mymove.mymovetab.MovingTipsAdapter;
import com.obrora.mymove.mymovetab.WebViewActivity;
import com.obrora.mymove.mymovetab.parser.Message;
import com.obrora.mymove.mymovetab.parser.SaxFeedParser;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReviewsAndTipsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public Feeds feeds = new Feeds();

	@Test
	public void recentReviewsListNewestFirstAndOpenTheTappedReview() throws Exception {
		RecentReviewsActivity reviews = Robolectric.setupActivity(RecentReviewsActivity.class);
		// Three reviews load and are expected newest first; every field of the first row is
		// checked, and its rating is shown as two stars.
		Feeds.waitFor(() -> reviews.getListAdapter().getCount() == 3);
		View newest = MoversTest.row(reviews, 0);
		assertEquals("Late by a day", text(newest, R.id.review_title));
		assertEquals("2026-12-01", text(newest, R.id.review_date));
		assertEquals("Mark D.", text(newest, R.id.review_posted_by));
		assertEquals("Sunshine Moving", text(newest, R.id.review_for_text));
		assertEquals("The truck came a day late, but the price held.", text(newest, R.id.review_text));
		assertEquals(R.drawable.star_two_moving_rating, MoversTest.star(newest, R.id.review_rating));
		assertEquals("Fair estimate", text(MoversTest.row(reviews, 1), R.id.review_title));
		assertEquals("On time and careful", text(MoversTest.row(reviews, 2), R.id.review_title));

		reviews.getListView().performItemClick(newest, 0, 0);
		Intent page = WebPagesTest.nextStartedActivity();
		assertEquals("http://localhost:8321/review/12", page.getStringExtra(WebViewActivity.EXTRA_URL));
		// The page opens with the review's own url and the fixed title "Recent Reviews".
		assertEquals("Recent Reviews", page.getStringExtra(WebViewActivity.EXTRA_TITLE));
	}

	@Test
	public void reviewStarsShowTheWholeStarsOfAHalfRating() {
		Review review = new Review();
		review.setRating("2.5");
		RecentReviewsAdapter adapter = new RecentReviewsAdapter(RuntimeEnvironment.getApplication(), -1, Arrays.asList(review));
		// "2.5" drops its half and shows two stars, as in the movers list.
		assertEquals(R.drawable.star_two_moving_rating, MoversTest.star(adapter.getView(0, null, null), R.id.review_rating));
	}

	@Test
	public void movingTipsListTheFeedAndOpenTheTappedTip() throws Exception {
		MovingTipsActivity tips = Robolectric.setupActivity(MovingTipsActivity.class);
		Feeds.waitFor(() -> tips.getListAdapter().getCount() == 3);
		View second = MoversTest.row(tips, 1);
		assertEquals("Label every box", text(second, R.id.feed_title));
		// The second tip's description is expected in the feed_update_date view.
		assertEquals("Write the room and the contents on each box.", text(second, R.id.feed_update_date));
		MovingTipsAdapter adapter = (MovingTipsAdapter) tips.getListAdapter();
		// Waits until the adapter's thumbnails hold the tip image, which is fetched on another
		// thread, before tapping the row.
		Feeds.waitFor(() -> adapter.getThumbnails().get("http://localhost:8321/tip.png") != null);

		tips.getListView().performItemClick(second, 1, 1);
		Intent page = WebPagesTest.nextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://localhost:8321/tip/2", page.getStringExtra(WebViewActivity.EXTRA_URL));
		assertEquals(tips.getString(R.string.moving_tips_title), page.getStringExtra(WebViewActivity.EXTRA_TITLE));
	}

	@Test
	public void parsersJoinSplitTextAndIgnoreFieldsOutsideAnItem() throws Exception {
		// A review_title outside any review is ignored. The "&amp;" entity may arrive as a
		// separate piece of text, so the title reads "Boxes & tape" only because the pieces are
		// joined.
		List<Review> reviews = new SaxParserRecentReviews(file("<reviews><review_title>All reviews</review_title>"
				+ "<review><review_title>Boxes &amp; tape</review_title><review_rating>4</review_rating></review></reviews>")).parse();
		assertEquals(1, reviews.size());
		assertEquals("Boxes & tape", reviews.get(0).getTitle());

		// The feed-level title and summary lie outside the entry and are skipped, and the default
		// Atom namespace does not stop the local name from matching entry. The entry has no
		// summary, so its description stays null.
		List<Message> tips = new SaxFeedParser(file("<feed xmlns='http://www.w3.org/2005/Atom'><title>Tips</title>"
				+ "<summary>All tips</summary><entry><title>Boxes &amp; tape</title></entry></feed>")).parse();
		assertEquals(1, tips.size());
		assertEquals("Boxes & tape", tips.get(0).getTitle());
		assertEquals(null, tips.get(0).getDescription());
	}

	private String file(String xml) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), xml.getBytes("UTF-8"));
		// Returns the file as a file URI, since the parsers take their input as a system id.
		return file.toURI().toString();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
