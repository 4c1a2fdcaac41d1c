/*
 * Plain holder for one feed entry, filled by SaxFeedParser. Title and description come from
 * element text, link and image link come from href attributes, and any field the entry lacks stays
 * null.
 */
package com.obrora.mymove.mymovetab.parser;

/**
 * One feed entry: its title, its page link, its description and the link of its image.
 */
public class Message {

	private String title;
	private String link;
	private String description;
	private String imageLink;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImageLink() {
		return imageLink;
	}

	public void setImageLink(String imageLink) {
		this.imageLink = imageLink;
	}
}
