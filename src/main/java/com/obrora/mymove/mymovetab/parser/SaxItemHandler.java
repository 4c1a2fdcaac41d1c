/*
 * A SAX handler that turns each item element of a document into one object built by a subclass.
 * startElement clears the text buffer and either begins a new item or, inside an item, passes the
 * element's attributes to startField. characters collects text, and endElement either adds the
 * finished item to the list or passes the collected text to setField. The list, the buffer and the
 * current item live on the instance, so each parse needs a fresh handler, and every parser here
 * creates one per call.
 */
package com.obrora.mymove.mymovetab.parser;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Builds one item for each item element of a document. The trimmed text of each element inside an
 * item is handed to setField; elements outside an item are ignored.
 */
public abstract class SaxItemHandler<T> extends DefaultHandler {

	private final String itemElement;
	private final List<T> items = new ArrayList<T>();
	/**
	 * Holds the text read since the most recent start tag. SAX may split one element's text over
	 * several characters calls, as around an entity, and the pieces are joined here.
	 */
	private final StringBuilder builder = new StringBuilder();
	private T current;

	protected SaxItemHandler(String itemElement) {
		this.itemElement = itemElement;
	}

	protected abstract T newItem();

	protected abstract void setField(T item, String element, String text);

	/**
	 * Called when an element opens inside an item, for fields held in attributes.
	 */
	protected void startField(T item, String element, Attributes attributes) {
	}

	/**
	 * Parses the whole source and returns its items. Any failure is rethrown unchecked.
	 */
	public List<T> parse(InputSource source) {
		parse(source, this);
		return items;
	}

	/**
	 * Feeds the whole source to the handler, with namespaces on so that it gets local names. Any
	 * failure is rethrown unchecked.
	 */
	public static void parse(InputSource source, DefaultHandler handler) {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Without namespace awareness the parser may pass an empty localName, and every
			// element check here compares localName.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(source, handler);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) {
		builder.setLength(0);
		// An item element that opens while another item is current replaces it, and the outer item
		// is never added.
		if (localName.equals(itemElement)) {
			current = newItem();
		} else if (current != null) {
			startField(current, localName, attributes);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		if (current == null) {
			return;
		}
		if (localName.equals(itemElement)) {
			items.add(current);
			current = null;
		} else {
			setField(current, localName, builder.toString().trim());
		}
	}
}
