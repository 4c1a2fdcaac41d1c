/*
 * Contract for turning a source into a list of Review objects.
 */
package com.obrora.mymove.moversandreviews.recentReviewsParser;

import java.util.List;

public interface Parser {
	public abstract List<Review> parse();
}
