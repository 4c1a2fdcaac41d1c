/*
 * Contract for a parser that returns Message objects and may throw.
 */
package com.obrora.mymove.mymovetab.parser;

import java.util.List;

public interface FeedParser {
    List<Message> parse() throws Exception;
}
