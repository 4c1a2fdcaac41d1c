package com.obrora.mymove.mymovetab;

/**
 * refreshData is called from Refresher's worker thread, not the UI thread.
 */
public interface IRefreshable {
	public abstract void refreshData();
}
