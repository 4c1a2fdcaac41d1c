/*
 * Parses the reviews document at a url with Handler through SaxItemHandler's static parse, then
 * reads the result list back from that handler once parsing has finished.
 */
package com.obrora.mymove.moversandreviews.recentReviewsParser;

import com.obrora.mymove.mymovetab.parser.SaxItemHandler;

import java.util.List;

import org.xml.sax.InputSource;

/**
 * Reads the reviews at a url through Handler. Any failure is rethrown unchecked.
 */
public class SaxParserRecentReviews implements Parser {

	private final String url;

	public SaxParserRecentReviews(String url) {
		this.url = url;
	}

	@Override
	public List<Review> parse() {
		Handler handler = new Handler();
		SaxItemHandler.parse(new InputSource(url), handler);
		return handler.getReviews();
	}
}
