/*
 * Holds the review list for the recent-reviews screen and loads it off the main thread. The
 * constructor opens a progress dialog and runs an AsyncTask that parses the URL with
 * SaxParserRecentReviews. On the main thread, onPostExecute swaps the results into the existing
 * list, tells observers, then closes the dialog. The list from getItems stays valid, because the
 * field is set only in the constructor.
 */
package com.obrora.mymove.moversandreviews;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.obrora.mymove.R;
import com.obrora.mymove.moversandreviews.recentReviewsParser.Review;
import com.obrora.mymove.moversandreviews.recentReviewsParser.SaxParserRecentReviews;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class RecentReviewsVeiwModel extends Observable {

	private List<Review> items;
	private String url;
	private ProgressDialog pd;
	
	public RecentReviewsVeiwModel(String url, Context context) {
		items = new ArrayList<Review>();

		this.url = url;
		requestData(context);
	}

	public List<Review> getItems() {
		return items;
	}
	
	private void itemsChanged() {
		// Observable ignores notifyObservers unless setChanged was called first.
		setChanged();
		notifyObservers();
	}
	
	/**
	 * Called by the screen when it is destroyed, so that the dialog's window does not outlive it.
	 */
	public void dismissProgressDialog() {
		pd.dismiss();
	}

	public void requestData(final Context context) {
		AsyncTask<String, Void, List<Review>> task = new AsyncTask<String, Void, List<Review>>(){
			{
				// Runs on the caller's thread as the task is created, so the dialog shows before
				// execute hands work to the background thread.
				pd = ProgressDialog.show(context, context.getString(R.string.Commons_Loading), 
										 context.getString(R.string.Commons_PleaseWait));
			}
			
			@Override
			protected List<Review> doInBackground(String... params) {
				SaxParserRecentReviews parser = new SaxParserRecentReviews(url);
				// A failed download, offline for one, lists nothing instead of ending the app.
				try {
					return parser.parse();
				} catch (RuntimeException e) {
					return new ArrayList<Review>();
				}
			}

			@Override
			protected void onPostExecute(List<Review> result) {
				// The list is refilled in place rather than replaced, because the adapter was
				// built on this very list.
				items.clear();
				items.addAll(result);

				itemsChanged();
				pd.dismiss();
			}
		};

		task.execute(url);
	}
}
