/*
 * Holds one state as read from the feed; all three values stay text, so count is neither checked
 * nor converted to a number here.
 */
package com.obrora.mymove.moversandreviews.moversByStateParser;

/**
 * One state with the number of movers operating in it.
 */
public class State {

	private String id;
	private String name;
	private String count;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
