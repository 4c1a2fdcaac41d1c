/*
 * Plain holder for one company as read from the movers feed. Every value, rating and states
 * included, stays the element's text, and MoversTest expects ratings such as "2.5", "0" and "-1"
 * to reach the list adapter in this form.
 */
package com.obrora.mymove.mymovetab.TopUSMoversParser;

/**
 * One moving company: its id, name, page url, rating text and the states it operates in.
 */
public class Mover {

	private String id;
	private String name;
	private String url;
	private String rating;
	private String states;

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getStates() {
		return states;
	}

	public void setStates(String states) {
		this.states = states;
	}
}
