/*
 * Holds the list of movers that the screen shows. Each constructor starts a background load right
 * away: from a URL, or from an InputSource that has already been fetched. A progress dialog is
 * shown while the load runs. On the main thread the result replaces the list contents and
 * observers are notified. The list object never changes, so an adapter given getItems() keeps
 * working as loads finish.
 */
package com.obrora.mymove.mymovetab;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.obrora.mymove.R;
import com.obrora.mymove.mymovetab.TopUSMoversParser.Mover;
import com.obrora.mymove.mymovetab.TopUSMoversParser.Parser;
import com.obrora.mymove.mymovetab.TopUSMoversParser.SaxTopUSMoversParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.xml.sax.InputSource;

public class TopUSMoversModel extends Observable 
{
	private String url;
	private InputSource source;
	/**
	 * Only cleared and refilled, never replaced, so any reference taken from getItems stays
	 * current.
	 */
	private List<Mover> items = new ArrayList<Mover>();
	/**
	 * Each request overwrites this field, so dismissProgressDialog closes only the most recently
	 * shown dialog.
	 */
	private ProgressDialog pd;
    
    public TopUSMoversModel(String url, Context context)
    {
    	this.url=url;
    	requestData(context);
    }
    
    public TopUSMoversModel(InputSource source, Context context)
    {
    	this.source=source;
    	requestDataFromSource(context);
    }
    
    /**
     * Builds movers that hold only an id, one per string in the array resource, replacing the
     * current items.
     */
    private void request(Context context, int xmlResourceId) {
        String[] urls = context.getResources().getStringArray(xmlResourceId);
        items.clear();
        for (String url : urls) {
            Mover item = new Mover();
            item.setId(url);
            items.add(item);
        }
        
        itemsChanged();
    }
    
    private void itemsChanged() {
        // Observable.notifyObservers does nothing unless setChanged was called first, so both
        // lines are needed.
        setChanged();
        notifyObservers();
    }
    
    /**
     * Called by the screen when it is destroyed, so that the dialog's window does not outlive it.
     */
    public void dismissProgressDialog() {
    	pd.dismiss();
    }

    @SuppressWarnings("unchecked")
	private void requestData(final Context context) {
        new AsyncTask<String, Void, List<Mover>>() {
        	
        		
			{
				// The instance initializer runs when the task is created, on the caller's thread,
				// so the dialog appears before any work starts.
				pd = ProgressDialog.show(context, context.getString(R.string.Commons_Loading), context.getString(R.string.Commons_PleaseWait));
				
			}
            @Override
            protected List<Mover> doInBackground(String... params) {
                // parse() with no argument reads from the URL given to this constructor; the
                // execute parameter is not used.
                Parser parser = new SaxTopUSMoversParser(url); 
                // A failed download, offline for one, lists nothing instead of ending the app.
                try {
                    return parser.parse();
                } catch (RuntimeException e) {
                    return new ArrayList<Mover>();
                }
            }
            
            @Override
            protected void onPostExecute(List<Mover> result) {
                // onPostExecute runs on the main thread, so the list that the adapter reads is
                // changed only there.
                items.clear();
                items.addAll(result);
                itemsChanged();
                pd.dismiss();
            }
        }.execute(url);
    }
    
    @SuppressWarnings("unchecked")
	public void requestDataFromSource(final Context context) {
        new AsyncTask<InputSource, Void, List<Mover>>() {
        	
        		
			{
				pd = ProgressDialog.show(context, context.getString(R.string.Commons_Loading), context.getString(R.string.Commons_PleaseWait));
				
			}
            @Override
            protected List<Mover> doInBackground(InputSource... params) {
                Parser parser = new SaxTopUSMoversParser(); 
                // Reads the source field rather than the task's parameter.
                return parser.parse(source);
            }
            
            @Override
            protected void onPostExecute(List<Mover> result) {
                items.clear();
                items.addAll(result);
                itemsChanged();
                pd.dismiss();
            }
        }.execute(source);
    }
    
    
    /**
     * Returns the live list, not a copy.
     */
    public List<Mover> getItems() {
        return items;
    }
}
