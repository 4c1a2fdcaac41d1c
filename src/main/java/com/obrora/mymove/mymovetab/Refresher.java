package com.obrora.mymove.mymovetab;

public class Refresher implements Runnable {
		
	private IRefreshable mRefreshable;
	
	/**
	 * The thread starts in the constructor, so refreshData runs immediately.
	 */
	public Refresher(IRefreshable refreshable) {
		mRefreshable = refreshable;

		Thread mThread = new Thread(this);
	    mThread.start();
	}
	
	@Override
	public void run() {
		
		mRefreshable.refreshData();
		
	}
		
}
