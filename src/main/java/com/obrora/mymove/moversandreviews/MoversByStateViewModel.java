/*
 * Holds the state list for the movers-by-state screen and fills it in the background. The
 * constructor shows a progress dialog and starts an AsyncTask that parses the given URL with
 * SaxParserMoversByState. On the main thread the result replaces the list's contents in place,
 * observers are notified, and the dialog closes. Callers can keep the list returned by getItems,
 * because the field is assigned only in the constructor.
 */
package com.obrora.mymove.moversandreviews;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.obrora.mymove.R;
import com.obrora.mymove.moversandreviews.moversByStateParser.SaxParserMoversByState;
import com.obrora.mymove.moversandreviews.moversByStateParser.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class MoversByStateViewModel extends Observable {

	private List<State> items;
	private String url;
	private ProgressDialog pd;
	
	public MoversByStateViewModel(String url, Context context) {
		items = new ArrayList<State>();

		this.url = url;
		requestData(context);
	}

	public List<State> getItems() {
		return items;
	}
	
	private void itemsChanged() {
		// Observable notifies only after setChanged, so both calls are needed each time.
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
		AsyncTask<String, Void, List<State>> task = new AsyncTask<String, Void, List<State>>(){
			{
				// This initializer runs when the task is built, on the caller's thread, so the
				// dialog is showing before the background work starts.
				pd = ProgressDialog.show(context, context.getString(R.string.Commons_Loading), 
										 context.getString(R.string.Commons_PleaseWait));
			}
			
			@Override
			protected List<State> doInBackground(String... params) {
				SaxParserMoversByState parser = new SaxParserMoversByState(url);
				// A failed download, offline for one, lists nothing instead of ending the app.
				try {
					return parser.parse();
				} catch (RuntimeException e) {
					return new ArrayList<State>();
				}
			}

			@Override
			protected void onPostExecute(List<State> result) {
				// Clearing and refilling in place keeps the adapter, which holds this same list,
				// in step with the data.
				items.clear();
				items.addAll(result);

				itemsChanged();
				pd.dismiss();
			}
		};

		task.execute(url);
	}
}
