/*
 * Plain holder that a review parser fills one field at a time. Every value stays the element's
 * text, so date and rating are neither parsed nor checked here, and a field whose element is
 * missing stays null.
 */
package com.obrora.mymove.moversandreviews.recentReviewsParser;

/**
 * One customer review of a moving company.
 */
public class Review {

	private String id;
	private String url;
	private String title;
	private String text;
	private String date;
	/**
	 * Rating as text, which may be fractional: ReviewsAndTipsTest expects "2.5" to be shown with
	 * the two-star drawable.
	 */
	private String rating;
	private String companyName;
	private String companyUrl;
	private String customerName;

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCompanyUrl(String companyUrl) {
		this.companyUrl = companyUrl;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
}
