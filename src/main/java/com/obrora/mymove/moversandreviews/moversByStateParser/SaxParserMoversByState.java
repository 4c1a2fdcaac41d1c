/*
 * Turns the movers-by-state XML into a list of State objects. Both public parse methods wrap their
 * input in an InputSource and pass it to one anonymous SaxItemHandler, which creates a State at
 * each state element and copies the text of its id, name and count children into it; other
 * children are ignored.
 */
package com.obrora.mymove.moversandreviews.moversByStateParser;

import com.obrora.mymove.mymovetab.parser.SaxItemHandler;

import java.util.List;

import org.xml.sax.InputSource;

/**
 * Reads one State from each state element. Any failure is rethrown unchecked.
 */
public class SaxParserMoversByState extends BaseParser {

	static final String START_ELEMENT = "state";
	static final String ID = "id";
	static final String NAME = "name";
	static final String COUNT = "count";

	public SaxParserMoversByState(String url) {
		super(url);
	}

	@Override
	public List<State> parse() {
		return parse(new InputSource(getInputStream()));
	}

	/**
	 * Reads the states from the given url instead of the parser's own.
	 */
	@Override
	public List<State> parse(String item) {
		// The string becomes the source's system id, so it must be a URI to fetch, not XML text.
		return parse(new InputSource(item));
	}

	private List<State> parse(InputSource source) {
		return new SaxItemHandler<State>(START_ELEMENT) {
			@Override
			protected State newItem() {
				return new State();
			}

			@Override
			protected void setField(State state, String element, String text) {
				if (element.equals(ID)) {
					state.setId(text);
				} else if (element.equals(NAME)) {
					state.setName(text);
				} else if (element.equals(COUNT)) {
					state.setCount(text);
				}
			}
		}.parse(source);
	}
}
