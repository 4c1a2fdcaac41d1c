/*
 * Turns the movers XML into a list of Mover objects. The three public parse overloads differ only
 * in where the input comes from: the base parser's stream, a URI used as system id, or a ready
 * InputSource. All of them meet in one anonymous SaxItemHandler, which makes a Mover for each item
 * element and copies the text of the known child elements into it; other children are ignored.
 */
package com.obrora.mymove.mymovetab.TopUSMoversParser;

import com.obrora.mymove.mymovetab.parser.SaxItemHandler;

import java.util.List;

import org.xml.sax.InputSource;

/**
 * Reads one Mover from each company element. Any failure is rethrown unchecked.
 */
public class SaxTopUSMoversParser extends BaseParser {

	public SaxTopUSMoversParser() {
	}

	public SaxTopUSMoversParser(String feedUrl) {
		super(feedUrl);
	}

	@Override
	public List<Mover> parse() {
		return parse(new InputSource(getInputStream()));
	}

	@Override
	public List<Mover> parse(String url) {
		return parse(new InputSource(url));
	}

	@Override
	public List<Mover> parse(InputSource source) {
		return new SaxItemHandler<Mover>(START_ELEMENT) {
			@Override
			protected Mover newItem() {
				return new Mover();
			}

			@Override
			protected void setField(Mover mover, String element, String text) {
				if (element.equals(ID)) {
					mover.setId(text);
				} else if (element.equals(NAME)) {
					mover.setName(text);
				} else if (element.equals(URL)) {
					mover.setUrl(text);
				} else if (element.equals(RATING)) {
					mover.setRating(text);
				} else if (element.equals(STATES)) {
					mover.setStates(text);
				}
			}
		}.parse(source);
	}
}
