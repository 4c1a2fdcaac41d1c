/*
 * Static helpers for a connection-failure dialog, a network check and a javascript: URL that hides
 * a page element. isOnline keeps the connectivity manager and network info in static fields and
 * overwrites them on each call.
 */
package com.obrora.mymove.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obrora.mymove.R;
import com.obrora.mymove.TabHostActivity;

public class MyMoveUtil {
	
	private static ConnectivityManager cm;
	private static NetworkInfo netInfo;

	public static void showCheckConnectionDialog(final Activity activity){
			
			new AlertDialog.Builder(activity)
			.setMessage(R.string.invalid_url_message)
			.setPositiveButton(R.string.invalid_url_pos,  new DialogInterface.OnClickListener() {
				// With no parent the activity is finished. When hosted in a parent that is the
				// task root and the current tab is "Cost Quote", it switches to the first tab.
				// Otherwise the dialog simply closes.
				public void onClick(DialogInterface dialog, int which) {
					// click Ok
					if(activity.getParent() == null)
						activity.finish();
					else if (activity.getParent().isTaskRoot() && TabHostActivity.tabCustumHost.getCurrentTabTag().equals("Cost Quote")) {
						TabHostActivity.tabCustumHost.setCurrentTab(0);
					}
				}
			}).create().show();
			
	}
	
	public static boolean isOnline(Context context) {
		
		cm = (ConnectivityManager) 
        context.getSystemService(Context.CONNECTIVITY_SERVICE); 
        netInfo = cm.getActiveNetworkInfo();
        // Null means no active network, which counts as offline, while a connection still being
        // set up counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
        	return true;
        }
        return false;
    }
	
	public static String hideHtmlElementById(String elementId){
		// Loading the result runs a script that sets display to none on the element with that id;
		// "banner" targets document.getElementById('banner').
		return "javascript:(function() { document.getElementById('" + elementId + "').style.display = 'none'; })()";
	}
}
