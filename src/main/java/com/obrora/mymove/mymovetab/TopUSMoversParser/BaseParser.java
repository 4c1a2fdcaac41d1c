/*
 * Holds the feed's element names and the URL to read from, for parsers that extend it. Malformed
 * URLs and failed connections are rethrown as RuntimeException. The no-argument constructor leaves
 * sourceUrl null, so getInputStream works only after the URL constructor.
 */
package com.obrora.mymove.mymovetab.TopUSMoversParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public abstract class BaseParser implements Parser {
    /**
     * Package-private, so only parsers in this package share these names.
     */
    static final String START_ELEMENT = "company";
    static final String ID = "id";
    static final String NAME = "name";
    static final String URL = "url";
    static final String RATING = "rating";
    static final String STATES = "states";
    
    private URL sourceUrl;
    
    protected BaseParser(String feedUrl) {
        try {
            this.sourceUrl = new URL(feedUrl);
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
