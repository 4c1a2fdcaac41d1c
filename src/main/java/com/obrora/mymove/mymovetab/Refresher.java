/*
 * Runs an IRefreshable's refreshData once, on a new thread that the constructor starts.
 */
package com.obrora.mymove.mymovetab;

public class Refresher implements Runnable {
		
	private IRefreshable mRefreshable;
	
	public Refresher(IRefreshable refreshable) {
		mRefreshable = refreshable;

		new Thread(this).start();
	}
	
	@Override
	public void run() {
		
		mRefreshable.refreshData();
		
	}
		
}
