/*
 * Parses the feed at a URI with an anonymous SaxItemHandler keyed on entry, so the feed-level
 * title and summary elements are skipped. Links are read when their tag opens, because their value
 * sits in the href attribute, while title and summary are read from their text when they close.
 */
package com.obrora.mymove.mymovetab.parser;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;

/**
 * Reads the Messages of an Atom feed: each entry's title, summary, page link and image link (the
 * link whose rel is "enclosure"). Any failure is rethrown unchecked.
 */
public class SaxFeedParser implements FeedParser {

	private static final String ENTRY = "entry";
	private static final String TITLE = "title";
	private static final String SUMMARY = "summary";
	private static final String LINK = "link";
	private static final String ENCLOSURE = "enclosure";

	private final String feedUrl;

	public SaxFeedParser(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	@Override
	public List<Message> parse() {
		return new SaxItemHandler<Message>(ENTRY) {
			@Override
			protected Message newItem() {
				return new Message();
			}

			@Override
			protected void startField(Message message, String element, Attributes attributes) {
				// A link whose rel is enclosure goes to the image link. Every other link,
				// including one with no rel, goes to the page link, so when an entry has several
				// such links the last one wins.
				if (element.equals(LINK) && ENCLOSURE.equals(attributes.getValue("rel"))) {
					message.setImageLink(attributes.getValue("href"));
				} else if (element.equals(LINK)) {
					message.setLink(attributes.getValue("href"));
				}
			}

			@Override
			protected void setField(Message message, String element, String text) {
				if (element.equals(TITLE)) {
					message.setTitle(text);
				} else if (element.equals(SUMMARY)) {
					message.setDescription(text);
				}
			}
		}.parse(new InputSource(feedUrl));
	}
}
