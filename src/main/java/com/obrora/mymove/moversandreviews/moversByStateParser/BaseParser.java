/*
 * Base for parsers that read from a URL: the URL string is checked once at construction, bad
 * syntax becomes an unchecked exception, and getInputStream opens a new connection on each call.
 */
package com.obrora.mymove.moversandreviews.moversByStateParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class BaseParser implements Parser {
	private URL sourceUrl;

	protected BaseParser(String url) {
		try {
			this.sourceUrl = new URL(url);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected BaseParser() {

	}

	protected InputStream getInputStream() {
		try {
			return sourceUrl.openConnection().getInputStream();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

}
