/*
 * Holds the feed messages for the tips screen and tells observers when they change. Construction
 * immediately shows a progress dialog and starts a background parse of the feed URL. When the
 * parse finishes, the shared list is refilled in place, observers are notified and the dialog
 * closes. The request methods instead fill the list with title-only messages taken from a string
 * array resource.
 */
package com.obrora.mymove.mymovetab;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.obrora.mymove.R;
import com.obrora.mymove.mymovetab.parser.Message;
import com.obrora.mymove.mymovetab.parser.SaxFeedParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class MovingTipsViewModel extends Observable {

	private String mFeedUrl;
	/**
	 * One list instance serves for the object's whole life. It is cleared and refilled, never
	 * replaced, because the adapter built from getItems keeps a reference to it.
	 */
	private List<Message> items = new ArrayList<Message>();
	private ProgressDialog pd;

	public List<Message> getItems() {
		return items;
	}
	
	public MovingTipsViewModel(String feedUrl, Context context) {
		mFeedUrl = feedUrl;
		this.requestData(context);
	}

	public void requestMessageIcon(Context context) {
		request(context, R.id.feed_title_image);
	}

	public void requestMessageTitle(Context context) {
		request(context, R.id.feed_title);
	}
	
	public void requestMessageUpdateDate(Context context) {
		request(context, R.id.feed_update_date);
	}

	private void request(Context context, int arrayId) {
		// Each string in the array becomes one Message with only its title set, and it replaces
		// the earlier contents.
		String[] values = context.getResources().getStringArray(arrayId);
		items.clear();
		for (String value : values) {
			Message item = new Message();
			item.setTitle(value);
			items.add(item);
		}
		itemsChanged();
	}
	
	private void itemsChanged() {
		// notifyObservers does nothing unless setChanged has been called first.
		setChanged();
		notifyObservers();
	}
	
	/**
	 * Called by the screen when it is destroyed, so that the dialog's window does not outlive it.
	 */
	public void dismissProgressDialog() {
		pd.dismiss();
	}

	public void requestData(final Context context){
			new AsyncTask<String, Void, List<Message>>() {
				{
					// This instance initializer runs at construction on the calling thread, so the
					// dialog appears before execute starts the background work.
					pd = ProgressDialog.show(context,
							context.getString(R.string.Commons_Loading),
							context.getString(R.string.Commons_PleaseWait));
				}

				@Override
				protected List<Message> doInBackground(String... params) {
					SaxFeedParser parser = new SaxFeedParser(mFeedUrl);
					// Runs off the UI thread. A failed download, offline for one, lists nothing
					// instead of ending the app.
					try {
						return parser.parse();
					} catch (RuntimeException e) {
						return new ArrayList<Message>();
					}
				}

				@Override
				protected void onPostExecute(List<Message> result) {
					// Runs on the UI thread. Refilling the same list before notifying keeps the
					// adapter's view of the data in step.
					items.clear();
					items.addAll(result);
					itemsChanged();
					pd.dismiss();
				}
				
			}.execute(mFeedUrl);
	}

}
