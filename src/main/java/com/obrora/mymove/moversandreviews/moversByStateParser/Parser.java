/*
 * Parses a source into State lists, either all or for one string.
 */
package com.obrora.mymove.moversandreviews.moversByStateParser;

import java.util.List;

public interface Parser {
	public abstract List<State> parse();
	public abstract List<State> parse(String item);
}
