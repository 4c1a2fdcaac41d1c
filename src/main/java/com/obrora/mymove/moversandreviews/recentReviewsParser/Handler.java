/*
 * SAX callbacks that turn a review feed into Review objects. startDocument creates a new result
 * list and text buffer, so one instance can parse several documents, and each parse replaces the
 * list from the one before. Text between tags collects in a shared buffer. A review element opens
 * a new Review. The end of each known child tag copies the trimmed buffer into the matching field,
 * and the end of the review element appends the object. Tags are matched on localName, ignoring
 * case, and getReviews returns the list filled by the last parse.
 */
package com.obrora.mymove.moversandreviews.recentReviewsParser;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Handler extends DefaultHandler {

    private final String ID = "review_id";
    private final String URL = "review_url";
    private final String TITLE = "review_title";
    private final String TEXT = "review_text";
    private final String DATE = "review_date";
    private final String RATING = "review_rating";
    private final String COMPANY_NAME = "company_name";
    private final String COMPANY_URL = "company_url";
    private final String CUSTOMER_NAME = "customer_name";
    
    /**
     * Element name that marks each review record; it is package-visible, unlike the field tag
     * names.
     */
    static final String START_ELEMENT = "review";
    
    private List<Review> reviews;
    
    private Review currentReview;

    private StringBuilder builder;
    
    public List<Review> getReviews(){
        return this.reviews;
    }
    
    @Override
    public void characters(char[] ch, int start, int length)
        throws SAXException {
    super.characters(ch, start, length);
    // One element's text can arrive in several chunks, so chunks are appended rather than
    // assigned.
    builder.append(ch, start, length);
    }
    
        
    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        if (localName.equalsIgnoreCase(START_ELEMENT)) {
            this.currentReview = new Review();
            // Drops text gathered outside any review so it cannot reach the first field.
            builder.setLength(0);
        }
    }
    
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        
        this.reviews = new ArrayList<Review>();
        this.builder = new StringBuilder();
    }
    
    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // Until the first review element opens, end tags are ignored.
        if (this.currentReview != null){
           if (localName.equalsIgnoreCase(ID)){
           	currentReview.setId(builder.toString().trim());
           } else if (localName.equalsIgnoreCase(URL)){
           	currentReview.setUrl(builder.toString().trim());
           } else if (localName.equalsIgnoreCase(TITLE)){
            currentReview.setTitle(builder.toString().trim());
            } else if (localName.equalsIgnoreCase(TEXT)){
            	currentReview.setText(builder.toString().trim());
            } else if (localName.equalsIgnoreCase(DATE)){
            	currentReview.setDate(builder.toString().trim());
            } else if (localName.equalsIgnoreCase(RATING)){
            	currentReview.setRating(builder.toString().trim());
            } else if (localName.equalsIgnoreCase(COMPANY_NAME)){
            	currentReview.setCompanyName(builder.toString().trim());
            } else if (localName.equalsIgnoreCase(COMPANY_URL)){
            	currentReview.setCompanyUrl(builder.toString().trim());
            } else if (localName.equalsIgnoreCase(CUSTOMER_NAME)){
            	currentReview.setCustomerName(builder.toString().trim());
            } else if (localName.equalsIgnoreCase(START_ELEMENT)){
            	// The object has been filled field by field since its start tag, so it joins the
            	// list only at its closing tag.
            	reviews.add(currentReview);
            }
            
            // Reset after every end tag, matched or not, so each field gets only the text since
            // the previous end tag; e.g. a newline, spaces and then Good before </review_title>
            // trims to Good.
            builder.setLength(0);
         }
    }
}
